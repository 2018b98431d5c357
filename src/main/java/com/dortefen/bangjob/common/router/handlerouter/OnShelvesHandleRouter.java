/*
 * Puts a job back on shelf. It reads "jobid" from the packet JSON, calls upShelf on the
 * JobDetailService module API with an Activity context, and on a true result posts list and
 * analysis refresh events on RxBus.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class OnShelvesHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        try {
            JSONObject jsonObject = new JSONObject(routerPacket.getData());
            // optLong gives 0 when "jobid" is missing or not numeric, and that 0 is sent on as
            // "0".
            long jobid = jsonObject.optLong("jobid");
            // The service is looked up from the Docker module registry. If it comes back null, or
            // the context is not an Activity, nothing is called.
            JobDetailService jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
            if (jobDetailService != null && context instanceof Activity) {
                // The id goes as a decimal string, for example 12345 becomes "12345". The last
                // argument is fixed at 2.
                Observable<Boolean> observable = jobDetailService.upShelf((Activity) context, jobid + "", 2);
                observable.subscribe(new SimpleSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A null or false result posts nothing. A true result posts the same two
                        // keys that JobToTopHandler uses, and the list event carries a null
                        // payload.
                        if (aBoolean!=null&&aBoolean){
                            SimpleEvent refreshEvent = new SimpleEvent<Object>("job_list_refresh", null);
                            RxBus.getInstance().postEvent(refreshEvent);
                            EmptyEvent analysisEvent = new EmptyEvent("job_analysis_refresh");
                            RxBus.getInstance().postEvent(analysisEvent);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
