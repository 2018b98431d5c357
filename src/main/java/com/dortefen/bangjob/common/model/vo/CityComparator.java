package com.dortefen.bangjob.common.model.vo;

import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;

import java.util.Comparator;

public class CityComparator implements Comparator<City> {

    /**
     * "#" always sorts last, and two "#" cities compare as equal. A null letter on the first city
     * throws.
     */
    @Override
    public int compare(City paramT1, City paramT2) {
        if("#".equals(paramT1.getLetter()) && "#".equals(paramT2.getLetter())) {
            return 0;
        }else if("#".equals(paramT2.getLetter())) {
            return -1;
        }else if("#".equals(paramT1.getLetter())) {
            return 1;
        }else {
            return paramT1.getLetter().compareTo(paramT2.getLetter());
        }
    }
}
