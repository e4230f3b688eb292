/*
 * Holds a wallet string and the list of MyCardBean bank cards.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

/**
 * @desc 提现信息
 */

public class WithdrawBean {

    public String wallet;
    public ArrayList<MyCardBean> list;
}
