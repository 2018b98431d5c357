/*
 * Prepares the local copy of a packaged web app and then opens its home page. Construction starts
 * a background CheckTask that compares the installed index with the packaged one by version and
 * file MD5. When needed it copies the app out of assets into a private work directory, and then
 * calls startHome, which opens the home URL on the activity once. getUrl maps relative page paths
 * into that work directory. The activity is held weakly, so every use checks it for null.
 */
package com.dortefen.xxzl.common.kolkie;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.xxzl.common.KolkieActivity;
import com.dortefen.xxzl.common.task.BackgroundTask;
import com.dortefen.xxzl.common.utils.FileUtils;
import com.dortefen.xxzl.common.utils.JsonObjectHelper;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONObject;

public class Engine {


    private boolean started = false;
    private String version;
    private final WeakReference<KolkieActivity> activityRef;
    private final String downloadDir;
    private final String workDir;
    private final String appDir;


    private VersionComparator versionComparator = new VersionComparator() {

        /**
         * 按 "." 分段逐段比较（纯数字段按数值比较，否则按字符串比较），v1 比 v2 旧时返回 true
         */
        @Override
        public boolean isNewer(String v1, String v2) {
            // For example, "1.2" against "1.10" compares 2 with 10 numerically and returns true.
            // "1.2" against "1.2.1" runs out of parts first and returns true, and equal versions
            // return false.
            String[] v1Array = v1.split("\\.");
            String[] v2Array = v2.split("\\.");
            int i = Math.max(v1Array.length, v2Array.length);
            for (int cur = 0; cur < i; cur++) {
                if (v1Array.length <= cur) {
                    return true;
                }
                if (v2Array.length <= cur) {
                    return false;
                }
                int result = comparePart(v1Array[cur], v2Array[cur]);
                if (result == 0)
                    continue;
                return result < 0;
            }

            return false;
        }

        private int comparePart(String a, String b) {
            try {
                // Parts that both parse as numbers compare by value; otherwise they compare as
                // strings, so "b" sorts after "a".
                return Long.valueOf(a).compareTo(Long.valueOf(b));
            } catch (NumberFormatException e) {
                return a.compareTo(b);
            }
        }
    };

    public Engine(KolkieActivity activity, String appdir) {
        this.activityRef = new WeakReference<>(activity);
        this.appDir = appdir;
        this.workDir = EngineDirs.getMiniGapDir(activity) + File.separator + appDir;
        this.downloadDir = activity.getCacheDir().getAbsolutePath() + File.separator + appDir;

        startCheck();
    }

    private void startCheck() {
        LogWritter.d("Engine", "check");
        new CheckTask(this).execute();
    }


