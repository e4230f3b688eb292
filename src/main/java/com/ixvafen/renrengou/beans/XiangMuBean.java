/*
 * Holds a xiangmu string paired with a selected flag that starts false.
 */
package com.ixvafen.renrengou.beans;

public class XiangMuBean {

    public String xiangmu;
    public boolean selected = false;
}
