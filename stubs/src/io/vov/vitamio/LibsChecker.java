// Stand-in for Vitamio's io.vov.vitamio.LibsChecker: no native player libraries to install.
package io.vov.vitamio;

import android.app.Activity;

/**
 * Vitamio checked (and unpacked) its native decoders here. Playback goes through the framework's
 * VideoView, which needs none, so the libraries are ready whenever the activity is alive.
 */
public class LibsChecker {
    public static boolean checkVitamioLibs(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
