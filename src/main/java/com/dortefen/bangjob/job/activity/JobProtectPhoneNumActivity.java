/*
 * Shows the user's protection phone numbers, lets them add, modify or delete numbers, and lets VIP
 * users turn number protection on or off. getPhoneList is the shared refresh path. It runs on
 * create, when the empty-state layout is tapped, after the add/edit screen returns and after a
 * successful delete. Its MyPhoneVO result fills the adapter, the two count tips and the add
 * button, and initPositionSecret uses it to set the switch. Delete and modify first ask
 * CheckOpPhoneInfo how many operations remain, and only offer the action when that number is above
 * zero. The switch state lives in isSetSecret: initPositionSecret seeds it from the server, and
 * setPositionSecret flips it after the server accepts a change.
 */
package com.dortefen.bangjob.job.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.CheckOpPhoneInfo;
import com.dortefen.bangjob.common.rx.task.job.DeleteCanPhoneInfo;
import com.dortefen.bangjob.common.rx.task.job.GetCanPhoneList;
import com.dortefen.bangjob.job.adapter.SecretNumberAdapter;
import com.dortefen.bangjob.job.dialog.SecretPromptDialog;
import com.dortefen.bangjob.job.model.vo.MyPhoneItemVO;
import com.dortefen.bangjob.job.model.vo.MyPhoneVO;
import com.dortefen.bangjob.job.model.vo.NumberProtectVo;
import com.dortefen.bangjob.job.model.vo.PhoneActionCheckVO;
import com.dortefen.bangjob.job.task.NumberProtectSetTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 职位-设置-号码保护
 *
 */
@Route(path = "/bangjob/protect_phone_num_activity")
public class JobProtectPhoneNumActivity extends RxActivity implements SecretNumberAdapter.OnActionListener, View.OnClickListener, IMHeadBar.IOnRightBtnClickListener {

    /**
     * Shows how many numbers are already added; it stays hidden until a list load succeeds and is
     * hidden again when a load fails.
     */
    private IMTextView mTipAddedTV;
    /**
     * 最多添加号码提示
     */
    private IMTextView mTipMostTV;
    private IMHeadBar mHeadBar;
    private IMTextView mAddPhoneNumber;//添加号码
    private SecretNumberAdapter mAdapter;
    private IMLinearLayout mNoPhoneNumberLayouot;//无号码
    private IMListView listView;
    /**
     * Most recent list response, overwritten on each successful getPhoneList.
     */
    private MyPhoneVO vo;
    //号码保护设置
    private IMLinearLayout mPhoneProtectBorderLayout;
    /**
     * Its drawable is switched between the on and off icons by initPositionSecret and
     * setPositionSecret so it matches isSetSecret.
     */
    private IMImageView mIvPhoneSecretSet;//号码保护开关
    /**
     * 1 means protection is on and any other value means off; it is only written for VIP users, or
     * after a successful switch request.
     */
    private int isSetSecret;

