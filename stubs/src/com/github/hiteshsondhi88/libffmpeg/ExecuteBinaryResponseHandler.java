// Stand-in for libffmpeg's com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler.
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Hears one ffmpeg run: onStart, onProgress for each output line, then onSuccess (exit code 0)
 * or onFailure with the whole output, then onFinish, on the main thread. Each callback does
 * nothing unless overridden.
 */
public class ExecuteBinaryResponseHandler {
    public void onStart() {
        // nothing by default
    }

    public void onProgress(String message) {
        // nothing by default
    }

    public void onSuccess(String message) {
        // nothing by default
    }

    public void onFailure(String message) {
        // nothing by default
    }

    public void onFinish() {
        // nothing by default
    }
}
