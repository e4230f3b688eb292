/*
 * Search result entry that inherits the error field from ErrorBean, with member details and a
 * numeric distance.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

/**
 * @desc 搜索
 */

public class SearchBean extends ErrorBean{

    public String userName;
    public String image_head;
    public int memberId;
    /**
     * distance is a double and memberId an int, unlike the string ids needId and rentId.
     */
    public double distance;
    public String area;
    public ArrayList<String> type;
    public String age;
    public String tel;
    public int sex;
    public String needId;
    public String rentId;
}
