/*
 * Request detail combining need and rent ids, type lists, price, times and status.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class InfoBean {

    public String needId;
    public String userName;
    public String image_head;
    public String address;
    public String rentId;
    /**
     * rent_type and need_type are separate string lists; each is null until assigned.
     */
    public ArrayList<String> rent_type;
    public ArrayList<String> need_type;
    /**
     * long_time is an int while rent_time and server_time are strings.
     */
    public int long_time;
    public String price;
    public String rent_time;
    public String server_time;
    public String instructions;
    public int sex;
    public int status;
}
