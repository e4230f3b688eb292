/*
 * Holds one entry's id, time, money amount, sender name and head image, plus an int status.
 */
package com.ixvafen.renrengou.beans;

public class HongBaoBean {

    public String markerId;
    public String time_marker;
    public String money;
    public String image_head;
    public String userName;
    public int memberId;
    public int status;
}
