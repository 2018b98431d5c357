/*
 * Groups a title and subtitle with an item list that starts empty.
 */
package com.dortefen.bangjob.job.videointerview.vo;

import java.util.ArrayList;
import java.util.List;

public class JobVideoInterviewVo {

    public String title;
    public String subTitle;
    public List<JobVideoInterviewItemVo> items = new ArrayList<>();

}
