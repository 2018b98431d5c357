/*
 * Serializable guide content: text, a picture string, and int times and interval, all 0 or null
 * when unset.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class BusinessGuideVo implements Serializable{
    public String text;
    public int times;
    public int interval;
    public String picture;
}
