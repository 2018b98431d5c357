/*
 * Integer codes for six noble levels, numbered 1 to 6 in ascending order from bronze to crown;
 * nothing here checks a value against them.
 */
package com.dortefen.bangjob.job.noble.model;

public class NobleLevelType {
    public static final int NOBLE_LEVEL_BRONZE = 1;
    public static final int NOBLE_LEVEL_SILVER = 2;
    public static final int NOBLE_LEVEL_GLOD = 3;
    public static final int NOBLE_LEVEL_PLATINUM = 4;
    public static final int NOBLE_LEVEL_DIAMOND = 5;
    public static final int NOBLE_LEVEL_CROWN = 6;
}
