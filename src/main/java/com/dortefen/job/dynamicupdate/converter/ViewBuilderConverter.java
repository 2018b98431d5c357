/*
 * Creates a new view from a JSON description, in the activity behind a named fragment or a named
 * activity. convert reads the host names and a nested viewBuilder object, and
 * getTemplateVoFromJson flattens that object into a TemplateViewVo. LayoutGenerator then builds
 * the concrete view and its matching proxy, and the proxy applies the property map to the view. A
 * failure before the view exists yields null, while a failing property step is only logged.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.ResourcesManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewBuilderConverter implements Converter<View> {

    private static final String TAG = "ViewBuilderConverter";

    @Override
    public View convert(String value) {
        View view = null;
        try {
            JSONObject root = new JSONObject(value);
            String activityName = root.optString("activityName");
            String fragmentName = root.optString("fragmentName");

            FragmentActivity activity = null;
            // When the fragment is found, its activity is used. Only otherwise is the activity
            // looked up by name, and that lookup may also come back empty.
            Fragment fragment = ProtocolManager.getInstance().getFragment(activityName, fragmentName);
            if (fragment != null) {
                activity = fragment.getActivity();
            } else {
                activity = ProtocolManager.getInstance().getActivity(activityName);
            }

            // optString returns the nested value's JSON text, so viewBuilder works whether it is
            // given as an object or as a string holding one.
            JSONObject viewJson = new JSONObject(root.optString("viewBuilder"));
            TemplateViewVo vo = getTemplateVoFromJson(viewJson);
            if (vo != null) {
                view = LayoutGenerator.generateExactlyViewByType(activity, vo.name, vo.properityMap);
                BaseProxy viewProxy = LayoutGenerator.generateViewProxy(vo.name);
                // A failed property step is logged with the view's id string but does not discard
                // the view, so the caller may receive a view with only some properties applied.
                try {
                    viewProxy.initProperty(activity, view, vo.properityMap);
                } catch (Exception e) {
                    Logger.e(TAG, vo.name + " init property error. id: " + vo.viewIdString);
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public Class getType(String source) {
        return View.class;
    }

    /**
     * Copies one JSON level into a template. name and id go to their own fields. Every other key's
     * value is resolved through ResourcesManager into the property map, and a child key is also
     * parsed recursively into childViews. getString requires each value to be present, and a child
     * array is also stored in the map as its JSON text.
     */
    private TemplateViewVo getTemplateVoFromJson(JSONObject obj) throws Exception {
        TemplateViewVo vo = new TemplateViewVo();
        Iterator<String> keys = obj.keys();
        String key = null;
        String value = null;
        while (keys.hasNext()) {
            key = keys.next();
            value = obj.getString(key);
            if ("name".equals(key)) {
                vo.name = value;
            } else if ("id".equals(key)) {
                vo.viewIdString = value;
            } else {
                value = ResourcesManager.getInstance().getRealValue(value);
                vo.properityMap.put(key, value);
                vo.viewIdInt = DUViewProxy.Property.generateViewId();
                Logger.d("LayoutParser", "parseJson() called with: is = [" + vo.viewIdInt + "]" + ";idStr=" + vo.viewIdString + ";name=" + vo.name);
                if ("child".equals(key)) {
                    JSONArray arr = obj.getJSONArray(key);
                    for (int i = 0; i < arr.length(); i++) {
                        TemplateViewVo childVo = getTemplateVoFromJson(arr.getJSONObject(i));
                        vo.childViews.add(childVo);
                    }
                }
            }
        }
        return vo;
    }

}
