package com.dortefen.client.module.video.task;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.BaseEncryptTask;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONArray;

/**
 * Reads the list of background music for company videos, as the server gives it.
 */
public class VideoMusicTask extends BaseEncryptTask<JSONArray> {

    public VideoMusicTask() {
        super("ent.companymusic");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, JSONArray>() {
            @Override
            public JSONArray transform(Object result) {
                // A null, an object or a string answer gives an empty array, so callers never get
                // null.
                return result instanceof JSONArray ? (JSONArray) result : new JSONArray();
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
