/*
 * Plan option with an int type, months, price and an isSelected flag that starts false.
 */
package com.ixvafen.renrengou.beans;

public class VipBean {

    public int type;
    public String months;
    public String price;
    public boolean isSelected = false;
}
