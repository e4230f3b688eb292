/*
 * Cash change record that inherits the error field from ErrorBean; change_type is an int, the
 * amount and count are strings.
 */
package com.ixvafen.renrengou.beans;

public class CashRecord extends ErrorBean {

    public int change_type;
    public String time_cash;
    public String change_amount;
    public String count;
}
