/*
 * Expense record with times, remark and amount as strings and an int status.
 */
package com.ixvafen.renrengou.beans;

public class ExpendRecordBean {

    public String time_expend;
    public String remark;
    public String change_amount;
    public String time_dispose;
    public int status;
}
