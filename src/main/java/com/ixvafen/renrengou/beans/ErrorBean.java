/*
 * Base type carrying an error code string; ArrayBean, CashRecord and SearchBean inherit it.
 */
package com.ixvafen.renrengou.beans;

public class ErrorBean {

    /**
     * 异常状态码
     */
    public String error;
}
