package com.dortefen.zpb.settle.in.util;

import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;

import java.util.Comparator;

/**
 * Orders cities by their index letter, with "#" last.
 */
public class CityComparator implements Comparator<City> {

    @Override
    public int compare(City o1, City o2) {
        if ("#".equals(o2.getLetter())) {
            return "#".equals(o1.getLetter()) ? 0 : -1;
        } else if ("#".equals(o1.getLetter())) {
            return 1;
        }
        return o1.getLetter().compareTo(o2.getLetter());
    }
}
