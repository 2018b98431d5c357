/*
 * Holds the load times recorded for one URL and reports their mean with the first sample left out;
 * instances sort by URL and print as a numbered list of times followed by that average.
 */
package com.dortefen.bangjob.common.utils.analyze;

import java.util.ArrayList;
import java.util.List;

public class CostTimesVo implements Comparable<CostTimesVo>{

    public String completeUrl;
    public List<Long> times;
    public long first = -1;

    public CostTimesVo() {
        times = new ArrayList<>();
    }

    /**
     * One sample is returned as is; with several, the first is subtracted from the sum, e.g. times
     * 500, 100, 200 give (800 - 500) / 2 = 150, and an empty list gives 0.
     */
    public Long getAverage() {
        if (times.size() == 1)
            return times.get(0);

        long result = 0;
        if (times != null && times.size() > 0) {
            for (Long aLong : times) {
                result += aLong;
            }
            //第一次不算进去。。
            return (result - times.get(0)) / (times.size() - 1);
        }
        return 0L;
    }

    @Override
    public int compareTo(CostTimesVo costTimesVo) {

        return this.completeUrl.compareTo(costTimesVo.completeUrl);
    }
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(completeUrl + "\n\n");
        int i = 0;
        for (Long aLong : times) {
            stringBuilder.append(i++ + ".  " + aLong
                    + "ms\n");
        }
        stringBuilder.append("Average :" + getAverage()
                + "ms\n\n");
        return stringBuilder.toString();
    }
}
