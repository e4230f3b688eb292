/*
 * Holds a single xiangmu string field.
 */
package com.ixvafen.renrengou.beans;

public class TestBean {

    public String xiangmu;
}
