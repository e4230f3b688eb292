// Stand-in for libffmpeg's com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

/** FFmpeg cannot run on this device. */
public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
