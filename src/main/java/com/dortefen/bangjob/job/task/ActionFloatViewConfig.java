/*
 * Fetches the floating action view configuration from operationconfig.floatwindow and converts the
 * reply into ActionFloatViewMgr.Config. Parsing happens in a map over the encrypted request's
 * Wrapper02. A non-zero code or a non-object result yields null rather than an error, so
 * subscribers must handle a null Config.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.widgets.ActionFloatViewMgr;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class ActionFloatViewConfig extends AbstractEncrptyRetrofitTask<ActionFloatViewMgr.Config> {

    public ActionFloatViewConfig() {
        super("operationconfig.floatwindow");
    }

    @Override
    public Observable<ActionFloatViewMgr.Config> exeForObservable() {
        return encrptyExeForObservable().map(new Func1<Wrapper02, ActionFloatViewMgr.Config>() {
            @Override
            public ActionFloatViewMgr.Config call(Wrapper02 wrapper02) {
                ActionFloatViewMgr.Config config = null;
                // The instanceof test already excludes null; together with code 0 it guards the
                // cast below.
                if (wrapper02.resultcode == 0 && wrapper02.result != null && wrapper02.result instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) wrapper02.result;
                    config = new ActionFloatViewMgr.Config();
                    // Every field is read with an opt method, so a missing key yields a default
                    // instead of throwing: 0 for numbers and an empty string for text.
                    // operationType and actTraceKey use the plain opt defaults, which are the same
                    // 0 and empty string.
                    config.operationType = jsonObject.optInt("operationType");
                    config.status = jsonObject.optInt("status", 0);
                    config.duration = jsonObject.optInt("duration", 0);
                    config.showPageType = jsonObject.optString("showPageType", "");
                    config.actionIcon = jsonObject.optString("actionIcon", "");
                    config.actionText = jsonObject.optString("actionText", "");
                    config.actionScheme = jsonObject.optString("actionScheme", "");
                    config.ratioHeight = jsonObject.optDouble("ratioHeight", 0);
                    config.ratioWidth = jsonObject.optDouble("ratioWidth", 0);
                    config.moveType = jsonObject.optInt("moveType", 0);
                    config.actTraceKey = jsonObject.optString("actTraceKey");
                }
                return config;
            }
        });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 5;
    }
}
