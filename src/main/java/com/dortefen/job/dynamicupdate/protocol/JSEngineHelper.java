/*
 * Reads XML configuration files from the app assets or a versioned local directory, and uses them
 * to register classes with the view, converter, module and view-reflection registries and to feed
 * JavaScript page files into an AbsJSEngine. initConfig and loadAssetConfig post their work onto
 * the engine's JS executor, so parsing and script execution happen off the caller's thread and in
 * the order they were queued. Each config reader builds its path from DUFileUtil.getXmlPath plus a
 * file name, walks the document with an XmlPullParser, and acts on each start tag it recognises.
 * Failures are printed or logged, then handed to a report hook, and the file is closed in a
 * finally block.
 */
package com.dortefen.job.dynamicupdate.protocol;

import android.content.Context;
import android.util.Log;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;
import com.dortefen.job.dynamicupdate.extensible.ModuleManager;
import com.dortefen.job.dynamicupdate.jsengine.AbsJSEngine;
import com.dortefen.job.dynamicupdate.utils.ClassUtils;
import com.dortefen.job.dynamicupdate.utils.DUFileUtil;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.resources.ResourcesManager;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.utils.jsupdate.JSVersionManager;
import com.dortefen.job.dynamicupdate.view.DUViewFactory;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectInterface;
import com.dortefen.job.dynamicupdate.view.reflect.DUViewReflectManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import okio.BufferedSource;
import okio.Okio;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * js引擎辅助：解析配置并加载js
 */
public class JSEngineHelper {

    /**
     * Builds a text dump of a throwable into a StringWriter: the message first, then the full
     * stack trace, then the trace of each cause reached by walking getCause until null. A null
     * message is appended as the text "null" by PrintWriter.append. Any exception while building
     * the text makes the method return an empty string instead of throwing.
     */
    public static String getStackTraceString(Throwable t) {
        String str;
        try {
            StringWriter info = new StringWriter();
            PrintWriter printWriter = new PrintWriter(info);
            printWriter.append(t.getMessage());
            t.printStackTrace(printWriter);
            str = Log.getStackTraceString(t);
            Throwable cause = t.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause = cause.getCause();
            }
            // The returned value is whatever the writer collected, which replaces the string
            // assigned from Log.getStackTraceString above.
            str = info.toString();
            printWriter.close();
        } catch (Exception e) {
            str = "";
        }

