/*
 * Plan option with months and price as strings and an int type.
 */
package com.ixvafen.renrengou.beans;

public class OpenBean {

    public String months;
    public int type;
    public String price;
}
