// Stand-in for libffmpeg's com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

/** A command was started while another one was still running. */
public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
