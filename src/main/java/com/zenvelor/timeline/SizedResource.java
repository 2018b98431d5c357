package com.zenvelor.timeline;

import com.zenvelor.core.util.JsonUtil;

import org.json.JSONObject;

/**
 * A text resource: its content, font size, box width (0: as wide as the text) and font file.
 */
public class SizedResource extends ResourceEntity {
    public final String text;
    public final int size;
    public final int width;
    public final String fontPath;

    /**
     * Defaults when a key is absent: size 10, width 0, and empty content and font path.
     */
    public SizedResource(JSONObject json) {
        super(json);
        this.text = JsonUtil.getParameterFromJson(json, "content", "");
        this.size = JsonUtil.getParameterFromJson(json, "size", 10);
        this.width = JsonUtil.getParameterFromJson(json, "width", 0);
        this.fontPath = JsonUtil.getParameterFromJson(json, "font", "");
    }
}
