package com.ixvafen.renrengou.beans;

import android.graphics.Bitmap;

/**
 * @desc 视频
 */

public class VideoBean {

    /**
     * bitmap is an Android Bitmap held in memory alongside the video path and thumbnail strings;
     * it is transient, so the JSON mapping leaves it out.
     */
    public int memberId;
    public String userName;
    public String area;
    public int sex;
    public String image_head;
    public String age;
    public String videoId;
    public String video_title;
    public String duration;
    public String video_img;
    public String video_path;
    public String collectId;
    public transient Bitmap bitmap;
}
