/*
 * Detailed member and need profile that nests one PhotoBean, a list of VideosBean and a list of
 * BannerBean slides.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class NeedXQBean {

    public int famous;
    public String infoId;
    public int memberId;
    public String userName;
    public String image_head;
    public String area;
    public String tel;
    public int sex;
    public String age;
    /**
     * Single nested PhotoBean, null unless assigned.
     */
    public PhotoBean photo;
    public String address;
    public ArrayList<String> need_type;
    public String instructions;
    public String star;
    /**
     * tel_status and is_ok are ints, matching the fields of the same purpose in AppModel.
     */
    public int tel_status;
    public int is_ok;
    public String height;
    public String weight;
    public String birthday;
    /**
     * marray is an int while most other profile fields such as height, weight and birthday are
     * strings.
     */
    public int marray;
    public String job;
    public String interest;
    public String education;
    public String other;
    /**
     * video holds VideosBean entries and slide holds BannerBean entries; both lists are null
     * unless assigned.
     */
    public ArrayList<VideosBean> video;
    public ArrayList<BannerBean> slide;
    public String needId;
    public String rentId;
    public ArrayList<String> rent_type;
    public String price;
    public String server_time;
    public String blood;
}
