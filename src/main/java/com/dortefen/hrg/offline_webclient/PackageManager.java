package com.dortefen.hrg.offline_webclient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dortefen.hrg.offline_webclient.core.ResourceManager;
import com.dortefen.hrg.offline_webclient.core.model.PackageInfoModel;
import com.dortefen.hrg.offline_webclient.core.model.ResInfoModel;
import com.dortefen.hrg.offline_webclient.impl.ResourceManagerImpl2;
import com.dortefen.hrg.offline_webclient.utils.FileUtils;
import com.dortefen.hrg.offline_webclient.utils.Logger;
import com.dortefen.hrg.utils.MD5Utils;
import com.dortefen.hrg.utils.app.ApplicationHelper;
import com.dortefen.hrg.utils.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps the offline web packages on the device up to date. requestUpdate asks the update server
 * (IOfflineParam.checkUpdateUrl, with appVersion, appType, platform and devId) for the list of
 * projects, {"code":0,"data":[{projectId, projectPath, projectName, type, latestPack:{version,
 * url, md5}}]}; each version not yet on the device is downloaded as a zip, checked against its md5
 * and unpacked into FileUtils.getPackageWorkName. Its files, under the project's name, are then
 * served by the resource manager for the url paths projectPath + their path. Projects the server
 * no longer lists are dropped. The list is kept, so the packages serve again after a restart.
 */
public class PackageManager {
    private static final String LIST_FILE = "packages.json";
    private static final PackageManager INSTANCE = new PackageManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context context;
    private IOfflineParam param;
    private IWebOfflineTrace traceAction;
    private ResourceManager resourceManager;
    private long lastUpdateTime;

