/*
 * Serializable job template with name, id, content lines and a selection flag; the constructor
 * sets only name and id, leaving modelContents null and isSelected false.
 */
package com.dortefen.client.module.job.publish.vo;

import java.io.Serializable;
import java.util.List;

public class JobPublishTemplateVo implements Serializable {

    public JobPublishTemplateVo(String modelName, String modelId) {
        this.modelName = modelName;
        this.modelId = modelId;
    }

    public String modelName;
    public String modelId;
    public List<String> modelContents;
    public boolean isSelected;
}
