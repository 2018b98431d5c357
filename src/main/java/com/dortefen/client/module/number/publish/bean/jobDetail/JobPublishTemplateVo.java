/*
 * One job-detail template: a name and id set by the constructor, a selection flag and its list of
 * content strings.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import java.io.Serializable;
import java.util.List;

public class JobPublishTemplateVo implements Serializable {
    public JobPublishTemplateVo(String modelName,String modelId){
        this.modelName = modelName;
        this.modelId  = modelId;
    }
    public String modelName;
    public String modelId;
    public boolean isSelected;
    public List<String> modelContents;

}
