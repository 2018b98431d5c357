/*
 * Template for downloadable resource packs. Subclasses supply the local version, the template
 * path, the loading step and the update trigger. The base class compares versions, downloads and
 * unzips a pack on a background thread, and opens or parses template files. checkVersion calls
 * getLocalVersion and, when the remote version is higher, calls shouldUpdate; CategoryUpdateProxy
 * implements shouldUpdate by calling startUpdate. Packs land in a named directory on external
 * storage, and getFileInPutStream plus the XML helpers read them back from there, from assets or
 * over HTTP.
 */
package com.dortefen.client.framework.update;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Xml;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.utils.ZipUtil;
import com.dortefen.client.framework.docker.Docker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xmlpull.v1.XmlPullParser;

/**
 * 资源更新的基类
 * 主要定义加载资源的模板，更新脚本，获本地资源的版本号，更新成功之后的流程
 */
public abstract class BaseCategoryUpdataProxy {

    /**
     * Set to the runtime subclass's simple name, so log lines from getFileInPutStream name the
     * concrete proxy.
     */
    protected String mTag = "";

    public BaseCategoryUpdataProxy() {
        mTag = getClass().getSimpleName();
    }

    /**
     * 加载资源数据
     */
    public abstract void loadCategorys();

    /**
     * 远端版本号高于本地版本号时更新资源
     * @param netVer
     * @param templtePath
     */
    public void checkVersion(Double netVer, String templtePath) {
        String localVer = getLocalVersion();
        Logger.td("CategoryUpdateProxy", "发布模板本地版本号:", localVer);
        Logger.td("CategoryUpdateProxy", "发布模板远程版本号:", netVer);
        Logger.td("CategoryUpdateProxy", "发布模板远程地址:", templtePath);
        // Versions are compared as decimals, not as dotted segments. For example, local "1.9"
        // against remote 1.10 compares 1.9 < 1.1, which is false, so no update happens. An update
        // starts only when the remote version is strictly higher.
        if (Double.parseDouble(localVer) < netVer) {
            shouldUpdate(templtePath);
        }
    }

    /**
     * 需要更新资源时调用
     * 每个业务有自己的更新资源流程
     *
     * @param templtePath
     */
    protected abstract void shouldUpdate(String templtePath);

    /**
     * 获取当前业务相应资源的模板路径
     *
     * @return
     */
    public abstract String getTemplatePath();

    /**
     * 获取本地版本号
     *
     * @return
     */
    protected abstract String getLocalVersion();

