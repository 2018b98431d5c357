/*
 * Plain data holder pairing a date string with a number string, with a toString that prints both
 * for logging.
 */
package com.dortefen.bangjob.job.model.vo;

public class SpeedPack {

    public String speedDate;

    public String speedNum;

    @Override
    public String toString() {
        return "SpeedPack{" +
                "speedDate='" + speedDate + '\'' +
                ", speedNum='" + speedNum + '\'' +
                '}';
    }
}
