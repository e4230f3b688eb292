package com.ixvafen.renrengou.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where recorded videos are written.
 */
public class FileUtils {

    /** A new, not yet existing .mp4 path in the app's movies folder (its files folder without one). */
    public static String newOutgoingFilePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, "VID_" + System.currentTimeMillis() + "_" + i + ".mp4");
        }
        return file.getAbsolutePath();
    }
}
