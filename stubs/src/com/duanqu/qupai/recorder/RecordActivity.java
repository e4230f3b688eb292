// Stand-in for Qupai's recorder screen (com.duanqu.qupai.recorder.RecordActivity): no camera here.
package com.duanqu.qupai.recorder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for the camera: takes the newest video in the device's MediaStore whose length fits
 * the limits, copies it to the output path (with a thumbnail when asked) and returns RESULT_OK
 * with "path" and "duration" (ms, as text); with no such video, or when the copy fails,
 * RESULT_CANCELED.
 */
public class RecordActivity extends Activity {
    public static final String EXTRA_OUTPUT = "qupai_output_path";
    public static final String EXTRA_THUMBNAIL = "qupai_thumbnail_path";
    public static final String EXTRA_THUMBNAIL_WIDTH = "qupai_thumbnail_width";
    public static final String EXTRA_THUMBNAIL_HEIGHT = "qupai_thumbnail_height";
    public static final String EXTRA_MIN_MS = "qupai_min_ms";
    public static final String EXTRA_MAX_MS = "qupai_max_ms";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        long min = in.getLongExtra(EXTRA_MIN_MS, 0);
        long max = in.getLongExtra(EXTRA_MAX_MS, 0);
        String output = in.getStringExtra(EXTRA_OUTPUT);
        setResult(RESULT_CANCELED);
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (output != null && cursor != null && cursor.moveToNext()) {
            String source = cursor.getString(0);
            long duration = cursor.getLong(1);
            if (source != null && new File(source).isFile() && duration >= min && (max <= 0 || duration <= max)) {
                if (copy(new File(source), new File(output))) {
                    thumbnail(output, in);
                    setResult(RESULT_OK, new Intent().putExtra("path", output).putExtra("duration", String.valueOf(duration)));
                }
                break;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Qupai's recorder lets the user record a new clip with the camera, but this stub shows no
        // screen of its own. It finishes inside onCreate, so the caller gets its result at once.
        finish();
    }

    private static boolean copy(File from, File to) {
        to.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void thumbnail(String video, Intent in) {
        String path = in.getStringExtra(EXTRA_THUMBNAIL);
        Bitmap frame = path == null ? null : ThumbnailUtils.createVideoThumbnail(video, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame == null) {
            return;
        }
        int w = in.getIntExtra(EXTRA_THUMBNAIL_WIDTH, 0);
        int h = in.getIntExtra(EXTRA_THUMBNAIL_HEIGHT, 0);
        Bitmap sized = w > 0 && h > 0 ? ThumbnailUtils.extractThumbnail(frame, w, h) : frame;
        try (OutputStream out = new FileOutputStream(path)) {
            sized.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            new File(path).delete();
        }
    }
}
