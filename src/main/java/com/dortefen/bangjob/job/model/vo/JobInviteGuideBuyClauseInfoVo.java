/*
 * Serializable holder for a clause link: name, title, URL and a selected flag.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteGuideBuyClauseInfoVo implements Serializable {
    public String name;
    public String title;
    public String url;
    public boolean selected;
}
