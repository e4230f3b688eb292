/*
 * Video playback detail with the poster's member fields, video paths, comment list and type tags.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class VideoPlayerBean {

    public int memberId;
    public String image_head;
    public String area;
    public int sex;
    public String age;
    public String userName;
    public String videoId;
    public String video_path;
    public String video_img;
    /**
     * video_comment holds CommentsBean entries, each of which may nest its own replies.
     */
    public ArrayList<CommentsBean> video_comment;
    /**
     * collect is an int and reads as 0 when unset.
     */
    public int collect;
    public ArrayList<String> type;
}
