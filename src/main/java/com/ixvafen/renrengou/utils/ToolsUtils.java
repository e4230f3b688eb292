/*
 * Static helpers for short toasts, a system share chooser, the screen size read once when the
 * class loads, and saving a bitmap as a JPEG that gallery apps can find.
 */
package com.ixvafen.renrengou.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Toasts, sharing through the system share sheet, the screen size and saving pictures.
 */
public class ToolsUtils {
    /**
     * Screen size in pixels from the system display metrics; the static block sets these once, and
     * nothing in this class updates them afterwards.
     */
    public static int M_SCREEN_WIDTH;
    public static int M_SCREEN_HEIGHT;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        M_SCREEN_WIDTH = dm.widthPixels;
        M_SCREEN_HEIGHT = dm.heightPixels;
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Opens Android's share chooser with the title, the text with its link, and the picture address. */
    public static void showShare(Context context, String title, String titleUrl, String text, String imageUrl) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TITLE, title);
        // The plain text puts the title, the text and the link on three lines for apps that ignore
        // the HTML extra.
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + titleUrl);
        // The HTML variant links the title and refers to the picture only by its address; no image
        // data is attached.
        send.putExtra(Intent.EXTRA_HTML_TEXT, "<p><a href=\"" + titleUrl + "\">" + title + "</a></p><p>"
                + text + "</p><img src=\"" + imageUrl + "\"/>");
        Intent chooser = Intent.createChooser(send, "分享到");
        // A context that is not an Activity has no task to start into, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Writes the picture as a JPEG into the app's pictures folder, registers it with the media
     * store and returns its path; null when there is no picture or it cannot be written.
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        // getExternalFilesDir returns null when external storage isn't available, and internal
        // storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp keeps file names apart between saves.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Compresses at JPEG quality 90; try-with-resources closes the stream even when
            // writing fails.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("ToolsUtils", "saveImageToGallery", e);
            return null;
        }
        // Registering with the media store is best effort: a failure here is logged and the file's
        // path is still returned.
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.e("ToolsUtils", "media store insert", e);
        }
        // Asks the media scanner to index the new file so it shows up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
