package com.zenvelor.timeline;

import org.json.JSONObject;

/**
 * A video, audio or gif resource.
 */
public class MediaEntry extends ResourceEntity {
    /**
     * Video, audio and gif are all registered as this one class, so a lookup cannot tell them
     * apart.
     */
    public MediaEntry(JSONObject json) {
        super(json);
    }
}
