// Stand-in for Qupai's com.duanqu.qupai.engine.session.MovieExportOptions: encoder settings, held only.
package com.duanqu.qupai.engine.session;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The encoder settings of a recording. The recorder stand-in hands back an existing video, so
 * the settings are held as given (see getOptions), not applied.
 */
public class MovieExportOptions {
    private final Map<String, Object> options;

    private MovieExportOptions(Map<String, Object> options) {
        this.options = options;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public static class Builder {
        private final Map<String, Object> options = new LinkedHashMap<>();

        public Builder setVideoProfile(String profile) {
            options.put("profile", profile);
            return this;
        }

        public Builder setVideoBitrate(int bitrate) {
            options.put("bitrate", bitrate);
            return this;
        }

        public Builder setVideoPreset(String preset) {
            options.put("preset", preset);
            return this;
        }

        public Builder setVideoRateCRF(int crf) {
            options.put("crf", crf);
            return this;
        }

        public Builder setOutputVideoLevel(int level) {
            options.put("level", level);
            return this;
        }

        public Builder setOutputVideoTune(String tune) {
            options.put("tune", tune);
            return this;
        }

        public Builder configureMuxer(String key, String value) {
            options.put(key, value);
            return this;
        }

        public MovieExportOptions build() {
            return new MovieExportOptions(new LinkedHashMap<>(options));
        }
    }
}
