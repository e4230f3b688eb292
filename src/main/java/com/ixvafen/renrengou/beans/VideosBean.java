/*
 * Video summary with id, comment, thumbnail and image path; NeedXQBean lists these in video.
 */
package com.ixvafen.renrengou.beans;

public class VideosBean {

    public String videoId;
    public String comment;
    public String video_img;
    public String imagepath;
}
