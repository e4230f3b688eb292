package com.ixvafen.renrengou.beans;

/**
 * @desc 照片浏览历史
 */

public class PictureHistoryBean {
}
