package com.ixvafen.renrengou.beans;

/**
 * A WeChat payment request signed by the server, copied into PayReq.
 */
public class WinXinBean {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String packages;
    public String noncestr;
    public String timestamp;
    public String sign;
}
