/*
 * Plain holder for one search result, with two double coordinates, log and lat, and address and
 * name strings.
 */
package com.dortefen.zpb.settle.in.userguide.editaddress.bean.address;

public class SearchPoiItem {

    public double log;
    public double lat;
    public String address;
    public String name;
}
