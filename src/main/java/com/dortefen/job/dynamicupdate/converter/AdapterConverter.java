/*
 * Builds a ListAdapter from a JSON description. It finds the attached page's Activity, parses one
 * layout template for each entry of the "type" array, and passes the templates, keyed by name, to
 * DUAdapter together with the "data_set" array. Layout files come either from app assets or from
 * the file system under Config.getLayoutDir, depending on GlobalConfig. Any failure along the way
 * yields null.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.content.Context;
import android.util.Log;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUAdapter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterConverter implements Converter<ListAdapter> {

    private final String TAG = "AdapterConverter";
    @Override
    public ListAdapter convert(String s) {
        // Held outside the try so the finally block can close a stream left open when parsing
        // throws in the middle of the loop.
        InputStream inputStream = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String attachActivityName = jsonObject.optString("attachActivityName");
            String attachFragmentName = jsonObject.optString("attachFragmentName");

            Context context = null;
            // The fragment's host Activity is preferred; the activity looked up by
            // attachActivityName is only the fallback.
            Fragment fragment = ProtocolManager.getInstance().getFragment(attachActivityName, attachFragmentName);
            if (fragment != null) {
                context = fragment.getActivity();
            } else {
                context = ProtocolManager.getInstance().getActivity(attachActivityName);
            }
            // Without a Context no layout path or assets can be resolved, so no adapter is built.
            if (context == null) {
                Log.e(TAG, "AdapterConverter Context = null!");
                return null;
            }

            String path = Config.getLayoutDir(context);

            JSONArray jsonArray = jsonObject.optJSONArray("type");
            HashMap<String, TemplateViewVo> convertViewVoMap = new HashMap<>();
            if (jsonArray != null) {
                for (int i = 0, l = jsonArray.length(); i < l; i++) {
                    JSONObject temp = jsonArray.optJSONObject(i);
                    // Each entry's "key" is both the file name appended to the layout directory
                    // and the map key DUAdapter receives; a duplicate key replaces the earlier
                    // template.
                    String key = temp.optString("key");
                    if (GlobalConfig.isUseAssetPath()) {
                        // The first 22 characters of the layout directory are dropped, the key is
                        // appended, and the result is opened as a path relative to the assets.
                        String assertPath = path.substring(22, path.length()) + key;
                        inputStream = context.getAssets().open(assertPath);

                    } else {
                        inputStream = new FileInputStream(path + key);
                    }
                    LayoutParser layoutParser = new LayoutParser();
                    convertViewVoMap.put(key, layoutParser.parse(inputStream));
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                    // Cleared after closing so the finally block does not close the same stream
                    // again.
                    inputStream = null;
                }
            }
            Logger.d("js", "data_source:" + jsonObject.toString());
            return new DUAdapter(context, convertViewVoMap, jsonObject.optJSONArray("data_set"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public Class getType(String s) {
        return ListAdapter.class;
    }
}
