/*
 * Short member summary nested as member_info in MyOrderBean and NeedInfoBean.
 */
package com.ixvafen.renrengou.beans;

public class MemberInfoBean {

    public String memberId;
    public String userName;
    public int sex;
    public String area;
    public String age;
}
