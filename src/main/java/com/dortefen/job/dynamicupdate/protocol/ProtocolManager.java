/*
 * Bridges native Android pages and a V8 JavaScript runtime through one shared singleton. The init
 * methods create that instance and queue V8 creation and page-script loading on a single-thread
 * executor. On the caller's thread they then parse the XML configs that register view, converter,
 * module and view-reflection classes. Scripts call the "native" object with JSON requests. Each
 * request is handed to the Handler's thread and invoked by reflection on a registered activity,
 * fragment, view, dialog or static class, and the result is sent back to JS as a Base64 payload.
 * Lifecycle callbacks go the other way as JS call strings queued on the same executor, and the
 * mIsInitJsFinished flag holds navigation and notifications until initJsFinish runs.
 */
package com.dortefen.job.dynamicupdate.protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eclipsesource.v8.V8;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;
import com.dortefen.job.dynamicupdate.app.CmPageContainer;
import com.dortefen.job.dynamicupdate.app.BaseCmDialog;
import com.dortefen.job.dynamicupdate.app.BaseCmFragment;
import com.dortefen.job.dynamicupdate.app.TaskManager;
import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.crash.JsCrashListener;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;
import com.dortefen.job.dynamicupdate.extensible.ModuleManager;
import com.dortefen.job.dynamicupdate.init.OnInitSystemInfo;
import com.dortefen.job.dynamicupdate.resources.ResourcesManager;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.DUFileUtil;
import com.dortefen.job.dynamicupdate.utils.DUJsonUtils;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.utils.jsupdate.JSVersionManager;
import com.dortefen.job.dynamicupdate.utils.jsupdate.UpdateCheckVersionListener;
import com.dortefen.job.dynamicupdate.view.DUViewFactory;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectInterface;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.BufferedSource;
import okio.Okio;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 动态更新开放api
 */
public class ProtocolManager {
    private static final String TAG = "DynamicUpdateApi";
    /**
     * Created by the first init call only; getInstance returns null before that, and the config
     * readers and static helpers depend on it being set first.
     */
    private static ProtocolManager instance;
    private Application context;

    public Application getContext() {
        return context;
    }

    /**
     * Created inside initV8 on jsExecutor, and every script execution in this class is also run
     * from jsExecutor. This keeps the runtime on the one thread that created it, which J2V8
     * requires.
     */
    private V8 v8Runtime;
    /**
     * Handler() binds to the Looper of the thread that constructs this object, which is the thread
     * calling init. Reflective calls requested by JS are posted here, so they run on that thread
     * rather than the JS thread.
     */
    private Handler handler = new Handler();
    /**
     * A single thread, so queued scripts run strictly in submission order; initV8 is submitted
     * first and therefore completes before any later script.
     */
    private ExecutorService jsExecutor = Executors.newSingleThreadExecutor();
    /**
     * Registered activities keyed by instance name; shared by the JS dispatch, findView and the
     * public registration methods.
     */
    private HashMap<String, BaseCmActivity> mActivityMap = new HashMap<>();
    /**
     * Fragments registered on their own by name, used when the owning activity is not found in
     * mActivityMap.
     */
    private HashMap<String, BaseCmFragment> mFragmentMap = new HashMap<>();
    private JsCrashListener mJsCrashListener;
    /**
     * Static and volatile so a write from initJsFinish on any thread is seen by navigation calls
     * on other threads; false until then, which turns replaceFragment, sendNotify and
     * startActivityForResult into no-ops.
     */
    private static volatile boolean mIsInitJsFinished = false;
    private OnInitSystemInfo mOnInitSystemInfo;

    public Handler getHandler() {
        return handler;
    }

    public ExecutorService getJsExecutor() {
        return jsExecutor;
    }

    public BaseCmActivity getActivity(String key) {
        return mActivityMap.get(key);
    }

    /** The page (activity) of that name, which holds its fragments' views. */
    public CmPageContainer getCmPagContainer(String activityName) {
        return mActivityMap.get(activityName);
    }

    public BaseCmFragment getFragment(String key) {
        return mFragmentMap.get(key);
    }

    public static ProtocolManager getInstance() {
        return instance;
    }

    private ProtocolManager(Application context) {
        this.context = context;
    }

    private void setOnInitSystemInfo(OnInitSystemInfo onInitSystemInfo) {
        mOnInitSystemInfo = onInitSystemInfo;
    }

    private OnInitSystemInfo getOnInitSystemInfo() {
        return mOnInitSystemInfo;
    }

