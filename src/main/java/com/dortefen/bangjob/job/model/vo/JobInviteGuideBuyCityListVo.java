/*
 * Serializable holder for one city entry: id, name, content text and a boolean state.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobInviteGuideBuyCityListVo implements Serializable {
    public boolean state;
    public String cityId;
    public String cityName;
    public String content;
}
