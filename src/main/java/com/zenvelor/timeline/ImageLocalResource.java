/*
 * A local resource read from JSON that also keeps an image type string, with "defalut" as the
 * fallback value.
 */
package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class ImageLocalResource extends LocalResource implements Serializable {
    //图片类型
    public String type;

    ImageLocalResource(JSONObject input) {
        super(input);
        this.type = JsonUtil.getParameterFromJson(input, "type", "defalut");
    }
}