    public static PackageManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, IOfflineParam param) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.param = param;
        this.resourceManager = new ResourceManagerImpl2(this.context);
        for (PackageInfoModel model : readList()) {
            if (loadResources(model)) {
                resourceManager.updateResource(model);
            }
        }
        if (param.backgroundAutoUpdate()) {
            LocalBroadcastManager.getInstance(this.context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    requestUpdate();
                }
            }, new IntentFilter(ApplicationHelper.APP_BACKGROUND_CHANGE_STATUS_BACKGROUND));
        }
    }

    public void setLogEnable(boolean enable) {
        Logger.setEnable(enable);
    }

    public void setTraceActionListener(IWebOfflineTrace traceAction) {
        this.traceAction = traceAction;
    }

    public IWebOfflineTrace getTraceAction() {
        return traceAction;
    }

    /**
     * Checks the server for new packages in the background, at most once per
     * autoUpdateMinInterval; does nothing before init.
     */
    public synchronized void requestUpdate() {
        if (param == null) {
            return;
        }
        long now = System.currentTimeMillis();
        if (lastUpdateTime != 0 && now - lastUpdateTime < param.autoUpdateMinInterval()) {
            return;
        }
        lastUpdateTime = now;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    update();
                } catch (Exception e) {
                    Logger.e("更新离线包失败: " + e);
                }
            }
        });
    }

    private void update() throws Exception {
        Uri uri = Uri.parse(param.checkUpdateUrl()).buildUpon()
                .appendQueryParameter("appVersion", param.appVersion())
                .appendQueryParameter("appType", param.appType())
                .appendQueryParameter("platform", param.platform())
                .appendQueryParameter("devId", param.devId())
                .build();
        JSONObject reply = new JSONObject(new String(download(uri.toString()), StandardCharsets.UTF_8));
        if (reply.optInt("code", -1) != 0) {
            Logger.e("离线包列表获取失败: " + reply.optString("message"));
            return;
        }
        JSONArray data = reply.optJSONArray("data");
        List<PackageInfoModel> latest = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            PackageInfoModel model = JsonUtils.fromJson(data.getJSONObject(i).toString(), PackageInfoModel.class);
            if (model != null && model.latestPack != null && !TextUtils.isEmpty(model.getProjectId())
                    && !TextUtils.isEmpty(model.latestPack.getVersion())) {
                latest.add(model);
            }
        }
        Set<String> kept = new HashSet<>();
        List<PackageInfoModel> ready = new ArrayList<>();
        List<PackageInfoModel> saved = readList();
        for (PackageInfoModel model : latest) {
            kept.add(model.getProjectId());
            boolean installed;
            try {
                installed = install(model);
            } catch (Exception e) {
                Logger.e("离线包更新失败: " + model.getProjectId() + " " + e);
                installed = false;
            }
            if (installed) {
                resourceManager.updateResource(model);
                ready.add(model);
                deleteOtherVersions(model);
            } else {
                for (PackageInfoModel old : saved) {
                    if (model.getProjectId().equals(old.getProjectId())) {
                        ready.add(old);
                    }
                }
            }
        }
        for (PackageInfoModel old : saved) {
            if (!kept.contains(old.getProjectId())) {
                old.resInfoModelMap = new HashMap<>();
                resourceManager.removeResource(old);
                deleteDir(new File(FileUtils.getRootDir(context), old.getProjectId()));
            }
        }
        writeList(ready);
    }

    /**
     * Puts the package version on the device unless it is there, then reads its files.
     */
    private boolean install(PackageInfoModel model) throws Exception {
        File dir = new File(FileUtils.getPackageWorkName(context, model.getProjectId(), model.latestPack.getVersion()));
        if (!dir.isDirectory()) {
            byte[] zip = download(model.latestPack.url);
            if (!TextUtils.isEmpty(model.latestPack.md5) && !model.latestPack.md5.equalsIgnoreCase(MD5Utils.Md5(zip))) {
                Logger.e("离线包md5不符: " + model.getProjectId());
                return false;
            }
            File temp = new File(dir.getPath() + ".tmp");
            deleteDir(temp);
            unzip(zip, temp);
            if (!temp.renameTo(dir)) {
                return false;
            }
        }
        return loadResources(model);
    }

    /**
     * Maps each file of the package's project folder to the url path it serves.
     */
    private boolean loadResources(PackageInfoModel model) {
        if (model.latestPack == null || TextUtils.isEmpty(model.projectName) || model.getProjectPath() == null) {
            return false;
        }
        File root = new File(FileUtils.getPackageWorkName(context, model.getProjectId(), model.latestPack.getVersion()), model.projectName);
        if (!root.isDirectory()) {
            return false;
        }
        Map<String, ResInfoModel> map = new HashMap<>();
        addFiles(model, root, root.getAbsolutePath().length(), map);
        model.resInfoModelMap = map;
        return true;
    }

    private void addFiles(PackageInfoModel model, File file, int rootLength, Map<String, ResInfoModel> map) {
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addFiles(model, child, rootLength, map);
                continue;
            }
            ResInfoModel info = new ResInfoModel();
            info.localPath = child.getAbsolutePath().substring(rootLength).replace(File.separatorChar, '/');
            info.projectId = model.getProjectId();
            info.version = model.latestPack.getVersion();
            info.projectName = model.projectName;
            map.put(model.getProjectPath() + info.localPath, info);
        }
    }

    private void deleteOtherVersions(PackageInfoModel model) {
        File[] versions = new File(FileUtils.getRootDir(context), model.getProjectId()).listFiles();
        for (int i = 0; versions != null && i < versions.length; i++) {
            if (!versions[i].getName().equals(model.latestPack.getVersion())) {
                deleteDir(versions[i]);
            }
        }
    }

    private List<PackageInfoModel> readList() {
        List<PackageInfoModel> list = new ArrayList<>();
        InputStream input = FileUtils.getInputStream(FileUtils.getRootDir(context) + File.separator + LIST_FILE);
        if (input == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(new String(readAll(input), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                PackageInfoModel model = JsonUtils.fromJson(array.getJSONObject(i).toString(), PackageInfoModel.class);
                if (model != null) {
                    list.add(model);
                }
            }
        } catch (Exception e) {
            Logger.e("离线包记录读取失败: " + e);
        }
        return list;
    }

    private void writeList(List<PackageInfoModel> list) throws Exception {
        File file = new File(FileUtils.getRootDir(context), LIST_FILE);
        file.getParentFile().mkdirs();
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(JsonUtils.toJson(list).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(url + " " + conn.getResponseCode());
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream input) throws Exception {
        try (InputStream in = input; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            return output.toByteArray();
        }
    }

    /**
     * Unpacks the zip into the folder; an entry that would land outside it is refused.
     */
    private static void unzip(byte[] zip, File dir) throws Exception {
        String base = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream input = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = input.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(base)) {
                    throw new IllegalStateException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (FileOutputStream output = new FileOutputStream(file)) {
                    int len;
                    while ((len = input.read(buffer)) != -1) {
                        output.write(buffer, 0, len);
                    }
                }
            }
        }
    }

    private static void deleteDir(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteDir(children[i]);
        }
        file.delete();
    }
}
