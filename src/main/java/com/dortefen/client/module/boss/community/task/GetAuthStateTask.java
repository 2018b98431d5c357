/*
 * Queries the user's auth state through "user.getauthstate" and reduces the response to the
 * integer in its "authstate" field.
 */
package com.dortefen.client.module.boss.community.task;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthStateTask extends CommunityBaseTask<Integer> {

    public GetAuthStateTask() {
        super("user.getauthstate");
    }

    @Override
    public MapFunc2 getMapFunc() {
        return new MapFunc2<Wrapper02, Integer>() {
            @Override
            public Integer transform(Object result) {
                Logger.d("praise:" + result);
                // 0 is the fallback value. optInt gives 0 when "authstate" is missing or not
                // numeric, and the value also stays 0 when the text cannot be parsed as a JSON
                // object, so callers cannot tell these cases from a real state of 0.
                int state = 0;
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    state = jsonObject.optInt("authstate");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return state;
            }
        };
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
    }
}
