/*
 * One bank card entry; WithdrawBean holds these in its list.
 */
package com.ixvafen.renrengou.beans;

public class MyCardBean {

    public String bankId;
    public String memberId;
    public String Bank_card;
    public String deposit_bank;
    public String deposit_address;
    public String trueName;
}
