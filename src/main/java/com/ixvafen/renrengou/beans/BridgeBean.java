/*
 * Plain data holder linking a member to a photo id or video id, with media paths and an int flg.
 */
package com.ixvafen.renrengou.beans;

public class BridgeBean {

    public int id;
    public int memberId;
    public int photoId;
    public String videoId;
    public String imagepath;
    public String userName;
    public String video_path;
    public String video_img;
    public String phone;
    public int flg;
}
