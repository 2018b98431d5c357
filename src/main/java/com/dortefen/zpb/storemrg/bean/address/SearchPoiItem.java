/*
 * A place search result: name, address, coordinates in log and lat, and a selection flag.
 */
package com.dortefen.zpb.storemrg.bean.address;

public class SearchPoiItem {

    public String name;
    public String address;
    public double log;
    public double lat;

    public boolean isSelected;
}
