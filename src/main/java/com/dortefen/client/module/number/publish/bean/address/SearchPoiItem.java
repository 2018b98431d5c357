/*
 * Holds one place search result: its name, address, lat and log values, and a selection flag.
 */
package com.dortefen.client.module.number.publish.bean.address;

public class SearchPoiItem {
    public String name;
    public String address;
    public double lat;
    public double log;
    public boolean isSelected;
}
