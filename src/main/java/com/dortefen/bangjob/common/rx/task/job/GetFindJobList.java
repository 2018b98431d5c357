/*
 * Fetches the categories the user is looking for over the encrypted request path and builds a
 * two-level LocalInfos. One synthetic root, "正在找" with id "-10000", holds every returned category
 * as its child. A missing or empty "data" array yields an empty LocalInfos. No schedulers are set
 * in this file, so threading is whatever encrptyExeForObservable provides.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.LocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class GetFindJobList extends AbstractEncrptyRetrofitTask<LocalInfos> {

    public GetFindJobList() {
        super("https://joblist.example/zcm/search/lookingForCate", "aaa");
    }


    @Override
    public Observable<LocalInfos> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, LocalInfos>() {
                    @Override
                    public LocalInfos call(Wrapper02 wrapper02) {
                        // A nonzero resultcode becomes ErrorResult outside the try, so it is not
                        // rewrapped.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        // Other failures are rethrown as RuntimeException carrying only the
                        // message.
                        try {
                            LocalInfos localInfos = new LocalInfos();
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            if (jsonObject.has("data")) {
                                JSONArray cateArr = jsonObject.getJSONArray("data");
                                // The root is added only when at least one category exists, so an
                                // empty array produces no tree at all.
                                if (cateArr.length() > 0) {
                                    // Synthetic first-level node grouping all returned categories
                                    TreeMetaData firstMetaData = new TreeMetaData();
                                    firstMetaData.pid = "0";
                                    firstMetaData.name = "正在找";
                                    firstMetaData.id = "-10000";
                                    firstMetaData.level = "1";
                                    localInfos.mFirstTreeData.add(firstMetaData);

                                    List<TreeMetaData> dataLst = new ArrayList<>();
                                    // getJSONObject throws on a non-object element, which fails
                                    // the whole response. Fields read with optString fall back to
                                    // defaults instead of throwing.
                                    for (int i = 0; i < cateArr.length(); i++) {
                                        JSONObject data = cateArr.getJSONObject(i);
                                        TreeMetaData treeMetaData = new TreeMetaData();
                                        // Child ids come from the "cateid" key, and every child is
                                        // fixed at level "2".
                                        treeMetaData.id = data.optString("cateid");
                                        treeMetaData.name = data.optString("name");
                                        treeMetaData.level = "2";
                                        // Each child's pid is read from firstMetaData.id, so the
                                        // root id, the child pids and the map key below stay in
                                        // step if that id is changed.
                                        treeMetaData.pid = firstMetaData.id;

                                        dataLst.add(treeMetaData);
                                    }
                                    // Stores the children in the same shape changeListToTree
                                    // produces: parent id mapped to an ordered child list.
                                    localInfos.mSecendTreeData.put(firstMetaData.id, dataLst);
                                }
                            }

                            return localInfos;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Index of the base URL this task's encrypted request uses.
        return 19;
    }
}
