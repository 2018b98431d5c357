/*
 * Serves WebView resource requests from locally unpacked offline packages instead of the network.
 * updateResource registers a package under its project path and marks its project id usable;
 * removeResource and clearResources undo that. getResource trims the URL, finds a registered
 * project path contained in it (first in a per-context cache of earlier HTML matches, then in all
 * packages, longest path first), checks the package status, maps the rest of the URL onto a file
 * in the package's working directory and wraps it in a response. release drops a context's cache
 * entry when that context is done.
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
import com.dortefen.hrg.offline_webclient.utils.FileUtils;
import com.dortefen.hrg.offline_webclient.utils.Logger;
import com.dortefen.hrg.offline_webclient.utils.MimeTypeUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class ResourceManagerImpl implements ResourceManager {

    /**
     * Keyed by project path and sorted longest first, so the first substring match found while
     * iterating is the most specific path.
     */
    public final Map<String, PackageInfoModel> packageInfoMap;
    /**
     * Keyed by project id rather than path; a missing entry counts as unusable.
     */
    public final Map<String, Integer>          packageStatusMap;
    public       Context                       context;

    /**
     * The only status value this class writes.
     */
    public static final int     STATUS_PACKAGE_CANUSE = 1;
    public final        String  HEADER_accept         = "accept" ;
    public final        String  HEADER_Accept         = "Accept" ;
    public final        String  MIMETYPE_TEXTHTML     = "text/html" ;
    public final        String  DEFAULT_INDEX         = "index.html" ;

    /* 资源信息缓存, 只缓存text/html请求的信息*/
    public final WeakHashMap<IResContext, Map<String, PackageInfoModel>> projectPathCache = new WeakHashMap<>() ;


    public ResourceManagerImpl(Context context) {
        this.context = context ;
        packageInfoMap = new ConcurrentSkipListMap<>(new StringLengthComparator()) ;
        packageStatusMap = new ConcurrentHashMap<>(8) ;
    }

    /**
     * Orders longer strings first and equal lengths alphabetically, e.g. "/a/b" before "/a"; it
     * returns 0 only for equal strings, so distinct paths of the same length never overwrite each
     * other as map keys.
     */
    public static class StringLengthComparator implements Comparator<String> {
        @Override
        public int compare(String lhs, String rhs) {
            return rhs.length() - lhs.length() == 0 ? lhs.compareTo(rhs) : rhs.length() - lhs.length();
        }
    }

    @Override
    public boolean clearResources() {
        packageInfoMap.clear();
        packageStatusMap.clear();
        return true;
    }

    @Override
    public WebResourceResponse getResource(IResContext context, WebResourceRequest request) {
        return getWebResourceResponse(context, request) ;
    }

    @Override
    public OfflineSupportResult isSupportOffline(String url) {
        if(TextUtils.isEmpty(url)) {
            return new OfflineSupportResult(false);
        }
        // Iterates a sorted snapshot of the live map; a matching path whose status is not usable
        // does not end the loop, so a shorter matching path can still succeed.
        Map<String, PackageInfoModel> packageInfoMap = new TreeMap<>(new StringLengthComparator());
        packageInfoMap.putAll(this.packageInfoMap);
        for(Map.Entry<String, PackageInfoModel> entry : packageInfoMap.entrySet()) {
            String projectPath = entry.getKey() ;
            PackageInfoModel packageInfoModel = entry.getValue() ;
            if(url.contains(projectPath) && packageInfoModel != null) {
                Integer status = packageStatusMap.get(packageInfoModel.getProjectId()) ;
                if(status != null && STATUS_PACKAGE_CANUSE == status) {
                    return new OfflineSupportResult(true, packageInfoModel);
                }
            }
        }
        return new OfflineSupportResult(false);
    }

    @Override
    public void release(IResContext context) {
        // Only the cached matches go; registered packages stay.
        projectPathCache.remove(context) ;
    }

    @Override
    public boolean removeResource(PackageInfoModel pModel) {
        if(pModel == null || TextUtils.isEmpty(pModel.getProjectPath()) || TextUtils.isEmpty(pModel.getProjectId())) {
            return false ;
        }
        packageInfoMap.remove(pModel.getProjectPath()) ;
        packageStatusMap.remove(pModel.getProjectId()) ;
        return true ;
    }

    @Override
    public boolean updateResource(PackageInfoModel pModel) {
        if(pModel == null || TextUtils.isEmpty(pModel.getProjectPath()) || TextUtils.isEmpty(pModel.getProjectId())) {
            return false ;
        }
        // A later model for the same path replaces the earlier one, and the project is marked
        // usable whatever its previous status.
        packageInfoMap.put(pModel.getProjectPath(), pModel) ;
        packageStatusMap.put(pModel.getProjectId(), STATUS_PACKAGE_CANUSE) ;
        return true ;
    }

    private WebResourceResponse getWebResourceResponse(IResContext context, WebResourceRequest request) {
        if(null == request) {
            return null ;
        }
        String url = request.getUrl().toString() ;
        if(TextUtils.isEmpty(url)) {
            return null ;
        }

        Logger.d("准备匹配url: " + url);
        String path = Uri.parse(url).getEncodedPath() ;
        /* 从域名之后开始查找path, 去掉query和fragment */
        int index = url.indexOf(path, url.indexOf("://") + 3) ;
        String realUrl = url.substring(0, index + path.length()) ;
        Uri parseUri = Uri.parse(realUrl) ;

        /* 无后缀的html请求补全为index.html */
        String extension = MimeTypeMap.getFileExtensionFromUrl(realUrl);
        // An extensionless request whose Accept header asks for HTML is treated as a directory
        // index, e.g. ".../app/" becomes ".../app/index.html"; the extension variable stays as
        // computed before this.
        if(TextUtils.isEmpty(extension) && isExactMimeType(request.getRequestHeaders(), MIMETYPE_TEXTHTML)) {
            realUrl = parseUri.buildUpon().appendPath(DEFAULT_INDEX).build().toString() ;
        }

        PackageInfoModel pkgModle = null ;
        String matchPath = "";
        String sufPath = "" ;
        /* 路径: 1. 首先查缓存 */
        Map<String, PackageInfoModel> matchPath2Module = projectPathCache.get(context);
        if(matchPath2Module != null && !matchPath2Module.isEmpty()) {
            for (Map.Entry<String, PackageInfoModel> entry : matchPath2Module.entrySet()) {
                String projectPath = entry.getKey();
                // The project path may occur anywhere in the URL; sufPath is everything after it,
                // e.g. "/css/a.css" for path ".../app" in ".../app/css/a.css".
                if((index = realUrl.indexOf(projectPath)) >= 0) {
                    pkgModle = entry.getValue() ;
                    matchPath = projectPath ;
                    sufPath = realUrl.substring(index + projectPath.length()) ;
                    break ;
                }
            }
        }

        /* 路径: 2. 再遍历全部资源 */
        if(pkgModle == null || pkgModle.latestPack == null) {
            for (Map.Entry<String, PackageInfoModel> entry : packageInfoMap.entrySet()) {
                String projectPath = entry.getKey();
                if((index = realUrl.indexOf(projectPath)) >= 0) {
                    pkgModle = entry.getValue() ;
                    matchPath = projectPath ;
                    sufPath = realUrl.substring(index + projectPath.length()) ;
                    break ;
                }
            }
        }

        if(pkgModle == null || pkgModle.latestPack == null) {
            Logger.e("resourcePath invalid. package null. url: " + url);
            return null ;
        }

        Integer status = packageStatusMap.get(pkgModle.getProjectId()) ;
        /*pkg 不可用 */
        if(status == null || STATUS_PACKAGE_CANUSE != status) {
            Logger.e("resourcePath invalid. status cannot use. url: " + url);
            return null ;
        }

        // Only the last segment of the matched path is kept, giving "<workdir>/app/css/a.css" for
        // matchPath ".../app" and sufPath "/css/a.css".
        String rootDir = matchPath ;
        rootDir = Uri.parse(rootDir).getLastPathSegment() ;
        String localResourcePath = FileUtils.getPackageWorkName(this.context, pkgModle.getProjectId(), pkgModle.latestPack.getVersion()) ;
        String resourcePath = new StringBuilder().append(localResourcePath).append(File.separator).append(rootDir).append(sufPath).toString();
        Logger.d("匹配的本地路径为: " + resourcePath);
        // Rejects URLs whose suffix, e.g. via "/../" segments, resolves outside the package
        // working directory.
        if(!isInsideDir(new File(localResourcePath), new File(resourcePath))) {
            Logger.e("resourcePath invalid. outside package dir. url: " + url);
            return null ;
        }
        // A null stream means no such file in the package.
        InputStream inputStream = FileUtils.getInputStream(resourcePath) ;

        if(null == inputStream) {
            Logger.e("resourcePath invalid. url: " + url);
            return null;
        }

        /* mime type 获取 */
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if(TextUtils.isEmpty(mimeType)) {
            Logger.d("系统方法无法获取到mimetype, 后缀: " + extension + ", url: " + url);
            mimeType = MimeTypeUtils.guessMimeTypeFromExtension(extension);
        }

        if(TextUtils.isEmpty(mimeType)) {
            Logger.d("mimetype获取不到。后缀: " + extension + ", url: " + url);
            return null ;
        }

        WebResourceResponse response;
        /* 构建 response */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Map<String, String> header = new HashMap<>(2) ;
            header.put("Access-Control-Allow-Origin", "*") ;
            header.put("Access-Control-Allow-Headers", "Content-Type") ;
            response = new WebResourceResponse(mimeType, "UTF-8", 200, "ok", header, inputStream) ;
        } else {
            response = new WebResourceResponse(mimeType, "UTF-8", inputStream);
        }

        // Runs only after a response was built, so the cache records successful matches only.
        cacheProjectPath(context, pkgModle, matchPath, mimeType);
        Logger.d("资源匹配成功. url: " + url);

        // The trace hook is optional and is skipped when not set.
        if(PackageManager.getInstance().getTraceAction() != null) {
            PackageManager.getInstance().getTraceAction().onUseOfflineRes(pkgModle.getProjectId(), url, pkgModle.latestPack.getVersion()) ;
        }
        return response;
    }

    /* 缓存资源与packageinfo信息 */
    private void cacheProjectPath(IResContext context, PackageInfoModel module, String matchPath, String mimeType) {
        // Non-HTML responses are never cached, so sub-resources always go through the full package
        // scan unless their page was cached.
        if(MIMETYPE_TEXTHTML.equals(mimeType)) {
            Map<String, PackageInfoModel> map = projectPathCache.get(context);
            if(map == null) {
                map = new ConcurrentHashMap<>(2);
            }
            map.put(matchPath, module);
            projectPathCache.put(context, map);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links; comparing against base plus a separator
     * stops "/pkg" from matching "/pkg2/x". An IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isExactMimeType(Map<String, String> headerMap, String mimeType) {
        boolean result = false;
        if(headerMap == null || headerMap.isEmpty() || TextUtils.isEmpty(mimeType)) {
            return false;
        }
        // Both spellings are looked up because the map's keys are case-sensitive; contains()
        // accepts lists such as "text/html,application/xhtml+xml".
        String sys = headerMap.get(HEADER_Accept);
        String low = headerMap.get(HEADER_accept);
        if(sys != null && sys.contains(mimeType)) {
            result = true;
        }
        if(low != null && low.contains(mimeType)) {
            result = true;
        }
        return result;
    }
}
