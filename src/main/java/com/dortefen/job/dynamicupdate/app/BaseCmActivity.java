/*
 * An activity that builds its screen at runtime from a layout named by a URL in the launching
 * Intent, and forwards its lifecycle, back, finish and result events to the ProtocolManager
 * singleton. Each event is keyed by className and a per-instance name. onCreate reads the extras,
 * initUI parses and generates the view tree, and the activity then registers itself with
 * ProtocolManager. Generated views are indexed by name in viewMap, which the name-based view,
 * layout and fragment methods all read and update. finish and onBackPressed do not close or go
 * back themselves; superFinish and superBackPressed run the platform behavior.
 */
package com.dortefen.job.dynamicupdate.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public class BaseCmActivity extends FragmentActivity implements CmPageContainer {
    /**
     * Intent extra keys. VIEW_URL holds the layout URL that initUI loads, BUNDLE_DATA is handed to
     * onCreateActivity, and BUNDLE_RESULT_DATA carries the result string between setResult(int,
     * String) and onActivityResult.
     */
    public static final String VIEW_URL = "VIEW_URL";
    public static final String BUNDLE_DATA = "BUNDLE_DATA";
    public static final String BUNDLE_RESULT_DATA = "BUNDLE_RESULT_DATA";
    public static final String JS_PATH = "JS_PATH";
    public static final String JS_CLASS_NAME = "JS_CLASS_NAME";
    public static final String JS_CLASS_INSTANCE_NAME = "JS_CLASS_INSTANCE_NAME";
    /**
     * Starts as the JS_CLASS_INSTANCE_NAME extra and gets hashCode() appended in onCreate, e.g.
     * "activity_1000" with hash 4567 becomes "activity_10004567". A missing extra yields null,
     * which Java concatenation turns into "null4567".
     */
    protected String instanceName = "";
    protected String className = "";
    /**
     * Maps viewIdString to its TemplateViewVo. It is created lazily, so any null check here means
     * no view has been indexed yet.
     */
    private HashMap<String, TemplateViewVo> viewMap = null;
    /**
     * Called after ProtocolManager has been notified in onActivityResult, and receives the raw
     * result Intent.
     */
    private android.preference.PreferenceManager.OnActivityResultListener onActivityResultListener;

    /**
     * Creates the map on demand, so callers of this getter never receive null.
     */
    public HashMap<String, TemplateViewVo> getViewMap() {
        if (viewMap == null)
            viewMap = new HashMap<>();
        return viewMap;
    }

    private ProtocolManager mDuApi;
    /**
     * Root of the tree parsed in initUI; read again only by checkViewMap.
     */
    private TemplateViewVo rootTemplateViewVo;

    public String getInstanceName() {
        return instanceName;
    }

    public static final String TAG = "BaseCmActivity";

    private Intent intent;
    /**
     * new Handler() binds to the Looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler();

    public Handler getHandler() {
        return handler;
    }

    private FragmentManager mFragmentManager = getSupportFragmentManager();
    /**
     * Set in onDestroy and read by isDestroyed on API levels below 17.
     */
    private boolean mIsDestroyed;

    public void setOnActivityResultListener(android.preference.PreferenceManager.OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "getIntent() = null!");
            finish();
        }
        // The extras are read before initUI, and initUI needs the intent field that was just
        // assigned.
        instanceName = intent.getStringExtra(JS_CLASS_INSTANCE_NAME);
        className = intent.getStringExtra(JS_CLASS_NAME);
        String data = intent.getStringExtra(BUNDLE_DATA);
        initUI();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        if (mDuApi == null) {
            Logger.e(TAG, "ProtocolManager = null!");
            // finish() is overridden to delegate to ProtocolManager, which is null here, so
            // superFinish closes the activity directly.
            superFinish();
            return;
        }
        // The hash suffix keeps the key distinct across activity objects that were launched with
        // the same instance-name extra.
        instanceName += hashCode();
        // Registration comes before onCreateActivity, so the instance is already in the map when
        // that call runs. releaseActivity removes it under the same suffixed key.
        mDuApi.addInstanceToMap(instanceName, this);
        Logger.d(TAG, "BaseCmActivity -- onCreate");
        mDuApi.onCreateActivity(className, instanceName, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        // Each lifecycle override calls super first and then forwards the (className,
        // instanceName) pair that identifies this page to ProtocolManager.
        mDuApi.onStartActivity(className, instanceName);

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onResumeActivity(className, instanceName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onPauseActivity(className, instanceName);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onStopActivity(className, instanceName);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onNewIntent(className, instanceName);
    }

    private void initUI() {
        // Parses the layout, flattens it into a list, generates the real views and indexes them by
        // name. Parse or generation errors are logged and swallowed, so onCreate goes on to
        // register with ProtocolManager regardless.
        String uri = intent.getStringExtra(BaseCmActivity.VIEW_URL);
        // Config may map or replace the url from the Intent. An empty result is logged and the
        // activity is closed through superFinish().
        uri = Config.getViewUrl(this, uri);
        if (DUStringUtils.isEmpty(uri)) {
            Logger.e(TAG, "viewUrl is empty!");
            superFinish();
            return;
        }
        try {
            TemplateViewVo layoutVo = LayoutUtils.parseLayoutXml(BaseCmActivity.this, uri);
            rootTemplateViewVo = layoutVo;
            ArrayList<TemplateViewVo> allViewVos = LayoutUtils.getAllViewList(layoutVo, null);
            // Views are generated straight into the window's content frame; no setContentView call
            // is made.
            ViewGroup parent = (ViewGroup) this.getWindow().findViewById(android.R.id.content);
            LayoutGenerator.generateLayoutByVo(this, parent, layoutVo, allViewVos);
            setTemplateViewVo(allViewVos);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initUI exception:" + e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onDestroyActivity(className, instanceName);

    }

    /**
     * 解绑当前的Activity引用
     */
    public void releaseActivity() {
        // Uses the hash-suffixed instanceName, the same key that onCreate added.
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.removeInstanceFromMap(instanceName);
    }

    private void removeCurrentView(String viewName) {
        // Unknown names and a map that was never created are silently ignored.
        if (viewMap != null) {
            TemplateViewVo currentView = viewMap.get(viewName);
            if (currentView != null) {
                deleteCurrentView(currentView, viewMap);
            }
        }
    }

    private void deleteCurrentView(TemplateViewVo currentView, Map<String, TemplateViewVo> viewMap) {
        if (currentView != null && viewMap != null) {
            // Descendants are removed first, while currentView.childViews is still intact. Then
            // the node is detached from its parent's child list and its own entry is dropped.
            deleteChildViews(currentView, viewMap);
            TemplateViewVo parent = currentView.parent;
            if (parent != null) {
                parent.childViews.remove(currentView);
            }
            viewMap.remove(currentView.viewIdString);
        }
    }

    public void setTemplateViewVo(ArrayList<TemplateViewVo> allViewVos) {
        // Initial capacity comes from findViewWithNameCount only on the first call. Later calls
        // add to the existing map, and a repeated viewIdString replaces the earlier entry. A null
        // list leaves the map empty.
        if (viewMap == null)
            viewMap = new HashMap<>(TemplateViewVo.findViewWithNameCount(allViewVos));
        if (allViewVos != null) {
            for (TemplateViewVo vo : allViewVos) {
                // Entries whose viewIdString is "-1" are never indexed, so findViewById cannot
                // find them.
                if (vo != null && !"-1".equals(vo.viewIdString))
                    viewMap.put(vo.viewIdString, vo);
            }
        }
    }

    private void removeAllTemplateVos(String viewName) {
        // Removes every descendant entry but keeps the container's own entry, then gives it a
        // fresh empty child list.
        if (viewMap != null) {
            TemplateViewVo templateViewVo = viewMap.get(viewName);
            if (templateViewVo != null) {
                deleteChildViews(templateViewVo, viewMap);
                templateViewVo.childViews = new ArrayList<>();
            }
        }

    }

    private void deleteChildViews(TemplateViewVo currentView, Map<String, TemplateViewVo> viewMap) {
        // Depth-first recursion. For container A with child B and grandchild C, B's entry is
        // removed, then C's. A's entry is left alone.
        if (viewMap == null || currentView == null) {
            return;
        }
        ArrayList<TemplateViewVo> childViews = currentView.childViews;
        if (childViews == null) {
            return;
        }
        int count = childViews.size();
        for (int i = 0; i < count; i++) {
            TemplateViewVo templateViewVo = childViews.get(i);
            viewMap.remove(templateViewVo.viewIdString);
            deleteChildViews(templateViewVo, viewMap);
        }
    }

    /**
     * Name-based overload of the platform findViewById(int). It returns null when the name is not
     * in viewMap.
     */
    public View findViewById(String viewName) {
        HashMap<String, TemplateViewVo> tempViewMap = getViewMap();
        TemplateViewVo templateViewVo = tempViewMap.get(viewName);
        if (templateViewVo == null) {
            return null;
        }
        return templateViewVo.viewProxy.getView();
    }

    /**
     * @param containerName fragment 容器view的名称
     * @param fragmentName  fragment名称
     * @param className     js类名
     * @param isStack       是不是需要回退栈
     * @param bundle        fragment的视图地址
     * @param jsPath        js路径
     */
    public void replaceFragment(String containerName, String fragmentName, String className, boolean isStack, String bundle, String jsPath) {
        // The container is found by name, and its platform int id is the target of ft.replace.
        View view = findViewById(containerName);
        if (view == null) {
            Logger.d(TAG, "view not find viewName:" + containerName);
            return;
        }
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // An existing fragment with this tag is reused as is. The jsPath, bundle and className
        // arguments are applied only when a new BaseCmFragment is created.
        BaseCmFragment fragment = (BaseCmFragment) findFragmentByName(fragmentName);
        if (fragment == null) {
            fragment = new BaseCmFragment();
            fragment.setJsPath(jsPath);
            fragment.setViewUrl(bundle);
            fragment.setJsClassName(className);
            fragment.setFragmentName(fragmentName);
        }
        ft.replace(view.getId(), fragment, fragmentName);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (isStack) {
            // With isStack set, back pops this replacement instead of leaving the page.
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the risk of the change being lost on restore.
        ft.commitAllowingStateLoss();
    }

    public Fragment findFragmentByName(String fragmentName) {
        // fragmentName is the tag that replaceFragment gives each fragment.
        return mFragmentManager.findFragmentByTag(fragmentName);
    }

    /**
     * @param nativeFullClassName 原生Activity的完整类名
     * @param extra               传递的数据
     * @param flags               flags
     */
    public void startActivity(String nativeFullClassName, String extra, int flags) {
        // A requestCode of -1 is negative, so the platform starts the activity without delivering
        // a result.
        startActivityForResult(nativeFullClassName, -1, extra, flags);
    }

    /**
     * @param activityPath 包名,类名包包名
     * @param requestCode  请求码
     * @param extra        传递的数据
     * @param flags        flags
     */
    public void startActivityForResult(String activityPath, int requestCode, String extra, int flags) {
        try {
            // activityPath must be a fully qualified class name. A class that is not found, or
            // extras that fail to parse, are logged at debug level and the launch is skipped.
            Class<?> cls = Class.forName(activityPath);
            Intent intent = new Intent(this, cls);
            // A flags value of -1 means the Intent keeps its default flags.
            if (flags != -1)
                intent.setFlags(flags);
            Bundle bundle = BundleUtils.parse(extra);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.d(TAG, "", e);
        }

    }

    public void startActivity(String jsPath, String className, String fullClassName, String extra, int flags) {
        startActivityForResult(jsPath, className, fullClassName, -1, extra, flags, null);
    }

    public void startActivity(String jsPath, String className, String fullClassName, String extra, int flags, String launchMode) {
        startActivityForResult(jsPath, className, fullClassName, -1, extra, flags, launchMode);
    }

    public void startActivityForResult(String jsPath, String className, String fullClassName, int requestCode, String extra, int flags, String launchMode) {
        try {
            Class activityClass;
            // SINGLETASK and SINGLETOP both get their class from
            // getSingleTaskClass(fullClassName). Any other value, null included, uses the standard
            // class.
            if ("SINGLETASK".equals(launchMode)) {
                activityClass = TaskManager.getSingleTaskClass(fullClassName);
            } else if ("SINGLETOP".equals(launchMode)) {
                activityClass = TaskManager.getSingleTaskClass(fullClassName);
            } else {
                activityClass = TaskManager.getStandardClass();
            }
            Intent intent = new Intent(this, activityClass);
            if (flags != -1)
                intent.setFlags(flags);
            // The jsPath argument becomes VIEW_URL, which the launched activity's initUI loads as
            // its layout. fullClassName becomes JS_CLASS_NAME, the class name it reports to
            // ProtocolManager.
            intent.putExtra(VIEW_URL, jsPath);
            intent.putExtra(BaseCmActivity.JS_PATH, className);
            intent.putExtra(BaseCmActivity.JS_CLASS_NAME, fullClassName);
            // A time-based instance name that the launched activity's onCreate suffixes again with
            // its hashCode().
            intent.putExtra(BaseCmActivity.JS_CLASS_INSTANCE_NAME, "activity_" + System.currentTimeMillis());
            intent.putExtra(BaseCmActivity.BUNDLE_DATA, extra);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            Logger.d(TAG, "", e);
        }

    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the keyboard only when the input method is active and some view has focus. Any
            // exception is swallowed.
            if (imm.isActive()) {
                View view = getCurrentFocus();
                if (view != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.RESULT_UNCHANGED_SHOWN);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data gives "". A data Intent without the extra gives null.
        String result = data == null ? "" : data.getStringExtra(BUNDLE_RESULT_DATA);
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onActivityResult(className, instanceName, requestCode, resultCode, result);
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onBackPressed(className, instanceName);
    }

    public void superBackPressed() {
        super.onBackPressed();
    }

    public void setResult(int resultCode, String data) {
        // Stored under BUNDLE_RESULT_DATA, the key that onActivityResult reads on the caller's
        // side.
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_RESULT_DATA, data);
        setResult(resultCode, intent);
    }

    /**
     * 添加子视图
     */
    public void addView(String viewName, String jsonObject) {
        // The JSON is parsed with the container as parent, generated into the container's view,
        // and the new names are added to viewMap. A container whose view is not a ViewGroup throws
        // here uncaught.
        TemplateViewVo templateViewVo = getViewMap().get(viewName);
        if (templateViewVo == null) {
            Logger.e(TAG, "add view failed container not find ");
            return;
        }
        TemplateViewVo rootTemp = new LayoutParser().parseJson(jsonObject, templateViewVo);
        ArrayList<TemplateViewVo> allViewVos = LayoutUtils.getAllViewList(rootTemp, null);
        ViewGroup parent = (ViewGroup) templateViewVo.viewProxy.getView();
        LayoutGenerator.generateLayoutByVo(this, parent, rootTemp, allViewVos);
        setTemplateViewVo(allViewVos);
    }

    public void removeAllViews(String viewName) {
        TemplateViewVo templateViewVo = getViewMap().get(viewName);
        if (templateViewVo == null) {
            Logger.e(TAG, "removeAllViews failed case: container not find ");
            return;
        }
        try {
            // Clears the platform children first, then the matching entries. If the cast or
            // removal throws, the exception is swallowed and the entries stay.
            ViewGroup ll = (ViewGroup) templateViewVo.viewProxy.getView();
            ll.removeAllViews();
            removeAllTemplateVos(viewName);
        } catch (Exception e) {
        }
    }

    public void removeView(String container, String child) {
        TemplateViewVo templateViewVo = getViewMap().get(container);
        if (templateViewVo == null) {
            Logger.e(TAG, "remove view failed case: container not find ");
            return;
        }
        TemplateViewVo childViewVo = getViewMap().get(child);
        if (childViewVo == null) {
            Logger.e(TAG, "remove view failed case: child not find ");
            return;
        }
        try {
            // The child's platform view is detached from the container's view. Then the child and
            // its descendants leave viewMap and the child leaves its parent's child list.
            ViewGroup ll = (ViewGroup) templateViewVo.viewProxy.getView();
            ll.removeView(childViewVo.viewProxy.getView());
            removeCurrentView(child);
        } catch (Exception e) {
        }
    }

    /**
     * 添加子layout
     */
    public void addLayout(String containerName, String layoutUrl) {
        try {
            TemplateViewVo templateViewVo = getViewMap().get(containerName);
            if (templateViewVo == null) {
                Logger.e(TAG, "add view failed container not find ");
                return;
            }
            // Same steps as addView, except the subtree comes from a layout URL. Every failure,
            // including a missing container view, is logged.
            TemplateViewVo rootTemp = LayoutUtils.parseLayoutXml(this, layoutUrl);
            ArrayList<TemplateViewVo> allViewVos = LayoutUtils.getAllViewList(rootTemp, null);
            ViewGroup parent = (ViewGroup) templateViewVo.viewProxy.getView();
            LayoutGenerator.generateLayoutByVo(this, parent, rootTemp, allViewVos);
            setTemplateViewVo(allViewVos);
        } catch (Exception e) {
            Logger.e(TAG, "addLayout error ", e);
        }
    }

    @Override
    public void finish() {
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.finishActivity(className, instanceName);
    }

    public void superFinish() {
        super.finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore failures are reported to the JsCrashListener with this prefix instead of
        // crashing. checkViewMap runs only after a successful restore.
        try {
            Logger.d(TAG, "onRestoreInstanceState:className" + className);
            super.onRestoreInstanceState(savedInstanceState);
            checkViewMap();
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            JsCrashListener listener = ProtocolManager.getInstance().getJsCrashListener();
            if (listener != null)
                listener.onReport("onRestoreInstanceState: " + errorMsg);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        try {
            // Same reporting as the one-argument variant, under the prefix
            // "onRestoreInstanceState1".
            super.onRestoreInstanceState(savedInstanceState, persistentState);
        } catch (Exception e) {
            String errorMsg = e.getMessage();
            JsCrashListener listener = ProtocolManager.getInstance().getJsCrashListener();
            if (listener != null)
                listener.onReport("onRestoreInstanceState1: " + errorMsg);
        }
    }

    public String getJsClassName() {
        return className;
    }

    private void checkViewMap() {
        // Diagnostic only: it logs and changes no state. With a root and a non-empty map, it
        // checks that the root's view exists and that the map holds that same root object. A root
        // whose id is "-1" is never indexed, so it always logs the mismatch.
        if (rootTemplateViewVo != null && viewMap != null && viewMap.keySet().size() > 0) {
            if (rootTemplateViewVo.viewProxy != null && rootTemplateViewVo.viewProxy.getView() != null) {
                TemplateViewVo viewVo = viewMap.get(rootTemplateViewVo.viewIdString);
                if (viewVo != rootTemplateViewVo) {
                    Logger.d(TAG, "checkViewMap:rootTemplateViewVo doesn't exist in viewMap~!");
                }
            } else {
                Logger.d(TAG, "checkViewMap:rootTemplateViewVo.viewProxy.getView() is null~!");
            }
        } else {
            if (rootTemplateViewVo == null) {
                if (viewMap != null && viewMap.keySet().size() > 0) {
                    Logger.d(TAG, "checkViewMap:rootTemplateViewVo is null~!");
                    if (viewMap == null || viewMap.keySet().size() <= 0) {
                        Logger.d(TAG, "checkViewMap:viewMap is null~!");
                    }
                }
            } else {
                Logger.d(TAG, "checkViewMap:viewMap is null~!");
            }
        }
    }

    @Override
    public boolean isDestroyed() {

        // Activity.isDestroyed exists from API 17 (JELLY_BEAN_MR1). Older devices fall back to the
        // flag set in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return super.isDestroyed();
        } else {
            return mIsDestroyed;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d(TAG, "BaseCmActivity -- onConfigurationChanged");
        // The width in pixels is sent to ProtocolManager as a decimal string. It is "0" when the
        // activity is finishing.
        int screen = currentScreenWidth();
        ProtocolManager mDuApi = ProtocolManager.getInstance();
        mDuApi.onConfigurationChangedActivity(className, instanceName, String.valueOf(screen));
    }

    public int currentScreenWidth() {
        // Returns 0 while finishing, so a closing activity does not query the window manager.
        if (this.isFinishing()) {
            return 0;
        }
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    @Override
    public CmViewContainer getViewHolder(String fragmentName) {
        // Looks up the fragment by tag. It returns null when there is no such fragment or when it
        // does not implement CmViewContainer.
        Fragment fragment = findFragmentByName(fragmentName);
        return fragment instanceof CmViewContainer ? (CmViewContainer) fragment : null;
    }
}
