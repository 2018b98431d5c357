/*
 * Hosts a fragment whose view tree is generated from the layout named by viewUrl, and forwards
 * every lifecycle step to ProtocolManager. Each call carries jsClassName, a per-instance fragment
 * name and the host activity's instance name. Configuration comes from the setters or the argument
 * bundle and is resolved in onAttach; arguments, when present, override the setters. The generated
 * views are indexed in viewMap by id string, and findViewById, addView, addLayout, removeView and
 * removeAllViews read and edit that index together with the real view hierarchy. The fragment also
 * nests further BaseCmFragment instances by tag and starts activities either by class name or
 * through TaskManager's host classes.
 */
package com.dortefen.job.dynamicupdate.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.crash.JsCrashListener;
import com.dortefen.job.dynamicupdate.model.TemplateViewVo;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutGenerator;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutParser;
import com.dortefen.job.dynamicupdate.resources.layout.LayoutUtils;
import com.dortefen.job.dynamicupdate.utils.BundleUtils;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseCmFragment extends Fragment implements CmViewContainer {
    public static final String TAG = "BaseCmFragment";
    /**
     * Argument keys, read in onAttach and written by replaceFragment when it creates a child
     * fragment.
     */
    public static final String KEY_JS_PATH = "KEY_JS_PATH";
    public static final String KEY_VIEW_URL = "KEY_VIEW_URL";
    public static final String KEY_JS_CLASS_NAME = "KEY_JS_CLASS_NAME";
    public static final String KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME";

    private String jsPath;
    private String viewUrl;
    private String jsClassName;
    private String fragmentName;
    /**
     * Instance name of the hosting BaseCmActivity, or "-1" when the host is another kind of
     * activity.
     */
    private String activityName;

    /**
     * Used by findFragmentByName for tag lookups; see replaceFragment for when it gets set.
     */
    private FragmentManager mFragmentManager;
    private Activity mActivity;

    // 由布局解析生成，用于按名称查找该fragment中的view对象
    private HashMap<String, TemplateViewVo> viewMap = null;
    /**
     * Root of the parsed layout tree, kept so checkViewMap can compare it with the map entry for
     * its id.
     */
    private TemplateViewVo rootTemplateViewVo;

    /**
     * Built once and handed back again whenever onCreateView runs again.
     */
    View rootView;


    /**
     * Creates the map on demand so lookups never see null. If setTemplateViewVo runs first, it
     * creates the map with a sized capacity instead.
     */
    public HashMap<String, TemplateViewVo> getViewMap() {
        if (this.viewMap == null) {
            this.viewMap = new HashMap<String, TemplateViewVo>();
        }
        return this.viewMap;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setJsPath(String jsPath) {
        this.jsPath = jsPath;
    }

    public void setJsClassName(String jsClassName) {
        this.jsClassName = jsClassName;
    }

    public String getJsClassName() {
        return jsClassName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // 从arguments(Bundle类型)读取Fragment的jsPath,viewUrl,js类名和Fragment名称
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Missing keys yield null, and that null overwrites whatever the setters stored.
            this.jsPath = bundle.getString(KEY_JS_PATH);
            this.viewUrl = bundle.getString(KEY_VIEW_URL);
            this.jsClassName = bundle.getString(KEY_JS_CLASS_NAME);
            this.fragmentName = bundle.getString(KEY_FRAGMENT_NAME);
        }
        // 为每个Fragment实例取唯一名
        this.fragmentName = this.fragmentName + this.hashCode();
        this.mActivity = activity;
        // The url is resolved through Config against the activity before initUI uses it.
        this.viewUrl = Config.getViewUrl(this.mActivity, this.viewUrl);
        this.activityName = (mActivity instanceof BaseCmActivity) ? ((BaseCmActivity) this.mActivity).getInstanceName() : "-1";
        // Fragments outside a BaseCmActivity register themselves with the manager under their
        // unique name; releaseFragment is the matching removal.
        if (!(mActivity instanceof BaseCmActivity)) {
            ProtocolManager.getInstance().addFragment(fragmentName, this);
        }

        // This runs after the names are final, so every later callback uses the same three
        // identifiers.
        ProtocolManager.getInstance().onAttachFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProtocolManager.getInstance().onCreateFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ProtocolManager.getInstance().onActivityCreated(jsClassName, fragmentName, activityName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI and the create-view callback run only until a build succeeds. A null result
        // leaves rootView null, so the next call tries again.
        if (rootView == null) {
            rootView = initUI(container);

            ProtocolManager.getInstance().onCreateView(jsClassName, fragmentName, activityName);
        }
        if (rootView == null) {
            return null;
        }
        // 复用rootView前先从旧的父容器中移除
        ViewGroup parentView = (ViewGroup) rootView.getParent();
        // A view can have only one parent, and adding one that still has a parent throws
        // IllegalStateException, so the reused view is detached first.
        if (parentView != null) {
            parentView.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        ProtocolManager.getInstance().onStartFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onResume() {
        super.onResume();

        ProtocolManager.getInstance().onResumeFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onPause() {
        super.onPause();

        ProtocolManager.getInstance().onPauseFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onStop() {
        super.onStop();

        ProtocolManager.getInstance().onStopFragment(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ProtocolManager.getInstance().onDestroyView(jsClassName, fragmentName, activityName);
    }

    @Override
    public void onDestroy() {
        // Here and in onDetach the manager is notified before super, the reverse of the earlier
        // callbacks, which notify after super.
        ProtocolManager.getInstance().onDestroyFragment(jsClassName, fragmentName, activityName);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        ProtocolManager.getInstance().onDetachFragment(jsClassName, fragmentName, activityName);

        super.onDetach();
    }

    /**
     * 不由BaseCmActivity承载时，从ProtocolManager中移除该Fragment。
     */
    public void releaseFragment() {
        // Only undoes the addFragment from onAttach; fragments hosted by a BaseCmActivity were
        // never added there.
        if (!(mActivity instanceof BaseCmActivity)) {
            ProtocolManager.getInstance().removeFragment(fragmentName);
        }
    }

    private View initUI(ViewGroup container) {
        View rootView = null;

        if (DUStringUtils.isEmpty(viewUrl)) {
            Logger.e(TAG, "viewUrl is empty!");
            this.mActivity.finish();
        }

        Logger.d(TAG, "BaseCmFragment viewUrl:" + viewUrl);

        try {
            // Parsing, flattening, generation and indexing share one try. Any exception is logged
            // and reported, and the method then returns null.
            TemplateViewVo templateViewVo = LayoutUtils.parseLayoutXml(this.mActivity, viewUrl);
            rootTemplateViewVo = templateViewVo;
            ArrayList<TemplateViewVo> allViewList = LayoutUtils.getAllViewList(templateViewVo, null);
            FrameLayout layout = new FrameLayout(getActivity());
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = LayoutGenerator.generateLayoutByVo(this.mActivity, layout, templateViewVo, allViewList);
            setTemplateViewVo(allViewList);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initUI exception:" + e.toString());
            ProtocolManager.reportThrowable(e);
        }

        return rootView;
    }

    /**
     * 将所有子节点从viewMap去除，并清空该节点的childViews
     *
     * @param viewName viewId
     */
    private void removeAllTemplateVos(String viewName) {
        // The named node keeps its own entry and its place in its parent. Only its descendants
        // leave the map, and its child list is replaced with an empty one.
        if (viewMap != null) {
            TemplateViewVo vo = viewMap.get(viewName);
            if (vo != null) {
                deleteChildViews(vo, viewMap);
                vo.childViews = new ArrayList<>();
            }
        }
    }

    /**
     * 从map删除所有子view
     */
    private void deleteChildViews(TemplateViewVo templateViewVo, Map<String, TemplateViewVo> map) {
        if (map != null && templateViewVo != null) {
            ArrayList<TemplateViewVo> childViews = templateViewVo.childViews;
            if (childViews == null) {
                return;
            }
            int l = childViews.size();
            for (int i = 0; i < l; i++) {
                TemplateViewVo child = childViews.get(i);
                // Depth-first: each child's key is removed before its own subtree, so for A→B→C,
                // clearing under A deletes B and then C.
                map.remove(child.viewIdString);
                deleteChildViews(child, map);
            }
        }
    }

    /**
     * 将自己及所有子节点从viewMap去除，同时将自己从父节点的childViews数组去除
     *
     * @param viewName viewId
     */
    private void removeCurrentView(String viewName) {
        if (viewMap != null) {
            TemplateViewVo vo = viewMap.get(viewName);
            if (vo != null) {
                deleteCurrentView(vo, viewMap);
            }
        }
    }

    /**
     * 从map删除自己
     */
    private void deleteCurrentView(TemplateViewVo templateViewVo, Map<String, TemplateViewVo> map) {
        if (templateViewVo != null && map != null) {
            // 从map删除所有子view
            deleteChildViews(templateViewVo, map);
            // 在父节点删除自己
            TemplateViewVo parent = templateViewVo.parent;
            if (parent != null) {
                // Detaching from the parent's child list means later walks from the parent no
                // longer reach this subtree.
                parent.childViews.remove(templateViewVo);
            }
            map.remove(templateViewVo.viewIdString);
        }
    }

    @Override
    public TemplateViewVo getRootTemplateViewVo() {
        return rootTemplateViewVo;
    }

    @Override
    public void addTemplateViewVo(ArrayList<TemplateViewVo> lst) {
        setTemplateViewVo(lst);
    }

    private void setTemplateViewVo(ArrayList<TemplateViewVo> lst) {
        if (viewMap == null) {
            // Initial capacity comes from TemplateViewVo.findViewWithNameCount on the first list;
            // the HashMap still grows beyond it.
            int viewNameCount = TemplateViewVo.findViewWithNameCount(lst);
            viewMap = new HashMap<String, TemplateViewVo>(viewNameCount);
        }
        if (lst != null) {
            for (TemplateViewVo vo : lst) {
                // Null records and records whose id string is "-1" are never indexed, and a
                // repeated id replaces the earlier record.
                if (vo != null && !"-1".equals(vo.viewIdString)) {
                    this.viewMap.put(vo.viewIdString, vo);
                }
            }
        }
    }

    public View findViewById(String viewName) {
        HashMap<String, TemplateViewVo> viewMap = getViewMap();
        TemplateViewVo vo = viewMap.get(viewName);
        // Returns null for a name that is not indexed.
        return (vo == null ? null : vo.viewProxy.getView());
    }

    public void replaceFragment(String containerIdName, String fragmentName, String jsClassName, boolean isAddToStack, String viewUrl, String jsPath) {
        // The container is found through viewMap, and its Android id from view.getId() is what the
        // transaction targets.
        View view = findViewById(containerIdName);
        if (view == null) {
            Logger.d(TAG, "view not find viewName:" + containerIdName);
            return;
        }
        // mFragmentManager is set on the first replaceFragment or finishFragment call.
        if (this.mFragmentManager == null) {
            this.mFragmentManager = getActivity().getSupportFragmentManager();
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The tag is the raw fragmentName argument. An existing fragment with that tag is reused
        // as is, and its arguments are not replaced.
        BaseCmFragment fragment = (BaseCmFragment) findFragmentByName(fragmentName);
        if (fragment == null) {
            fragment = new BaseCmFragment();
            Bundle bundle = new Bundle();
            bundle.putString(BaseCmFragment.KEY_JS_PATH, jsPath);
            bundle.putString(BaseCmFragment.KEY_VIEW_URL, viewUrl);
            bundle.putString(BaseCmFragment.KEY_JS_CLASS_NAME, jsClassName);
            // The new fragment's own onAttach appends its hash code to this base name, so its
            // ProtocolManager name differs from the tag.
            bundle.putString(BaseCmFragment.KEY_FRAGMENT_NAME, fragmentName);
            fragment.setArguments(bundle);
        }

        transaction.replace(view.getId(), fragment, fragmentName);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (isAddToStack) {
            transaction.addToBackStack(null);
        }

        // commitAllowingStateLoss does not throw when the activity has already saved its state,
        // but the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void finishFragment(String fragmentName) {
        if (this.mFragmentManager == null) {
            this.mFragmentManager = getActivity().getSupportFragmentManager();
        }
        // Looks the tag up in the activity's manager; an unknown tag returns without touching the
        // back stack.
        Fragment fragment = findFragmentByName(fragmentName);
        if (fragment == null) {
            return;
        }
        //获取Fragment管理者
        getFragmentManager().popBackStack();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        //移除栈中的Fragment
        transaction.remove(fragment);
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    /**
     * 通过Tag名称从FragmentManager中拿到对应的Fragment实例
     */
    public Fragment findFragmentByName(String sTag) {
        // Requires mFragmentManager to be set; if called before replaceFragment or finishFragment
        // it dereferences null.
        return mFragmentManager.findFragmentByTag(sTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String sResultData = "";
        if (null != data) {
            // With no Intent the result string is ""; with an Intent that lacks the extra it is
            // null.
            sResultData = data.getStringExtra("BUNDLE_RESULT_DATA");
        }

        ProtocolManager.getInstance().onFragmentResult(jsClassName, fragmentName, activityName, requestCode, resultCode, sResultData);
    }

    public void startActivity(String className, String bundleData, int flags) {
        // A request code of -1 means no result comes back to onActivityResult, because Android
        // only reports codes of zero or more.
        startActivityForResult(className, -1, bundleData, flags);
    }

    public void startActivityForResult(String className, int requestCode, String bundleData, int flags) {
        try {
            Intent intent = new Intent(mActivity, Class.forName(className));
            // -1 keeps the Intent's default flags; any other value replaces all of them through
            // setFlags.
            if (flags != -1) {
                intent.setFlags(flags);
            }
            // A null bundle from BundleUtils adds no extras.
            Bundle bundle = BundleUtils.parse(bundleData);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Unknown class names and launch failures are logged and swallowed.
            Logger.d(TAG, "", e);
        }
    }

    public void startActivity(String viewUrl, String jsPath, String className, String type, String bundleData, int flags) {
        startActivityForResult(viewUrl, jsPath, className, type, -1, bundleData, flags, null);
    }

    public void startActivityForResult(String viewUrl, String jsPath, String className, String type, int requestCode, String bundleData, int flags, String taskType) {
        try {
            // 获取当前的任务栈类名
            Class<?> clazz;
            // taskType picks the host activity class from TaskManager. "SINGLETASK" and
            // "SINGLETOP" both pass className to getSingleTaskClass; any other value, including
            // the null from startActivity, uses the standard class.
            if ("SINGLETASK".equals(taskType)) {
                clazz = TaskManager.getSingleTaskClass(className);
            } else if ("SINGLETOP".equals(taskType)) {
                clazz = TaskManager.getSingleTaskClass(className);
            } else {
                clazz = TaskManager.getStandardClass();
            }

            Intent intent = new Intent(mActivity, clazz);
            if (flags != -1) {
                intent.setFlags(flags);
            }
            intent.putExtra("VIEW_URL", viewUrl);
            intent.putExtra("JS_PATH", jsPath);
            intent.putExtra("JS_CLASS_NAME", className);
            // Each launch gets a fresh instance name from the clock, for example "activity_123456"
            // at 123456 ms.
            intent.putExtra("JS_CLASS_INSTANCE_NAME", "activity_" + System.currentTimeMillis());
            intent.putExtra("BUNDLE_DATA", bundleData);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.d(TAG, "", e);
        }
    }

    public void addView(String name, String json) {
        HashMap<String, TemplateViewVo> viewMap = getViewMap();
        TemplateViewVo vo = viewMap.get(name);
        if (vo == null) {
            Logger.e(TAG, "add view failed container not find ");
            return;
        }
        LayoutParser parser = new LayoutParser();
        // The JSON is parsed against the container record, and its flattened tree is built into
        // the container's view and indexed. A container whose view is not a ViewGroup throws
        // ClassCastException out of this method.
        TemplateViewVo parseJson = parser.parseJson(json, vo);
        ArrayList<TemplateViewVo> parseJsonList = LayoutUtils.getAllViewList(parseJson, null);
        LayoutGenerator.generateLayoutByVo(getActivity(), (ViewGroup) vo.viewProxy.getView(), parseJson, parseJsonList);
        setTemplateViewVo(parseJsonList);
    }

    public void removeAllViews(String name) {
        HashMap<String, TemplateViewVo> viewMap = getViewMap();
        TemplateViewVo vo = viewMap.get(name);
        if (vo == null) {
            Logger.e(TAG, "removeAllViews failed case: container not find ");
            return;
        }
        try {
            ((ViewGroup) vo.viewProxy.getView()).removeAllViews();
            removeAllTemplateVos(name);
        } catch (Exception e) {

        }
    }

    public void removeView(String containerId, String viewId) {
        HashMap<String, TemplateViewVo> viewMap = getViewMap();
        TemplateViewVo container = viewMap.get(containerId);
        if (container == null) {
            Logger.e(TAG, "remove view failed case: container not find ");
            return;
        }
        // Both ids must be indexed. After the view is removed, the child's records and those of
        // its descendants are dropped.
        TemplateViewVo v = viewMap.get(viewId);
        if (v == null) {
            Logger.e(TAG, "remove view failed case: child not find ");
            return;
        }
        try {
            ((ViewGroup) container.viewProxy.getView()).removeView(v.viewProxy.getView());
            removeCurrentView(viewId);
        } catch (Exception e) {

        }
    }

    public void addLayout(String containerId, String layoutPath) {
        try {
            HashMap<String, TemplateViewVo> viewMap = getViewMap();
            TemplateViewVo vo = viewMap.get(containerId);
            if (vo == null) {
                Logger.e(TAG, "add view failed container not find ");
                return;
            }
            // Works like addView, but the subtree comes from a layout file. Lookup, parse, cast
            // and build failures are all logged.
            TemplateViewVo parseJson = LayoutUtils.parseLayoutXml(getActivity(), layoutPath);
            ArrayList<TemplateViewVo> parseJsonList = LayoutUtils.getAllViewList(parseJson, null);
            LayoutGenerator.generateLayoutByVo(getActivity(), (ViewGroup) vo.viewProxy.getView(), parseJson, parseJsonList);
            setTemplateViewVo(parseJsonList);
        } catch (Exception e) {
            Logger.e(TAG, "addLayout error ", e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            Logger.d(TAG, "onRestoreInstanceState:className" + jsClassName);
            // super runs before checkViewMap. An exception from either is sent to the
            // JsCrashListener when one is set, with a message such as "BaseCmFragment;;id=0" for a
            // fragment that has no container id.
            super.onSaveInstanceState(bundle);
            checkViewMap();
        } catch (Exception e) {
            String reportMessage = TAG + ";;id=" + getId();
            JsCrashListener crashListener = ProtocolManager.getInstance().getJsCrashListener();
            if (null != crashListener) {
                crashListener.report(e, reportMessage);
            }
        }
    }

    /**
     * Diagnostics only: it logs the first inconsistency it finds among rootTemplateViewVo, its
     * view and viewMap, and changes no state.
     */
    private void checkViewMap() {
        if (rootTemplateViewVo != null) {
            if (viewMap == null || viewMap.keySet().size() <= 0) {
                Logger.d(TAG, "checkViewMap:viewMap is null~!");
                return;
            }

            if (rootTemplateViewVo.viewProxy == null || rootTemplateViewVo.viewProxy.getView() == null) {
                Logger.d(TAG, "checkViewMap:rootTemplateViewVo.viewProxy.getView() is null~!");
                return;
            }

            TemplateViewVo vo = viewMap.get(rootTemplateViewVo.viewIdString);
            // Identity comparison: the map must hold this exact root object, not just some entry
            // under the same id.
            if (vo != rootTemplateViewVo) {
                Logger.d(TAG, "checkViewMap:rootTemplateViewVo doesn't exist in viewMap~!");
                return;
            }
        } else {
            if (viewMap == null || viewMap.keySet().size() <= 0) {
                return;
            }
            Logger.d(TAG, "checkViewMap:rootTemplateViewVo is null~!");
            if (viewMap == null || viewMap.keySet().size() <= 0) {
                Logger.d(TAG, "checkViewMap:viewMap is null~!");
                return;
            }
        }
    }
}
