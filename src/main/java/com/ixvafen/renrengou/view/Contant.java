package com.ixvafen.renrengou.view;

/**
 * Recording settings handed to the video recorder: x264 export options and the length limits.
 */
public class Contant {
    /** Video bitrate in bits per second. */
    public static final int DEFAULT_BITRATE = 800 * 1000;
    public static final String DEFAULT_VIDEO_Preset = "faster";
    public static final int DEFAULT_VIDEO_RATE_CRF = 25;
    public static final int DEFAULT_VIDEO_LEVEL = 30;
    public static final String DEFAULT_VIDEO_TUNE = "zerolatency";
    public static final String DEFAULT_VIDEO_MOV_FLAGS_KEY = "-movflags";
    public static final String DEFAULT_VIDEO_MOV_FLAGS_VALUE = "+faststart";
    /** Longest and shortest recording, in seconds. */
    public static final float DEFAULT_DURATION_MAX_LIMIT_TWO = 30;
    public static final float DEFAULT_DURATION_LIMIT_MIN_TWO = 2;
    public static final String WATER_MARK_PATH = "assets://Qupai/watermark/qupai-logo.png";
}
