/*
 * Generic list response that inherits the error field from ErrorBean; list and item both hold M
 * elements.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

public class ArrayBean<M> extends ErrorBean {

    public int count;
    public ArrayList<M> list;
    public ArrayList<M> item;
    public double counts;
    public int count1;
    public int count2;
    public int count3;
    public int count4;
    public String totals;
}
