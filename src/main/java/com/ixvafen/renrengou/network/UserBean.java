package com.ixvafen.renrengou.network;

/**
 * The logged-in user as the server returns it on login.
 */
public class UserBean {
    public String memberId;
    public String tels;
    public String image_head;
    public String trueName;
    public String tel;
    public int sex;
    public String age;
    public int is_ok;
    public int talk_alert;
    public String token;
    /** 1 non-member, 2 member, 3 senior member. */
    public int member_type;
    public String stop_time;
    public String persent;
}
