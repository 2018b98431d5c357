/*
 * Builds a CommonPagerAdapter from a JSON description. The host context comes from a Fragment
 * looked up by activity and fragment name, or otherwise from the named activity through
 * ProtocolManager. Each entry of the "type" array names a layout file, which is read from app
 * assets or from the layout directory on disk depending on GlobalConfig, parsed by LayoutParser
 * and stored under its key. The resulting key-to-template map and the "data_set" array go to the
 * adapter. A missing context or any exception makes the result null.
 */
package com.dortefen.bangjob.du.converter;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.dortefen.bangjob.du.view.pageradapter.CommonPagerAdapter;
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

public class PagerAdapterConverter implements Converter<PagerAdapter> {

    private final String TAG = "AdapterConverter";

    @Override
    public PagerAdapter convert(String s) {
        InputStream in = null;
        CommonPagerAdapter commonPagerAdapter;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String attachActivityName = jsonObject.optString("attachActivityName");
            String attachFragmentName = jsonObject.optString("attachFragmentName");
            // A found Fragment takes precedence over the activity lookup; its getActivity() is
            // null when it is not attached, and the check below turns that into a null result.
            Fragment attachFragment = ProtocolManager.getInstance().getFragment(attachActivityName, attachFragmentName);
            Context attachActivity;
            if (attachFragment != null) {
                attachActivity = attachFragment.getActivity();
            } else {
                attachActivity = ProtocolManager.getInstance().getActivity(attachActivityName);
            }
            if (attachActivity == null) {
                Log.e(TAG, "AdapterConverter Context = null!");
                return null;
            }
            // Keys are appended to this directory string as they are, so each key acts as a file
            // name inside it.
            String layoutDir = Config.getLayoutDir(attachActivity);
            JSONArray jsonArray = jsonObject.optJSONArray("type");

            HashMap<String, TemplateViewVo> viewTypeMap = new HashMap<>();
            // Without a "type" array the map stays empty, and the adapter is still built.
            if (jsonArray != null) {
                int typeCount = jsonArray.length();
                for (int i = 0; i < typeCount; i++) {
                    JSONObject templateJson = jsonArray.optJSONObject(i);
                    String key = templateJson.optString("key");
                    if (GlobalConfig.isUseAssetPath()) {
                        // The part of the path from index 22 onward is opened from assets; a
                        // layoutDir shorter than 22 characters throws, and the outer catch returns
                        // null.
                        String newLayoutDir = layoutDir.substring(22, layoutDir.length());
                        in = attachActivity.getAssets().open(newLayoutDir + key);
                    } else {
                        in = new FileInputStream(layoutDir + key);
                    }
                    TemplateViewVo templateView = new LayoutParser().parse(in);
                    // A key that appears twice in the array replaces the earlier template in the
                    // map.
                    viewTypeMap.put(key, templateView);
                    // each template stream is closed once parsed
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                    in = null;
                }
            }

            // An absent "data_set" is passed on to the adapter as null.
            JSONArray data_set = jsonObject.optJSONArray("data_set");
            Logger.d("js", "data_source:" + jsonObject.toString());
            commonPagerAdapter = new CommonPagerAdapter(attachActivity, viewTypeMap, data_set);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Only a stream left open by an exception in the middle of the loop reaches this
            // close, because each completed iteration sets in back to null.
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
        return PagerAdapter.class;
    }
}
