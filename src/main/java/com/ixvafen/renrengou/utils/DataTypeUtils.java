package com.ixvafen.renrengou.utils;

public class DataTypeUtils {
    public static int toInt(long l) {
        Long longs = new Long(l);
        return longs.intValue();
    }
}
