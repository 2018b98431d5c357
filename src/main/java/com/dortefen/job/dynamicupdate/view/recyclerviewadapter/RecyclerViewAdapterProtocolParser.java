/*
 * Turns refresh payloads in JSON text into adapter updates. refreshItem parses one row object,
 * puts it at an index and triggers a full redraw. refresh reads the "data_set" row array and, for
 * each entry in "type", loads the layout file named by its "key" from assets or the file system,
 * as GlobalConfig selects, and parses it into a template keyed by that name. The templates and
 * rows then go to the adapter's merging notifyDataSetChanged.
 */
package com.dortefen.job.dynamicupdate.view.recyclerviewadapter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.config.Config;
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

/**
 * @description super recyclerview协议解析
 */
public class RecyclerViewAdapterProtocolParser {

    public static void refreshItem(int itemIdx, String shortData, RecyclerViewAdapter recyclerViewAdapter) {
        // Negative indexes, empty text and a missing adapter are ignored; text that is not a JSON
        // object is printed and leaves the adapter untouched.
        if (itemIdx < 0 || TextUtils.isEmpty(shortData) || recyclerViewAdapter == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(shortData);
            recyclerViewAdapter.setItemData(itemIdx, jsonObject);
            // setItemData does not notify by itself, so the redraw is triggered here.
            recyclerViewAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void refresh(String allData, RecyclerViewAdapter recyclerViewAdapter, boolean append) {
        if (TextUtils.isEmpty(allData)) {
            return;
        }
        if (recyclerViewAdapter == null) {
            return;
        }

        InputStream in = null;
        Context context = ProtocolManager.getInstance().getContext();
        try {
            JSONObject jsonObject = new JSONObject(allData);
            JSONArray arr = jsonObject.optJSONArray("data_set");
            // The layout directory depends on the asset switch and the local script version; each
            // template key is appended to it directly as a file name.
            String baseDir = Config.getLayoutDir(context, GlobalConfig.isUseAssetPath(), GlobalConfig.getJsLocalVersion());
            JSONArray typeList = jsonObject.optJSONArray("type");
            JSONObject templateJson;
            String fileName;
            int length;
            HashMap<String, TemplateViewVo> viewMap = new HashMap<>();
            if (typeList != null) {
                length = typeList.length();
                for (int i = 0; i < length; i++) {
                    templateJson = typeList.optJSONObject(i);
                    fileName = templateJson.optString("key");
                    if (GlobalConfig.isUseAssetPath()) {
                        String fileNameAsset = baseDir.substring(22, baseDir.length()) + fileName;
                        in = context.getAssets().open(fileNameAsset);
                    } else {
                        in = new FileInputStream(baseDir + fileName);
                    }
                    LayoutParser parser = new LayoutParser();
                    // Each template key maps to the parsed root of its layout, and a repeated key
                    // keeps the file parsed last.
                    viewMap.put(fileName, parser.parse(in));
                }
            }
            Logger.d("refreshData", "data_source:" + jsonObject.toString());
            // Any failure while reading or parsing jumps past this call, so the adapter changes
            // only when every listed template has loaded.
            recyclerViewAdapter.notifyDataSetChanged(viewMap, arr, append);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioe) {
            }
        }
    }
}
