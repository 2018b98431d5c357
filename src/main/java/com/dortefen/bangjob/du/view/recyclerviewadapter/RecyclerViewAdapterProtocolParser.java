/*
 * Turns JSON strings into updates of a RecyclerViewAdapter. refreshItem parses one item object,
 * stores it at an index and redraws. refresh reads each template named under "type" from assets or
 * the layout directory, parses it with LayoutParser, and passes the templates together with
 * "data_set" to the adapter's notifyDataSetChanged overload. The adapter call comes last, so a
 * failure in parsing or reading skips the update and is only printed.
 */
package com.dortefen.bangjob.du.view.recyclerviewadapter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecyclerViewAdapterProtocolParser {

    //刷新adapter中指定位置的item
    public static void refreshItem(int index, String layout, RecyclerViewAdapter adapter){
        // A negative index, empty string or null adapter makes the call do nothing.
        if(index>=0&&!TextUtils.isEmpty(layout)&&adapter!=null){
            try {
                // The string is item data with "type" and "data" keys as RecyclerViewAdapter reads
                // them, not a template.
                JSONObject itemData = new JSONObject(layout);
                //刷新adapter中对应item数据
                adapter.setItemData(index,itemData);
                adapter.notifyDataSetChanged();
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }
    /**
    *@Description: 刷新或者加载更多
    *@Param:  * @param param
     * @param adapter
     * @param increase 用于加载更多的标示 是否数据源是累加列表
    *@return:  void
    */
    public static void refresh(String param, RecyclerViewAdapter adapter, boolean increase) {
        if (!TextUtils.isEmpty(param) && adapter != null) {
            InputStream inputStream = null;
            // The context comes from the ProtocolManager singleton, which must already hold one
            // before refresh is called.
            Context context = ProtocolManager.getInstance().getContext();
            try {
                JSONObject params = new JSONObject(param);
                String layoutDir = Config.getLayoutDir(context); //  获取layout目录
                //按type中的key加载模版文件
                JSONArray jsonArray = params.optJSONArray("type");
                HashMap<String, TemplateViewVo> viewChanges = new HashMap();
                String key;
                if (jsonArray != null) {
                    int jsonArrayLength = jsonArray.length();
                    for(int i = 0; i < jsonArrayLength; ++i) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        // Each key is both the template file name and the type string items use to
                        // select it.
                        key = jsonObject.optString("key");
                        //从assets或文件系统中读取模版
                        if (GlobalConfig.isUseAssetPath()) {
                            // Drops the first 22 characters of layoutDir so the rest plus key
                            // forms a path inside assets; a layoutDir shorter than that throws
                            // StringIndexOutOfBoundsException, which ends the whole refresh.
                            String assetsPath = layoutDir.substring(22, layoutDir.length()) + key;
                            inputStream = context.getAssets().open(assetsPath);
                        } else {
                            inputStream = new FileInputStream(layoutDir + key);
                        }
                        LayoutParser layoutParser = new LayoutParser();
                        TemplateViewVo layout = layoutParser.parse(inputStream);
                        viewChanges.put(key, layout);
                    }
                }
                //获取实际数据源并刷新adapter
                Logger.d("refreshData", "data_source:" + params.toString());
                // data_set is appended to the current list when increase is true and replaces it
                // otherwise.
                adapter.notifyDataSetChanged(viewChanges, params.optJSONArray("data_set"), increase);
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
