/*
 * Holds a list of category entries, each with titles, an id and an int state; the outer class
 * defines 1 as open and 0 as closed.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;

public class JobPushCateListVo {
    public static final int STATE_OPEN = 1;
    public static final int STATE_CLOSE = 0;

    /**
     * Initialized empty, so a freshly constructed instance can be iterated at once.
     */
    public ArrayList<JobPushCateVo> list = new ArrayList<>();

    public static class JobPushCateVo {
        public String title;
        public String subTitle;
        public String categoryId;
        public int state;
    }
}
