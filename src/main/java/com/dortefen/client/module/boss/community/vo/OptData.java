/*
 * Holds two string fields, htid and hticon, and prints both from toString.
 */
package com.dortefen.client.module.boss.community.vo;

public class OptData {
    public String htid;
    public String hticon;

    @Override
    public String toString() {
        return "OptData{" +
                "htid='" + htid + '\'' +
                ", hticon='" + hticon + '\'' +
                '}';
    }
}
