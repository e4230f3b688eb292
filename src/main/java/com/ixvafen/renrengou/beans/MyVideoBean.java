/*
 * Video entry with thumbnail, path and id, plus an isSelect flag that starts false.
 */
package com.ixvafen.renrengou.beans;

/**
 * @desc 我的视频
 */

public class MyVideoBean {

    public String video_img;
    public String video_path;
    public String videoId;
    public boolean isSelect = false;
}
