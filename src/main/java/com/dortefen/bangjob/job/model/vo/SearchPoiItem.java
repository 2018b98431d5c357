/*
 * Place entry with name, address, selected flag and two double coordinates, log and lat.
 */
package com.dortefen.bangjob.job.model.vo;

public class SearchPoiItem {
    public String name;
    public String address;
    public boolean isSelected;
    public double log;
    public double lat;
}
