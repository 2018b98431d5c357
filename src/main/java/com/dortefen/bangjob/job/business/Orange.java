/*
 * Holds two string lists, a and b, with a toString that prints both.
 */
package com.dortefen.bangjob.job.business;

import java.util.List;

/**
 * 橙色部分
 */

class Orange {
    List<String> a;
    List<String> b;

    @Override
    public String toString() {
        return "Orange{" +
                "a=" + a +
                ", b=" + b +
                '}';
    }
}
