/*
 * Integer codes for the kind of object a LifeEvent describes; build uses only ACTIVITY.
 */
package com.dortefen.zp.dataanalysis;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TargetType {
    int ACTIVITY = 1;
    int FRAGMENT = 2;
    int VIEW = 3;
}