    private void startHome(String home, String version) {
        // The started flag makes any later call a no-op. It is set before the destroyed and
        // finishing checks, so a call that returns early there still counts as the start.
        if (started)
            return;
        if (getActivity() == null) {
            return;
        }
        this.version = version;
        started = true;
        LogWritter.d("Engine", "start");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getActivity().isDestroyed()) {
                return;
            }
        }
        if (getActivity().isFinishing()) {
            return;
        }

        getActivity().openUrl(home);

    }


    public KolkieActivity getActivity() {
        return activityRef.get();
    }

    public String getAppDir() {
        return appDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getUrl(String url) {
        if (TextUtils.isEmpty(Uri.parse(url).getScheme())) {

            return "file://" + workDir + "/" + url;
        } else {

            return url;
        }

    }

    public String getVersion() {
        return version;
    }

    public VersionComparator getVersionCompare() {
        return versionComparator;
    }

    public String getWorkDir() {
        return workDir;
    }

    public void setVersionCompare(VersionComparator versionComparator) {

        this.versionComparator = versionComparator;
    }

    public interface VersionComparator {
        boolean isNewer(String current, String older);
    }


    private class CheckTask extends BackgroundTask {

        private Engine engine;

        public CheckTask(Engine engine) {

            this.engine = engine;
        }

        /**
         * Each key of res is a file path relative to the work directory, mapped to an object
         * holding its md5. The first case-insensitive mismatch returns false, and an empty res
         * returns true.
         */
        private boolean verifyFiles(JSONObject jsonObject) {
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String file = iterator.next();
                JSONObject obj = jsonObject.optJSONObject(file);

                LogWritter.d("Engine", "file check " + file);
                String md5 = FileUtils.getMd5(getWorkDir() + File.separator + file);
                if (!md5.equalsIgnoreCase(obj.optString("md5"))) {
                    LogWritter.d("Engine", "file check result" + md5 + "  remote=" + obj.optString("md5"));
                    return false;
                }
            }

            return true;
        }

        private JSONObject loadFromAssets() {
            FileUtils.exportAssets(getActivity(), getAppDir(), getWorkDir());
            return JsonObjectHelper.getEncreptJsonObject(getActivity(), getWorkDir() + File.separator + "index");
        }

        private JSONObject loadAssetIndex() {

            return JsonObjectHelper.getEncreptJsonObject(getActivity(), "file:///android_asset/" + getAppDir() + "/index");
        }

        private JSONObject loadWorkIndex() {
            /**
             * 当前应用程序里没有该文件的话，就重新跑一遍安装流程。
             */
            if (!new File(getWorkDir()).exists()) {
                // This copies assets when the work directory is missing, but checkVersion does not
                // mark that copy in its flag.
                return loadFromAssets();
            } else {
                return JsonObjectHelper.getEncreptJsonObject(getActivity(), getWorkDir() + File.separator + "index");
            }

        }

        /**
         * 这个方法肯定在子线程口
         */
        protected Boolean checkVersion() {

            /**
             * 1. 判断WorkDir里有没有index文件
             * 有：转2；
             *
             * 2. 判断WorkDir里的index文件版本号跟assets里的index文件的版本号。
             * 相同：转3；否则：从assets向WorkDir里拷贝，启动；
             *
             * 3. 校验所有文件的MD5值，如果完全一致，就启动；如果有不一致的，从assets向WorkDir里拷贝，启动；
             *
             */

            LogWritter.d("Engine", "start check " + System.currentTimeMillis());
            // Bit 1 records that index has been replaced by a fresh copy from assets, which skips
            // the MD5 pass.
            int flag = 0;

            JSONObject index = loadWorkIndex();
            if (index == null) {
                flag |= 1;
                LogWritter.d("Engine", "index not found");
                index = loadFromAssets();

            } else {
                LogWritter.d("Engine", "start assets check " + System.currentTimeMillis());
                JSONObject assetsIndex = loadAssetIndex();


                LogWritter.d("Check", "assets version" + assetsIndex.optString("version"));
                LogWritter.d("Check", "fileversion version " + index.optString("version"));
                // isNewer(installed, packaged) is true when the installed copy is older, so assets
                // are copied over it.
                if (engine.getVersionCompare().isNewer(index.optString("version"), assetsIndex.optString("version"))) {
                    LogWritter.d("Check", "should update folder");
                    flag |= 1;
                    index = loadFromAssets();
                }


            }
            LogWritter.d("Engine", index.toString());

            /**
             * 这个地方的位运算是个正确的但又诡异的操作。
             * 关键点在于index被覆盖了
             */
            int version_match = flag & 1;
            if (version_match == 0) {
                LogWritter.d("Engine", "start sign check " + System.currentTimeMillis());
                JSONObject res = index.optJSONObject("res");
                if (res == null) {
                    LogWritter.d("Engine", "res not found");
                    index = loadFromAssets();
                    flag |= 1;
                }
                int sign_match = flag & 1;
                JSONObject resJSON = index.optJSONObject("res");
                // A verified res starts the home page here. The startHome call after this block
                // then does nothing because started is already set.
                if (sign_match == 0 && verifyFiles(resJSON)) {
                    LogWritter.d("Engine", "file check true");
                    startHome(index.optString("home"), index.optString("version"));
                } else if (sign_match == 0) {
                    //从assets里拷贝过来
                    LogWritter.d("Engine", "file check false");
                    index = loadFromAssets();
                }
                LogWritter.d("Engine", "finish sign check " + System.currentTimeMillis());
            }
            LogWritter.d("Engine", "finish check " + System.currentTimeMillis());
            // Reached on every path, so the app opens with whichever index is current, copied or
            // verified.
            startHome(index.optString("home"), index.optString("version"));
            return null;
        }

        @Override
        protected Object doInBackground() {
            return checkVersion();
        }
    }
}
