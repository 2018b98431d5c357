/*
 * Serializable holder for a countdown's title and its time as text.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteGuideBuyCountDownVo implements Serializable {
    public String title;
    public String time;
}
