/*
 * Album photo with image path and id, plus an isSelect flag that starts false.
 */
package com.ixvafen.renrengou.beans;

/**
 * @desc 我的相册
 */

public class MyPhotoBean {

    public String imagepath;
    public String imageId;
    public boolean isSelect = false;
}
