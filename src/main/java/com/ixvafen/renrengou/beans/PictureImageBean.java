/*
 * One album image id and path; PictureBean lists these in images.
 */
package com.ixvafen.renrengou.beans;

/**
 * @desc 照片相册中的照片图片
 */

public class PictureImageBean {

    public String imageId;
    public String imagepath;
}
