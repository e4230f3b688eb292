// Stand-in for Qupai's com.duanqu.qupai.engine.session.VideoSessionCreateInfo: recording settings.
package com.duanqu.qupai.engine.session;

/**
 * A recording session's settings. The recorder stand-in uses the duration limits (seconds) to
 * choose the video it hands back; the camera settings are not applied.
 */
public class VideoSessionCreateInfo {
    private float durationLimit;
    private float durationMin;

    public float getOutputDurationLimit() {
        return durationLimit;
    }

    public float getOutputDurationMin() {
        return durationMin;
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
            return this;
        }

        /**
         * The watermark path and position are ignored in this stub, so nothing is drawn on the
         * video; in Qupai the image at this path is overlaid on the recording.
         */
        public Builder setWaterMarkPath(String path) {
            return this;
        }

        public Builder setWaterMarkPosition(int position) {
            return this;
        }

        public Builder setBeautyProgress(int progress) {
            return this;
        }

        public Builder setBeautySkinOn(boolean on) {
            return this;
        }

        public Builder setCameraFacing(int facing) {
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            return this;
        }

        public Builder setCaptureHeight(float height) {
            return this;
        }

        public Builder setBeautySkinViewOn(boolean on) {
            return this;
        }

        public Builder setFlashLightOn(boolean on) {
            return this;
        }

        public Builder setTimelineTimeIndicator(boolean on) {
            return this;
        }

        public VideoSessionCreateInfo build() {
            return info;
        }
    }
}
