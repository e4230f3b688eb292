/*
 * Holds three int counters, each 0 until assigned.
 */
package com.ixvafen.renrengou.beans;

public class MessagesBean {

    public int count1;
    public int count2;
    public int count3;
}
