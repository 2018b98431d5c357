/*
 * Posts a script notification onto the app-wide RxBus as a SimpleEvent. args[0] is the event name
 * and args[1] a JSONObject whose "data" field, or "" if absent, becomes the payload. The callback
 * is never invoked.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;

import org.json.JSONObject;

public class NotifyImpl extends IGeneral{

    private final String TAG = "NotifyImpl";

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        String event = (String) args[0];
        JSONObject jsonObject = (JSONObject) args[1];
        String data = jsonObject.optString("data");

        RxBus.getInstance().postEvent(new SimpleEvent<Object>(event, data));
    }
}
