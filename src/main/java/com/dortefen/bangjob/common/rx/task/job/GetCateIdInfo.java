/*
 * Fetches the category tree and the filter option lists over the encrypted request path, then
 * turns the response into a JobMoreFilterVo on the computation scheduler. Each "catelist" entry
 * goes through changeListToTree, which splits entries into first-level nodes and a map of child
 * lists keyed by parent id. The "expr", "edu", "age", "updatetime" and "genderlist" arrays are
 * appended to the preset label lists under keys "1" to "5". No main-thread observeOn is applied
 * here, so results arrive on a computation thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangjob.job.model.vo.JobMoreFilterVo;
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

public class GetCateIdInfo extends AbstractEncrptyRetrofitTask<JobMoreFilterVo> {

    public GetCateIdInfo() {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_GET_CAT_LIST);
        addParams("uid", mUid);
    }

    @Override
    public Observable<JobMoreFilterVo> exeForObservable() {
        return encrptyExeForObservable()
                .observeOn(Schedulers.computation())
                .map(new Func1<Wrapper02, JobMoreFilterVo>() {
                    @Override
                    public JobMoreFilterVo call(Wrapper02 wrapper02) {
                        // A nonzero resultcode ends the stream with ErrorResult carrying the
                        // server's code and message. This check sits outside the try, so that
                        // error reaches subscribers unwrapped.
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }

                        // Any exception while parsing is rethrown as a RuntimeException built from
                        // the message alone, so the original exception type and cause are not
                        // passed on.
                        try {
                            // A new value object is built for each response. The code only appends
                            // to its cateList and to the lists in mListMap, so these must already
                            // exist on construction.
                            JobMoreFilterVo monthPrice = new JobMoreFilterVo();
                            JSONObject jsonObject = (JSONObject) wrapper02.result;
                            if (jsonObject.has("catelist")) {
                                JSONArray array = jsonObject.getJSONArray("catelist");
                                // Entries are handed over in array order, so the order of the
                                // roots and the order inside each child list follow the server's
                                // order.
                                for (int i = 0; i < array.length(); i++) {
                                    TreeMetaData data = JsonUtils.getDataFromJson(array.get(i).toString(), TreeMetaData.class);
                                    changeListToTree(monthPrice.cateList, data);
                                }
                            }
                            if (jsonObject.has("edu")) {
                                JSONArray array = jsonObject.getJSONArray("edu");
                                // Education labels go into the list preset under key "2". Each
                                // label gets pid "2" so it knows its group, and only the first is
                                // preselected. For example, three items give isSelect true, false,
                                // false.
                                List<MutliFilterData.LabelInfo> edulst = monthPrice.mListMap.get("2").getTList();
                                for (int i = 0; i < array.length(); i++) {
                                    MutliFilterData.LabelInfo info = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                                    info.pid = "2";
                                    info.isSelect = i == 0;
                                    edulst.add(info);
                                }
                            }
                            if (jsonObject.has("age")) {
                                JSONArray array = jsonObject.getJSONArray("age");
                                // Same pattern for age under key "3": the first entry is selected
                                // by default.
                                List<MutliFilterData.LabelInfo> edulst = monthPrice.mListMap.get("3").getTList();
                                for (int i = 0; i < array.length(); i++) {
                                    MutliFilterData.LabelInfo info = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                                    info.pid = "3";
                                    info.isSelect = i == 0;
                                    edulst.add(info);
                                }
                            }
                            if (jsonObject.has("updatetime")) {
                                JSONArray array = jsonObject.getJSONArray("updatetime");
                                // Same pattern for update time under key "4".
                                List<MutliFilterData.LabelInfo> edulst = monthPrice.mListMap.get("4").getTList();
                                for (int i = 0; i < array.length(); i++) {
                                    MutliFilterData.LabelInfo info = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                                    info.pid = "4";
                                    info.isSelect = i == 0;
                                    edulst.add(info);
                                }
                            }
                            if (jsonObject.has("expr")) {
                                JSONArray array = jsonObject.getJSONArray("expr");
                                // Experience goes under key "1", even though its block comes after
                                // the others.
                                List<MutliFilterData.LabelInfo> edulst = monthPrice.mListMap.get("1").getTList();
                                for (int i = 0; i < array.length(); i++) {
                                    MutliFilterData.LabelInfo info = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                                    info.pid = "1";
                                    info.isSelect = i == 0;
                                    edulst.add(info);
                                }
                            }
                            if (jsonObject.has("genderlist")) {
                                JSONArray array = jsonObject.getJSONArray("genderlist");
                                // Gender goes under key "5", with the first entry preselected.
                                List<MutliFilterData.LabelInfo> edulst = monthPrice.mListMap.get("5").getTList();
                                for (int i = 0; i < array.length(); i++) {
                                    MutliFilterData.LabelInfo info = JsonUtils.getDataFromJson(array.get(i).toString(), MutliFilterData.LabelInfo.class);
                                    info.pid = "5";
                                    info.isSelect = i == 0;
                                    edulst.add(info);
                                }
                            }
                            return monthPrice;
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                });

    }

    /**
     * Nodes with level "1" become roots in mFirstTreeData. Every other node, including one with a
     * null level, is appended to the list for its pid in mSecendTreeData, and that list is created
     * on first use. Example: {id "10", level "1"} then {id "11", level "2", pid "10"} gives one
     * root and the map entry "10" -> [11]. A child that arrives before its parent still gets a
     * list, because grouping does not depend on having seen the parent.
     */
    public void changeListToTree(LocalInfos localInfos, TreeMetaData data) {
        // Calling equals on the literal keeps a null level from throwing; such a node falls into
        // the child branch.
        if ("1".equals(data.level)) {
            localInfos.mFirstTreeData.add(data);
        } else {
            // Group non-root nodes under their parent id
            List<TreeMetaData> treeMetaDataList;
            if (localInfos.mSecendTreeData.containsKey(data.pid)) {
                treeMetaDataList = localInfos.mSecendTreeData.get(data.pid);
            } else {
                treeMetaDataList = new ArrayList<>();
                localInfos.mSecendTreeData.put(data.pid, treeMetaDataList);
            }
            treeMetaDataList.add(data);
        }
    }

    @Override
    protected int getRetrofitBaseUrl() {
        // Index of the base URL this task's encrypted request uses.
        return 9;
    }
}
