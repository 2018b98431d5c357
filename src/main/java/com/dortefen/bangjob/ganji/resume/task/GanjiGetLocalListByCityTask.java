/*
 * Loads the areas of one city and shapes them into a two-level tree for a picker. The first map
 * parses each "data" element into a TreeMetaData, and changeListToTree splits the nodes into
 * first-level nodes and second-level lists keyed by parent id. The last map adds an "all" entry
 * ("全" plus a name) at the head of each second-level list, then a city-wide entry at the head of
 * the first level. For example, cityId "c", cityName "Y", and nodes a(level 1, "X") and b(pid a)
 * give first level [全Y(c), X(a)] and second level {a: [全X(a), b]}.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.job.vo.GanjiLocalInfos;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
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

public class GanjiGetLocalListByCityTask extends RetrofitTask<GanjiLocalInfos> {
    private String cityId;
    private String cityName;

    /**
     * The city name is used only for the label of the city-wide entry.
     */
    public GanjiGetLocalListByCityTask(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }
    
    @Override
    public Observable<GanjiLocalInfos> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getLocalList(cityId)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, List<TreeMetaData>>() {
                    @Override
                    public List<TreeMetaData> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            try {
                                List<TreeMetaData> localTreeNodeList = new ArrayList<>();
                                JSONObject jsonObject = (JSONObject) wrapper02.result;
                                // A response with no "data" key yields an empty list, not an
                                // error, and the later steps then produce just the city-wide
                                // entry.
                                if (jsonObject.has("data")) {
                                    JSONArray localhotearray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < localhotearray.length(); ++i) {
                                        Object localObj = localhotearray.get(i);
                                        TreeMetaData treeNode = JsonUtils.getDataFromJson(localObj.toString(), TreeMetaData.class);
                                        localTreeNodeList.add(treeNode);
                                    }
                                }
                                return localTreeNodeList;
                            } catch (Exception e) {
                                // Only the message is kept, so the original exception type and
                                // stack trace are lost downstream.
                                throw new RuntimeException(e.getMessage());
                            }
                        } else {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                })
                .map(new Func1<List<TreeMetaData>, GanjiLocalInfos>() {
                    @Override
                    public GanjiLocalInfos call(List<TreeMetaData> treeMetaDataList) {
                        return changeListToTree(cityId, treeMetaDataList);
                    }
                })
                .map(new Func1<GanjiLocalInfos, GanjiLocalInfos>() {
                    @Override
                    public GanjiLocalInfos call(GanjiLocalInfos ganjiLocalInfos) {
                        // This loop runs before the city-wide entry is added at the end, so that
                        // entry gets no second-level list.
                        for (TreeMetaData treeMetaData : ganjiLocalInfos.mFirstTreeData) {
                            TreeMetaData qb = new TreeMetaData();
                            qb.level = "2";
                            qb.pid = treeMetaData.id;
                            // The "all" entry reuses the parent's id, so choosing it selects the
                            // whole first-level area.
                            qb.id = treeMetaData.id;
                            qb.name = "全"+treeMetaData.name;
                            List<TreeMetaData> secend;
                            if (!ganjiLocalInfos.mSecendTreeData.containsKey(treeMetaData.id)) {
                                secend = new ArrayList<>();
                                ganjiLocalInfos.mSecendTreeData.put(treeMetaData.id, secend);
                            } else {
                                secend = ganjiLocalInfos.mSecendTreeData.get(treeMetaData.id);
                            }
                            // Inserted at index 0 so the "all" entry comes before any real
                            // children; if an area had no children, it gets a list holding only
                            // this entry.
                            secend.add(0, qb);
                        }
                        
                        TreeMetaData qb = new TreeMetaData();
                        qb.level = "1";
                        qb.pid = cityId;
                        qb.id = cityId;
                        qb.name = "全"+cityName;
                        ganjiLocalInfos.mFirstTreeData.add(0, qb);
                        return ganjiLocalInfos;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each node whose level is not exactly "1", including a null level, is treated as a child and
     * grouped under its pid. The input order is kept within each list.
     */
    public GanjiLocalInfos changeListToTree(String cityId, List<TreeMetaData> treeMetaDataList) {
        GanjiLocalInfos ganjiLocalInfos = new GanjiLocalInfos();
        for (int i = 0; i < treeMetaDataList.size(); i++) {
            TreeMetaData treeMetaData = treeMetaDataList.get(i);
            if ("1".equals(treeMetaData.level)) {
                ganjiLocalInfos.mFirstTreeData.add(treeMetaData);
            } else {
                List<TreeMetaData> secend;
                if (!ganjiLocalInfos.mSecendTreeData.containsKey(treeMetaData.pid)) {
                    secend = new ArrayList<>();
                    ganjiLocalInfos.mSecendTreeData.put(treeMetaData.pid, secend);
                } else {
                    secend = ganjiLocalInfos.mSecendTreeData.get(treeMetaData.pid);
                }
                secend.add(treeMetaData);
            }
        }
        return ganjiLocalInfos;
    }
}
