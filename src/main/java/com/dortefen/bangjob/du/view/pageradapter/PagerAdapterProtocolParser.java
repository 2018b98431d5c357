/*
 * Turns JSON strings into CommonPagerAdapter updates. refreshItem parses one item and swaps it
 * into place. refresh parses each layout named in the type array into a template, reading it from
 * app assets or from a file under the layout directory as GlobalConfig selects. It then hands the
 * templates and the data_set array to the adapter. A parse or read failure is printed and leaves
 * the adapter's data unchanged.
 */
package com.dortefen.bangjob.du.view.pageradapter;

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

public class PagerAdapterProtocolParser {

    /**
     * 刷新某一项数据
     * @param index    项的位置
     * @param jsonStr  该项的数据
     * @param adapter  待刷新的adapter
     */
    public static void refreshItem(int index, String jsonStr, CommonPagerAdapter adapter){

        // Negative indexes, empty strings and a null adapter are ignored. An index past the end is
        // dropped inside setItemData, but the pager is still notified.
        if (index >= 0 && !TextUtils.isEmpty(jsonStr) && adapter != null){
            try {
                adapter.setItemData(index, new JSONObject(jsonStr));
                // setItemData only edits the array, so this call is what makes the pager show the
                // change.
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 刷新数据
     * @param jsonStr     布局模版和数据
     * @param adapter     待刷新的adapter
     * @param isLoadMore  更新方式：加载更多/覆盖
     */
    public static void refresh(String jsonStr, CommonPagerAdapter adapter, boolean isLoadMore){

        if (TextUtils.isEmpty(jsonStr) || adapter == null){
            return;
        }
        Context context = ProtocolManager.getInstance().getContext();
        InputStream in = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            String layoutDir = Config.getLayoutDir(context);

            // Each type entry names a layout by key, and items later select that template when
            // their type field equals the same key.
            JSONArray arr = jsonObject.optJSONArray("type");
            HashMap<String, TemplateViewVo> vo = new HashMap<>();
            if (arr != null) {
                LayoutParser parser;
                for (int i = 0, moduleCount = arr.length(); i < moduleCount; i++) {
                    JSONObject tempObj = arr.optJSONObject(i);
                    String key = tempObj.optString("key");

                    if (GlobalConfig.isUseAssetPath()) {
                        // 去掉布局目录的assets前缀
                        String assetDir = layoutDir.substring(22, layoutDir.length());
                        String xmlPath = assetDir + key;
                        in = context.getAssets().open(xmlPath);
                    } else {
                        in = new FileInputStream(layoutDir + key);
                    }

                    parser = new LayoutParser();

                    // Each stream is closed and cleared right after parsing, so the finally block
                    // only has to close a stream left open when parsing throws.
                    vo.put(key, parser.parse(in));
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                    in = null;
                }
            }
            Logger.d("refreshData", "data_source:" + jsonObject.toString());

            /**
             * 刷新数据
             */
            adapter.notifyDataSetChanged(vo, jsonObject.optJSONArray("data_set"), isLoadMore);



        }catch (Exception e) {
            // A failure at any layout stops the refresh before the adapter is updated, so
            // templates parsed earlier in the loop are discarded.
            e.printStackTrace();
        } finally {
            if (in != null){
                try {
                    in.close();
                } catch (IOException e) {
                }
                in = null;
            }
        }
    }
}
