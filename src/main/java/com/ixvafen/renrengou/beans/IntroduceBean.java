/*
 * Intro text and image, rule text, percent and contact fields, all stored as strings.
 */
package com.ixvafen.renrengou.beans;

public class IntroduceBean {

    public String intro;
    public String image;
    public String rule;
    public String tel;
    public String percent;
    public String qq;
    public String weixin;
}
