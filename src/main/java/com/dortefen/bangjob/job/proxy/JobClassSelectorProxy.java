package com.dortefen.bangjob.job.proxy;

import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobClassVo;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.module.job.publish.task.JobGetJobTypeTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the job categories for the two-list selector: the first level ("get_job_class_list_data1")
 * and the children of one category. Each list is kept in JobCache by its parent id (the first
 * level under "job_class_key"), so it is fetched once a run.
 */
public class JobClassSelectorProxy extends RetrofitProxy {

    private static final String FIRST_LEVEL_ACTION = "get_job_class_list_data1";
    private static final String FIRST_LEVEL_KEY = "job_class_key";

    public JobClassSelectorProxy(Handler handler) {
        super(handler);
    }

    public void initData() {
        initClassData("", FIRST_LEVEL_ACTION);
    }

    public void initClassData(final String cid, final String action) {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction(action);
        final String key = cid == null || cid.isEmpty() ? FIRST_LEVEL_KEY : cid;
        ArrayList<JobClassVo> cached = JobCache.getInstance().getJobClass(key);
        if (cached != null) {
            entity.setErrorCode(0);
            entity.setData(cached);
            callback(entity);
            return;
        }
        new JobGetJobTypeTask(cid).exeForObservable().subscribe(new SimpleSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray array) {
                super.onNext(array);
                ArrayList<JobClassVo> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj == null) {
                        continue;
                    }
                    JobClassVo vo = new JobClassVo();
                    vo.setId(obj.optString("id"));
                    vo.setJobTypeContent(obj.optString("jobtypecontent"));
                    vo.setParented(obj.optString("parented"));
                    // The first level leads to a second one; the second level is the end.
                    vo.setHasChild(FIRST_LEVEL_ACTION.equals(action));
                    list.add(vo);
                }
                JobCache.getInstance().setJobClass(key, list);
                entity.setErrorCode(0);
                entity.setData(list);
                callback(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                entity.setErrorCode(800001);
                entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                callback(entity);
            }
        });
    }
}
