/*
 * Parses the update XML sent by the server into an UpdateInfo, stores it as JSON in preferences,
 * records the version and size of the downloaded APK, and builds the local path of that APK.
 * appUpdateInfoParse creates the object that saveUpdateInfo writes and getLocalIMUpdateInfo reads
 * back. getApkPath and getApkFile place the APK at autoupdate/<targetVersion>.apk under the app's
 * external Downloads directory, and getDownApkFileDir creates that directory on first use. Update
 * info goes to the default preferences store, while the version/size pair goes to the separate
 * "bangbang.header" store.
 */
package com.dortefen.bangjob.common.update;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 更新工具类
 */
public class UpdateInfoTools {

    private static final String mTag = "UpdateInfoTools";

    /**
     * Name of the separate preferences store that holds only the downloaded-APK version/size
     * entry.
     */
    private static final String KEY_HEADER_SP_NAME = "bangbang.header";
    public static final String KEY_IM_UPDATE_INFO = "KEY_IM_UPDATE_INFO";

    public static final String KEY_IM_UPDATE_LOCAL_APK_VER = "key_im_update_local_apk_ver";

    /*
        解析远程服务返回的升级信息
     */
    public static UpdateInfo appUpdateInfoParse(String xmlInfo) {
        Logger.td(mTag, "本地升级服务受到通知");
        // Null or empty input returns null before any parser is created.
        if (StringUtils.isNullOrEmpty(xmlInfo)) {
            return null;
        }

        UpdateInfo updateInfo = null;
        XmlPullParser xmlPullParser;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlInfo.getBytes());
            xmlPullParser.setInput(inputStream, "utf-8");
            int eventType = xmlPullParser.getEventType();

            // 解析完整后才返回结果，解析出错时返回null
            UpdateInfo parsedInfo = new UpdateInfo();
            // Walks every parse event, but reads only START_TAG events whose name is one of the
            // six known elements. Matching ignores nesting depth, so an element found anywhere is
            // used, and a repeated element overwrites the earlier value. nextText consumes the
            // element's text, and any element with an unknown name is skipped.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String nodeName = xmlPullParser.getName();
                        if ("targetVersion".equals(nodeName)) {
                            parsedInfo.setTargetVersion(xmlPullParser.nextText());
                        } else if ("description".equals(nodeName)) {
                            parsedInfo.setDescription(xmlPullParser.nextText());
                        } else if ("downloadUrl".equals(nodeName)) {
                            parsedInfo.setDownloadUrl(xmlPullParser.nextText());
                        } else if ("md5".equals(nodeName)) {
                            parsedInfo.setMd5(xmlPullParser.nextText());
                        }else if ("forceUpdate".equals(nodeName)) {
                            // parseBoolean gives true only for "true" in any letter case, so text
                            // such as "1" or "yes" gives false.
                            parsedInfo.setForceUpdate(Boolean.parseBoolean(xmlPullParser.nextText()));
                        }else if ("grayConfigId".equals(nodeName)) {
                            // A non-numeric grayConfigId throws NumberFormatException, which
                            // is caught below so the result stays null.
                            parsedInfo.setGrayConfigId(Long.parseLong(xmlPullParser.nextText()));
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
            updateInfo = parsedInfo;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return updateInfo;
    }

    /**
     * 获取本地的升级数据
     */
    public static UpdateInfo getLocalIMUpdateInfo() {
        // Reads the JSON written by saveUpdateInfo from the default store; a missing or empty
        // entry returns null.
        String jsonInfo = SpManager.getSP().getString(KEY_IM_UPDATE_INFO);
        if (StringUtils.isNullOrEmpty(jsonInfo)) {
            return null;
        }
        UpdateInfo updateInfo = null;
        try {
            // A Gson failure on malformed JSON is caught and logged, so the caller gets null
            // rather than an exception.
            updateInfo = new Gson().fromJson(jsonInfo, UpdateInfo.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return updateInfo;
    }

    /**
     * 保存升级数据到本地
     */
    public static void saveUpdateInfo(UpdateInfo updateInfo) {
        if (updateInfo == null) return;
        // Serialized with Gson so getLocalIMUpdateInfo can rebuild the object; each save
        // overwrites the previous entry.
        String jsonData = new Gson().toJson(updateInfo);
        SpManager.getSP().setString(KEY_IM_UPDATE_INFO,jsonData);
        Logger.td(UpdateInfoTools.class.getSimpleName(), "升级数据保存到本地===" + jsonData);
    }

    /**
     * 保存本地已下载apk的版本号与apk大小信息
     */
    public static void saveLocalApkInfo(String localVer, long apkSize) {
        // Stored as "<version>==<size>": version "3.2.0" with size 1048576 becomes
        // "3.2.0==1048576", which getLocalApkVersionAndSize splits apart again.
        SpManager.getSP(KEY_HEADER_SP_NAME).setString(KEY_IM_UPDATE_LOCAL_APK_VER, localVer + "==" + apkSize);
    }

    /**
     * 获取本地的apk版本号与apk的大小信息
     *
     * @return [0] Version [1]APKSize
     */
    public static String[] getLocalApkVersionAndSize() {
        String verAndSize = SpManager.getSP(KEY_HEADER_SP_NAME).getString(KEY_IM_UPDATE_LOCAL_APK_VER);
        String[] res = null;
        if (!StringUtils.isNullOrEmpty(verAndSize)) {
            // "3.2.0==1048576" splits into ["3.2.0", "1048576"], and the size stays a string. A
            // value without the separator, or one ending in "==" (split drops the trailing empty
            // part), does not give exactly two parts and returns null.
            res = verAndSize.split("==");
            if (res == null || res.length != 2) {
                res = null;
            }
        }
        return res;
    }

    /*
        获取apk的存储路径
     */
    public static String getApkPath(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            // A null UpdateInfo gives an empty path instead of touching storage.
            return "";
        }
        String localApkDir = getDownApkFileDir();
        String newApkTargetVer = updateInfo.getTargetVersion() + ".apk";
        // For targetVersion "3.2.0" this gives <downloads>/autoupdate/3.2.0.apk; a null target
        // version is concatenated as the text "null".
        return localApkDir + File.separator + newApkTargetVer; //  autoupdate/<targetVersion>.apk
    }

    /*
        获取apk文件的存储路径
     */
    public static String getDownApkFileDir() {
        File outFile = Docker.getGlobalContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = new File(outFile, "autoupdate");
        // Creates the folder only when it is missing, so later calls reuse it; the mkdirs result
        // is not checked.
        if (!file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * 获取新apk的File
     */
    public static File getApkFile(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            return null;
        }
        String localApkPath = getApkPath(updateInfo);
        // getApkPath returns an empty string only for a null UpdateInfo, which was already handled
        // above, so in practice this branch builds the File.
        if (!TextUtils.isEmpty(localApkPath)) {
            return new File(localApkPath);
        } else {
            return null;
        }
    }

}
