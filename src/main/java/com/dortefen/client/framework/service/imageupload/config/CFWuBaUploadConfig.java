package com.dortefen.client.framework.service.imageupload.config;

import com.dortefen.client.framework.user.User;

import java.util.Map;

/**
 * Upload of a signed-in recruiter account: its cookie goes with the request.
 */
public class CFWuBaUploadConfig extends CFImageUploadConfig {

    @Override
    public Map<String, String> getRequestProperty() {
        // super gives the config's own map, so the Cookie stays in it and is refreshed with the
        // current user's value on each call.
        Map<String, String> property = super.getRequestProperty();
        property.put("Cookie", User.getInstance().getAuthWithPPU());
        return property;
    }
}
