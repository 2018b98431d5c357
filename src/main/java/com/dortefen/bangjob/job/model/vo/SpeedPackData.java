/*
 * Groups a list of SpeedPack entries with a show flag and a description text, all public and
 * unvalidated.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class SpeedPackData {
    public boolean needShow;

    public List<SpeedPack> packList;

    public String packDesc;


    @Override
    public String toString() {
        // packDesc is printed under the label str, and packList relies on each SpeedPack's own
        // toString.
        return "SpeedPackData{" +
                "needShow=" + needShow +
                ", packList=" + packList +
                ", str='" + packDesc + '\'' +
                '}';
    }
}
