/*
 * Editable profile fields for one member, mostly strings, with sex, marray, tel_status and
 * order_notice as ints.
 */
package com.ixvafen.renrengou.beans;

public class EditInfoBean {

    public String memberId;
    public String userName;
    public String image_head;
    public String tel;
    /**
     * sex, marray, tel_status and order_notice are ints and read as 0 when unset, while age,
     * height and weight are strings and read as null.
     */
    public int sex;
    public String age;
    public int marray;
    public String star;
    public String blood;
    public String height;
    public String weight;
    public String job;
    public String interest;
    public String education;
    public String other;
    public String birthday;
    public String area;
    public String order_count;
    public String reputation;
    public String evaluate;
    public String Bank_card;
    public int tel_status;
    public int order_notice;
}
