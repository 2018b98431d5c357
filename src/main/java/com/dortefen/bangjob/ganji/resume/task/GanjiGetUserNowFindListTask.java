/*
 * Builds a one-branch tree of the job categories the user is currently looking for, in the same
 * GanjiLocalInfos shape used by the area pickers. It requests the list for the current uid on an
 * io thread and delivers the tree on the main thread. A non-empty "data" array becomes a single
 * synthetic first-level node, "正在找" ("currently looking"), with one second-level node per item. A
 * missing or empty array yields an empty GanjiLocalInfos, and a nonzero result code ends with
 * ErrorResult.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.job.vo.GanjiLocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetUserNowFindListTask extends RetrofitTask<GanjiLocalInfos> {
    @Override
    public Observable<GanjiLocalInfos> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getUserNowFindJobList(mUser.getUid())
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GanjiLocalInfos>() {
                    @Override
                    public GanjiLocalInfos call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            try {
                                GanjiLocalInfos ganjiLocalInfos = new GanjiLocalInfos();
                                JSONObject jsonObject = (JSONObject) wrapper02.result;
                                if (jsonObject.has("data")) {
                                    JSONArray localhotearray = jsonObject.getJSONArray("data");
                                    if (localhotearray.length() > 0) {
                                        // The synthetic id "-10000" ties the node to its children.
                                        // It serves as their pid and as the key of their list in
                                        // mSecendTreeData, so all three places must match.
                                        TreeMetaData neartCity = new TreeMetaData();
                                        neartCity.pid = "0";
                                        neartCity.name = "正在找";
                                        neartCity.id = "-10000";
                                        neartCity.level = "1";
                                        ganjiLocalInfos.mFirstTreeData.add(neartCity);
                                        
                                        List<TreeMetaData> jinghuoRen = new ArrayList<>();

                                        for (int i = 0; i < localhotearray.length(); ++i) {
                                            // getJSONObject throws if an element is not an object,
                                            // and that error surfaces as the RuntimeException
                                            // below.
                                            JSONObject localObj = localhotearray.getJSONObject(i);

                                            TreeMetaData tmp = new TreeMetaData();
                                            // Each child takes its id from "cateid" and its label
                                            // from "name"; optString gives "" when either is
                                            // absent.
                                            tmp.id = localObj.optString("cateid");
                                            tmp.name = localObj.optString("name");
                                            tmp.level ="2";
                                            tmp.pid = "-10000";
                                            jinghuoRen.add(tmp);
                                        }

                                        ganjiLocalInfos.mSecendTreeData.put(neartCity.id, jinghuoRen);
                                    }
                                }
                                return ganjiLocalInfos;
                            } catch (Exception e) {
                                // Only the message is kept, so the original exception type and
                                // stack trace are lost.
                                throw new RuntimeException(e.getMessage());
                            }
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
