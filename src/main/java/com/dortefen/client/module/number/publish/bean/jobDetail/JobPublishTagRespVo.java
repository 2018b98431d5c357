/*
 * Serializable list of titled tag groups. InfoTagVo is a non-static inner class, so each instance
 * is tied to an enclosing response object.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobPublishTagRespVo implements Serializable {

    public List<InfoTagVo> group = new ArrayList<>();

    public class InfoTagVo implements Serializable {
        public String groupTitle;
        public ArrayList<JobDetailTagItemVo> tags = new ArrayList<>();
    }

}
