/*
 * Holds a total count and a list of CompanyBrandVo. Its toString prints both, and the list renders
 * each element through CompanyBrandVo.toString.
 */
package com.dortefen.jobb.information.vo.protoconfig;

import java.util.List;

public class CompanyBrandResponse {
    public int total;
    public List<CompanyBrandVo> list;

    @Override
    public String toString() {
        return "CompanyBrandResponse{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
