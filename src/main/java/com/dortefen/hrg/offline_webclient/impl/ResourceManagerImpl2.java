/*
 * Serves WebView resource requests from unpacked offline packages instead of the network.
 * updateResource and removeResource maintain a path-to-package map, a per-project status map and
 * two lookup tables, for project and common resources, keyed by URL or path. getResource strips
 * the query from the request URL, finds a ResInfoModel in those tables and checks that its project
 * is marked usable. It then opens the file under the package work folder and wraps it in a
 * WebResourceResponse with a looked-up MIME type. Each lookup that passes the URL checks ends with
 * a numeric code, reported to the trace action for HTML and script requests.
 */
package com.dortefen.hrg.offline_webclient.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.dortefen.hrg.offline_webclient.PackageManager;
import com.dortefen.hrg.offline_webclient.core.IResContext;
import com.dortefen.hrg.offline_webclient.core.ResourceManager;
import com.dortefen.hrg.offline_webclient.core.model.OfflineSupportResult;
import com.dortefen.hrg.offline_webclient.core.model.PackageInfoModel;
import com.dortefen.hrg.offline_webclient.core.model.ResInfoModel;
import com.dortefen.hrg.offline_webclient.utils.FileUtils;
import com.dortefen.hrg.offline_webclient.utils.Logger;
import com.dortefen.hrg.offline_webclient.utils.MimeTypeUtils;
import com.dortefen.hrg.offline_webclient.utils.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 使用webkit内核自带资源拦截中断方法
 *
 */
public class ResourceManagerImpl2 implements ResourceManager {

    /**
     * The only status value ever stored in packageStatusMap; a project is usable while its id maps
     * to 1 and unusable once its entry is removed.
     */
    public static final int STATUS_PACKAGE_CANUSE = 1;
    public Context context;
    /**
     * Keyed by project path; the comparator keeps the longest path first, so isSupportOffline
     * tries the most specific path before shorter ones.
     */
    public final Map<String, PackageInfoModel> packageInfoMap;
    /**
     * Project id to status, written by updateResource, dropped by removeResource and
     * clearResources, and read on every request.
     */
    public final Map<String, Integer> packageStatusMap;
    /**
     * Resource tables keyed by full URL or relative path; matchResInfo consults project entries
     * before common ones.
     */
    public final Map<String, ResInfoModel> projectResInfoMap;
    public final Map<String, ResInfoModel> commonResInfoMap;
    /**
     * Both spellings are looked up because header-name case in the request map is not normalized
     * here.
     */
    public final String HEADER_accept = "accept";
    public final String HEADER_Accept = "Accept";
    public final String MIMETYPE_TEXTHTML = "text/html";
    public final String DEFAULT_INDEX = "index.html";

    public ResourceManagerImpl2(Context context) {
        this.context = context;
        packageInfoMap = new ConcurrentSkipListMap<>(new StringLengthComparator());
        packageStatusMap = new ConcurrentHashMap<>(8);
        projectResInfoMap = new HashMap<>();
        commonResInfoMap = new HashMap<>();
    }

    /**
     * Puts longer strings first and breaks ties by natural order, so it returns 0 only for equal
     * strings and two different keys of the same length both stay in a sorted map. E.g.
     * compare("/a/b", "/a") gives 2 - 4 = -2, placing "/a/b" first.
     */
    public static class StringLengthComparator implements Comparator<String> {
        @Override
        public int compare(String x, String y) {
            int lengthDiff = y.length() - x.length();
            if (lengthDiff == 0) {
                return x.compareTo(y);
            } else {
                return lengthDiff;
            }
        }
    }

