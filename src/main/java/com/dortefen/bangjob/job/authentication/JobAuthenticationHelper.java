/*
 * Starts certification flows through the CertifyApp SDK and queries the current user's
 * certification statuses. Each entry point first configures the SDK with an app id, the user id
 * and an auth token. Start requests then go through checkStartCertifyPermission, which runs the
 * start callback. The callback registers a one-shot activity-result listener on the host activity
 * and then launches the SDK. Results come back through that listener, keyed by
 * CertifyApp.REQUEST_CODE_CERTIFY: the item-based path commits task ids, posts RxBus refresh
 * events and opens result pages, while the type-based path maps the code to a status string for an
 * AuthCallback.
 */
package com.dortefen.bangjob.job.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.QueryListListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthResultListener;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.app.BaseCmActivity;

import java.util.ArrayList;
import java.util.List;

public class JobAuthenticationHelper {
    /**
     * Bundle key under which the requested CertifyItem is stored before launch; the same key is
     * read back from the result Intent's extras to learn which item the SDK finished.
     */
    private static final String CERTIFY_KEY = "CERTIFY_KEY";
    private static final String CERTIFY_APP_ID = "YOUR_CERTIFY_APP_ID";


    /**
     * Overload with no result listener; it still commits tasks, posts refresh events and opens
     * result pages through the four-argument overload.
     */
    public static void startCertify(Activity activity, CertifyItem item, Bundle bundle) {
        startCertify(activity, item, bundle, null);
    }

    /**
     * 启动认证
     */
    public static void startCertify(final FragmentActivity activity, final String type,
            final String url, final Bundle bundle, final AuthCallback listener) {
        // Falls back to a default auth-center address when url is null or empty.
        final String realurl = (TextUtils.isEmpty(url)) ? "https://authcenter.example/authcenter/update" : url;

        // If CertifyItem.value(type) yields null, checkStartCertifyPermission runs the callback at
        // once.
        checkStartCertifyPermission(activity, CertifyItem.value(type), new Runnable() {
            @Override
            public void run() {
                //配置sdk
                CertifyApp.getInstance().config(getAuthSDKID("start", PageInfo.get(activity)), String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());
                // Without a listener no result listener is registered, so this helper does nothing
                // with the SDK result.
                if (listener != null) {
                    PreferenceManager.OnActivityResultListener resultListener = new PreferenceManager.OnActivityResultListener() {
                        @Override
                        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                            // Status mapping: SUCCESS gives "succeed", CANCEL gives "cancel",
                            // CERTIFING gives "certifing", and any other code stays "unknown"; the
                            // raw code is passed along with it.
                            if (CertifyApp.REQUEST_CODE_CERTIFY == requestCode) {
                                String status = "unknown";
                                if (resultCode == ErrorCode.SUCCESS.getCode()) {
                                    status = "succeed";
                                } else if (resultCode == ErrorCode.CANCEL.getCode()) {
                                    status = "cancel";
                                } else if (resultCode == ErrorCode.CERTIFING.getCode()) {
                                    status = "certifing";
                                }
                                listener.onResult(resultCode, status);
                                removeActCallback();
                                return true;
                            }
                            // The listener also unregisters itself when a different request code
                            // arrives first, so a certify result that comes after that one never
                            // reaches the callback.
                            removeActCallback();
                            return false;
                        }

                        private void removeActCallback() {
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).removeActivityResultListner(this);
                            }
                        }
                    };
                    // Only a BaseActivity host gets the listener; any other FragmentActivity still
                    // launches the SDK, but the callback never fires.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).addActivityResultListner(resultListener);
                    }
                }

