package com.ixvafen.renrengou.beans;

/**
 * The member's wallet: the balance as the server formats it.
 */
public class MyWallet {

    public String wallet;

    public String getWallet() {
        return wallet;
    }
}
