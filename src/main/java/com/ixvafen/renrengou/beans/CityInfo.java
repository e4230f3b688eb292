/*
 * Administrative area record: name, county, province and centre coordinates, all as strings.
 */
package com.ixvafen.renrengou.beans;

public class CityInfo {
    public String id;
    /**
     * 行政区名
     */
    public String city;
    public String cnty;
    /**
     * 隶属省
     */
    public String prov;
    /**
     * 中心纬度
     */
    public String lat;
    /**
     * 中心经度
     */
    public String lon;
}
