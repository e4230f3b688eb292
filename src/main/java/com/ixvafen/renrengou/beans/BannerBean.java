/*
 * Banner entry pairing an id with an image path; NeedXQBean holds these in slide.
 */
package com.ixvafen.renrengou.beans;

public class BannerBean {

    public String Id;
    public String imagepath;
}