    /**
     * 获取WebResourceResponse
     *
     */
    private WebResourceResponse getWebResourceResponse(IResContext context, WebResourceRequest request) {
        // These early exits return null without sending any trace.
        if (request == null || request.getUrl() == null) {
            return null;
        }
        String resUrl = request.getUrl().toString();
        // Outcome codes reported to tracing: 0 success, -1 no mapping, -2 package not usable, -3
        // file not opened, -4 no MIME type, -5 no path, -6 not http(s); -1 is also the starting
        // value.
        int code = -1;
        String resultMsg = "";
        String projectId = "";
        String projectName = "";
        String version = "";
        boolean isMatchLocal = false;

        if (TextUtils.isEmpty(resUrl)) {
            return null;
        }

        WebResourceResponse webResourceResponse = null;

        if (!StringUtil.isHttpOrHttpsString(resUrl)) {
            Logger.e("url非http/https协议: " + resUrl);
            code = -6;
            resultMsg = "url非http/https协议";
        } else {
            Logger.d("准备匹配url: " + resUrl);
            final String resPath = Uri.parse(resUrl).getEncodedPath();
            if (resPath == null) {
                Logger.e("url的path为nul: " + resUrl);
                code = -5;
                resultMsg = "url的path为nul";
            } else {
                String subString = resUrl.substring(0, resUrl.indexOf(resPath) + resPath.length());
                String localResPath = Uri.parse(subString).getPath();

                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(subString);
                if (TextUtils.isEmpty(fileExtension)) {
                    fileExtension = "html";
                }

                String localPath = "";
                // Both the query-free URL and its decoded path are tried as keys; see matchResInfo
                // for the order.
                ResInfoModel resInfoModel = matchResInfo(subString, localResPath);
                if (resInfoModel != null) {
                    localPath = resInfoModel.localPath;
                    projectId = resInfoModel.projectId;
                    version = resInfoModel.version;
                    projectName = resInfoModel.projectName;
                }
                // All three fields must be non-empty; a missing mapping leaves them empty and
                // gives code -1.
                if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(projectName) || TextUtils.isEmpty(version)) {
                    Logger.e("资源映射文件匹配失败: " + resUrl);
                    code = -1;
                    resultMsg = "资源映射文件匹配失败";
                } else {
                    Integer status = packageStatusMap.get(projectId);
                    // A mapping alone is not enough: the project must still hold status 1, and
                    // removeResource drops that status, so remaining table entries for a removed
                    // project are not served.
                    if (status != null && STATUS_PACKAGE_CANUSE == status) {

                        // 获取本地路径
                        localPath = FileUtils.getPackageWorkName(this.context, projectId, version) + File.separator + projectName + localPath;

                        Logger.d("匹配的本地路径为: " + localPath);

                        // The full local path is the package work folder for this project id and
                        // version, then the project name, then the mapped localPath; a null stream
                        // means that file could not be opened.
                        InputStream is = FileUtils.getInputStream(localPath);
                        if (is == null) {
                            Logger.e("本地文件路径匹配失败: " + resUrl);
                            code = -3;
                            resultMsg = "本地文件路径匹配失败";
                        } else {
                            // The Android MIME table is tried first and MimeTypeUtils only when it
                            // has no entry for the extension.
                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                            if (TextUtils.isEmpty(mimeType)) {
                                Logger.d("系统方法无法获取到mimetype, 后缀: " + fileExtension + ", url: " + resUrl);
                                mimeType = MimeTypeUtils.guessMimeTypeFromExtension(fileExtension);
                            }
                            if (TextUtils.isEmpty(mimeType)) {
                                Logger.d("mimetype获取不到。后缀: " + fileExtension + ", url: " + resUrl);
                                code = -4;
                                resultMsg = "mimetype获取失败";
                            } else {
                                // The constructor taking status, reason and headers exists only
                                // from API 21; older devices get the three-argument form without
                                // the CORS headers.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    Map<String, String> headers = new HashMap<>(2);
                                    headers.put("Access-Control-Allow-Origin", "*"); //url静态资源都允许所有域名跨域请求
                                    headers.put("Access-Control-Allow-Headers", "Content-Type"); //允许Content-Type请求头跨域
                                    webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", 200, "ok", headers, is);
                                } else {
                                    webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", is);
                                }
                                Logger.d("资源匹配成功. url: " + resUrl);
                                code = 0;
                                resultMsg = "资源匹配成功";
                                isMatchLocal = true;
                            }
                        }
                    } else {
                        Logger.e("离线包状态不可用: " + resUrl);
                        code = -2;
                        resultMsg = "离线包状态不可用";
                    }
                }
            }
        }

        // Runs for every outcome past the URL checks, success included, so failures are reported
        // as well.
        traceResMatchResult(request, projectId, resUrl, version, isMatchLocal, code, resultMsg);

        // Non-null only when the code is 0.
        return webResourceResponse;
    }

    // 事件跟踪

    /**
     * 是否需要跟踪资源类型
     */
    private boolean isTraceResType(WebResourceRequest request) {
        // Only HTML and script requests are traced, judged by URL extension or Accept header;
        // other resources such as images are skipped.
        if (request == null || request.getUrl() == null || TextUtils.isEmpty(request.getUrl().toString())) {
            return false;
        }
        boolean isTrace = false;
        // Holds the file extension, not a MIME type; because of the substring test below, "json"
        // also counts as a match for "js".
        String mimeType = MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString());
        Map<String, String> headerMap = request.getRequestHeaders();

        // 判断文件后缀
        if (mimeType != null && (mimeType.contains("html") || mimeType.contains("js"))) {
            isTrace = true;
        }

        // 判断header
        if (isAcceptResType(headerMap, "html")) {
            isTrace = true;
        }
        if (isAcceptResType(headerMap, "javascript")) {
            isTrace = true;
        }

        return isTrace;
    }

    /**
     * 根据header类型判断是否需要跟踪资源请求结果
     *
     * @param headerMap:请求头
     * @param resType:写全，可以部分匹配
     */
    private boolean isAcceptResType(Map<String, String> headerMap, String resType) {
        // Substring match, so resType "javascript" matches both "application/javascript" and
        // "text/javascript".
        if (headerMap == null || headerMap.isEmpty() || TextUtils.isEmpty(resType)) {
            return false;
        }
        String accept = headerMap.get(HEADER_Accept);
        String accept1 = headerMap.get(HEADER_accept);
        if ((accept != null && accept.contains(resType)) || (accept1 != null && accept1.contains(resType))) {
            return true;
        }
        return false;
    }

    /**
     * trace results
     */
    private void traceResMatchResult(WebResourceRequest request, String projectId, String resUrl, String version, boolean matchSucc, int code, String resultMsg) {
        if (!isTraceResType(request)) {
            return;
        }
        Logger.d("traceResMatchResult() called with: request = [" + request + "], projectId = [" + projectId + "], resUrl = [" + resUrl + "], version = [" + version + "], matchSucc = [" + matchSucc + "], code = [" + code + "], resultMsg = [" + resultMsg + "]");
        // Nothing is reported when the PackageManager singleton has no trace action set.
        if (PackageManager.getInstance().getTraceAction() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("projectid", StringUtil.getSafeString(projectId));
            params.put("fileurl", StringUtil.getSafeString(resUrl));
            params.put("packVersion", StringUtil.getSafeString(version));
            // "1" only when a response was built, i.e. code 0.
            params.put("isLocal", matchSucc ? "1" : "0");
            params.put("code", String.valueOf(code));
            params.put("resultMsg", StringUtil.getSafeString(resultMsg));

            PackageManager.getInstance().getTraceAction().onResMatchResult(params);
        }
    }

    /**
     * Lookup order is project table by URL, project by path, common by URL, common by path; the
     * first hit wins, so a project resource shadows a common one with the same key. Returns null
     * when none match.
     */
    private ResInfoModel matchResInfo(String url, String relativePath) {
        //优先匹配项目中的 url或相对路径
        ResInfoModel resInfoModel = projectResInfoMap.get(url);
        if (resInfoModel != null) {
            return resInfoModel;
        }
        resInfoModel = projectResInfoMap.get(relativePath);
        if (resInfoModel != null) {
            return resInfoModel;
        }

        //再匹配公共资源中的 url或相对路径
        resInfoModel = commonResInfoMap.get(url);
        if (resInfoModel != null) {
            return resInfoModel;
        }
        resInfoModel = commonResInfoMap.get(relativePath);
        return resInfoModel;
    }

    @Override
    public boolean updateResource(PackageInfoModel packageInfoModel) {
        // Path, id and type are all required: the path keys packageInfoMap and the id keys the
        // status map and the purge of resource entries.
        if (packageInfoModel == null
                || TextUtils.isEmpty(packageInfoModel.getProjectPath())
                || TextUtils.isEmpty(packageInfoModel.getProjectId())
                || TextUtils.isEmpty(packageInfoModel.getType())
        ) {
            return false;
        }
        Logger.d("执行updateResource方法 : " + ", " + "projectId: " + packageInfoModel.getProjectId());
        packageInfoMap.put(packageInfoModel.getProjectPath(), packageInfoModel);
        // Marks the project usable before the resource tables are touched, so a package without a
        // resource map is still accepted by isSupportOffline.
        packageStatusMap.put(packageInfoModel.getProjectId(), STATUS_PACKAGE_CANUSE);

        String projectId = packageInfoModel.getProjectId();
        String type = packageInfoModel.getType();
        if (packageInfoModel.resInfoModelMap == null) {
            return true;
        }
        // Type "2" fills the project table and "1" the common table; any other type only registers
        // the package and its status. Old entries with the same project id are purged before
        // putAll, so files dropped from a new version stop matching; putAll overwrites keys shared
        // with other projects.
        switch (type) {
            case "2"://项目资源
                this.handleRemoveResInfo(projectResInfoMap, projectId);
                this.projectResInfoMap.putAll(packageInfoModel.resInfoModelMap);
                break;
            case "1"://公共资源
                this.handleRemoveResInfo(commonResInfoMap, projectId);
                this.commonResInfoMap.putAll(packageInfoModel.resInfoModelMap);
                break;
        }
        return true;
    }

    @Override
    public boolean removeResource(PackageInfoModel packageInfoModel) {
        if (packageInfoModel == null
                || TextUtils.isEmpty(packageInfoModel.getProjectPath())
                || TextUtils.isEmpty(packageInfoModel.getProjectId())
                || TextUtils.isEmpty(packageInfoModel.getType())
        ) {
            return false;
        }
        Logger.d("执行removeResource方法 : " + ", " + "projectId: " + packageInfoModel.getProjectId());
        // Removing the status makes both request matching and isSupportOffline reject the project
        // even if entries remain in a resource table.
        packageInfoMap.remove(packageInfoModel.getProjectPath());
        packageStatusMap.remove(packageInfoModel.getProjectId());
        String projectId = packageInfoModel.getProjectId();
        String type = packageInfoModel.getType();
        // Without a resource map in the model, the project's table entries are left in place.
        if (packageInfoModel.resInfoModelMap == null) {
            return true;
        }
        switch (type) {
            case "2"://项目资源
                this.handleRemoveResInfo(projectResInfoMap, projectId);
                break;
            case "1"://公共资源
                this.handleRemoveResInfo(commonResInfoMap, projectId);
                break;
        }
        return true;
    }

    @Override
    public boolean clearResources() {
        // Empties all four maps; matched lookups then fail with code -1 until packages are
        // registered again.
        packageInfoMap.clear();
        packageStatusMap.clear();
        projectResInfoMap.clear();
        commonResInfoMap.clear();
        return true;
    }

    @Override
    public void release(IResContext context) {

    }

    @Override
    public OfflineSupportResult isSupportOffline(String resUrl) {
        if (TextUtils.isEmpty(resUrl)) {
            return new OfflineSupportResult(false);
        }
        // Iterates over a copy, still longest key first, so the loop is unaffected by concurrent
        // changes to packageInfoMap.
        TreeMap<String, PackageInfoModel> treeMap = new TreeMap<>(new StringLengthComparator());
        treeMap.putAll(packageInfoMap);
        for (Map.Entry<String, PackageInfoModel> entry : treeMap.entrySet()) {
            String key = entry.getKey();
            final PackageInfoModel packageInfoModel = entry.getValue();
            if (resUrl.contains(key) && packageInfoModel != null) {
                Integer status = packageStatusMap.get(packageInfoModel.getProjectId());
                if (status != null && STATUS_PACKAGE_CANUSE == status) {
                    return new OfflineSupportResult(true, packageInfoModel);
                }
            }
        }
        return new OfflineSupportResult(false);
    }

    @Override
    public WebResourceResponse getResource(IResContext context, WebResourceRequest request) {
        return getWebResourceResponse(context, request);
    }

    /**
     * 处理删除资源
     */
    private void handleRemoveResInfo(Map<String, ResInfoModel> map, String projectId) {
        // Entries are matched by the projectId in each value, not by key, since keys are URLs or
        // paths.
        if (map == null || TextUtils.isEmpty(projectId)) {
            return;
        }
        Logger.d("执行handleRemoveResInfo方法前 : " + ", size: " + map.size() + ", " + "projectId: " + projectId);
        // Deleting through the iterator allows removal during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<String, ResInfoModel>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ResInfoModel> entry = iterator.next();
            ResInfoModel value = entry.getValue();
            if (value != null && projectId.equals(value.projectId)) {
                iterator.remove();
            }
        }
        Logger.d("执行handleRemoveResInfo方法后 : " + ", size: " + map.size() + ", " + "projectId: " + projectId);
    }
}
