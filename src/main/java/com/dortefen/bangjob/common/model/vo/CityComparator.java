package com.dortefen.bangjob.common.model.vo;

import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {

    /**
     * "#" always sorts last, and two "#" cities compare as equal. A null letter on the first city
     * throws.
     */
    @Override
    public int compare(City lhs, City rhs) {
        if("#".equals(lhs.getLetter()) && "#".equals(rhs.getLetter())) {
            return 0;
        }else if("#".equals(rhs.getLetter())) {
            return -1;
        }else if("#".equals(lhs.getLetter())) {
            return 1;
        }else {
            return lhs.getLetter().compareTo(rhs.getLetter());
        }
    }
}
