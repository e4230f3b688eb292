/*
 * Narrows a long to int, keeping the low 32 bits: 4294967297L becomes 1.
 */
package com.ixvafen.renrengou.utils;

public class DataTypeUtils {
    public static int toInt(long l) {
        return new Long(l).intValue();
    }
}
