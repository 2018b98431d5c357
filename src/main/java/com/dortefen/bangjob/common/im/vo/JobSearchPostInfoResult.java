/*
 * Wraps a list of JobSearchPostInfo entries; toString prints the list using each entry's own
 * toString.
 */
package com.dortefen.bangjob.common.im.vo;

import java.util.List;

public class JobSearchPostInfoResult {

    public List<JobSearchPostInfo> infoList;

    @Override
    public String toString() {
        return "JobSearchPostInfoResult{" +
                "infoList=" + infoList +
                '}';
    }
}
