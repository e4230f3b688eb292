/*
 * Photo summary whose count and discuss are strings; NeedXQBean nests one as photo.
 */
package com.ixvafen.renrengou.beans;

public class PhotoBean {

    public String count;
    public String photoId;
    public String photo_path;
    public String discuss;
}
