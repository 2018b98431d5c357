/*
 * Runs a resume download in two server steps: a pre-download check, then the download request
 * itself. Each step returns a code. The code decides whether to show a preview, an account-bind
 * prompt, a phone bind or rebind dialog, an alert, a repeat-download confirmation, a package
 * purchase with payment, or a verification guide. Each network task runs as an Rx observable, and
 * its subscription is handed to the listener. Helper actions are also passed to the listener to
 * run. The pre-download response and the bind data are kept in fields so later steps can reuse
 * gjuid, sscode and useCount. Callers start with preDownloadGJResume and call release when
 * finished.
 */
package com.dortefen.bangjob.job.utils;

import android.text.TextUtils;
import android.util.Log;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.rx.task.job.AccoutnAuthenBindTask;
import com.dortefen.bangjob.common.rx.task.job.GJResumeDrownloadTask;
import com.dortefen.bangjob.common.rx.task.job.GJResumePredrownloadTask;
import com.dortefen.bangjob.common.rx.task.job.GetGJPayOrder58ToGJTask;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.bangjob.ganji.resume.action.GanjiAuthenBindPhoneAction;
import com.dortefen.bangjob.ganji.resume.action.GanjiAuthenBindSendCodeAction;
import com.dortefen.bangjob.ganji.resume.dialog.GanjiInviteResumeNonPaidNumbersDialog;
import com.dortefen.bangjob.ganji.resume.dialog.GanjiResumeDownLoadAlertDialog;
import com.dortefen.bangjob.ganji.resume.vo.GJBindPhoneVo;
import com.dortefen.bangjob.job.dialog.AuthenAccountDialog;
import com.dortefen.bangjob.job.dialog.AuthenBindPhoneDialog;
import com.dortefen.bangjob.job.dialog.GJResumeDownloadPreviewDialog;
import com.dortefen.bangjob.job.dialog.JobGuideAuthDialog;
import com.dortefen.bangjob.job.jobaction.action.GJResumeRepeatDownAction;
import com.dortefen.bangjob.job.model.vo.AuthenBindRespVo;
import com.dortefen.bangjob.job.model.vo.GJResumeDownloadRespVo;
import com.dortefen.bangjob.job.model.vo.GJResumeDownloadVo;
import com.dortefen.bangjob.job.model.vo.GJResumePreDownloadRespVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

/**
 * One instance serves a single resume item. Its fields carry state between the asynchronous steps,
 * so the repeat-download and purchase branches depend on the same instance that ran the
 * pre-download.
 */
public class ResumeDownload58ToGJUtils {

    /**
     * Starts as an empty object that the pre-download branches fill through setters.
     * authorizeAccountBind replaces it with the server response. The rebind-phone dialogs opened
     * for download codes 7 and 8 read gjuid, sscode and both phone forms from it.
     */
    private AuthenBindRespVo mAuthenBindRespVo = new AuthenBindRespVo();
    private RxActionFragment mRxFragment;
    private JobResumeListItemVo itemData;
    /**
     * Set on every non-null pre-download response. The repeat-download confirm (code 13) and both
     * purchase paths (code 14) read gjuid, sscode and useCount from it.
     */
    private GJResumePreDownloadRespVo mPreRespVo;//58/赶集换取数据
    private ResumeDownloadHelpListener mListener;
    private PageInfo mPageInfo;
    /**
     * The bind-phone dialog currently open, if any. It is kept so the send-code success callback
     * can start its countdown. It is set to null when the user confirms or cancels.
     */
    private AuthenBindPhoneDialog phoneDialog = null;

    /**
     * Only stores references; no request is made until preDownloadGJResume is called.
     */
    public ResumeDownload58ToGJUtils(PageInfo pageInfo, RxActionFragment rxFragment, JobResumeListItemVo itemData, ResumeDownloadHelpListener listener) {
        mPageInfo = pageInfo;
        this.itemData = itemData;
        mRxFragment = rxFragment;
        mListener = listener;
    }

