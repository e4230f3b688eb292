/*
 * Holds a followed member's name, head image, area, two member ids and an int status.
 */
package com.ixvafen.renrengou.beans;

public class FocusBean {
    public String userName;
    public String image_head;
    public int memberId;
    public int memberIds;
    public String area;
    public int status;
}
