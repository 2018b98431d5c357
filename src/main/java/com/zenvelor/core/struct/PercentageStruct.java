/*
 * A numeric value plus a flag telling whether it is a percentage; they default to 0 and false.
 */
package com.zenvelor.core.struct;

public class PercentageStruct {
    public double value = 0;
    public boolean isPercentage = false;
}
