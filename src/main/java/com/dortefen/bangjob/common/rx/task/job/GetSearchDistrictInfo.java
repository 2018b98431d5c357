/*
 * Loads the district list for a city and groups it into a two-level tree in LocalInfos.
 * exeForObservable runs the encrypted request on the io scheduler and turns each entry of the
 * result's data array into a TreeMetaData. The flat list then goes to changeListToTree, which puts
 * level "1" entries in mFirstTreeData and files every other entry under its pid in
 * mSecendTreeData. No observeOn is applied, so results arrive on a background thread rather than
 * the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.LocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetSearchDistrictInfo extends AbstractEncrptyRetrofitTask<LocalInfos> {

    String cityId;

    @Override
    protected int getRetrofitBaseUrl() {
        return 8;
    }

    public GetSearchDistrictInfo(String cityId) {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_GET_LOCAL_LIST);
        addParams("uid", mUid);
        addParams("cityId", cityId);
    }

    @Override
    public Observable<LocalInfos> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, List<TreeMetaData>>() {
                    @Override
                    public List<TreeMetaData> call(Wrapper02 response) {
                        // A non-zero result code throws ErrorResult before any parsing.
                        if (response.resultcode != 0)
                            throw new ErrorResult(response.resultcode, response.resultmsg);
                        try {
                            List<TreeMetaData> treeMetaDatas = new ArrayList<TreeMetaData>();

                            JSONObject json = (JSONObject) response.result;
                            // A result without a data key yields an empty list and therefore an
                            // empty tree.
                            if (json.has("data")) {
                                JSONArray array = json.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is converted to a string and deserialized on
                                    // its own, so one bad element fails the whole request through
                                    // the catch below.
                                    TreeMetaData metaData = JsonUtils.getDataFromJson(array.get(i).toString(), TreeMetaData.class);
                                    treeMetaDatas.add(metaData);
                                }
                            }
                            return treeMetaDatas;
                        } catch (Exception e) {
                            // Only the message is kept; the original exception's type and stack
                            // trace are dropped.
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                })
                .map(new Func1<List<TreeMetaData>, LocalInfos>() {
                    @Override
                    public LocalInfos call(List<TreeMetaData> list) {
                        return changeListToTree(cityId, list);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Entries are filed in list order, and no check is made that a parent exists. For example, [A
     * level 1, B level 2 pid 10, C level 2 pid 10, D level 1] puts A and D in mFirstTreeData and
     * maps 10 to [B, C].
     */
    public LocalInfos changeListToTree(String city_id, List<TreeMetaData> lists) {

        LocalInfos locations = new LocalInfos();
        // level "1" entries are top level; the rest are grouped by parent id
        for (int i = 0; i < lists.size(); i++) {
            TreeMetaData info = lists.get(i);
            // Calling equals on the constant "1" means an entry with a null level is treated as a
            // child rather than throwing.
            if (!"1".equals(info.level)) {
                if (locations.mSecendTreeData.containsKey(info.pid)) {
                    List<TreeMetaData> infosList = locations.mSecendTreeData.get(info.pid);
                    infosList.add(info);
                } else {
                    List<TreeMetaData> cityList = new ArrayList<TreeMetaData>();
                    cityList.add(info);
                    locations.mSecendTreeData.put(info.pid, cityList);
                }
            } else {
                locations.mFirstTreeData.add(info);
            }
        }
        return locations;
    }
}
