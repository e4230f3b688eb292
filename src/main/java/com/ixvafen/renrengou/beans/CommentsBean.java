/*
 * Comment entry that can nest replies of the same type, forming a tree.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class CommentsBean {

    public String videoId;
    public String photoId;
    public String userName;
    public String image_head;
    public String content;
    public String time_comment;
    public String commentId;
    public String discussId;
    public String video_img;
    public int memberId;
    /**
     * Each reply is itself a CommentsBean, so replies can carry their own reply lists; null when
     * none were assigned.
     */
    public ArrayList<CommentsBean> reply;
}
