/*
 * Once per day flag window, collects whether each permission requested by the package
 * "com.dortefen.jobone" is currently granted to this app and sends the result as one JSON dev
 * trace. Xiaomi devices are skipped before the flag is read. The flag is checked, then set before
 * any lookup, so a call whose lookup fails still uses up that run. An Rx chain fills an empty map
 * in doOnNext and its subscriber serialises the map, with each key shortened to the text after its
 * last dot.
 */
package com.dortefen.bangjob.common.check;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.xmpermission.PermissionChecker;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobSwitchUtil;
import com.dortefen.client.framework.docker.Docker;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class PermissionTrace {
    /**
     * Serves as the flag name for the once-per-day gate.
     */
    public static final String CHECK_PERMISSION_DATA_KEY = "CHECK_PERMISSION_DATA_KEY";

    public static void uploadPermissionInfo() {
        // 前置判断
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            return;
        }
        // A false flag means the run is skipped without setting anything.
        if (!JobSwitchUtil.getFlagOneDay(CHECK_PERMISSION_DATA_KEY)) {
            return;
        }

        // Set before collecting, so a failure below does not cause another attempt on the next
        // call.
        JobSwitchUtil.setFlagOneDay(CHECK_PERMISSION_DATA_KEY);

        // No scheduler is applied, so the lookup and the trace run synchronously on the calling
        // thread.
        Observable.just(new HashMap<String, String>())
                .doOnNext(new Action1<Map<String, String>>() {
                    @Override
                    public void call(Map<String, String> data) {
                        String[] requestedPermissions = null;
                        PackageManager pm = App.getApp().getPackageManager();
                        PackageInfo pi;
                        try {
                            // If the package is not installed, the exception is caught and
                            // requestedPermissions stays null, so an empty map is still passed on
                            // and traced.
                            pi = pm.getPackageInfo("com.dortefen.jobone", PackageManager.GET_PERMISSIONS);
                            requestedPermissions = pi.requestedPermissions; // 所用到的权限
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (requestedPermissions != null) {
                            for (String permission : requestedPermissions) {
                                boolean hasSelfPermission = PermissionChecker.hasSelfPermissions(Docker.getGlobalContext(), permission);
                                // Granted is "1", otherwise "0"; two permissions sharing a last
                                // segment share one key, and the later one overwrites the earlier.
                                data.put(simpleKey(permission), hasSelfPermission ? "1" : "0");
                            }
                        }
                    }
                })
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> data) {
                        ZCMTrace.traceDevWithContent("dev_check_permission_data_key", JsonUtils.toJson(data));
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 拿className中最后一段 即只拿权限名称
     *
     * @param fullPermissionKey com.dortefen.jobone.test, com.dortefen.jobone.test1
     * @return test,test1
     */
    private static String simpleKey(String fullPermissionKey) {
        // Example: "android.permission.CAMERA" has its last dot at index 18, so the key is
        // substring(19, 25), "CAMERA"; a name without a dot is returned whole.
        int lastIndex = fullPermissionKey.lastIndexOf(".");
        if (lastIndex == -1) {
            return fullPermissionKey;
        }
        int leftKey = lastIndex + 1;
        if (leftKey > fullPermissionKey.length()) {
            return fullPermissionKey;
        }
        // A name ending in a dot yields an empty key.
        return fullPermissionKey.substring(leftKey, fullPermissionKey.length());
    }

}