        return str;
    }

    /**
     * 解析js配置
     */
    public static void initConfig(final AbsJSEngine jsEngine) {
        // The asset flag and local version are read once inside the task, so all four configs are
        // resolved against the same location even if GlobalConfig changes while the task waits in
        // the queue.
        jsEngine.getJsExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean isUseAssetPath = GlobalConfig.isUseAssetPath();
                final String otaVersion = GlobalConfig.getJsLocalVersion();
                // Order of registration: view classes, then converters, then extensible modules,
                // then view reflection handlers; each call handles its own errors, so a failure in
                // one file does not stop the next.
                initViewConfig(isUseAssetPath, otaVersion, "view_config.xml");
                initConverterConfig(isUseAssetPath, otaVersion, "converter_config.xml");
                initExtensibleConfig(isUseAssetPath, otaVersion, "extensible_config.xml");
                initViewReflectConfig(isUseAssetPath, otaVersion, "view_reflect_config.xml");
            }
        });
    }

    /**
     * 解析view配置的converter
     */
    public static void initConverterConfig(boolean isUseAssetPath, String otaVersion, String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }
        XmlPullParser xmlPullParser;
        Context context = ProtocolManager.getInstance().getContext();
        // isUseAssetPath and otaVersion only select the directory here; whether the stream is
        // opened from assets is decided below by GlobalConfig.isUseAssetPath() read at this
        // moment.
        String xmlPath = DUFileUtil.getXmlPath(context, isUseAssetPath, otaVersion);
        String configPath = xmlPath + xmlName;
        InputStream inputStream = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                // The first 22 characters of the built path are cut off before opening it through
                // the AssetManager; a path shorter than that throws
                // StringIndexOutOfBoundsException, which the catch block reports like any other
                // failure.
                inputStream = context.getAssets().open(configPath.substring(22));//assets/
            } else {
                inputStream = new FileInputStream(configPath);
            }

            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //判断标签内数据类型
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Every start tag with at least one attribute is a mapping: the tag name
                        // is the key and the first attribute's value is a class name, e.g. <foo
                        // cls="a.b.C"/> registers class a.b.C under "foo". Tags without
                        // attributes, such as a root element, are skipped.
                        if (xmlPullParser.getAttributeCount() >= 1) {
                            String key = xmlPullParser.getName();
                            String value = xmlPullParser.getAttributeValue(0);
                            Class irdcPresenterCls = ClassUtils.getClass(value);
                            ConverterFactory.addConverter(key, irdcPresenterCls);
                        }
                        break;

                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ProtocolManager.reportThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析扩展模块配置并注册模块
     */
    public static void initExtensibleConfig(boolean isUseAssetPath, String otaVersion, String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }
        XmlPullParser xmlPullParser;
        Context context = ProtocolManager.getInstance().getContext();
        String xmlPath = DUFileUtil.getXmlPath(context, isUseAssetPath, otaVersion);
        String configPath = xmlPath + xmlName;
        InputStream inputStream = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                inputStream = context.getAssets().open(configPath.substring(22));//assets/
            } else {
                inputStream = new FileInputStream(configPath);
            }

            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //判断标签内数据类型
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getAttributeCount() >= 1) {
                            String key = xmlPullParser.getName();
                            String value = xmlPullParser.getAttributeValue(0);
                            Class irdcPresenterCls = ClassUtils.getClass(value);
                            // Each listed class is created through its no-argument constructor; an
                            // object that is not an IGeneral is dropped without a log line, and a
                            // class that cannot be instantiated aborts the rest of the file.
                            Object moduleObject = irdcPresenterCls.newInstance();
                            if (moduleObject instanceof IGeneral) {
                                ModuleManager.registerModule(key, (IGeneral) moduleObject);
                            }
                        }
                        break;

                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ProtocolManager.reportThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化ProtocolResource
     */
    public static void initResource(Context context) {
        // Template resources are checked before ResourcesManager is initialised with the context.
        JSVersionManager.checkTemplateResources();

        ResourcesManager.getInstance().init(context);
    }

    /**
     * 解析view配置
     */
    public static void initViewConfig(boolean isUseAssetPath, String otaVersion, String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }
        XmlPullParser xmlPullParser;
        Context context = ProtocolManager.getInstance().getContext();
        String xmlPath = DUFileUtil.getXmlPath(context, isUseAssetPath, otaVersion);
        String configPath = xmlPath + xmlName;
        InputStream inputStream = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                inputStream = context.getAssets().open(configPath.substring(22));//assets/
            } else {
                inputStream = new FileInputStream(configPath);
            }

            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //判断标签内数据类型
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // View entries need two attributes, read by position: the first and second
                        // values become the two classes passed to DUViewFactory.add under the tag
                        // name. A tag with only one attribute is ignored.
                        if (xmlPullParser.getAttributeCount() >= 2) {
                            String key = xmlPullParser.getName();
                            String value1 = xmlPullParser.getAttributeValue(0);
                            String value2 = xmlPullParser.getAttributeValue(1);
                            Class value1Cls = ClassUtils.getClass(value1);
                            Class value2Cls = ClassUtils.getClass(value2);
                            DUViewFactory.add(key, value1Cls, value2Cls);
                        }
                        break;

                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            ProtocolManager.reportThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解析view配置的反射配置
     */
    public static void initViewReflectConfig(boolean isUseAssetPath, String otaVersion, String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }
        XmlPullParser xmlPullParser;
        Context context = ProtocolManager.getInstance().getContext();
        String xmlPath = DUFileUtil.getXmlPath(context, isUseAssetPath, otaVersion);
        String configPath = xmlPath + xmlName;
        InputStream inputStream = null;
        try {
            if (GlobalConfig.isUseAssetPath()) {
                inputStream = context.getAssets().open(configPath.substring(22));//assets/
            } else {
                inputStream = new FileInputStream(configPath);
            }

            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) { // 判断标签内数据类型
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        // Only <class> tags are read, and the handler class comes from their
                        // "name" attribute looked up in the tag's namespace; it is loaded with
                        // Class.forName rather than ClassUtils.
                        if ("class".equals(tagName)) {
                            String className = xmlPullParser.getAttributeValue(xmlPullParser.getNamespace(), "name");
                            Class cls = Class.forName(className);
                            Object obj = cls.newInstance();
                            if (obj instanceof DUViewReflectInterface) {
                                // registMethod returning false only produces a warning, so parsing
                                // continues with the next tag.
                                if (!DUViewReflectManager.registMethod((DUViewReflectInterface) obj)) {
                                    LogProxy.w("initViewReflectConfig", className + " add failed");
                                }
                            } else {
                                LogProxy.e("initViewReflectConfig", className + "is not instanceof DUViewReflectInterface");
                            }
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("TAG", "initViewReflectConfig", e);
            ProtocolManager.reportThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    // An error while closing is ignored here, unlike the other readers, which
                    // print it.
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads one script as UTF-8 and runs it on the engine. Read errors and script errors are
     * caught in separate blocks, so a bad script never stops the caller's loop over further JSPage
     * entries.
     */
    private static void loadAsset(AbsJSEngine jsEngine, boolean isUseAssetPath, String otaVersion, final String fileName, Context context) {
        if (DUStringUtils.isEmpty(fileName)) {
            return;
        }
        String jsContent = null;
        InputStream inputStream = null;
        try {
            if (isUseAssetPath) {
                // In asset mode fileName is used as an asset-relative path; otherwise the file is
                // looked up under the local JS directory in a subfolder named by otaVersion, e.g.
                // <jsDir>/<otaVersion>/<fileName>.
                inputStream = context.getAssets().open(fileName);
            } else {
                String jsFilePath = DUFileUtil.getJSLocalDirPath(context) + File.separator + otaVersion + File.separator + fileName;

                inputStream = new FileInputStream(jsFilePath);
            }
            BufferedSource bufferedSource = Okio.buffer(Okio.source(inputStream));
            jsContent = bufferedSource.readUtf8();
            // Closing the Okio source also closes the input stream it wraps.
            bufferedSource.close();
        } catch (Exception e) {
            // When reading fails, jsContent remains null and is still passed to executeScript
            // below; anything that throws is caught and logged there.
            LogProxy.e("TAG", "Okio Exception", e);
        }

        try {
            jsEngine.executeScript(jsContent);
        } catch (Exception e) {
            LogProxy.e("TAG", "load js error: " + fileName);
            LogProxy.e("TAG", "loadAsset", e);
            reportThrowable(e);
        }
    }

    /**
     * 加载js文件
     */
    public static void loadAssetConfig(final AbsJSEngine jsEngine, final Context context) {

        // Runs on the JS executor, so the scripts are executed after any task already queued on
        // it, such as the config parsing posted by initConfig.
        jsEngine.getJsExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final boolean isUseAssetPath = GlobalConfig.isUseAssetPath();
                final String otaVersion = GlobalConfig.getJsLocalVersion();
                // Page configs are processed in a fixed order, SDK pages, then app pages, then SDK
                // finish pages, and scripts run in the order they are listed, so code that depends
                // on another script must come after it.
                loadJSConfig(context, jsEngine, isUseAssetPath, otaVersion, "sdk_page_config.xml");
                loadJSConfig(context, jsEngine, isUseAssetPath, otaVersion, "app_page_config.xml");
                loadJSConfig(context, jsEngine, isUseAssetPath, otaVersion, "sdk_finish_page_config.xml");
            }
        });

    }

    public static void loadJSConfig(Context context, AbsJSEngine jsEngine, boolean isUseAssetPath, String otaVersion, String xmlName) {
        if (DUStringUtils.isEmpty(xmlName)) {
            return;
        }
        XmlPullParser xmlPullParser;
        String xmlPath = DUFileUtil.getXmlPath(context, isUseAssetPath, otaVersion);
        String configPath = xmlPath + xmlName;
        InputStream inputStream = null;
        try {
            // Unlike the other readers, the asset-or-file choice here follows the isUseAssetPath
            // argument, so the directory and the way the file is opened always agree.
            if (isUseAssetPath) {
                inputStream = context.getAssets().open(configPath.substring(22));//assets/
            } else {
                inputStream = new FileInputStream(configPath);
            }

            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                //判断标签内数据类型
                String tagName = null;
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = xmlPullParser.getName();
                        // Each <JSPage> tag names one script through its "path" attribute; a
                        // missing attribute gives null, which loadAsset treats as empty and skips.
                        if ("JSPage".equals(tagName)) {
                            String namespace = xmlPullParser.getNamespace();
                            String path = xmlPullParser.getAttributeValue(namespace, "path");
                            loadAsset(jsEngine, isUseAssetPath, otaVersion, path, context);
                        }
                        break;

                }
                eventType = xmlPullParser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e("TAG", "loadJSConfig", e);
            reportThrowable(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Has an empty body, so the failures passed in by loadAsset and loadJSConfig go no further
     * than the log lines written before each call.
     */
    public static void reportThrowable(Exception exception) {
    }
}
