/*
 * One image comment: text, image id, time and the commenter's name, head image and id.
 */
package com.ixvafen.renrengou.beans;

public class ImageCommBean {

    public String content;
    public String imageId;
    public String time_comment;
    public String image_head;
    public String userName;
    public int memberId;
}
