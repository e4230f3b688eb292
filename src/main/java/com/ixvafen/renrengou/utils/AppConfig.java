/*
 * Compile-time constants: a debug switch, off here, and a log tag.
 */
package com.ixvafen.renrengou.utils;

public class AppConfig {

    public static final boolean DEBUG_ENABLE = false;
    public static final String DEBUG_TAG = "appdebug";
}
