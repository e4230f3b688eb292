// Stand-in for Qupai's com.duanqu.qupai.engine.session.VideoSessionCreateInfo: recording settings.
package com.duanqu.qupai.engine.session;

/**
 * A recording session's settings. The recorder stand-in uses the duration limits (seconds) to
 * choose the video it hands back; the camera settings are held as given.
 */
public class VideoSessionCreateInfo {
    private float durationLimit;
    private float durationMin;
    private MovieExportOptions exportOptions;
    private String waterMarkPath;
    private int waterMarkPosition;
    private int beautyProgress;
    private boolean beautySkinOn;
    private int cameraFacing;
    private int videoWidth;
    private int videoHeight;
    private float captureHeight;
    private boolean beautySkinViewOn;
    private boolean flashLightOn;
    private boolean timelineTimeIndicator;

    public float getOutputDurationLimit() {
        return durationLimit;
    }

    public float getOutputDurationMin() {
        return durationMin;
    }

    public MovieExportOptions getMovieExportOptions() {
        return exportOptions;
    }

    public static class Builder {
        private final VideoSessionCreateInfo info = new VideoSessionCreateInfo();

        public Builder setOutputDurationLimit(float seconds) {
            info.durationLimit = seconds;
            return this;
        }

        public Builder setOutputDurationMin(float seconds) {
            info.durationMin = seconds;
            return this;
        }

        public Builder setMovieExportOptions(MovieExportOptions options) {
            info.exportOptions = options;
            return this;
        }

        public Builder setWaterMarkPath(String path) {
            info.waterMarkPath = path;
            return this;
        }

        public Builder setWaterMarkPosition(int position) {
            info.waterMarkPosition = position;
            return this;
        }

        public Builder setBeautyProgress(int progress) {
            info.beautyProgress = progress;
            return this;
        }

        public Builder setBeautySkinOn(boolean on) {
            info.beautySkinOn = on;
            return this;
        }

        public Builder setCameraFacing(int facing) {
            info.cameraFacing = facing;
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            info.videoWidth = width;
            info.videoHeight = height;
            return this;
        }

        public Builder setCaptureHeight(float height) {
            info.captureHeight = height;
            return this;
        }

        public Builder setBeautySkinViewOn(boolean on) {
            info.beautySkinViewOn = on;
            return this;
        }

        public Builder setFlashLightOn(boolean on) {
            info.flashLightOn = on;
            return this;
        }

        public Builder setTimelineTimeIndicator(boolean on) {
            info.timelineTimeIndicator = on;
            return this;
        }

        public VideoSessionCreateInfo build() {
            return info;
        }
    }
}