    /**
     * 下载模板压缩包并解压到外部存储的指定目录
     *
     * @param zipUrl
     * @param fileName
     */
    protected void startUpdate(final String zipUrl, final String fileName) {
        // Download and unzip run in doInBackground, off the main thread. execute returns at once,
        // so the caller is not told when or whether the update finished.
        AsyncTask<Object, Object, Object> mDownLoadTask = new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                //目录下的东西删除
                File fileDir = new File(Environment.getExternalStorageDirectory() + File.separator + fileName);
                // The target directory is wiped first, so files from the previous pack do not mix
                // with the new one.
                if (fileDir.exists()) {
                    FileUtil.deleteFileDir(fileDir);
                }
                try {
                    File file = new File(Environment.getExternalStorageDirectory()
                            + File.separator + fileName + File.separator + "temp.zip");
                    Logger.td("CategoryUpdateProxy", "模板本地位置:", file.getPath());
                    // temp.zip is placed inside the same directory it is extracted into, and it is
                    // deleted after extraction.
                    FileUtil.createNewFileAndParentDir(file);

                    FileOutputStream fos;
                    fos = new FileOutputStream(file);
                    URL url = new URL(zipUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int contentLength = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    int len;
                    int total = 0;
                    byte[] buf = new byte[1024];
                    int curProgress = 0, lastProgress = 0;
                    Logger.td("CategoryUpdateProxy", "发布模板更新中...");
                    while ((len = is.read(buf)) > 0) {
                        total += len;
                        // Integer percent of bytes received; for example, 512 of 2048 bytes gives
                        // 25.
                        curProgress = (int) (((float) total / contentLength) * 100);
                        if (curProgress - lastProgress > 0) {
                            //1%更新一次进度
                            lastProgress = curProgress;
                        }
                        fos.write(buf, 0, len);
                    }
                    fos.close();
                    is.close();
                    Logger.td("CategoryUpdateProxy", "模板包下载完成", file.getPath());

                    Logger.td("CategoryUpdateProxy", "正在解压模板...");
                    String unZipDir = Environment.getExternalStorageDirectory()
                            + File.separator + fileName + File.separator;
                    // All entry paths are checked before any file is written. A pack with even one
                    // entry that resolves outside unZipDir fails as a whole with an IOException,
                    // and nothing is extracted.
                    checkZipEntries(file, unZipDir);
                    ZipUtil.unZipFiles(file, unZipDir);
                    Logger.td("CategoryUpdateProxy", "模板解压完毕!");
                    Logger.td("CategoryUpdateProxy", "清理临时文件...");
                    FileUtil.deleteFile(file);
                    Logger.td("CategoryUpdateProxy", "模板更新完成!");
                } catch (Exception e) {
                    Logger.te("CategoryUpdateProxy", "下载安装包异常", e);
                }
                return null;
            }

        };
        mDownLoadTask.execute();

    }

    /**
     * 确认压缩包内所有条目解压后都位于目标目录之内
     */
    private static void checkZipEntries(File zip, String destDir) throws IOException {
        // Canonical paths resolve ".." and symbolic links, so an entry like "a/../../x" is judged
        // by where it really points.
        String basePath = new File(destDir).getCanonicalPath();
        // The trailing separator stops a sibling such as "/sdcard/cat2" from passing as inside
        // "/sdcard/cat".
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                // An entry that resolves to the base directory itself is allowed; any other entry
                // must start with the prefix.
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    throw new IOException("Zip entry outside target directory: " + entryPath);
                }
            }
        }
    }

    /**
     * 通过URL或者相对路径获取一个InputStream流
     *
     * @param templatePath
     * @return
     */
    protected InputStream getFileInPutStream(String templatePath) {
        // Returns null for an empty path, or when the global context is not yet available.
        if (StringUtils.isNullOrEmpty(templatePath) || Docker.getGlobalContext() == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            if ("file:///android_asset/".equals(templatePath.substring(0, 22))) {
                AssetManager assetManager = Docker.getGlobalContext().getAssets();
                String htmlPath = templatePath.substring(22);
                inputStream = assetManager.open(htmlPath);
            } else {
                File xmlFile = null;
                if (StringUtils.isHttpOrHttpsUrl(templatePath)) {
                    URL url = new URL(templatePath);
                    try {
                        // HTTP(S) paths are opened directly as a network stream, and this call
                        // blocks on the network.
                        return url.toURI().toURL().openStream();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        Logger.te(mTag, "view.xml not found!" + templatePath);
                        return null;
                    }
                } else if ("file://".equals(templatePath.substring(0, 7))) {
                    xmlFile = new File(templatePath.substring(7));
                }
                if (xmlFile != null && xmlFile.exists()) {
                    inputStream = new FileInputStream(xmlFile);
                } else {
                    Logger.te(mTag, "view.xml not found!" + templatePath);
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stream is not closed here; whoever receives it owns it.
        return inputStream;
    }

    /**
     * 从本地索引文件中获取当前的版本号
     *
     * @param templateFile
     * @param nodeName
     * @return
     */
    protected String getVersionStrFromFile(File templateFile, String nodeName) {
        String version = null;
        // try-with-resources closes the file even when parsing fails. The method returns null when
        // the file is missing or unreadable, or when the tag is absent.
        try (FileInputStream fileInputStream = new FileInputStream(templateFile)) {
            version = getVersionStrFromXML(fileInputStream, nodeName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 取出 XML 中指定的标签的值
     *
     * @param inputStream
     * @param nodeName
     * @return
     */
    protected String getVersionStrFromXML(InputStream inputStream, String nodeName) {
        // A null or empty node name defaults to "ver".
        if (StringUtils.isNullOrEmpty(nodeName)) {
            nodeName = "ver";
        }
        XmlPullParser xmlPullParser;
        String val = null;
        try {
            xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xmlPullParser.getName().equals(nodeName)) {
                        // Scanning continues after a match, so when several tags match, the text
                        // of the last one is returned. For example, <v><ver>1.0</ver></v> yields
                        // "1.0". The stream is left open.
                        val = xmlPullParser.nextText();
                    }
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            Logger.td("CategoryUpdateProxy", e.getMessage());
            e.printStackTrace();
        }
        return val;
    }

    protected String getTag() {
        return mTag;
    }
}
