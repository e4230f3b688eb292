// Stand-in for Qupai's com.duanqu.qupai.engine.session.MovieExportOptions: encoder settings, not applied.
package com.duanqu.qupai.engine.session;

/**
 * The encoder settings of a recording. The recorder stand-in hands back an existing video, so
 * the settings are not applied.
 */
public class MovieExportOptions {
    public static class Builder {
        public Builder setVideoProfile(String profile) {
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            return this;
        }

        public Builder setVideoPreset(String preset) {
            return this;
        }

        public Builder setVideoRateCRF(int crf) {
            return this;
        }

        public Builder setOutputVideoLevel(int level) {
            return this;
        }

        public Builder setOutputVideoTune(String tune) {
            return this;
        }

        public Builder configureMuxer(String key, String value) {
            return this;
        }

        public MovieExportOptions build() {
            return new MovieExportOptions();
        }
    }
}
