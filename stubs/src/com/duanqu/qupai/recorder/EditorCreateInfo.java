// Stand-in for Qupai's com.duanqu.qupai.recorder.EditorCreateInfo: where a recording goes.
package com.duanqu.qupai.recorder;

import android.content.Intent;

import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

/**
 * The recording's session settings, the video and thumbnail output paths, the thumbnail size and
 * the intent to open afterwards (not used: the stand-in opens nothing after recording).
 */
public class EditorCreateInfo {
    private VideoSessionCreateInfo sessionCreateInfo;
    private int thumbnailWidth;
    private int thumbnailHeight;
    private String outputVideoPath;
    private String outputThumbnailPath;

    public void setSessionCreateInfo(VideoSessionCreateInfo info) {
        sessionCreateInfo = info;
    }

    public VideoSessionCreateInfo getSessionCreateInfo() {
        return sessionCreateInfo;
    }

    public void setNextIntent(Intent intent) {
    }


    public void setOutputThumbnailSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
    }

    public int getOutputThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getOutputThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setOutputVideoPath(String path) {
        outputVideoPath = path;
    }

    public String getOutputVideoPath() {
        return outputVideoPath;
    }

    public void setOutputThumbnailPath(String path) {
        outputThumbnailPath = path;
    }

    public String getOutputThumbnailPath() {
        return outputThumbnailPath;
    }
}
