package com.ixvafen.renrengou.beans;

/**
 * Holds no state; the explicit constructor matches the default one.
 */
public class AboutOurBean {

    public AboutOurBean(){
    }
}
