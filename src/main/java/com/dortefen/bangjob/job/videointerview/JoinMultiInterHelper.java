/*
 * Gets the user into a multi-party video interview room in two stages. joinMultiInterRoom asks for
 * camera and microphone permission and, once both are granted, calls joinMultiInterRoomTask. That
 * method requests authorization for the room id and opens the RTC room activity with the returned
 * credentials. The one context plays several roles: a FragmentActivity for the permission request,
 * a BaseActivity for the busy state, an RxActivity to hold the subscription and show generic
 * errors, and an Activity to launch the room. Each role is checked separately with instanceof, so
 * a context that lacks one simply skips that step.
 */
package com.dortefen.bangjob.job.videointerview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.android.wmrtckit.activity.WMRTCRoomActivity;
import com.dortefen.android.wmrtckit.bean.AuthBean;
import com.dortefen.android.wmrtckit.bean.WMRTCMember;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.videointerview.task.MultiInterviewAuthTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;

import java.util.List;

import rx.Subscription;

public class JoinMultiInterHelper {

    public static void joinMultiInterRoom(final Context context, final String roomId){
        // Does nothing unless the context is a FragmentActivity, because the permission request is
        // bound to one; a null context fails this check as well.
        if(context != null && context instanceof FragmentActivity) {

            ZCMPermissions.with((FragmentActivity) context)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            // Reached only after both CAMERA and RECORD_AUDIO are granted.
                            joinMultiInterRoomTask(context, roomId);
                        }

                        @Override
                        public void noPermission(List<PermissionState> deniedPermissions) {
                            // Builds the user-facing text from the denied permissions; it is used
                            // both as the dialog text and as the fallback alert.
                            final String text = ZCMPermissionTextUtils.getPermissionStr(deniedPermissions);
                            PermissionAllowDialog.show(context, new PermissionAllowDialog.OnDialogClickListener() {
                                        @Override
                                        public void OnDialogClick(View vIew) {
                                            // A null view sends the user to the permission
                                            // settings page; any non-null view only shows the
                                            // denied-permission text as an alert.
                                            if (vIew == null) {
                                                ZCMPermissions.gotoPermissionSettings(context);
                                            } else {                                  //此时需要赋予权限
                                                IMCustomToast.showAlert(context, text);
                                            }
                                        }
                                    }, text);
                        }
                    });
        }
    }

    public static void joinMultiInterRoomTask(final Context mContext, final String roomId){
        // A null context or an empty room id makes the whole call a no-op, so no busy state is
        // shown and no request is made.
        if(mContext != null && !TextUtils.isEmpty(roomId)) {
            // The busy state set here is cleared at the start of both onError and onNext.
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).setOnBusy(true);
            }
            // The auth request runs as an observable; the subscription is kept so it can be handed
            // to an RxActivity below.
            Subscription subscription = new MultiInterviewAuthTask(roomId).exeForObservable()
                    .subscribe(new SimpleSubscriber<AuthBean>() {
                        @Override
                        public void onError(Throwable error) {
                            super.onError(error);
                            if (mContext instanceof BaseActivity) {
                                ((BaseActivity) mContext).setOnBusy(false);
                            }
                            // An ErrorResult carries a server message, which is shown as a fail
                            // toast; any other error falls back to the activity's generic error
                            // display, and only when the context is an RxActivity.
                            if (error instanceof ErrorResult) {
                                String msg = ((ErrorResult) error).getMsg();
                                IMCustomToast.makeText(mContext, msg, IMCustomToast.TYPE_FAIL);
                            } else if (mContext instanceof RxActivity) {
                                // 其他错误，统一显示错误信息
                                ((RxActivity) mContext).showErrormsg();
                            }
                        }

                        @Override
                        public void onNext(AuthBean authBean) {
                            super.onNext(authBean);
                            if (mContext instanceof BaseActivity) {
                                ((BaseActivity) mContext).setOnBusy(false);
                            }
                            // Any code other than the string "0" is a rejection: its tip is
                            // toasted, or nothing is shown when the tip is empty.
                            if (!"0".equals(authBean.code)) {
                                if (TextUtils.isEmpty(authBean.tip)) {
                                    return;
                                }
                                IMCustomToast.makeText(mContext, authBean.tip, IMCustomToast.TYPE_FAIL);
                            } else {
                                Logger.dn("auth:" + authBean);
                                // Both clientId and token are needed to build the room member; if
                                // either is empty, nothing happens after the log line.
                                if (!StringUtils.isEmpty(authBean.clientId) && !StringUtils.isEmpty(authBean.token)) {
                                    WMRTCMember member = new WMRTCMember(authBean.clientId, authBean.token, 0);
                                    member.setName(authBean.name);
                                    member.setAvatar(authBean.icon);

                                    // Remaining time falls back to 30 * 60 = 1800; for example, a
                                    // null or "abc" remainTime makes parseInt throw, and the catch
                                    // restores 1800.
                                    int time = 30 * 60;
                                    try {
                                        time = Integer.parseInt(authBean.remainTime);
                                    } catch (Exception e) {
                                        time = 30 * 60;
                                    }


                                    // The room is opened only from an Activity context, with the
                                    // owner's client id, the remaining time, the position and the
                                    // local member.
                                    if (mContext instanceof Activity) {
                                        WMRTCRoomActivity.start((Activity) mContext, roomId, authBean.ownerClientId, time,
                                                0, authBean.position, member);
                                    }
                                }
                            }
                        }
                    });
            // Only an RxActivity receives the subscription; for any other context it is not
            // stored.
            if (mContext instanceof RxActivity) {
                ((RxActivity) mContext).addSubscription(subscription);
            }
        }
    }
}