    private void setJsCrashListener(JsCrashListener listener) {
        mJsCrashListener = listener;
    }

    public JsCrashListener getJsCrashListener() {
        return mJsCrashListener;
    }

    /**
     * Only the first call builds the instance, sets the crash listener and schedules initV8; later
     * calls keep the first context and listener but still re-read every config file and may
     * replace the system-info callback. V8 setup runs on jsExecutor at the same time as the config
     * parsing below, which runs on the caller's thread.
     */
    public static void init(final Application context, OnInitSystemInfo onInitSystemInfo, JsCrashListener crashListener, UpdateCheckVersionListener versionListener) {
        if (instance == null) {
            instance = new ProtocolManager(context);
            if (crashListener != null) {
                instance.setJsCrashListener(crashListener);
            }
            instance.getJsExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    instance.initV8();
                }
            });
        }

        // Runs before the config files are opened; the resource manager is also initialised before
        // them.
        checkTemplateResources();
        ResourcesManager.getInstance().init(context);
        if (onInitSystemInfo != null) {
            instance.setOnInitSystemInfo(onInitSystemInfo);
        }

        // 配置文件名固定，位于xml目录下
        initViewConfig("view_config.xml");
        initConverterConfig("converter_config.xml");
        initExtensibleConfig("extensible_config.xml");
        initViewReflectConfig("view_reflect_config.xml");
        // The JS version check is started only when a listener is supplied; the shorter init
        // overloads never start it.
        if (versionListener != null) {
            JSVersionManager.update(context, versionListener);
        }
    }

    private static void checkTemplateResources() {
        JSVersionManager.checkTemplateResources();
    }

    public static void init(Application context, OnInitSystemInfo onInitSystemInfo) {
        init(context, onInitSystemInfo, null, null);
    }

    public static void init(Application context) {
        init(context, null);
    }

    private static String getXmlPath(Context context) {
        return Config.getJSSrcDirPath(context) + File.separator + "xml/";
    }

    /**
     * Registers view mappings: for every start tag with at least two attributes, the tag name maps
     * to the classes named by the first and second attribute, taken by position, not by attribute
     * name. Tags with fewer attributes are skipped, including the root element. An exception stops
     * the rest of the file, but entries already added stay registered.
     */
    private static void initViewConfig(String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }

        Context context = getInstance().getContext();
        String path = getXmlPath(context) + xmlName;
        InputStream is = null;
        try {
            // Asset mode expects the path to start with the asset URL prefix; the substring
            // removes it to get the name AssetManager needs.
            if (GlobalConfig.isUseAssetPath()) {
                is = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(path);
            }

            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getAttributeCount() >= 2) {
                            DUViewFactory.add(parser.getName(),
                                    ClassUtils.getClass(parser.getAttributeValue(0)),
                                    ClassUtils.getClass(parser.getAttributeValue(1)));
                        }
                        break;
                }
                type = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures go to the crash listener if one was registered; otherwise they are only
            // printed.
            reportThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Same scan as initViewConfig, but each start tag needs just one attribute. The tag name is
     * registered as a converter whose class is named by that first attribute.
     */
    private static void initConverterConfig(String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }

        Context context = getInstance().getContext();
        String path = getXmlPath(context) + xmlName;
        InputStream is = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                is = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(path);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getAttributeCount() >= 1) {
                            ConverterFactory.addConverter(parser.getName(),
                                    ClassUtils.getClass(parser.getAttributeValue(0)));
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each start tag with an attribute, instantiates the class it names through its
     * no-argument constructor and registers it as a module under the tag name. Instances that are
     * not IGeneral are dropped without a log. A class that cannot be loaded or built stops the
     * rest of the file.
     */
    private static void initExtensibleConfig(String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }

        Context context = getInstance().getContext();
        String path = getXmlPath(context) + xmlName;
        InputStream is = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                is = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(path);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        if (parser.getAttributeCount() >= 1) {
                            Object iGeneral = ClassUtils.getClass(parser.getAttributeValue(0)).newInstance();
                            if (iGeneral instanceof IGeneral) {
                                ModuleManager.registerModule(parser.getName(), (IGeneral) iGeneral);
                            }
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            reportThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only <class> elements count; each one's "name" attribute is a fully qualified class that is
     * built with its no-argument constructor and added to DUViewReflectManager. A rejected or
     * wrong-typed class is logged and scanning continues, while a reflection exception ends the
     * file.
     */
    private static void initViewReflectConfig(String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }

        Context context = getInstance().getContext();
        String path = getXmlPath(context) + xmlName;
        InputStream is = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                is = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(path);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        if ("class".equals(parser.getName())) {
                            String key = parser.getAttributeValue(parser.getNamespace(), "name");
                            Object invoke = Class.forName(key).newInstance();
                            if (invoke instanceof DUViewReflectInterface) {
                                boolean bool = DUViewReflectManager.registMethod((DUViewReflectInterface) invoke);
                                if (!bool)
                                    Log.e("initViewReflectConfig", key + " add failed");
                            } else {
                                Log.e("initViewReflectConfig", key + "is not instanceof DUViewReflectInterface");
                            }

                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "initViewReflectConfig", e);
            reportThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Executes the page scripts listed in three config files in this fixed order, so code from
     * later files runs after, and can use, globals defined by earlier ones. Each file is read in
     * its own try, so one missing file does not stop the others.
     */
    private void loadAssetAll() {
        loadJSConfig("sdk_page_config.xml");
        loadJSConfig("app_page_config.xml");
        loadJSConfig("sdk_finish_page_config.xml");

    }

    /**
     * Executes the script named by the "path" attribute of every <JSPage> element, in document
     * order. It runs on jsExecutor as part of initV8, after v8Runtime and its globals exist.
     */
    private void loadJSConfig(String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }

        Context context = getInstance().getContext();
        String path = getXmlPath(context) + xmlName;
        InputStream is = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                is = context.getAssets().open(path.substring("file:///android_asset/".length()));
            } else {
                is = new FileInputStream(path);
            }
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "UTF-8");
            int type = parser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        if ("JSPage".equals(parser.getName())) {
                            String key = parser.getAttributeValue(parser.getNamespace(), "path");
                            loadAsset(v8Runtime, key);
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "loadJSConfig", e);
            reportThrowable(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing without a runtime or a file name. In asset mode the name is relative to the
     * assets root; otherwise it is resolved under the local JS dir and the current local version,
     * e.g. "<local dir>/<version>/page.js".
     */
    private void loadAsset(V8 v8, String fileName) {
        if (null == v8 || DUStringUtils.isEmpty(fileName)) {
            return;
        }

        String jsCode = null;
        InputStream inputStream;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                inputStream = context.getAssets().open(fileName);
            } else {
                String localPath = DUFileUtil.getJSLocalDirPath(context) + File.separator + GlobalConfig.getJsLocalVersion() + File.separator + fileName;
                inputStream = new FileInputStream(localPath);
            }
            BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));
            jsCode = bufferedSource.readUtf8();
            bufferedSource.close();
        } catch (Exception e) {
            // A read failure is only logged here; the execute step below still runs with whatever
            // jsCode holds.
            Logger.e(TAG, "Okio Exception", e);
        }

        try {
            v8.executeScript(jsCode);
        } catch (Exception e) {
            Logger.e(TAG, "load js error: " + fileName);
            Logger.e(TAG, "loadAsset", e);
            reportThrowable(e);
        }
    }

    /**
     * Runs once, on jsExecutor. The "native" and "JSLog" globals are added before loadAssetAll so
     * that page scripts can use them from their top-level code. Any failure is reported to the
     * crash listener and leaves later scripts to run against whatever state was reached.
     */
    private void initV8() {
        try {

            v8Runtime = V8.createV8Runtime();

            JustWindow justWindow = new JustWindow(v8Runtime, new JustWindow.OnJsV8CallBack() {
                @Override
                public void onCallBack(String jsonStr) {
                    // Parsing happens on the JS thread; only the dispatch below moves to the
                    // Handler thread, where activities, fragments and views can be touched.
                    final ProtocolParser parser = new ProtocolParser();
                    parser.initWithJSONString(jsonStr);
                    final String type = parser.getType();
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The request type selects the target kind; a type outside these five
                            // is dropped and JS gets no reply.
                            if ("activity".equals(type)) {
                                revokeActivity(parser);
                            } else if ("fragment".equals(type)) {
                                revokeFragment(parser);
                            } else if ("view".equals(type)) {
                                revokeView(parser);
                            } else if ("static".equals(type)) {
                                revokeStatic(parser);
                            } else if ("dialog".equals(type)) {
                                revokeDialog(parser);
                            }
                        }
                    });

                }
            });

            v8Runtime.add("native", justWindow.getV8Object());
            JustLog just = new JustLog(v8Runtime);
            v8Runtime.add("JSLog", just.getV8Object());
            loadAssetAll();

        } catch (Exception e) {
            Logger.e("js_runtime", "v8Runtime  Exception", e);
            reportThrowable(e);
        }
    }

    /**
     * Looks the activity up by the request's activity name; if it is not registered, JS gets a
     * failure reply instead of an invocation.
     */
    private void revokeActivity(ProtocolParser parser) {
        String activityName = parser.getActivityName();
        // 反射类型,activity
        BaseCmActivity baseCmActivity = mActivityMap.get(activityName);
        if (null == baseCmActivity) {
            sendToJs(parser, "activity not find activityName:" + activityName, false);
        } else {
            revoke(baseCmActivity, parser);
        }

    }

    /**
     * A registered activity takes precedence: when it exists, its own fragment lookup is the only
     * result, even if that returns null. The standalone map is used only when the activity itself
     * is unknown.
     */
    public Fragment getFragment(String activityName, String fragmentName) {
        BaseCmActivity baseCmActivity = mActivityMap.get(activityName);
        if (baseCmActivity != null) return baseCmActivity.findFragmentByName(fragmentName);
        else return mFragmentMap.get(fragmentName);
    }

    private void revokeFragment(ProtocolParser parser) {
        String activityName = parser.getActivityName();
        String fragmentName = parser.getFragmentName();
        Fragment fragment = getFragment(activityName, fragmentName);
        if (null == fragment) {
            sendToJs(parser, "fragment not find fragmentName:" + fragmentName, false);
        } else {
            revoke(fragment, parser);
        }
    }

    /**
     * A missing view is reported back to JS with the requested view id.
     */
    private void revokeView(ProtocolParser parser) {

        View view = findView(parser);
        if (null == view) {
            sendToJs(parser, "view not find viewId:" + parser.getViewId(), false);
        } else {
            revoke(view, parser);
        }
    }

    private View findView(ProtocolParser parser) {
        return findView(parser.getActivityName(), parser.getFragmentName(), parser.getViewId());
    }

    /**
     * With no fragment name the view id is searched in the activity; otherwise it is searched in
     * the fragment, found through the activity or, failing that, through the standalone map. Ids
     * are strings resolved by the page classes' own findViewById. Null is returned, and logged,
     * when the container or the view is not found.
     */
    public static View findView(String activityName, String fragmentName, String viewId) {
        View view;
        BaseCmFragment fragment = null;
        Object displayKey = activityName;
        if (null == fragmentName || fragmentName.length() == 0) {
            BaseCmActivity activity = getInstance().getActivity(activityName);
            if (activity != null) {
                view = activity.findViewById(viewId);
            } else {
                Logger.e(TAG, "findView viewId:" + viewId + "," + displayKey + ":find view's id is null.");
                return null;
            }
        } else {
            BaseCmActivity activity = getInstance().getActivity(activityName);
            if (activity != null) {
                fragment = (BaseCmFragment) activity.findFragmentByName(fragmentName);
            } else {
                fragment = getInstance().getFragment(fragmentName);
            }
            if (fragment != null) {
                view = fragment.findViewById(viewId);
                // Only changes what the final log line prints for a missing view.
                displayKey = fragment;
            } else {
                Logger.e(TAG, "findView viewId:" + viewId + "," + fragmentName + ":find view's id is null.");
                return null;
            }
        }
        if (null == view) {
            Logger.e(TAG, "findView viewId:" + viewId + "," + displayKey + ":find view's id is null.");
        }
        return view;
    }

    /**
     * Dialogs are looked up in BaseCmDialog's own static map, keyed by the request's activity-name
     * field.
     */
    private void revokeDialog(ProtocolParser parser) {
        String activityName = parser.getActivityName();
        BaseCmDialog baseCmDialog = BaseCmDialog.dialogHashMap.get(activityName);
        if (null == baseCmDialog) {
            sendToJs(parser, "dialog not find dialogName:" + activityName, false);
        } else {
            revoke(baseCmDialog, parser);
        }
    }

    /**
     * getRevokeArgs yields a pair: index 0 holds the parameter types and index 1 the argument
     * values. getMethod finds only public methods, and invoking with a null receiver means the
     * target must be static. Any failure, including an exception thrown inside the method, is sent
     * back as a failure reply; a success is sent only when the request asks for a return value.
     */
    private void revokeStatic(ProtocolParser parser) {
        try {
            String className = parser.getClassName();
            String methodName = parser.getMethod();

            Object[] objs = parser.getRevokeArgs();
            Class[] classType = (Class[]) objs[0];
            Object[] reflectParams = (Object[]) objs[1];
            Class targetClass = Class.forName(className);
            Method method = targetClass.getMethod(methodName, classType);

            Object msg = method.invoke(null, reflectParams);
            if (parser.needReturn()) {
                sendToJs(parser, msg, true);
            }

        } catch (Exception e) {
            Log.e(TAG, "revoke failed", e);
            sendToJs(parser, "revoke failed" + e, false);
        }
    }


    /**
     * Views are invoked through DUViewReflectManager, which uses the handlers registered from
     * view_reflect_config. Other targets go through public-method reflection on their runtime
     * class. The result may then be passed down a subRevoke chain before the reply.
     */
    private void revoke(Object obj, ProtocolParser parser) {
        String methodName = parser.getMethod();
        Object[] objs = parser.getRevokeArgs();
        Class[] classType = (Class[]) objs[0];
        Object[] reflectParams = (Object[]) objs[1];

        Class clz = obj.getClass();
        try {
            Object msg;
            if (obj instanceof View) {
                msg = DUViewReflectManager.viewInvoke((View) obj, methodName, classType, reflectParams);
            } else {
                Method method = clz.getMethod(methodName, classType);
                msg = method.invoke(obj, reflectParams);
            }

            // A sub-revoke chain turns the first result into a nested value, e.g. a view's layout
            // params and then their width, before it is returned.
            ProtocolParser.SubRevoke subRevoke = parser.getSubRevoke();
            if (subRevoke != null) {
                msg = subRevoke(msg, subRevoke);
            }

            if (parser.needReturn()) {
                sendToJs(parser, msg, true);
            }
        } catch (Exception e) {
            Log.d(TAG, "methodName = " + methodName + " argsTypes = " + classType);
            Log.e(TAG, "revoke failed", e);
            sendToJs(parser, "revoke failed" + e, false);
        }

    }

    @Deprecated
    private Object subRevoke(Object header, ProtocolParser.SubRevoke subRevoke) {
        try {
            Object[] objs = subRevoke.revokeArgs;
            Class[] classType = (Class[]) objs[0];
            Object[] reflectParams = (Object[]) objs[1];

            Class clz = header.getClass();
            String methodName = subRevoke.method;
            if (null != methodName && methodName.length() > 0) {
                Method method = clz.getMethod(methodName, classType);
                Object msg = method.invoke(header, reflectParams);
                return subRevoke.child != null ? subRevoke(msg, subRevoke.child) : msg;
            }

            String fieldName = subRevoke.field;
            if (fieldName != null && fieldName.length() > 0) {
                Field field = clz.getField(fieldName);
                if (classType == null || reflectParams == null) {
                    Object msg = field.get(header);
                    return subRevoke.child != null ? subRevoke(msg, subRevoke.child) : msg;
                } else {
                    field.setAccessible(true);
                    field.set(header, reflectParams[0]);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "subRevoke failed", e);
        }
        return null;
    }

    /**
     * Reply envelope: typeVal is true for a result and false for an error message. Serialization
     * or dispatch failures are only logged, so JS then gets no reply.
     */
    private void sendToJs(ProtocolParser parser, Object msg, boolean typeVal) {
        try {
            onNativeExecute(parser, createJson(typeVal, DUJsonUtils.toJson(msg)));
        } catch (Exception e) {
            Log.e(TAG, "revoke failed", e);
        }
    }

    /**
     * data is inserted as raw JSON text, so it must already be serialized. For example, true and
     * "\"ok\"" give {"type":true,"data":"ok"}.
     */
    private String createJson(boolean type, String data) throws Exception {
        return "{\"type\":" + type + ",\"data\":" + data + "}";
    }


    /**
     * An empty name is rejected with false; an existing name is overwritten, so the latest
     * activity under a name wins.
     */
    public boolean addInstanceToMap(String instanceName, BaseCmActivity instance) {

        if (DUStringUtils.isEmpty(instanceName)) {
            Logger.d(TAG, "add instanceName is empty.");
            return false;
        }
        mActivityMap.put(instanceName, instance);
        return true;
    }

    /**
     * Same rules as addInstanceToMap: an empty name returns false and a repeated name replaces the
     * earlier fragment.
     */
    public boolean addFragment(String fragmentName, BaseCmFragment fragment) {

        if (DUStringUtils.isEmpty(fragmentName)) {
            Logger.d(TAG, "add instanceName is empty.");
            return false;
        }
        mFragmentMap.put(fragmentName, fragment);
        return true;
    }

    public boolean removeFragment(String fragmentName) {
        if (DUStringUtils.isEmpty(fragmentName)) {
            Logger.d(TAG, "remove instanceName is empty.");
            return false;
        }
        mFragmentMap.remove(fragmentName);
        return true;
    }

    /**
     * Queues the code behind all earlier work on jsExecutor, including initV8, so nothing runs
     * before the runtime and page scripts are set up. Script errors are reported to the crash
     * listener and never reach the caller.
     */
    public void executeScript(final String jsCode) {
        jsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("js_runtime", "js code is :" + jsCode);
                    v8Runtime.executeScript(jsCode);
                } catch (Exception e) {
                    Log.e("js_runtime", "executeScript :", e);
                    reportThrowable(e);
                }
            }
        });
    }

    /**
     * Does nothing until init has run and a crash listener was supplied; otherwise the listener
     * receives the formatted trace.
     */
    public static void reportThrowable(Exception e) {
        ProtocolManager protocolManager = getInstance();
        if (null != protocolManager) {
            JsCrashListener listener = protocolManager.getJsCrashListener();
            if (null != listener) {
                String stackTrace = getStackTraceString(e);
                listener.onReport(stackTrace);
            }

        }
    }

    public static void reportString(String msg) {
        ProtocolManager protocolManager = getInstance();
        if (null != protocolManager) {
            JsCrashListener listener = protocolManager.getJsCrashListener();
            if (null != listener) {
                listener.onReport(msg);
            }

        }
    }

    /**
     * Builds the message followed by the stack trace, then appends the trace of each cause in the
     * chain. Returns an empty string if formatting fails.
     */
    private static String getStackTraceString(Throwable t) {
        String trace = "";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            pw.append(t.getMessage());
            t.printStackTrace(pw);
            Log.getStackTraceString(t);
            Throwable cause = t.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            trace = sw.toString();
            pw.close();
        } catch (Exception e) {
            return "";
        }
        return trace;
    }

    /**
     * The JSON is embedded inside single quotes in the call text.
     */
    private void initSystemInfo(String jsonStr) {
        executeScript("initSystemInfo('" + jsonStr + "')");
    }

    /**
     * Unlike the lifecycle calls below, which wrap raw values in single quotes, these arguments go
     * through jsString and arrive as JSON-quoted string literals.
     */
    public void onCreateActivity(String activityName, String params, String sessionId) {
        executeScript("onCreateActivity(" + jsString(activityName) + "," + jsString(params) + "," + jsString(sessionId) + ")");
    }

    public void onStartActivity(String activityName, String viewId) {
        executeScript("onStartActivity('" + activityName + "','" + viewId + "')");
    }

    public void onResumeActivity(String activityName, String viewId) {
        executeScript("onResumeActivity('" + activityName + "','" + viewId + "')");
    }

    public void onPauseActivity(String activityName, String viewId) {
        executeScript("onPauseActivity('" + activityName + "','" + viewId + "')");
    }

    public void onStopActivity(String activityName, String viewId) {
        executeScript("onStopActivity('" + activityName + "','" + viewId + "')");
    }

    public void onDestroyActivity(String activityName, String viewId) {
        executeScript("onDestroyActivity('" + activityName + "','" + viewId + "')");
    }


    /**
     * The orientation is passed as a string; the call is also logged under the "config_change"
     * tag.
     */
    public void onConfigurationChangedActivity(String activityName, String viewId, String orientation) {
        String jsCode = "onConfigurationChanged('" + activityName + "','" + viewId + "','" + orientation + "')";
        Log.d("config_change", "ProtocolManager---jsCode:" + jsCode);
        executeScript(jsCode);
    }

    public void onNewIntent(String activityName, String params) {
        executeScript("onNewIntent('" + activityName + "','" + params + "')");
    }

    public void onBackPressed(String activityName, String params) {
        executeScript("onBackPressed('" + activityName + "','" + params + "')");
    }

    public void finishActivity(String activityName, String params) {
        executeScript("finishActivity('" + activityName + "','" + params + "')");
    }

    public void onAttachFragment(String activityName, String params, String fragmentName) {
        executeScript("onAttachFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onCreateFragment(String activityName, String params, String fragmentName) {
        executeScript("onCreateFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onActivityCreated(String activityName, String params, String fragmentName) {
        executeScript("onActivityCreated('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onCreateView(String activityName, String params, String fragmentName) {
        executeScript("onCreateView('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onStartFragment(String activityName, String params, String fragmentName) {
        executeScript("onStartFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onResumeFragment(String activityName, String params, String fragmentName) {
        executeScript("onResumeFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onPauseFragment(String activityName, String params, String fragmentName) {
        executeScript("onPauseFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onStopFragment(String activityName, String params, String fragmentName) {
        executeScript("onStopFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onDestroyView(String activityName, String params, String fragmentName) {
        executeScript("onDestroyView('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onDestroyFragment(String activityName, String params, String fragmentName) {
        executeScript("onDestroyFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    public void onDetachFragment(String activityName, String params, String fragmentName) {
        executeScript("onDetachFragment('" + activityName + "','" + params + "','" + fragmentName + "')");
    }

    /**
     * The request and result codes are passed as quoted strings, while the result data is
     * JSON-quoted through jsString.
     */
    public void onActivityResult(String activityName, String params, int requestCode, int resultCode, String data) {
        executeScript("onActivityResult('" + activityName + "','" + params + "','" + requestCode + "','" + resultCode + "'," + jsString(data) + ")");
    }

    public void onFragmentResult(String activityName, String fragmentName, String params, int requestCode, int resultCode, String data) {
        executeScript("onFragmentResult('" + activityName + "','" + fragmentName + "','" + params + "','" + requestCode + "','" + resultCode + "'," + jsString(data) + ")");
    }

    public void onCreateDialog(String dialogName, String tag, String params, String activity) {
        executeScript("onCreateDialog('" + dialogName + "','" + tag + "','" + params + "','" + activity + "')");
    }

    public void onStartDialog(String dialogName, String tag, String params, String activity) {
        executeScript("onStartDialog('" + dialogName + "','" + tag + "','" + params + "','" + activity + "')");
    }

    public void onStopDialog(String dialogName, String tag, String params, String activity) {
        executeScript("onStopDialog('" + dialogName + "','" + tag + "','" + params + "','" + activity + "')");
    }

    public void onDialogBackPressed(String dialogName, String tag, String params, String activity) {
        executeScript("onDialogBackPressed('" + dialogName + "','" + tag + "','" + params + "','" + activity + "')");
    }

    public void onDialogDismiss(String dialogName, String tag, String params, String activity) {
        executeScript("onDialogDismiss('" + dialogName + "','" + tag + "','" + params + "','" + activity + "')");
    }

    /**
     * The data is Base64-encoded so that any content fits inside the single-quoted literal. The
     * task is queued twice: the outer runnable on jsExecutor calls executeScript, which queues
     * again, so the call runs behind work submitted in between.
     */
    public static void onNativeExecute(String type, String activityName, String fragmentName, String sessionId, String data) {
        final String resp = "onNativeExecute('" + type + "','" + activityName + "','" + fragmentName + "','" + sessionId + "','" + getBase64EncodeStr(data) + "')";
        getInstance().getJsExecutor().execute(new Runnable() {
            @Override
            public void run() {
                getInstance().executeScript(resp);
            }
        });

    }

    /**
     * A null parser is ignored. Otherwise the reply carries the request's type, names and session
     * id, so JS can match it to its call.
     */
    public static void onNativeExecute(ProtocolParser parser, String data) {
        if (null != parser) {
            onNativeExecute(parser.getType(), parser.getActivityName(), parser.getFragmentName(), parser.getSessionId(), data);
        }
    }

    public boolean removeInstanceFromMap(String instanceName) {
        if (DUStringUtils.isEmpty(instanceName)) {
            Logger.d(TAG, "remove instanceName is empty.");
            return false;
        }
        mActivityMap.remove(instanceName);
        return true;
    }

    /**
     * Does nothing until initJsFinish has run. A fragment already registered under fragmentName is
     * reused; otherwise a new BaseCmFragment is created and given the JS path, URL, class and
     * fragment name as arguments. The name is also the transaction tag, and
     * commitAllowingStateLoss avoids the exception that commit throws after the activity's state
     * is saved.
     */
    public void replaceFragment(FragmentManager fragmentManager, int containerViewId, String fragmentName,
                                String jsName, boolean addToBackStack, String url, String path) {
        if (!mIsInitJsFinished) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseCmFragment page = mFragmentMap.get(fragmentName);
        if (page == null) {
            page = new BaseCmFragment();
            Bundle paras = new Bundle();
            paras.putString("KEY_JS_PATH", path);
            paras.putString("KEY_VIEW_URL", url);
            paras.putString("KEY_JS_CLASS_NAME", jsName);
            paras.putString("KEY_FRAGMENT_NAME", fragmentName);
            page.setArguments(paras);
        }
        transaction.replace(containerViewId, page, fragmentName);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
    }


    public synchronized void startActivity(Context context, String url, String path, String jsName) {
        startActivity(context, url, path, jsName, null);
    }

    /**
     * A null args becomes an empty string; both values are JSON-quoted, and nothing is sent before
     * initJsFinish.
     */
    public void sendNotify(String name, String args) {
        if (!mIsInitJsFinished) {
            return;
        }
        if (args == null) {
            args = "";
        }
        String jsCode = "sendNotify(" + jsString(name) + "," + jsString(args) + ")";
        Log.d(TAG, jsCode);
        executeScript(jsCode);
    }


    /**
     * Passes requestCode -1; Android treats a negative request code as a plain start, so no result
     * comes back.
     */
    public void startActivity(Context context, String url, String path, String jsName, JSONObject parameter) {
        startActivityForResult(context, url, path, jsName, -1, parameter, null);
    }

    /**
     * The launch mode picks the host class from TaskManager: "SINGLETASK" and "SINGLETOP" use
     * per-jsName classes, and anything else, including null, uses the standard class. Every launch
     * gets an instance name built from the current time in milliseconds. The context must be an
     * Activity; any failure, including the cast, is only logged.
     */
    public void startActivityForResult(Context context, String url, String path, String jsName, int requestCode, JSONObject parameter, String launchMode) {
        try {
            if (!mIsInitJsFinished) {
                return;
            }

            Class clazz;
            if ("SINGLETASK".equals(launchMode)) {
                clazz = TaskManager.getSingleTaskClass(jsName);
            } else if ("SINGLETOP".equals(launchMode)) {
                clazz = TaskManager.getSingleTopClass(jsName);
            } else
                clazz = TaskManager.getStandardClass();

            Intent it = new Intent(context, clazz);
            it.putExtra("VIEW_URL", url);
            it.putExtra("JS_PATH", path);
            it.putExtra("JS_CLASS_NAME", jsName);
            it.putExtra("JS_CLASS_INSTANCE_NAME", "activity_" + System.currentTimeMillis());
            // Only non-empty parameters are attached, so the page sees no BUNDLE_DATA extra for
            // null or {}.
            if (parameter != null && parameter.length() > 0) {
                it.putExtra("BUNDLE_DATA", parameter.toString());
            }
            Activity activity = (Activity) context;
            activity.startActivityForResult(it, requestCode);
        } catch (Exception e) {
            Log.d(TAG, "", e);
        }
    }

    /**
     * The context must be an Activity. Non-empty parameters travel as JSON text under
     * BUNDLE_RESULT_DATA.
     */
    public void setResult(Context context, int resultCode, JSONObject parameter) {
        Intent it = new Intent();
        if (parameter != null && parameter.length() > 0) {
            it.putExtra("BUNDLE_RESULT_DATA", parameter.toString());
        }
        Activity activity = (Activity) context;
        activity.setResult(resultCode, it);
    }

    /**
     * Queues the system-info script, when a provider was set, before raising the flag. Calls gated
     * on the flag may therefore start while that script is still waiting on jsExecutor.
     */
    public static void initJsFinish() {
        OnInitSystemInfo onInitSystemInfo = getInstance().getOnInitSystemInfo();

        if (onInitSystemInfo != null) {
            String jsonStr = onInitSystemInfo.init(getInstance().getContext());
            getInstance().initSystemInfo(jsonStr);
        }
        mIsInitJsFinished = true;
    }

    /**
     * String.valueOf maps null to "null", so a null argument arrives in JS as the string "null".
     * Quotes, backslashes and control characters are escaped, e.g. a"b becomes "a\"b" with the
     * surrounding quotes.
     */
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Base64.DEFAULT breaks lines every 76 output characters, and those breaks are removed so the
     * result stays one JS literal. The bytes use the platform default charset; for example "hi"
     * encodes to "aGk=".
     */
    public static String getBase64EncodeStr(String msg) {
        byte[] data = msg.getBytes();
        byte[] buf = Base64.encode(data, Base64.DEFAULT);
        return new String(buf).replace("\n", "").replace(" ", "");
    }
}
