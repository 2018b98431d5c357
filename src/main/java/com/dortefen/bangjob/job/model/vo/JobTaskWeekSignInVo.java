/*
 * Serializable entry pairing a text day label with its int worth.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobTaskWeekSignInVo implements Serializable {
    public String day;
    public int worth;
}