    /**
     * Drops the item, fragment and listener references. After this, addSubscription, both
     * showError overloads and the listener-guarded branches do nothing. mPageInfo, mPreRespVo,
     * mAuthenBindRespVo and phoneDialog are left as they are.
     */
    public void release() {
        itemData = null;
        mRxFragment = null;
        mListener = null;
    }

    /**
     * Entry point. It checks for a resume id and a user id, marks the activity busy, and runs the
     * pre-download task. Both onNext and onError clear the busy flag before handing off, so a
     * dialog opened by the handler is not shown over a busy state.
     */
    public void preDownloadGJResume() {
        String mUid = String.valueOf(User.getInstance().getUid());
        if (itemData == null || TextUtils.isEmpty(itemData.resumeID) || TextUtils.isEmpty(mUid)) {
            // The -1 code marks a locally built error. showError also resets the fragment's busy
            // flag.
            showError(new ErrorResult(-1, "简历数据获取失败，请重新打开"));
            return;
        }
        ((RxActivity) mRxFragment.getActivity()).setOnBusy(true);
        // The subscription goes to the listener through addSubscription. With no listener it is
        // kept nowhere, but the request still runs because subscribe has already been called.
        Subscription subscription = submitForObservable(new GJResumePredrownloadTask(itemData.resumeID, mUid)).subscribe(new SimpleSubscriber<GJResumePreDownloadRespVo>() {
            @Override
            public void onNext(GJResumePreDownloadRespVo preDownloadRespVo) {
                super.onNext(preDownloadRespVo);
                ((RxActivity) mRxFragment.getActivity()).setOnBusy(false);
                handle58PreDownloadGJResume(preDownloadRespVo);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                ((RxActivity) mRxFragment.getActivity()).setOnBusy(false);
                showError(throwable);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Branches on the pre-download code: 0 shows the preview, 1 asks to bind the account, 2 asks
     * to rebind the phone, 3 asks for a first phone bind, and 4 shows the verification guide. Any
     * other code, and a null response, does nothing visible.
     */
    private void handle58PreDownloadGJResume(final GJResumePreDownloadRespVo bean) {
        if (bean == null) {
            return;
        }
        mPreRespVo = bean;//保留一份数据
        switch (bean.getCode()) {
            // Code 0: shows a preview, and confirming starts the real download. Dismissing it
            // sends no request.
            case 0:
                // 显示下载预览弹窗
                GJResumeDownloadPreviewDialog.show(mPageInfo,mRxFragment.getContext(), bean.getData(), new GJResumeDownloadPreviewDialog.DownloadPreviewListener() {
                    @Override
                    public void onPosClick() {
                        // Copies the binding fields into mAuthenBindRespVo. If the download later
                        // answers code 7 or 8, the rebind dialog then opens with this gjuid,
                        // sscode and these phone values.
                        mAuthenBindRespVo.setSscode(bean.getSscode());
                        mAuthenBindRespVo.setGjuid(bean.getGjuid());
                        mAuthenBindRespVo.setEncriptPhone(bean.getEncryptPhone());
                        mAuthenBindRespVo.setHidePhone(bean.getHidePhone());
                        // Falls back to city id "1". It uses the last location record's city id
                        // only when the location service exists and reports an accurate record.
                        String cityId = "1";
                        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
                        if (locationService != null && locationService.hasWuBaAccurateRecord()) {
                            cityId = locationService.getLastRecord().get58LocationModel().getCityId();
                        }
                        // isRepeat "0" marks the first attempt; the code-13 path sends "1"
                        // instead. useCount is taken from the preview data and passed through
                        // unchanged.
                        downloadGJResume(bean, cityId, "0", bean.getData().getUseCount());
                    }

                    @Override
                    public void onResumeLinkClick() {
                        ZCMTrace.trace(mPageInfo, "bjob_gj_resume_down_repeat_dialog_name_click");

                        if (mListener != null) {
                            // The repeated-resume link becomes an action run by the listener, and
                            // nothing happens without a listener.
                            RxAction action = new GJResumeRepeatDownAction((RxActivity) mRxFragment.getActivity(), bean.getGjuid(), bean.getData().getRepeatResumeId(), bean.getSscode());
                            mListener.execDownloadNewAction(action);
                        }
                    }

                    @Override
                    public void onNagClick() {

                    }
                });
                break;
            case 1:
                //未绑定赶集账号(弹出绑定账号框)
                AuthenAccountDialog.show(mRxFragment.pageInfo(), mRxFragment.getContext(), new AuthenAccountDialog.AuthenAccountListener() {
                    @Override
                    public void onPosClick() {
                        authorizeAccountBind(User.getInstance().getUid());
                    }

                    @Override
                    public void onClauseClick(int clauseId) {
                        // clauseId 0, 1 and 2 each choose a title resource and a page. Any other
                        // id still opens the web view, with an empty title and an empty URL.
                        String title = "";
                        String clickUrl = "";
                        if (clauseId == 0) {
                            title = mRxFragment.getResources().getString(R.string.title_58_authen_gj_zcm_secret);
                            clickUrl = "https://hr-portal.example/zcm/contact";
                        } else if (clauseId == 1) {
                            title = mRxFragment.getResources().getString(R.string.title_58_authen_gj_secret);
                            clickUrl = "https://mobile-site.example/bj_user/privacyItem/?is_app=1";
                        } else if (clauseId == 2) {
                            title = mRxFragment.getResources().getString(R.string.title_58_authen_gj_service);
                            clickUrl = "https://mobile-site.example/bj_user/serverItem/?is_app=1";
                        }
                        CommonWebViewActivity.startActivity(mRxFragment.getActivity(), title, clickUrl);
                    }

                    @Override
                    public void onNagClick() {

                    }
                });
                break;
            case 2:
                // Code 2: copies the same binding fields as code 0, then opens the rebind dialog
                // with tag 2. That tag goes into the dialog's request tag and, on confirm, into
                // the bind request.
                mAuthenBindRespVo.setSscode(bean.getSscode());
                mAuthenBindRespVo.setGjuid(bean.getGjuid());
                mAuthenBindRespVo.setEncriptPhone(bean.getEncryptPhone());
                mAuthenBindRespVo.setHidePhone(bean.getHidePhone());
                openUpdatePhoneDialog(mAuthenBindRespVo, 2);
                break;
            case 3:
                // Code 3: a first-time phone bind. Requests carry rebind false, and the dialog
                // starts with empty phone fields and request tag -1.
                AuthenBindPhoneDialog.AuthenBindPhoneListener listener = new AuthenBindPhoneDialog.AuthenBindPhoneListener() {
                    @Override
                    public void onPosClick(String phone, String identity) {
                        GJBindPhoneVo bindPhoneVo = new GJBindPhoneVo();
                        // Sends the typed phone and verification code together with the
                        // pre-download gjuid and sscode.
                        bindPhoneVo.setmGJUid(bean.getGjuid()).setmPhone(phone).setmSScode(bean.getSscode()).setmVerifyCode(identity).setRebind(false);
                        if (mListener != null) {
                            RxAction action = new GanjiAuthenBindPhoneAction((RxActivity) mRxFragment.getActivity(), bindPhoneVo);
                            mListener.execDownloadNewAction(action);
                            // phoneDialog is cleared here only when a listener exists. Without one
                            // the reference stays set.
                            phoneDialog = null;
                        }
                    }

                    @Override
                    public void onNagClick() {
                        phoneDialog = null;
                    }

                    @Override
                    public void onValidateCodeClick(String phone) {
                        // The send-code request carries no verification code. On success the
                        // countdown starts only if phoneDialog is still set, and a failure is
                        // ignored.
                        GJBindPhoneVo bindPhoneVo = new GJBindPhoneVo();
                        bindPhoneVo.setmGJUid(bean.getGjuid()).setmPhone(phone).setmSScode(bean.getSscode()).setRebind(false);
                        if (mListener != null) {
                            RxAction action = new GanjiAuthenBindSendCodeAction((RxActivity) mRxFragment.getActivity(), bindPhoneVo, new GanjiAuthenBindSendCodeAction.SendResultListener() {
                                @Override
                                public void onSuccess() {
                                    if (phoneDialog != null) {
                                        phoneDialog.startCountDown();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                            mListener.execDownloadNewAction(action);
                        }
                    }
                };

                AuthenBindPhoneDialog.Builder bindPhoneDialogBuilder = new AuthenBindPhoneDialog.Builder();
                bindPhoneDialogBuilder.setmContext(mRxFragment.getContext()).setmEncryptPhone("").
                        setmHidePhone("").setmRequestTag(-1).setmListener(listener);
                // Assigned to the field before show() so a send-code success can reach the dialog
                // and start its countdown.
                phoneDialog = bindPhoneDialogBuilder.build();
                ZCMTrace.trace(mPageInfo, "bjob_gj_resume_down_bind_phone_show");
                // Touches outside the dialog do not close it.
                phoneDialog.setCanceledOnTouchOutside(false);
                phoneDialog.show();
                break;
            case 4:
                //企业未认证，弹出认证引导框
                openGuideAuthDialog();
                break;
        }
    }


    /**
     * Opens the rebind-phone dialog, prefilled with the encrypted and hidden phone from bean. tag
     * is 2 when called from pre-download code 2 and 1 when called from download codes 7 and 8.
     * Confirming sends rebind true with the tag. The send-code request carries rebind true but no
     * tag.
     */
    private void openUpdatePhoneDialog(final AuthenBindRespVo bean, final int tag) {

        AuthenBindPhoneDialog.AuthenBindPhoneListener listener = new AuthenBindPhoneDialog.AuthenBindPhoneListener() {
            @Override
            public void onPosClick(String phone, String identity) {
                GJBindPhoneVo bindPhoneVo = new GJBindPhoneVo();
                bindPhoneVo.setmGJUid(bean.getGjuid()).setmPhone(phone).setmVerifyCode(identity).setmSScode(bean.getSscode()).setRebind(true).setTag(tag);
                mListener.execDownloadNewAction(new GanjiAuthenBindPhoneAction((RxActivity) mRxFragment.getActivity(), bindPhoneVo));
                phoneDialog = null;
            }

            @Override
            public void onNagClick() {
                phoneDialog = null;
            }

            @Override
            public void onValidateCodeClick(String phoneNumber) {
                GJBindPhoneVo bindPhoneVo = new GJBindPhoneVo();
                // Matches the code-3 send-code flow except for rebind true. The countdown starts
                // only on phoneDialog.
                bindPhoneVo.setmGJUid(bean.getGjuid()).setmPhone(phoneNumber).setmSScode(bean.getSscode()).setRebind(true);
                if (mListener != null) {
                    RxAction action = new GanjiAuthenBindSendCodeAction((RxActivity) mRxFragment.getActivity(), bindPhoneVo, new GanjiAuthenBindSendCodeAction.SendResultListener() {
                        @Override
                        public void onSuccess() {
                            if (phoneDialog != null) {
                                phoneDialog.startCountDown();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    mListener.execDownloadNewAction(action);
                }
            }
        };
        AuthenBindPhoneDialog dialog = null;
        AuthenBindPhoneDialog.Builder builder = new AuthenBindPhoneDialog.Builder();
        builder.setmContext(mRxFragment.getContext()).setmEncryptPhone(bean.getEncriptPhone()).
                setmHidePhone(bean.getHidePhone()).setmRequestTag(tag).setmListener(listener);
        dialog = builder.build();
        ZCMTrace.trace(mPageInfo, "bjob_gj_resume_down_bind_phone_show");
        // The field is set before show() for the same countdown reason as in the code-3 dialog.
        phoneDialog = dialog;
        phoneDialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Needs the item's resume id, a user id and an auth token. If any is missing it returns
     * silently, with no error shown and no busy flag set, because busy is set only after these
     * checks. The task sends the pre-download gjuid and sscode, the resume id, the city, the
     * repeat flag and useCount.
     */
    private void downloadGJResume(GJResumePreDownloadRespVo bean, String cityId, String isRepeat, String useCount) {
        String mUid = String.valueOf(User.getInstance().getUid());
        String auth = User.getInstance().getAuth();
        if (itemData == null || TextUtils.isEmpty(itemData.resumeID) || TextUtils.isEmpty(mUid) || TextUtils.isEmpty(auth)) {
            return;
        }
        ((RxActivity) mRxFragment.getActivity()).setOnBusy(true);
        Subscription subscription = submitForObservable(new GJResumeDrownloadTask(bean.getGjuid(), bean.getSscode(), itemData.resumeID, cityId, isRepeat, useCount)).subscribe(new SimpleSubscriber<GJResumeDownloadVo>() {
            @Override
            public void onNext(GJResumeDownloadVo bean) {
                super.onNext(bean);
                // The result is handled before the activity busy flag is cleared. In onError,
                // showError first resets the fragment's busy flag.
                handle58DownloadGJResume(bean);
                ((RxActivity) mRxFragment.getActivity()).setOnBusy(false);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showError(throwable);
                ((RxActivity) mRxFragment.getActivity()).setOnBusy(false);
            }
        });

        addSubscription(subscription);
    }

    /**
     * Branches on the download code. 0 reports success to the listener with type 0, and 5, 10 and
     * 17 show alerts. 7 and 8 open the rebind dialog with tag 1, 11 shows the verification guide,
     * 13 offers a repeat download, and 14 offers a package. 18 and any unlisted code show
     * resultMsg as an error.
     */
    private void handle58DownloadGJResume(final GJResumeDownloadVo bean) {
        switch (bean.getCode()) {
            case 0:
                if (mListener != null) {
                    mListener.handleDownResult(itemData.resumeID, bean.getPhone(), 0);
                }
                break;
            case 5:
                //今日下载的简历数已达到上限，请明日在试
                if (mRxFragment != null) {
                    GanjiResumeDownLoadAlertDialog.show(mRxFragment.getContext(), "您今日的简历下载已达到上限，请明日在试", null);
                }
                break;
            // Codes 7 and 8 both rely on mAuthenBindRespVo. Those fields were filled at
            // pre-download code 0 or replaced by authorizeAccountBind.
            case 7:
                openUpdatePhoneDialog(mAuthenBindRespVo, 1);
                break;
            case 8:
                //手机号登录更换绑定手机号(弹出绑定手机号对话框)
                openUpdatePhoneDialog(mAuthenBindRespVo, 1);
                break;
            case 10:
                //账户已冻结
                if (mRxFragment != null) {
                    GanjiResumeDownLoadAlertDialog.show(mRxFragment.getContext(), "您的账户已冻结，请联系客服解决", null);
                }
                break;
            case 11:
                //企业未认证，弹出认证引导框
                openGuideAuthDialog();
                break;
            case 13:
                //重复下载,提示用户是否要重复下载
                if (mRxFragment != null) {
                    GanjiResumeDownLoadAlertDialog.show(mRxFragment.getContext(), "您的父子账户已下载过该简历，您可免费查看求职者的联系方式", this.mRxFragment.getString(R.string.tips_account_check_now),
                            new GanjiResumeDownLoadAlertDialog.DownloadAlertListener() {
                                @Override
                                public void onShow() {

                                    ZCMTrace.trace(mPageInfo, "bjob_gj_resume_down_repeat_dialog_show");
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onConfirm() {
                                    ZCMTrace.trace(mPageInfo, "bjob_gj_resume_down_repeat_dialog_ok_click");
                                    downloadGJResume(mPreRespVo, bean.getResult().getCityID(), "1", mPreRespVo.getData().getUseCount());
                                }
                            });
                }
                break;
            case 14:
                //弹出套餐购买框
                if (bean != null && mRxFragment != null && bean.getResult() != null && bean.getResult().getRecPackage() != null) {
                    GanjiInviteResumeNonPaidNumbersDialog.show(mRxFragment.getContext(), bean, new GanjiInviteResumeNonPaidNumbersDialog.DismissListener() {
                        @Override
                        public void openOther() {
                            // Runs only when a pre-download response is stored. It passes gjuid,
                            // sscode under key "ssocde", and source_type 4003 to a dynamically
                            // loaded purchase screen.
                            if (mPreRespVo != null) {
                                JSONObject extras = new JSONObject();
                                try {
                                    extras.put("gjuid", mPreRespVo.getGjuid());
                                    extras.put("ssocde", mPreRespVo.getSscode());
                                    extras.put("source_type", 4003);
                                } catch (JSONException e) {
                                    // A failed put is only logged, and the screen still opens with
                                    // whatever keys were already added.
                                    e.printStackTrace();
                                }
                                DynamicUpdateApi.startActivity(mRxFragment.getActivity(), "activity_buy_resume_layout.xml", "", "WubaBuyGanjiResumeActivity", extras);
                            }
                        }

                        @Override
                        public void openPay() {
                            // Stops before any order request unless the package price parses to a
                            // positive number.
                            if (!isValidePayData(bean.getResult().getRecPackage())) {
                                showError(new ErrorResult(-1, "获取套餐失败"));
                                return;
                            }
                            final GJResumeDownloadRespVo.RecPackage recPackage = bean.getResult().getRecPackage();
                            // Order request arguments: pre-download gjuid and sscode as a string,
                            // package id, an empty fourth argument, and this result's city id.
                            Subscription subscriptionA = submitForObservable(new GetGJPayOrder58ToGJTask(mPreRespVo.getGjuid(), String.valueOf(mPreRespVo.getSscode()), String.valueOf(recPackage.getPackageID()), "", String.valueOf(bean.getResult().getCityID()))).subscribe(new SimpleSubscriber<String>() {
                                @Override
                                public void onNext(String orderData) {
                                    super.onNext(orderData);
                                    JSONObject object = null;
                                    try {
                                        // The order arrives as a JSON string and is parsed into an
                                        // Order. buyAccountId and cookie are added before payment
                                        // starts. A parse failure is only logged, so no payment
                                        // starts and no error is shown.
                                        object = new JSONObject(orderData);
                                        Order order = PayUtils.OrderParse(object);
                                        order.setParameter("buyAccountId", "" + mPreRespVo.getGjuid());
                                        order.setParameter("cookie", mPreRespVo.getSscode());
                                        Pay58SDKManager.getInstance().pay58(mRxFragment.getActivity(), order, new Pay58SDKManagerTaskCallBack() {
                                            @Override
                                            public void resuleCallBack(Pay58SDKResult rl) {
                                                Log.d("Pay58SDKImpl", rl.resultCode + "");
                                                // Only resultCode 0 leads to
                                                // listener.checkIsDownload. -1001 and every other
                                                // code fall through to the same break and do
                                                // nothing.
                                                switch (rl.resultCode) {
                                                    //支付成功
                                                    case 0:
                                                        if (mListener != null){
                                                            mListener.checkIsDownload();
                                                        }
                                                        break;
                                                    //用户主动退出
                                                    case -1001:
                                                    default:
                                                        break;
                                                }

                                            }

                                            @Override
                                            public void loadPage() {


                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }
                            });
                            addSubscription(subscriptionA);
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                } else {
                    showError(new ErrorResult(-1, "获取套餐失败"));

                }


                break;
            case 17:
                //展示服务端返回的提示文案
                if (mRxFragment != null && !StringUtils.isEmpty(bean.getResultMsg())) {
                    GanjiResumeDownLoadAlertDialog.show(mRxFragment.getContext(), bean.getResultMsg(), null);
                }
                break;
            case 18:
                //其他错误
                showError(new ErrorResult(-1, bean.getResultMsg()));
                break;
            default:
                showError(new ErrorResult(-1, bean.getResultMsg()));
                break;

        }
    }

    /**
     * Returns true only for a non-empty buyprice that parses above zero. For example, "9.9" gives
     * true; "0" and "-1" give false. "abc" throws NumberFormatException, which is caught and gives
     * false. "NaN" parses, but NaN > 0 is false.
     */
    private boolean isValidePayData(GJResumeDownloadRespVo.RecPackage recPackage) {
        double price = -1;
        boolean isValid = false;
        if (!TextUtils.isEmpty(recPackage.getBuyprice())) {
            try {
                price = Double.parseDouble(recPackage.getBuyprice());
                if (price > 0) {
                    isValid = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return isValid;
    }

    /**
     * On success it replaces mAuthenBindRespVo with the response and restarts preDownloadGJResume,
     * so the new binding goes through the code switch again. It sets no busy flag; an error only
     * shows a message.
     */
    private void authorizeAccountBind(long uid) {
        Subscription subscription = submitForObservable(new AccoutnAuthenBindTask(uid))
                .subscribe(new SimpleSubscriber<AuthenBindRespVo>() {
                    @Override
                    public void onNext(AuthenBindRespVo bean) {
                        super.onNext(bean);
                        mAuthenBindRespVo = bean;
                        // 账号绑定性成功, 可进行简历下载操作
                        preDownloadGJResume();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showError(throwable);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Builds the guide data locally with fixed text and flags guideauth 0 and confirmauth 2, then
     * shows it with no listener. It is skipped after release.
     */
    private void openGuideAuthDialog() {
        JobGuideAuthVo bean2 = new JobGuideAuthVo();
        bean2.guideauth = 0;
        bean2.confirmauth = 2;
        bean2.title = "提示";
        bean2.content = "企业未认证，请到\"我的-认证\"完成相关认证后进行简历下载";
        bean2.confirmbutton = "去认证";

        if (mRxFragment != null) {
            JobGuideAuthDialog dialog = new JobGuideAuthDialog(16);
            dialog.showJobGuideAuthDialog(mRxFragment.getActivity(), bean2, null);
        }
    }


    /**
     * All four network tasks pass through here. It only calls exeForObservable; the callers
     * subscribe.
     */
    protected <T> Observable<T> submitForObservable(RetrofitTask<T> task) {
        return task.exeForObservable();
    }

    /**
     * Hands the subscription to the listener. After release or without a listener the subscription
     * is dropped, while the request keeps running.
     */
    private void addSubscription(Subscription subscription) {
        if (mListener != null) {
            mListener.executeDownloadSubscription(subscription);
        }
    }

    /**
     * The Throwable overload reports through the activity and the ErrorResult overload through the
     * fragment. Both reset the fragment's busy flag and do nothing once the fragment is released.
     */
    private void showError(Throwable throwable) {
        if (mRxFragment != null) {
            ((RxActivity) mRxFragment.getActivity()).showErrormsg(throwable);
            mRxFragment.setOnBusy(false);
        }
    }

    private void showError(ErrorResult errorResult) {
        if (mRxFragment != null) {
            mRxFragment.showErrormsg(errorResult);
            mRxFragment.setOnBusy(false);
        }
    }

    /**
     * Implemented by the host screen. It receives every subscription and runs the helper actions:
     * bind phone, send code and open repeated resume. It gets the resume id and phone with type 0
     * on a successful download, and checkIsDownload after a successful payment.
     */
    public interface ResumeDownloadHelpListener {
        void executeDownloadSubscription(Subscription subscription);

        void execDownloadNewAction(RxAction rxAction);

        void handleDownResult(String resumeId, String phone, int type);

        void checkIsDownload();
    }


}
