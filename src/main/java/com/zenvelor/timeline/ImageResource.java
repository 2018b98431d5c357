package com.zenvelor.timeline;

import org.json.JSONObject;

/**
 * An image resource; type "lut" marks a colour lookup table.
 */
public class ImageResource extends MediaEntry {
    /**
     * MediaEntry parses the JSON, and ImageStage reads the resulting path.
     */
    public ImageResource(JSONObject json) {
        super(json);
    }
}
