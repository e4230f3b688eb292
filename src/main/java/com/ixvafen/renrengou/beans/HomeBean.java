/*
 * Member card data for a list entry: ids, contact, sex, age, area and type tags.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class HomeBean {

    public String memberId;
    public String rentId;
    public String userName;
    public String imagepath;
    public String tel;
    public int sex;
    public String age;
    /**
     * Tag strings kept as a list; null unless assigned.
     */
    public ArrayList<String> type;
    public String reputation;
    public String area;
    public String order_count;
}
