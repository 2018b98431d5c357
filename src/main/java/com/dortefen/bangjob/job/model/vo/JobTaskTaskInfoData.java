/*
 * Groups bubble strings with a list of IntegralTaskData task entries.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobTaskTaskInfoData {
    public List<String> bubbleData;
    public List<IntegralTaskData> tasks;
}
