// Stand-in for libffmpeg's com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Hears whether the ffmpeg binary is there: onStart, then onSuccess or onFailure, then onFinish,
 * on the main thread. Each callback does nothing unless overridden.
 */
public class LoadBinaryResponseHandler {
    public void onStart() {
        // nothing by default
    }

    public void onSuccess() {
        // nothing by default
    }

    public void onFailure() {
        // nothing by default
    }

    public void onFinish() {
        // nothing by default
    }
}
