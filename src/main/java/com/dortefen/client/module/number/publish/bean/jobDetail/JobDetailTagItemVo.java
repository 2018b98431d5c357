package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;

/**
 * A tag of a tag group (JobPublishTagRespVo.InfoTagVo.tags): enable is whether it is chosen.
 */
public class JobDetailTagItemVo implements Serializable {
    private int entityId;
    private String entityName;
    private boolean enable;

    public int getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Flips the chosen mark, so two calls restore it. Id and name have no setters and stay as
     * filled.
     */
    public void changeEnable() {
        enable = !enable;
    }
}
