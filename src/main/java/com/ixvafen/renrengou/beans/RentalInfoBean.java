package com.ixvafen.renrengou.beans;

/**
 * @desc 出租需求的对象接收
 */

public class RentalInfoBean {
}
