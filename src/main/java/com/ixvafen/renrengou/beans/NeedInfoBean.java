/*
 * Need listing with member details, rent and need type lists, addresses, a numeric distance and a
 * nested member summary.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class NeedInfoBean {

    public String memberId;
    public String needId;
    public String imagepath;
    public String userName;
    public String area;
    public String rentId;
    public ArrayList<String> rent_type;
    public ArrayList<String> need_type;
    public String price;
    public String server_time;
    public String create_address;
    /**
     * distance is a double, so it reads as 0.0 when unset rather than null.
     */
    public double distance;
    public String tel;
    public int sex;
    /**
     * Nested MemberInfoBean, null unless assigned; it repeats member fields that also appear
     * directly on this class.
     */
    public MemberInfoBean member_info;
    public String age;
    public String image_head;
    public String orderId;
    public String server_address;
    public ArrayList<String> project;
    public String reputation;
    public ArrayList<String> style;
    public ArrayList<String> type;
    public String order_count;
    /**
     * status starts at 0 explicitly, matching the int default.
     */
    public int status = 0;
}
