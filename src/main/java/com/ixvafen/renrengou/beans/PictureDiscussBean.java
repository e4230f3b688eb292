/*
 * Head image plus a list of ImageCommBean comments for one photo.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

/**
 * @desc 照片相册中 查看评论
 */

public class PictureDiscussBean {

    public String image_head;
    public ArrayList<ImageCommBean> comment;
}
