package com.ixvafen.renrengou.network;

import android.graphics.Color;

/**
 * The server address and shared colours. HOST is the one setting for the server: the system
 * property "renrengou.server", else this machine's loopback address. Every server path (the API,
 * images, videos, pages) is HOST followed by the rest of the path.
 */
public class Const {
    public static final String HOST = System.getProperty("renrengou.server", "http://127.0.0.1:8080/");
    public static final int COLOR_YELLOW = Color.parseColor("#f5a623");
    public static final int COLOR_BG = Color.parseColor("#3f2845");
}
