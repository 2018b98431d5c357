/*
 * Three distinct int codes, 0 to 2, for choosing what a view shows.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobTalentFragmentShowViewType {

    public static final int HAVE_DATA = 0;
    public static final int NO_DATA = 1;
    public static final int NO_JOB = 2;//无岗位


}