    /**
     * Plain launch with no extras, so the caller receives no result from this screen.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, JobProtectPhoneNumActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before initData, because the getPhoneList callbacks write to the views
        // and the adapter that initView creates.
        setContentView(R.layout.job_protect_phone_number_activity);
        initView();
        initData();
    }

    private void initView() {

        //titlebar
        mHeadBar = (IMHeadBar) findViewById(R.id.phone_num_activity_header);
        mHeadBar.setSignInImageView("res://com.dortefen.bangjob/2131231969");
        mHeadBar.showSignInImageView(true);
        // Clicks on the header's sign-in image are delivered to this activity's onClick.
        mHeadBar.setSignInViewOnClickListener(this);

        mIvPhoneSecretSet = (IMImageView) findViewById(R.id.phone_protect_set_iv);
        mIvPhoneSecretSet.setOnClickListener(this);
        listView = (IMListView) findViewById(R.id.phone_num_list);
        // The adapter starts empty, and setData replaces its contents after each successful load.
        mAdapter = new SecretNumberAdapter(this, new ArrayList<MyPhoneItemVO>());
        mAdapter.setListener(this);
        listView.setAdapter(mAdapter);
        mTipAddedTV = (IMTextView) findViewById(R.id.phone_num_added_tip);
        mTipMostTV = (IMTextView) findViewById(R.id.phone_num_most_tip);
        // Both tips and the empty-state layout start hidden, so nothing shows until the first
        // response decides their visibility.
        mTipAddedTV.setVisibility(View.GONE);
        mTipMostTV.setVisibility(View.GONE);
        mAddPhoneNumber = (IMTextView) findViewById(R.id.add_phone_number);
        mAddPhoneNumber.setOnClickListener(this);

        mNoPhoneNumberLayouot = (IMLinearLayout) findViewById(R.id.no_phone_number_layout);
        mNoPhoneNumberLayouot.setOnClickListener(this);
        mNoPhoneNumberLayouot.setVisibility(View.GONE);

        mPhoneProtectBorderLayout = (IMLinearLayout) findViewById(R.id.phone_protect_border_set_ll);
    }

    private void initData() {
        mHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {

            @Override
            public void onBackClick(View v) {
                finish();
            }
        });

        // The first load; it also decides whether the switch row is shown.
        getPhoneList();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.add_phone_number: // 添加号码
                ZCMTrace.trace(pageInfo(), "bjob_sc_add_mynumber_onclick");
                Intent intent = new Intent(this, JobAddProtectPhoneNumActivity.class);
                // Action 0 opens the add/edit screen in add mode, while onModifyClick passes 1
                // together with the item. Any Intent the screen emits triggers a full reload.
                intent.putExtra("action", 0);
                intent.putExtra("from", 0);
                startActivityForObservable(intent).subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        getPhoneList();
                    }
                });
                break;
            // The empty-state layout doubles as a retry button for a failed or empty load.
            case R.id.no_phone_number_layout: //暂无号码
                getPhoneList();
                break;
            case R.id.phone_protect_set_iv: //点击保护号码开关
                ZCMTrace.trace(pageInfo(), "bjob_sc_phone_protect_click");
                // Requests the opposite of the current state, so isSetSecret 1 sends 0 and any
                // other value sends 1. Local state is not touched here; setPositionSecret flips it
                // only on success.
                setPositionSecret(isSetSecret != 1 ? 1 : 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightBtnClick(View v) {
        // The header's right-button callback opens the SecretPromptDialog, passing null as its
        // second argument.
        ZCMTrace.trace(pageInfo(), "zcm_phoneprotected_click");
        SecretPromptDialog secretPromptDialog = new SecretPromptDialog(v.getContext(), null);
        secretPromptDialog.show();
    }

    private void getPhoneList() {
        // Runs GetCanPhoneList through the busy-wrapping submit and registers the subscription
        // with addSubscription.
        addSubscription(submitForObservableWithBusy(new GetCanPhoneList())
                .subscribe(new SimpleSubscriber<MyPhoneVO>() {
                    @Override
                    public void onNext(final MyPhoneVO vo) {
                        JobProtectPhoneNumActivity.this.vo = vo;
                        initPositionSecret(vo.getIsOpenNumberProtect(),vo.getIsVip());
                        // Add stays enabled while the count is below the limit, and also in the
                        // special case where both are zero. For example, 2 of 3 enables it, 3 of 3
                        // disables it, and 0 of 0 enables it.
                        mAddPhoneNumber.setEnabled(vo.getCurCount() < vo
                                .getMaxCount() || (vo.getMaxCount() == 0 && vo.getCurCount() == 0));
                        mAddPhoneNumber
                                .setBackgroundResource(R.drawable.main_call_phone_button_background);


                        // The added-count tip goes through Html.fromHtml, so its string resource
                        // may carry markup, while the limit tip is set as plain formatted text.
                        mTipAddedTV.setText(Html.fromHtml(String.format(
                                getString(R.string.main_call_added_phone_tip), vo.getCurCount())));
                        mTipAddedTV.setVisibility(View.VISIBLE);
                        mTipMostTV.setText(String.format(
                                getString(R.string.main_call_most_phone_tip), vo.getMaxCount()));
                        mTipMostTV.setVisibility(View.VISIBLE);

                        // A zero count shows the empty-state layout, but the adapter still
                        // receives the list below.
                        if (vo.getCurCount() == 0) {
                            mNoPhoneNumberLayouot.setVisibility(View.VISIBLE);
                        } else {
                            mNoPhoneNumberLayouot.setVisibility(View.GONE);
                        }
                        JobProtectPhoneNumActivity.this.vo = vo;

                        mAdapter.setData(vo.getPhones());
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the empty-state layout is shown so the user can tap it to
                        // retry, and both tips are hidden; the add button's enabled state keeps
                        // whatever the last success set.
                        mNoPhoneNumberLayouot.setVisibility(View.VISIBLE);
                        mTipAddedTV.setVisibility(View.GONE);
                        mTipMostTV.setVisibility(View.GONE);

                        mAddPhoneNumber
                                .setBackgroundResource(R.drawable.main_call_phone_button_background);
                    }
                }));
    }

    @Override
    public void onDeleteClick(View v, final MyPhoneItemVO vo, int index) {
        // CheckOpPhoneInfo is built with 0 for delete here and with 1 for modify in onModifyClick.
        final Subscription subscription = submitForObservableWithBusy(new CheckOpPhoneInfo(0))
                .subscribe(new SimpleSubscriber<PhoneActionCheckVO>() {
                    @Override
                    public void onNext(PhoneActionCheckVO checkInfo) {
                        // Remaining operations equal the allowed total minus those already used.
                        // For example, alltimes 5 and actiontimes 2 give 3, and "*" in the title
                        // becomes 3.
                        int last = checkInfo.alltimes - checkInfo.actiontimes;
                        if (last > 0) {
                            final IMAlert.Builder builder = new IMAlert.Builder(
                                    JobProtectPhoneNumActivity.this);
                            builder.setTitle(getString(R.string.secret_phone_delete_left).replace
                                    ("*", String.valueOf(last)));
                            builder.setEditable(false);
                            builder.setPositiveButton(R.string.confirm,
                                    new IMAlert.IOnClickListener() {

                                        @Override
                                        public void onClick(View view, int which) {

                                            // The delete request, keyed by the item's mid, is only
                                            // sent after the user confirms.
                                            final Subscription subscription = submitForObservableWithBusy(new DeleteCanPhoneInfo(vo.getMid()))
                                                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                                                        @Override
                                                        public void onNext(Wrapper02 nsg) {
                                                            // Code 0 means success and reloads the list; -100
                                                            // only shows the server message. Any other code
                                                            // shows the message and throws ErrorResult, which
                                                            // RxJava 1 routes to this subscriber's onError, so
                                                            // showErrormsg also runs.
                                                            if (nsg.resultcode == 0) {
                                                                ZCMTrace.trace(pageInfo(), "bjob_sc_delete_mynumber_success");
                                                                showMsg("删除成功", IMCustomToast.TYPE_SUCCESS);
                                                                getPhoneList();
                                                            } else if (nsg.resultcode == -100) {
                                                                showMsg(nsg.resultmsg, IMCustomToast.TYPE_FAIL);
                                                            } else {
                                                                showMsg(nsg.resultmsg, IMCustomToast.TYPE_FAIL);
                                                                throw new ErrorResult(nsg.resultcode, nsg.resultmsg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                            showErrormsg();
                                                        }
                                                    });
                                            addSubscription(subscription);
                                        }
                                    });
                            // Cancel has no listener, so it only closes the alert.
                            builder.setNegativeButton(R.string.cancel, null);
                            builder.create().show();

                        } else {

                            // When no operations remain, an information-only alert is shown, and
                            // "*" is replaced with the number of times already used rather than
                            // the remaining count.
                            IMAlert.Builder builder = new IMAlert.Builder(
                                    JobProtectPhoneNumActivity.this);
                            String msg = getString(R.string.secret_phone_delete_no_left).replace("*", String.valueOf(checkInfo.actiontimes));
                            builder.setPositiveButton(R.string.confirm, null);
                            builder.setTitle(msg);
                            builder.setEditable(false);
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    public void onModifyClick(View v, final MyPhoneItemVO vo, int index) {


        final Subscription subscription = submitForObservableWithBusy(new CheckOpPhoneInfo(1))
                .subscribe(new SimpleSubscriber<PhoneActionCheckVO>() {
                    @Override
                    public void onNext(PhoneActionCheckVO checkInfo) {
                        // Same quota arithmetic as delete, but for the modify operation type.
                        int last = checkInfo.alltimes - checkInfo.actiontimes;
                        if (last > 0) {
                            IMAlert.Builder builder = new IMAlert.Builder(
                                    JobProtectPhoneNumActivity.this);
                            builder.setTitle(getString(R.string.secret_phone_modify_left)
                                    .replace
                                            ("*", String.valueOf(last)));
                            builder.setEditable(false);
                            builder.setNegativeButton(R.string.cancel, null);
                            builder.setPositiveButton(R.string.confirm,
                                    new IMAlert.IOnClickListener() {

                                        @Override
                                        public void onClick(View view, int which) {
                                            // Opens the add/edit screen with action 1 and the
                                            // chosen item as "vo", and reloads the list when that
                                            // screen emits a result.
                                            Intent intent = new Intent(JobProtectPhoneNumActivity.this, JobAddProtectPhoneNumActivity.class);
                                            intent.putExtra("action", 1);
                                            intent.putExtra("from", 0);
                                            intent.putExtra("vo", vo);
                                            startActivityForObservable(intent).subscribe(new Action1<Intent>() {
                                                @Override
                                                public void call(Intent intent) {
                                                    getPhoneList();
                                                }
                                            });
                                        }
                                    });
                            builder.create().show();
                        } else {
                            IMAlert.Builder builder = new IMAlert.Builder(
                                    JobProtectPhoneNumActivity.this);
                            // With no modifications left, the used count fills "*" and only an OK
                            // button is offered.
                            builder.setTitle(getString(R.string.secret_phone_modify_no_left).replace("*", String.valueOf(checkInfo.actiontimes)));
                            builder.setPositiveButton(R.string.confirm, null);
                            builder.setEditable(false);
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Only isVip == 1 shows the switch row and copies the server state into isSetSecret. For
     * non-VIP users the row is hidden and isSetSecret keeps its previous value.
     */
    private void initPositionSecret(int isOpenNumberProtect,int isVip) {

        if (isVip==1){
            mPhoneProtectBorderLayout.setVisibility(View.VISIBLE);
            isSetSecret=isOpenNumberProtect;
            if (isOpenNumberProtect==1){
                mIvPhoneSecretSet.setImageResource(R.drawable.ic_phone_protect_switch_on);
            } else {
                mIvPhoneSecretSet.setImageResource(R.drawable.ic_secret_protect_switch_off);
            }
        } else {
            mPhoneProtectBorderLayout.setVisibility(View.GONE);
        }

    }

