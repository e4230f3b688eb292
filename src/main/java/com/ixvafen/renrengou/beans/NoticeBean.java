/*
 * Notice entry with id, title, content and time, all as strings.
 */
package com.ixvafen.renrengou.beans;

public class NoticeBean {

    public String notifyId;
    public String content;
    public String time_notify;
    public String title;
}
