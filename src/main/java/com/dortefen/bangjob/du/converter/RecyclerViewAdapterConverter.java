/*
 * Builds a RecyclerViewAdapter from a JSON description. The host context is the activity of a
 * Fragment found by activity and fragment name, or else the named activity from ProtocolManager.
 * For every entry in "type", a layout file named by its key is opened from assets or from disk, as
 * GlobalConfig decides, and parsed by LayoutParser into a template. The key-to-template map goes
 * to the adapter together with the "data_set" array. A missing context or any exception returns
 * null.
 */
package com.dortefen.bangjob.du.converter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.du.view.recyclerviewadapter.RecyclerViewAdapter;
import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecyclerViewAdapterConverter implements Converter<RecyclerView.Adapter> {

    private final String TAG = "RecyclerViewAdapterConverter";

    @Override
    public RecyclerView.Adapter convert(String s) {
        InputStream in = null;
        RecyclerViewAdapter commonPagerAdapter;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String attachActivityName = jsonObject.optString("attachActivityName");
            String attachFragmentName = jsonObject.optString("attachFragmentName");
            // The fragment route is tried first; a fragment with no attached activity gives a null
            // context, which ends the conversion below.
            Fragment attachFragment = ProtocolManager.getInstance().getFragment(attachActivityName, attachFragmentName);
            Context attachActivity;
            if (attachFragment != null) {
                attachActivity = attachFragment.getActivity();
            } else {
                attachActivity = ProtocolManager.getInstance().getActivity(attachActivityName);
            }
            if (attachActivity == null) {
                Log.e(TAG, "RecyclerViewAdapter Context = null!");
                return null;
            }
            // Each key is concatenated directly onto this directory, so keys must be file names
            // relative to it.
            String layoutDir = Config.getLayoutDir(attachActivity);
            JSONArray jsonArray = jsonObject.optJSONArray("type");

            HashMap<String, TemplateViewVo> viewTypeMap = new HashMap<>();
            // A missing "type" array leaves the map empty, and the adapter is still created.
            if (jsonArray != null) {
                int typeCount = jsonArray.length();
                for (int i = 0; i < typeCount; i++) {
                    JSONObject templateJson = jsonArray.optJSONObject(i);
                    String key = templateJson.optString("key");
                    if (GlobalConfig.isUseAssetPath()) {
                        // The directory is cut from index 22 to its end to form the asset path; a
                        // shorter string throws, and the result becomes null.
                        String newLayoutDir = layoutDir.substring(22, layoutDir.length());
                        in = attachActivity.getAssets().open(newLayoutDir + key);
                    } else {
                        in = new FileInputStream(layoutDir + key);
                    }
                    TemplateViewVo templateView = new LayoutParser().parse(in);
                    // When two entries share a key, the later template replaces the earlier one.
                    viewTypeMap.put(key, templateView);
                    // each template stream is closed once parsed
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                    in = null;
                }
            }

            // When "data_set" is absent, the adapter receives null.
            JSONArray data_set = jsonObject.optJSONArray("data_set");
            Logger.d("js", "data_source:" + jsonObject.toString());
            commonPagerAdapter = new RecyclerViewAdapter(attachActivity, viewTypeMap, data_set);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Reached with an open stream only when an exception broke the loop, since each
            // finished iteration nulls in after closing it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return commonPagerAdapter;
    }

    @Override
    public Class getType(String s) {
        return RecyclerView.Adapter.class;
    }
}
