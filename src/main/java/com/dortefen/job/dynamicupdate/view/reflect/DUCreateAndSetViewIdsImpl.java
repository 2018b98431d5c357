/*
 * Handles the reflective "createAndSetViewId" call. It inflates a layout file into a container
 * found by id in the hosting BaseCmActivity and registers the new template nodes with the
 * activity. It then renames entries of the activity's view map from a JSON list of old and new id
 * pairs. The uptime spent on the whole add is logged, and the ids string is returned on success or
 * null on any failure.
 */
package com.dortefen.job.dynamicupdate.view.reflect;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolParser;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 更新 viewId
 */
public class DUCreateAndSetViewIdsImpl extends DUViewReflectInterface{
    private static final String TAG = "DUCreateAndSetViewIdsImpl";
    @Override
    public String getMethodName() {
        return "createAndSetViewId";
    }

    @Override
    public Class<?>[] getArgsClass() {
        // Read in order as the id-pair JSON, the container id and the layout path.
        return new Class[]{String.class,String.class,String.class};
    }

    @Override
    public Object viewInvoke(View view, ProtocolParser protocolParser, String methodName, Class<?>[] argsClazz, Object[] args) {
        String ids = (String) args[0];
        String containerViewId = (String) args[1];
        String layoutPath = (String) args[2];
        Logger.d(TAG,
                String.format("viewInvoke:type:%s, method:%s, argClass:%s, viewId:%s, containerId:%s, layoutId:%s",
                protocolParser == null ? null : protocolParser.getType(), methodName, argsClazz, ids, containerViewId, layoutPath));
        // Uptime milliseconds bracket addLayout, so the logged figure covers parsing, inflation
        // and renaming.
        long time = SystemClock.uptimeMillis();
        String result = addLayout(view, ids, containerViewId, layoutPath);
        Logger.d(TAG, "DUCreateAndSetViewIdsImpl:"+(SystemClock.uptimeMillis()-time));
        return result;
    }

    public String addLayout(View v, String ids, String containerViewId, String layoutPath) {
        ViewGroup view = null;
        try {
            BaseCmActivity baseCmActivity = (BaseCmActivity) v.getContext();
            // The container must be registered under containerViewId and hold a ViewGroup. A
            // missing entry returns null directly, and a non-ViewGroup view fails the cast and
            // also yields null through the catch.
            TemplateViewVo containerViewVo = baseCmActivity.getViewMap().get(containerViewId);
            if (containerViewVo == null) {
                Logger.e("BaseCmActivity", "add view failed container not find ");
                return null;
            } else {
                view = (ViewGroup) containerViewVo.viewProxy.getView();
            }

            String filePath = Config.getViewUrl(baseCmActivity, layoutPath, GlobalConfig.isUseAssetPath(), GlobalConfig.getJsLocalVersion());
            TemplateViewVo screenVo = LayoutUtils.parseLayoutXml(baseCmActivity, filePath);

            // Unlike createAndAddView, the parsed root keeps its own id here; ids act only through
            // the renaming that follows.
            ArrayList<TemplateViewVo> list = LayoutUtils.getAllViewList(screenVo, null);
            LayoutGenerator.generateLayoutByVo(baseCmActivity, view, screenVo, list);
            baseCmActivity.setTemplateViewVo(list);
            // Renaming runs only after the layout is inflated and registered, and it affects only
            // keys present in the view map at that point.
            setNewIds(ids, baseCmActivity);
            return ids;
        } catch (Exception e) {
            Logger.e("BaseCmActivity", "addLayout error ", e);
        }
        return null;
    }

    /**
     * 更新佈局ID
     * @param ids   json 串，[{"key":"1","val":"2"}]
     * @param context baseCmActivity
     */
    public void setNewIds(String ids, BaseCmActivity context) {
        // Pairs are applied in order and each one moves the node stored under "key" to "val",
        // replacing any entry already under "val". Keys absent from the map are skipped, so
        // [{"key":"a","val":"b"},{"key":"b","val":"c"}] ends with that node under "c". A malformed
        // ids string renames nothing, and an error partway keeps the pairs already applied.
        JSONArray array = null;
        try {
            array = new JSONArray(ids);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                String oldId = jsonObject.optString("key");
                String newId = jsonObject.optString("val");
                if (context.getViewMap().containsKey(oldId)) {
                    TemplateViewVo vo = context.getViewMap().get(oldId);
                    context.getViewMap().put(newId, vo);
                    context.getViewMap().remove(oldId);
                    Logger.d(TAG,String.format("setNewIds:%s, :%s",oldId,newId));
                }
            }
        } catch (Exception e) {
            Logger.e("BaseCmActivity", "setNewId error ", e);
        }
    }
}
