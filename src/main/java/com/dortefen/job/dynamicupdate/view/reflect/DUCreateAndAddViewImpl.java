/*
 * Handles the reflective "createAndAddView" call: it parses a layout file, optionally renames its
 * root id, and inflates it into a container view. When the caller's parser reports type
 * "container", the target belongs to a fragment's view container inside an activity's page
 * container. In that case the new template nodes are attached under the container node in that
 * fragment's template tree. Otherwise the container is looked up by id in the hosting
 * BaseCmActivity's view map. Both paths register the flattened new nodes with their owner.
 */
package com.dortefen.job.dynamicupdate.view.reflect;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.app.CmPageContainer;
import com.dortefen.job.dynamicupdate.app.CmViewContainer;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.protocol.ProtocolParser;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.ArrayList;

/**
 * @description createAndAddView 的实现类
 */
public class DUCreateAndAddViewImpl extends DUViewReflectInterface {
    private static final String TAG = "DUCreateAndAddViewImpl";
    @Override
    public String getMethodName() {
        return "createAndAddView";
    }

    @Override
    public Class<?>[] getArgsClass() {
        // Three strings, read in order by viewInvoke as view id, container id and layout path.
        return new Class[]{String.class,String.class,String.class};
    }

    @Override
    public Object viewInvoke(View view, ProtocolParser protocolParser, String methodName, Class<?>[] argsClazz, Object[] args) {
        String viewId = (String) args[0];
        String containerViewId = (String) args[1];
        String layoutPath = (String) args[2];
        Logger.d(TAG,
                String.format("viewInvoke:type:%s, method:%s, argClass:%s, viewId:%s, containerId:%s, layoutId:%s",
                protocolParser == null ? null : protocolParser.getType(), methodName, argsClazz, viewId, containerViewId, layoutPath));
        // Only the container path needs the parser, for its activity and fragment names, so a null
        // parser falls through to the activity path. The container path returns viewId regardless
        // of outcome, while addLayout returns an empty string on failure.
        if (protocolParser != null && "container".equals(protocolParser.getType())) {
            addViewWithContainer(view, protocolParser, viewId, containerViewId, layoutPath);
            return viewId;
        }
        return addLayout(view, viewId, containerViewId, layoutPath);
    }

    /**
     * 根据fragment 添加布局
     *
     * @param v               view
     * @param protocolParser  protocolParser
     * @param viewId          viewId
     * @param containerViewId containerId
     * @param layoutPath      layoutPath
     */
    public void addViewWithContainer(View v, ProtocolParser protocolParser, String viewId, String containerViewId, String layoutPath) {
        Logger.d(TAG, "addViewWithContainer() called with: view = [" + v + "], protocolParser = [" + protocolParser + "], viewId = [" + viewId + "], containerId = [" + containerViewId + "], layoutPath = [" + layoutPath + "]");
        // The layout is inflated as children of v itself; containerViewId is used only to place
        // the new nodes in the template tree, so a null or non-ViewGroup v ends the call.
        if (v == null) {
            return;
        }
        ViewGroup view;
        if (v instanceof ViewGroup) {
            view = (ViewGroup) v;
        } else {
            return;
        }
        String activityName = protocolParser.getActivityName();
        String fragmentName = protocolParser.getFragmentName();
        try {
            // Both names are needed to reach the fragment's view container; if either is empty, or
            // no page container is registered for the activity, nothing is added.
            if (!TextUtils.isEmpty(activityName) && !TextUtils.isEmpty(fragmentName)) {
                CmPageContainer cmPageContainer = ProtocolManager.getInstance().getCmPagContainer(activityName);
                if (cmPageContainer != null) {
                    CmViewContainer viewContainer = cmPageContainer.getViewHolder(fragmentName);
                    TemplateViewVo templateViewVo = viewContainer.getRootTemplateViewVo();
                    if (templateViewVo == null) {
                        Logger.e(TAG, "add view failed container not find ");
                        return;
                    }
                    // The layout path is resolved against the asset or file location for the
                    // current script version and parsed into a template tree.
                    String filePath = Config.getViewUrl(viewContainer.getContext(), layoutPath, GlobalConfig.isUseAssetPath(), GlobalConfig.getJsLocalVersion());
                    TemplateViewVo screenVo = LayoutUtils.parseLayoutXml(viewContainer.getContext(), filePath);
                    // A non-empty viewId replaces the parsed root's id, so the caller's id
                    // addresses the new layout.
                    if (!TextUtils.isEmpty(viewId)) {
                        screenVo.viewIdString = viewId;
                    }
                    ArrayList<TemplateViewVo> list = LayoutUtils.getAllViewList(screenVo, null);
                    LayoutGenerator.generateLayoutByVo(viewContainer.getContext(), view, screenVo, list);
                    // The flattened nodes become children of the containerViewId node in the
                    // fragment's root template and are also registered with the view container.
                    TemplateViewVo vo = templateViewVo.findViewByParent(containerViewId);
                    vo.childViews.addAll(list);
                    viewContainer.addTemplateViewVo(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加布局
     *
     * @param v               v
     * @param viewId          viewId
     * @param containerViewId containerViewId
     * @param layoutPath      layoutPath
     */
    public String addLayout(View v, String viewId, String containerViewId, String layoutPath) {
        // On the activity path, v's context must be a BaseCmActivity and the container entry must
        // hold a ViewGroup; a failed cast is caught and yields an empty string.
        ViewGroup view = null;
        try {
            BaseCmActivity baseCmActivity = (BaseCmActivity) v.getContext();
            TemplateViewVo containerViewVo = baseCmActivity.getViewMap().get(containerViewId);
            if (containerViewVo == null) {
                Logger.e(TAG, "add view failed container not find ");
                return "";
            } else {
                view = (ViewGroup) containerViewVo.viewProxy.getView();
            }
            String filePath = Config.getViewUrl(baseCmActivity, layoutPath, GlobalConfig.isUseAssetPath(), GlobalConfig.getJsLocalVersion());
            TemplateViewVo screenVo = LayoutUtils.parseLayoutXml(baseCmActivity, filePath);
            // As on the container path, a non-empty viewId renames the parsed root before
            // inflation.
            if (!TextUtils.isEmpty(viewId)) {
                screenVo.viewIdString = viewId;
            }
            ArrayList<TemplateViewVo> list = LayoutUtils.getAllViewList(screenVo, null);
            LayoutGenerator.generateLayoutByVo(baseCmActivity, view, screenVo, list);
            baseCmActivity.setTemplateViewVo(list);
            return viewId;
        } catch (Exception e) {
            Logger.e(TAG, "addLayout error ", e);
        }
        return "";
    }
}
