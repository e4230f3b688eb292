/*
 * Photo album linking photo and member ids to image entries and image comments.
 */
package com.ixvafen.renrengou.beans;

import java.util.ArrayList;

/**
 * @desc 照片相册对象
 */

public class PictureBean {

    public int photoId;
    public int memberId;
    /**
     * images holds PictureImageBean entries and discuss holds ImageCommBean entries.
     */
    public ArrayList<PictureImageBean> images;
    public ArrayList<ImageCommBean> discuss;
}
