/*
 * Plain holder for one member entry: id, name and head image.
 */
package com.ixvafen.renrengou.beans;

public class BlackBean {

    public String memberId;
    public String userName;
    public String image_head;
}