    private void setPositionSecret(final int secretState) {

        // Unlike the other requests this one uses submitForObservable, so the busy-wrapping
        // variant is not applied.
        addSubscription(submitForObservable(new NumberProtectSetTask(secretState))
                .subscribe(new SimpleSubscriber<NumberProtectVo>() {
                    @Override
                    public void onNext(NumberProtectVo numberProtectVo) {
                        // On code 0 the local state is flipped from its current value rather than
                        // set from secretState. For example, isSetSecret 1 sends 0, and on success
                        // it becomes 0 with the off icon shown.
                        if (numberProtectVo.getCode()==0){

                            if (isSetSecret==1) {
                                isSetSecret=0;
                                mIvPhoneSecretSet.setImageResource(R.drawable.ic_secret_protect_switch_off);
                            } else {
                                isSetSecret=1;
                                mIvPhoneSecretSet.setImageResource(R.drawable.ic_phone_protect_switch_on);
                            }

                        } else {
                            // A non-zero code leaves isSetSecret and the icon unchanged, so the
                            // switch still shows the old state.
                            IMCustomToast.show(JobProtectPhoneNumActivity.this, "号码保护设置失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport or parse errors go to showErrormsg with the throwable, and
                        // local state is again left as it was.
                        showErrormsg(e);
                    }
                }));
    }

}
