/*
 * Order entry with both parties' ids, addresses, price, style tags, status counters and a nested
 * member summary.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

/**
 * @desc 约单
 */

public class MyOrderBean {

    public int sex;
    public String userName;
    public String age;
    public String image_head;
    public String memberId;
    public String needId;
    public String create_address;
    public String server_time;
    public String orderId;
    /**
     * memberIds is a String here, while FocusBean keeps memberIds as an int.
     */
    public String memberIds;
    public String price;
    public String area;
    public ArrayList<String> style;
    public String converge_address;
    public String server_address;
    public int type;
    /**
     * order_status and progress are set to 0 explicitly, the same value Java gives an unset int.
     */
    public int order_status = 0;
    public int progress = 0;
    public int count1;
    public int count2;
    public int count3;
    public int count4;
    public String order_type;
    public String notice;
    /**
     * distance is a String here, whereas NeedInfoBean and SearchBean keep it as a double.
     */
    public String distance;
    /**
     * Nested summary of a member, null unless assigned.
     */
    public MemberInfoBean member_info;
    public String instructions;
}
