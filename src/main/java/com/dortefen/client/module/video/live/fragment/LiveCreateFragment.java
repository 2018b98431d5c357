/*
 * Drives the pre-broadcast setup screen. It binds the buttons of its layout, forwards the camera,
 * filter, mirroring, start, book and back actions to the host activity through
 * OnLiveCreateListener, and sends a trace event for most of them. Starting or booking requires the
 * protocol checkbox to be ticked, and starting also requires the current time of day to fall
 * within the configured window. Once a start or a booking passes the checkbox check, acceptance is
 * saved in shared preferences so the box is preset next time. When the view is created it requests
 * live entrance data to decide whether to show the gift icon, and it listens on the event bus for
 * tip text updates.
 */
package com.dortefen.client.module.video.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.constant.LiveConstants;
import com.dortefen.client.module.video.live.listener.OnLiveCreateListener;
import com.dortefen.client.module.video.live.task.LoadLiveEntranceTask;
import com.dortefen.client.module.video.live.utils.LiveOperationUtils;
import com.dortefen.client.module.video.live.utils.StatusBarUtil;
import com.dortefen.client.module.video.live.vo.LiveEntranceVo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description:直播配置界面
 */

public class LiveCreateFragment extends RxFragment {
    private static final String TAG = LiveCreateFragment.class.getSimpleName();

    private IMRelativeLayout mRootContainerLayout;
    private IMRelativeLayout mContainerLayout;
    private IMImageButton mBtnBack;
    private IMTextView mTvFlip;
    private IMTextView mTvFilter;
    private IMTextView mTvMirroring;
    private IMImageView mIvLiveGift;
    private IMButton mBtnStartLive;
    private IMButton mBtnBookLive;
    private IMCheckBox mCheckBox;
    private IMTextView mTvProtocol;
    private IMTextView mTvLiveTipInfo;