                CertifyApp.startCertify(activity, type, realurl, bundle);
            }
        });

    }


    /**
     * A host that is not a FragmentActivity is ignored: nothing is launched and the listener is
     * never called.
     */
    public static void startCertify(final Activity activity, final CertifyItem item, Bundle bundle, JobAuthResultListener listener) {
        if (activity instanceof FragmentActivity) {
            checkStartCertifyPermission((FragmentActivity) activity, item, () -> {
                startCertifyPermissions(activity, item, bundle, listener);
            });
        }
    }

    private static void startCertifyPermissions(Activity activity, CertifyItem item, Bundle bundle, JobAuthResultListener listener) {
        // A new Bundle is created so the item can always be attached; a bundle passed by the
        // caller is written to in place.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable(CERTIFY_KEY, item);
        CertifyApp.getInstance().config(getAuthSDKID("start", PageInfo.get(activity)), String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());
        PreferenceManager.OnActivityResultListener resultListener = new PreferenceManager.OnActivityResultListener() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only the certify request code is handled, and the listener stays registered
                // while other codes pass through; it returns false in every case.
                if (CertifyApp.REQUEST_CODE_CERTIFY == requestCode) {
                    // The caller's listener gets the raw code and Intent before any of the
                    // helper's own side effects run.
                    if (listener != null) {
                        listener.authResult(resultCode, data);
                    }
                    // On success, task "1003" is committed for every item; further task ids depend
                    // on which item the SDK sent back under CERTIFY_KEY.
                    if (resultCode == ErrorCode.SUCCESS.getCode()) {
                        TaskManager.commitTask("1003");
                        // 发送事件刷新就业分析页面
                        sendRefreshAnalysisEvent();
                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1003");
                        if (data != null) {
                            Bundle certifyBundle = data.getExtras();
                            if (certifyBundle != null) {
                                // The item is read from the result extras, not from the captured
                                // item argument, so the reaction follows what the SDK reports.
                                Object certifyObject = certifyBundle.get(CERTIFY_KEY);
                                if (certifyObject instanceof CertifyItem) {
                                    CertifyItem cemtufyItemResult = (CertifyItem) certifyObject;
                                    // LICENSE also opens the success page; LegalAuth commits the
                                    // same task id but shows no page.
                                    if (CertifyItem.LICENSE.equals(cemtufyItemResult)) {
                                        TaskManager.commitTask("1015");
                                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1015");
                                        // 营业执照-认证成功
                                        AuthenticationResultHelper.openAuthenticateSucceedPage(activity);
                                    } else if (CertifyItem.LegalAuth.equals(cemtufyItemResult)) {
                                        TaskManager.commitTask("1015");
                                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1015");
                                    } else if (CertifyItem.REALNAME.equals(cemtufyItemResult)) {
                                        TaskManager.commitTask("1017");
                                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1017");
                                    } else if (CertifyItem.ZHIMA.equals(cemtufyItemResult)) {
                                        TaskManager.commitTask("1018");
                                        ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1018");
                                    }
                                }

                            }
                        }

                    } else if (resultCode == ErrorCode.CERTIFING.getCode()) {
                        // While certification is pending, only LICENSE and LegalAuth commit tasks
                        // and refresh the analysis page, and only LICENSE opens the in-progress
                        // page.
                        if (data != null && data.getExtras() != null) {
                            Object certifyObject = data.getExtras().get(CERTIFY_KEY);
                            if (certifyObject instanceof CertifyItem) {
                                CertifyItem cemtufyItemResult = (CertifyItem) certifyObject;
                                if (CertifyItem.LICENSE.equals(cemtufyItemResult) || CertifyItem.LegalAuth.equals(cemtufyItemResult)) {
                                    TaskManager.commitTask("1015");
                                    TaskManager.commitTask("1003");
                                    // 发送事件刷新就业分析页面
                                    sendRefreshAnalysisEvent();
                                    ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1015");
                                    ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", this.getClass().getSimpleName() + ":1003");
                                    if (cemtufyItemResult.equals(CertifyItem.LICENSE)) {
                                        // 营业执照-认证中
                                        AuthenticationResultHelper.openAuthenticatingPage(activity);
                                    }
                                }
                            }
                        }
                    } else if (resultCode == ErrorCode.CANCEL.getCode()) {
                    } else {
                        // Any code other than SUCCESS, CERTIFING or CANCEL is treated as failure;
                        // only a LICENSE failure shows the failure page.
                        if (data != null && data.getExtras() != null) {
                            Object certifyObject = data.getExtras().get(CERTIFY_KEY);
                            if (certifyObject instanceof CertifyItem) {
                                CertifyItem certifyItemResult = (CertifyItem) certifyObject;
                                if (certifyItemResult.equals(CertifyItem.LICENSE)) {
                                    // 营业执照-认证失败
                                    AuthenticationResultHelper.openAuthenticateFailedPage(activity);
                                }
                            }
                        }
                    }
                    // Posted for every certify result, cancel included; the listener then removes
                    // itself, so it fires once per launch.
                    RxBus.getInstance().postEmptyEvent("REFRESH_AUTH_LIST");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).removeActivityResultListner(this);
                    }
                }
                return false;
            }

        };
        // BaseActivity keeps a list of listeners with add and remove, while BaseCmActivity takes a
        // single listener through a setter; any other host gets no result handling.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).addActivityResultListner(resultListener);
        } else if (activity instanceof BaseCmActivity) {
            ((BaseCmActivity) activity).setOnActivityResultListener(resultListener);
        }
        // LICENSE is launched by its id with a fixed auth-center address; every other item uses
        // the SDK's item-based entry point.
        if (item.equals(CertifyItem.LICENSE)) {
            CertifyApp.startCertify(activity, item.getId(), "https://authcenter.example?hidden=true", bundle);
        } else {
            CertifyApp.startCertify(activity, item, bundle);
        }
    }

    /**
     * 经过了认证权限校验,准备开启认证
     */
    private static void checkStartCertifyPermission(FragmentActivity activity, CertifyItem itemTypes, Runnable runnable) {
        // A null item skips the check and starts at once.
        if (itemTypes == null) {
            runnable.run();
            return;
        }
        // 需要认证权限控制的项目集合
        List<Integer> needVerifyAuthentications = new ArrayList<>();
        // The list is empty, so contains is false for every item and the runnable always runs;
        // there is no else branch, so an ordinal added to the list would make that item start
        // nothing.
        if (!needVerifyAuthentications.contains(itemTypes.ordinal())) {
            runnable.run();
        }
    }


    /**
     * 查询认证列表
     */
    public static void queryListStatus(Context context, JobAuthListener listener) {
        //配置sdk
        CertifyApp.getInstance().config(getAuthSDKID("query", PageInfo.get(context)), String.valueOf(User.getInstance().getUid()), User.getInstance().getAuthWithPPUIfWuba());


        // Results arrive asynchronously through QueryListListener; with a null listener both the
        // list and any error are dropped.
        CertifyApp.getInstance().queryListStatus(context, new QueryListListener() {
            @Override
            public void onGetList(ArrayList<CertifyItem> list) {
                if (listener != null) {
                    ArrayList<JobAuthItem> authItems = new ArrayList<JobAuthItem>();
                    // A null list from the SDK reaches the listener as an empty list, not null.
                    if (list != null) {
                        for (CertifyItem item : list) {
                            JobAuthItem jobAuthItem = new JobAuthItem();
                            // Type and status codes come from JobAuthItem's converters, one
                            // JobAuthItem for each SDK item, in the same order.
                            int type = JobAuthItem.convertType(item);
                            int status = JobAuthItem.convertStatus(item);
                            jobAuthItem.authType = type;
                            jobAuthItem.status = status;
                            authItems.add(jobAuthItem);
                        }
                    }
                    listener.onGetList(authItems);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 发送事件刷新就业分析数据
     */
    private static void sendRefreshAnalysisEvent() {
        // Posts the "1014" payload on the job_analysis_refresh event for subscribers that reload
        // the analysis data.
        SimpleEvent event = new SimpleEvent<>("job_analysis_refresh", "1014");
        RxBus.getInstance().postEvent(event);
    }

    /**
     * Both arguments are ignored; every call returns the same configured app id.
     */
    private static String getAuthSDKID(String type, PageInfo pageInfo) {
        return CERTIFY_APP_ID;
    }


}
