/*
 * Names two int values for a job category type: 0 and 2.
 */
package com.dortefen.bangjob.ganji.publish.vo;

public class GanjiJobCategoryType {
    public static final int NO_CLASS = 0;
    public static final int NORMAL = 2;
}