    /**
     * Holds the host activity when it implements OnLiveCreateListener, otherwise null. When it is
     * null, the action buttons show only their validation toasts and send no trace events, except
     * back, which still traces.
     */
    private OnLiveCreateListener mOnLiveCreateListener;
    /**
     * Protocol state read from shared preferences when the view is built; it only decides whether
     * to write the preference and is not updated when the box changes.
     */
    private boolean isChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity instanceof OnLiveCreateListener) {
            mOnLiveCreateListener = (OnLiveCreateListener) mActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_create, parent, false);
        // initView must run first: the entrance request and the bus subscription both write to
        // views it looks up, and their callbacks would otherwise hit null fields.
        initView(view);
        initData();
        initLiveTipInfoEvent();
        return view;
    }

    private void initView(View view) {
        mRootContainerLayout = view.findViewById(R.id.layout_root_container);
        mContainerLayout = view.findViewById(R.id.layout_container);
        mBtnBack = view.findViewById(R.id.btn_back);
        mTvFlip = view.findViewById(R.id.tv_flip);
        mTvFilter = view.findViewById(R.id.tv_filter);
        mTvMirroring = view.findViewById(R.id.tv_mirroring);
        mIvLiveGift = view.findViewById(R.id.iv_live_gift);
        mBtnStartLive = view.findViewById(R.id.btn_start_live);
        mBtnBookLive = view.findViewById(R.id.btn_book_live);
        mCheckBox = view.findViewById(R.id.cb_protocol);
        mTvProtocol = view.findViewById(R.id.tv_protocol);
        mTvLiveTipInfo = view.findViewById(R.id.tv_live_tip_info);

        mBtnBack.setOnClickListener(this);
        mTvFlip.setOnClickListener(this);
        mTvFilter.setOnClickListener(this);
        mTvMirroring.setOnClickListener(this);
        mBtnStartLive.setOnClickListener(this);
        mBtnBookLive.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mIvLiveGift.setOnClickListener(this);
        // The saved flag only presets the box; startLive and bookLive read the box's current
        // state, not this field.
        isChecked = SpManager.getSP().getBoolean("key_live_check_protocol", false);
        mCheckBox.setChecked(isChecked);

        // The lambda parameter shadows the field, and the listener only records a trace; the
        // checked state is read when an action runs.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_protocol_click");
        });

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the content below the status bar.
        mRootContainerLayout.setPadding(0, statusBarHeight, 0, 0);

        // Initial tip text comes from a static value; later updates arrive through the bus
        // subscription in initLiveTipInfoEvent.
        if (!TextUtils.isEmpty(LiveConstants.tipInfo)) {
            mTvLiveTipInfo.setVisibility(View.VISIBLE);
            mTvLiveTipInfo.setText(LiveConstants.tipInfo);
        } else {
            mTvLiveTipInfo.setVisibility(View.GONE);
        }
        ZCMTrace.trace(pageInfo(), "zcm_live_config_view_show");
    }

    public void initData() {
        loadLiveEntranceTask();
    }

    /**
     * Uses mContainerLayout, which is assigned in initView, so it must not be called before
     * onCreateView.
     */
    public void setCreateContainerVisible(boolean createContainerVisible) {
        if (createContainerVisible) {
            mContainerLayout.setVisibility(View.VISIBLE);
        } else {
            mContainerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every click; the chain below then dispatches by view id,
        // and this method ignores ids that are not listed.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_back) {
            if (mOnLiveCreateListener != null) {
                mOnLiveCreateListener.onStopCreateLive();
            }
            // Unlike the other actions, back sends its trace even when there is no listener.
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_back_click");
        } else if (id == R.id.tv_flip) {
            flipCamera();
        } else if (id == R.id.tv_filter) {
            filterClick(view);
        } else if (id == R.id.tv_mirroring) {
            mirroringClick();
        } else if (id == R.id.btn_start_live) {
            startLive();
        } else if (id == R.id.btn_book_live) {
            bookLive();
        } else if (id == R.id.tv_protocol) {
            toProtocol();
        } else if (id == R.id.iv_live_gift) {
            toGiftUrl();
        }
    }

    private void toGiftUrl() {
        // Nothing opens when StringUtils.isEmpty reports the static gift address empty.
        if (!StringUtils.isEmpty(LiveConstants.giftUrl)) {
            CommonWebViewActivity.startActivity(mActivity, LiveConstants.giftUrl);
        }
    }

    /**
     * 跳转到直播协议页
     */
    private void toProtocol() {
        CommonWebViewActivity.startActivity(mActivity, "https://static.example/service-agreement.html");
    }

    /**
     * 开始直播
     */
    public void startLive() {
        // The current time and both configured bounds are reduced to hours and minutes and
        // reparsed, so all three fall on the same date and only the time of day is compared.
        java.text.SimpleDateFormat simpleDate = new java.text.SimpleDateFormat("HH:mm");
        java.util.Date now = null;
        try {
            // Example: with a window of 09:00~21:00, a time of 21:00 passes through the equality
            // test in isEffectiveDate, while 21:01 fails, so the toast is shown and the method
            // returns.
            now = simpleDate.parse(simpleDate.format(new java.util.Date()));
            java.util.Date beginTime = simpleDate.parse(LiveConstants.liveStartTime);
            java.util.Date endTime = simpleDate.parse(LiveConstants.liveEndTime);
            boolean flag = isEffectiveDate(now, beginTime, endTime);
            if (!flag) {
                IMCustomToast.showAlert(mActivity, "仅允许在" + LiveConstants.liveStartTime + "~" + LiveConstants.liveEndTime + "开播哦");
                return;
            }
        } catch (ParseException e) {
            // If a bound cannot be parsed, the time check is skipped and the start proceeds to the
            // checkbox check.
            e.printStackTrace();
        }

        if (!mCheckBox.isChecked()) {
            IMCustomToast.showAlert(mActivity, "请勾选直播服务协议");
            return;
        }
        // Acceptance is persisted only when the stored flag was false, so the box starts checked
        // on the next visit; the write happens even if no listener is set.
        if (!isChecked) {
            SpManager.getSP().setBoolean("key_live_check_protocol", true);
        }
        if (mOnLiveCreateListener != null) {
            mOnLiveCreateListener.onStartLive();
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_start_click");
        }
    }

    /**
     * 预约直播
     */
    private void bookLive() {
        // Booking skips the time-of-day window and applies only the protocol check.
        if (!mCheckBox.isChecked()) {
            IMCustomToast.showAlert(mActivity, "请勾选直播服务协议");
            return;
        }
        if (!isChecked) {
            SpManager.getSP().setBoolean("key_live_check_protocol", true);
        }
        if (mOnLiveCreateListener != null) {
            mOnLiveCreateListener.onBookLive();
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_appoint_click");
        }
    }

    /**
     * 镜像
     */
    private void mirroringClick() {
        if (mOnLiveCreateListener != null) {
            mOnLiveCreateListener.onMirroringClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_mirror_click");
        }
    }

    /**
     * 翻转摄像头
     */
    private void flipCamera() {
        if (mOnLiveCreateListener != null) {
            mOnLiveCreateListener.onFlipClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_switch_camera_click");
        }
    }

    /**
     * 滤镜
     */
    private void filterClick(View v) {
        if (mOnLiveCreateListener != null) {
            mOnLiveCreateListener.onFilterClick();
            ZCMTrace.trace(pageInfo(), "zcm_live_config_view_filter_click");
        }
    }

    /**
     * 获取直播入口信息
     */
    public void loadLiveEntranceTask() {
        // Requests entrance data with the argument "1"; errors go to onError, which only delegates
        // to the superclass, so the gift icon keeps its layout visibility.
        addSubscription(
                submitForObservable(new LoadLiveEntranceTask("1"))
                        .subscribe(new SimpleSubscriber<LiveEntranceVo>() {
                            @Override
                            public void onNext(LiveEntranceVo liveEntranceVo) {
                                super.onNext(liveEntranceVo);
                                // The icon is shown only when data arrived and getShowLiveGift()
                                // returns 1; nothing here hides it again, so any other value
                                // leaves the layout's visibility unchanged.
                                if (!(liveEntranceVo == null || liveEntranceVo.getShowLiveGift() != 1)) {
                                    mIvLiveGift.setVisibility(View.VISIBLE);
                                    if (!StringUtils.isEmpty(liveEntranceVo.getGiftStrategy())) {
                                        // The show trace is sent only when the strategy string is
                                        // non-empty, and it passes the giftStrategy field itself.
                                        ZCMTrace.trace(pageInfo(), "zcm_live_operation_gift_show", liveEntranceVo.giftStrategy, "zbgn");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                            }
                        })
        );

    }

    /**
     * 在不在时间段内
     */
    private boolean isEffectiveDate(java.util.Date nowTime, java.util.Date startTime, java.util.Date endTime) {
        // Equality is tested first because Calendar.after and Calendar.before are strict, so the
        // two bounds themselves count as inside the window.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        // Apart from the bounds, only times strictly after begin and strictly before end on the
        // shared date pass, which requires begin to be earlier than end.
        return date.after(begin) && date.before(end);
    }

    /**
     * 监听直播提示信息
     */
    private void initLiveTipInfoEvent() {
        addSubscription(
                RxBus.getInstance().toObservableOnMain(LiveOperationUtils.JOB_LIVE_OPERATION_TIP_INFO)
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                // Events that are not a SimpleEvent are ignored. A SimpleEvent
                                // whose attachment is a String shows that text, and any other
                                // attachment, including null, hides the tip.
                                if (event instanceof SimpleEvent) {
                                    SimpleEvent simpleEvent = (SimpleEvent) event;
                                    if (simpleEvent == null) {
                                        return;
                                    }
                                    if (simpleEvent.getAttachObj() instanceof String) {
                                        String tipInfo = (String) simpleEvent.getAttachObj();
                                        mTvLiveTipInfo.setVisibility(View.VISIBLE);
                                        mTvLiveTipInfo.setText(tipInfo);
                                    } else {
                                        mTvLiveTipInfo.setVisibility(View.GONE);
                                    }
                                }
                            }
                        })
        );
    }

}
