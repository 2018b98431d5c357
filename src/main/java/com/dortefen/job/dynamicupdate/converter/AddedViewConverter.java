/*
 * Creates a single View from a layout file for a page named in JSON. The page's Activity is found
 * through ProtocolManager, and Config resolves "viewUrl" into a path. LayoutUtils parses that path
 * into a template, and LayoutGenerator builds the view plus a matching proxy that applies the
 * template's properties. Failures are caught and yield null, or a view that lacks its properties.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;

import org.json.JSONObject;

/**
 * 为给定页面添加View
 */
public class AddedViewConverter implements Converter<View> {

    private static final String TAG = "AddedViewConverter";

    @Override
    public View convert(String s) {
        View view = null;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String activityName = jsonObject.optString("activityName");
            String fragmentName = jsonObject.optString("fragmentName");

            // Stays null when neither the fragment nor the activity is found, and is still passed
            // on to Config and LayoutUtils.
            FragmentActivity activity = null;
            Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
            if (fragment != null) {
                activity = fragment.getActivity();
            } else {
                activity = ProtocolManager.getInstance().getActivity(activityName);
            }
            String rootDir = Config.getViewUrl(activity, jsonObject.optString("viewUrl"));
            Logger.d(TAG, "viewUrl: " + rootDir);
            // 实现原理： 使用LayoutUtils可针对布局文件进行解析
            TemplateViewVo convertViewVo = LayoutUtils.parseLayoutXml(activity, rootDir);
            // A null template leaves view null, which is what gets returned.
            if (convertViewVo != null) {
                view = LayoutGenerator.generateExactlyViewByType(activity, convertViewVo.name, convertViewVo.properityMap);
                BaseProxy proxy = LayoutGenerator.generateViewProxy(convertViewVo.name);
                // Property errors are caught separately, so the view that is already built is
                // still returned, possibly missing some of its properties.
                try {
                    proxy.initProperty(activity, view, convertViewVo.properityMap);
                } catch (Exception e) {
                    Logger.e(TAG, convertViewVo.name + " init property error. id: " + convertViewVo.viewIdString);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public Class getType(String s) {
        return View.class;
    }
}
