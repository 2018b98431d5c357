package com.dortefen.job.dynamicupdate.view.adapterview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUAdapter;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a list refresh from a page script into a DUAdapter: "data_set" holds the items, "type"
 * the item layouts by file name ("key"), read from the templates' layout folder.
 */
public class DUAdapterViewProtocolParser {

    public static void refreshItem(int position, String itemData, AdapterView adapterView) {
        // Any of these cases returns silently without touching the list.
        if (position < 0 || TextUtils.isEmpty(itemData) || adapterView == null
                || !(adapterView.getAdapter() instanceof DUAdapter)) {
            return;
        }
        try {
            DUAdapter adapter = (DUAdapter) adapterView.getAdapter();
            // The data is replaced first, then only that one item's view is redrawn. Malformed
            // JSON leaves both as they were.
            adapter.setItemData(position, new JSONObject(itemData));
            adapter.notifyItemViewChanged(adapterView, position);
        } catch (JSONException e) {
            Logger.e("DUAdapterViewProtocolParser", "bad item data", e);
        }
    }

    public static void refresh(String allData, DUAdapter adapter, boolean append) {
        if (TextUtils.isEmpty(allData) || adapter == null) {
            return;
        }
        // Precondition: ProtocolManager has been initialised and has a context.
        Context context = ProtocolManager.getInstance().getContext();
        try {
            JSONObject json = new JSONObject(allData);
            // A missing "data_set" passes null on to the adapter.
            JSONArray items = json.optJSONArray("data_set");
            // The file names below are appended directly to baseDir, so it must end with a
            // separator.
            String baseDir = Config.getLayoutDir(context, GlobalConfig.isUseAssetPath(), GlobalConfig.getJsLocalVersion());
            JSONArray types = json.optJSONArray("type");
            HashMap<String, TemplateViewVo> viewMap = new HashMap<>();
            if (types != null) {
                for (int i = 0; i < types.length(); i++) {
                    // A "type" entry that is not an object throws, and the catch below ends the
                    // whole refresh. The adapter is then left unchanged.
                    String fileName = types.optJSONObject(i).optString("key");
                    // AssetManager.open takes a path relative to the assets, so the URL prefix is
                    // cut off. Local templates are read as plain files.
                    try (InputStream in = GlobalConfig.isUseAssetPath()
                            ? context.getAssets().open(baseDir.substring("file:///android_asset/".length()) + fileName)
                            : new FileInputStream(baseDir + fileName)) {
                        // A new parser is made for each layout. A key listed twice keeps the later
                        // parse.
                        viewMap.put(fileName, new LayoutParser().parse(in));
                    }
                }
            }
            // Reached only when every layout parsed, so a bad layout never leaves the list half
            // refreshed.
            adapter.notifyDataSetChanged(viewMap, items, append);
        } catch (Exception e) {
            Logger.e("DUAdapterViewProtocolParser", "refresh failed", e);
        }
    }
}
