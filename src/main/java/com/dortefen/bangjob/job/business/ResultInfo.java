package com.dortefen.bangjob.job.business;

/**
 * Plain holder pairing a numeric code with a message, both public fields.
 */
public class ResultInfo {
    public int code;
    public String msg;
}
