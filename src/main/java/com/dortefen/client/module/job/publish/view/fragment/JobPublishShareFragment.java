/*
 * Shows the screen after a job is published: share buttons, a poster entry, and an optional
 * promotion card for a little package fetched from JobDetailService. onCreateView binds the views,
 * sets the font, wires clicks to this fragment and starts the package request. That request's
 * result either hides the card or fills it through setNobleView. Clicks go through one onClick,
 * which drops a click arriving within a second of the last accepted one and then dispatches by
 * view id to sharing, the poster router or the package purchase page. The PubInfoVo taken from the
 * arguments is the shared state that supplies the job id, the guide text and custom trace keys.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleLittleItemVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NobleLittlePackageVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NoblePopupInfoVo;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.PubInfoVo;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.share.core.OnHandleResponse;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own click listener for the four tappable views and also implements OnHandleResponse
 * with toast-only callbacks. The share request in sendShareInfo2Platform passes a separate
 * anonymous handler, so that request does not report to these fragment callbacks.
 */
public class JobPublishShareFragment extends RxFragment implements OnHandleResponse{

    /**
     * Log tag used by every Logger call in this class.
     */
    private static final String TAG = "JobPublishShareFragment";

    private View socializeBtn;
    private View posterBtn;
    private View weChatBtn;

    private IMTextView guideShareTv;

    /**
     * Container of the promotion card; it is hidden when the request returns no package and made
     * visible by setNobleView.
     */
    private View nobleTipView;
    private TextView nobleTitleTv;
    /**
     * Its width is set after layout to follow nobleContentView; see the posted resize in
     * setNobleView.
     */
    private View nobleDefalutView;
    private View nobleContentView;
    private TextView nobleContentCurrentTv;
    private TextView nobleContentPriceTv;
    private TextView nobleResumePriceTv;
    private TextView nobleResumePriceTitleTv;
    private TextView nobleResumePriceDescTv;
    private TextView nobleCoinPriceTv;
    private TextView nobleCoinPriceTitleTv;
    private TextView nobleCoinPriceDescTv;
    private TextView nobleRefreshPriceTv;
    private TextView nobleRefreshPriceTitleTv;
    private TextView nobleRefreshPriceDescTv;
    private TextView nobleBottomTv;

    /**
     * Job data read from the arguments; it may be null, and each method that reads it checks for
     * null first, except the share callbacks, which are only created after the check in
     * sendShareInfo2Platform.
     */
    private PubInfoVo mPubInfoVo;
    /**
     * Time in epoch milliseconds of the last click that isFastClick accepted; it starts at 0, so
     * the first click passes.
     */
    private long mLastClickTime;
    // 分享页面快速点击的最小间隔(ms)
    private static final int MIN_CLICK_INTERVAL = 1000;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        mPubInfoVo = args.getParcelable("PubInfoVo");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cm_jobpublish_success_share_fragment, container, false);
        // initView must run first, because the font, listener and data steps all dereference the
        // fields it fills.
        initView(root);
        initViewFont();
        initListener();
        initData();
        // A page-specific show key from the job data overrides the default trace event.
        if (mPubInfoVo != null && !StringUtils.isEmpty(mPubInfoVo.eduShowKey)) {
            ZCMTrace.trace(pageInfo(), mPubInfoVo.eduShowKey);
        } else {
            ZCMTrace.trace(pageInfo(), "job_publish_success_share_show");
        }
        return root;
    }

    /**
     * Looks up each view in the inflated layout and caches it in a field; the casts assume the
     * layout ids point to TextView or IMTextView instances.
     */
    public void initView(View root) {
        socializeBtn = root.findViewById(R.id.socialize_btn);
        posterBtn = root.findViewById(R.id.poster_btn);
        weChatBtn = root.findViewById(R.id.wechat_btn);

        guideShareTv = (IMTextView) root.findViewById(R.id.guide_share_tv);

        nobleTipView = root.findViewById(R.id.noble_tip_container);
        nobleTitleTv = (TextView) root.findViewById(R.id.tip_title_tv);
        nobleDefalutView = root.findViewById(R.id.tip_conetent_default_container);
        nobleContentView = root.findViewById(R.id.content_inside_container);
        nobleContentCurrentTv = (TextView) root.findViewById(R.id.content_current_tv);
        nobleContentPriceTv = (TextView) root.findViewById(R.id.content_price_tv);


        nobleResumePriceTv = (TextView) root.findViewById(R.id.resume_price_tv);
        nobleResumePriceTitleTv = (TextView) root.findViewById(R.id.resume_price_title_tv);
        nobleResumePriceDescTv = (TextView) root.findViewById(R.id.resume_price_desc_tv);

        nobleCoinPriceTv = (TextView) root.findViewById(R.id.coin_price_tv);
        nobleCoinPriceTitleTv = (TextView) root.findViewById(R.id.coin_price_title_tv);
        nobleCoinPriceDescTv = (TextView) root.findViewById(R.id.coin_price_desc_tv);

        nobleRefreshPriceTv = (TextView) root.findViewById(R.id.refresh_price_tv);
        nobleRefreshPriceTitleTv = (TextView) root.findViewById(R.id.refresh_price_title_tv);
        nobleRefreshPriceDescTv = (TextView) root.findViewById(R.id.refresh_price_desc_tv);

        nobleBottomTv = (TextView) root.findViewById(R.id.content_noble_tv);
    }

    /**
     * All four clicks route to this fragment's onClick, which tells them apart by view id.
     */
    public void initListener() {
        socializeBtn.setOnClickListener(this);
        posterBtn.setOnClickListener(this);
        weChatBtn.setOnClickListener(this);

        nobleBottomTv.setOnClickListener(this);
    }

    public void initData() {
        // Without guide text, the text from the layout is kept.
        if (mPubInfoVo != null && !StringUtils.isEmpty(mPubInfoVo.guideStr)) {
            guideShareTv.setText(mPubInfoVo.guideStr);
        }

        getNobleDialogTask("publish");
    }

    /**
     * Shows the busy state, then loads the popup info for the given source on an io thread and
     * handles it on the main thread, with the subscription registered through addSubscription.
     * Busy is cleared on every path: missing service, result or error.
     */
    public void getNobleDialogTask(String from) {
        setOnBusy(true);
        JobDetailService service = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        // With no JobDetailService registered there is nothing to load, so the busy state is
        // undone and the card stays as laid out.
        if (service == null) {
            setOnBusy(false);
            return;
        }
        addSubscription(
                service.getNoblePopupInfo(from, "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<NoblePopupInfoVo>() {
                            @Override
                            public void onNext(NoblePopupInfoVo vo) {
                                setOnBusy(false);
                                // A null result, or one without a little package, hides the card;
                                // only a package triggers the show trace and fills the card.
                                if (vo != null) {
                                    if (vo.getLittlePackage() == null) {
                                        nobleTipView.setVisibility(View.GONE);
                                    } else {
                                        ZCMTrace.trace(pageInfo(), "bjob_nobi_littlecombo_guide_show", "publish");
                                        setNobleView(vo.getLittlePackage());
                                        super.onNext(vo);
                                    }
                                } else {
                                    nobleTipView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors also clear busy and surface the message through
                                // showErrormsg; the card keeps its layout visibility.
                                setOnBusy(false);
                                showErrormsg(e);
                                super.onError(e);
                            }

                        }));
    }

    /**
     * Reports a tap on the package card; the result is ignored and nothing is shown to the user.
     */
    public void postPackageClickTask () {
        JobDetailService service = Docker.getModuleGlobalManager().getModuleApi(JobDetailService.class);
        if (service == null) {
            return;
        }
        addSubscription(
                service.reportJobPackageClick()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        );
    }

    /**
     * Makes the card visible and fills it. An empty title, price text or origin price hides its
     * view, while empty item fields further down keep the layout's text instead.
     */
    public void setNobleView(NobleLittlePackageVo vo) {
        nobleTipView.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(vo.getTitle())) {
            nobleTitleTv.setVisibility(View.GONE);
        } else {
            nobleTitleTv.setVisibility(View.VISIBLE);
            nobleTitleTv.setText(vo.getTitle());
        }

        if (StringUtils.isEmpty(vo.getPriceText())) {
            nobleContentCurrentTv.setVisibility(View.GONE);
        } else {
            nobleContentCurrentTv.setVisibility(View.VISIBLE);
            nobleContentCurrentTv.setText(vo.getPriceText());
        }

        if (StringUtils.isEmpty(vo.getOriginPrice())) {
            nobleContentPriceTv.setVisibility(View.GONE);
        } else {
            nobleContentPriceTv.setVisibility(View.VISIBLE);
            // The origin price is prefixed with 价值 and drawn with a strike-through line;
            // anti-aliasing keeps that line smooth.
            nobleContentPriceTv.setText("价值" + vo.getOriginPrice());
            nobleContentPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            nobleContentPriceTv.getPaint().setAntiAlias(true);
        }

        // Posting defers the resize until after layout, when nobleContentView has a measured
        // width; read any earlier, the width could still be 0. The default container then becomes
        // that width plus 20 px, so 300 px of content gives 320 px.
        nobleContentView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = nobleDefalutView.getLayoutParams();
                layoutParams.width = nobleContentView.getWidth() + 20;
                nobleDefalutView.setLayoutParams(layoutParams);
            }
        });

        // Without items, the three price rows keep their layout text.
        if (vo.getList() == null || vo.getList().isEmpty()) {
            return ;
        }

        List<NobleLittleItemVo> list = vo.getList();
        // Items map by position: index 0 fills the resume row, 1 the coin row and 2 the refresh
        // row. A list of five fills the three rows and ignores the last two items, and a list of
        // one leaves rows two and three untouched.
        for (int i = 0; i < list.size(); i ++) {
            NobleLittleItemVo item = list.get(i);
            if (i == 0) {
                if (!StringUtils.isEmpty(item.getMoney())) {
                    nobleResumePriceTv.setText(item.getMoney());
                }
                if (!StringUtils.isEmpty(item.getValue())) {
                    nobleResumePriceTitleTv.setText(item.getValue());
                }
                if (!StringUtils.isEmpty(item.getDesc())) {
                    nobleResumePriceDescTv.setText(item.getDesc());
                }
            } else if (1 == i) {
                if (!StringUtils.isEmpty(item.getMoney())) {
                    nobleCoinPriceTv.setText(item.getMoney());
                }
                if (!StringUtils.isEmpty(item.getValue())) {
                    nobleCoinPriceTitleTv.setText(item.getValue());
                }
                if (!StringUtils.isEmpty(item.getDesc())) {
                    nobleCoinPriceDescTv.setText(item.getDesc());
                }
            } else if (2 == i) {
                if (!StringUtils.isEmpty(item.getMoney())) {
                    nobleRefreshPriceTv.setText(item.getMoney());
                }
                if (!StringUtils.isEmpty(item.getValue())) {
                    nobleRefreshPriceTitleTv.setText(item.getValue());
                }
                if (!StringUtils.isEmpty(item.getDesc())) {
                    nobleRefreshPriceDescTv.setText(item.getDesc());
                }
            }
        }

    }


    /**
     * Applies the bold DIN font from assets to the price and price-title texts; the card title and
     * the description texts keep their own font. The step is skipped when the fragment has no
     * activity, leaving the default fonts.
     */
    private void initViewFont() {
        if (getActivity() == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "font/DIN-Bold.otf");
        nobleContentCurrentTv.setTypeface(typeface);
        nobleContentPriceTv.setTypeface(typeface);
        nobleResumePriceTv.setTypeface(typeface);
        nobleResumePriceTitleTv.setTypeface(typeface);
        nobleCoinPriceTv.setTypeface(typeface);
        nobleCoinPriceTitleTv.setTypeface(typeface);
        nobleRefreshPriceTv.setTypeface(typeface);
        nobleRefreshPriceTitleTv.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFastClick()) {
            // 两次点击间隔时间较短，不处理后一个点击事件
            return;
        }
        // Dispatches by id, and each share or poster branch traces the click with a code (1
        // socialize, 2 wechat, 3 poster) before acting.
        int id = v.getId();
        if (id == R.id.socialize_btn) {
            ZCMTrace.trace(pageInfo(), "job_publish_success_click", "1");
            sendShareInfo2Platform(1);

        } else if (id == R.id.wechat_btn) {
            ZCMTrace.trace(pageInfo(), "job_publish_success_click", "2");
            // The wechat button shares with type 0 although its trace code is 2, while the
            // socialize button uses 1 for both.
            sendShareInfo2Platform(0);

        } else if (id == R.id.poster_btn) {
            ZCMTrace.trace(pageInfo(), "job_publish_success_click", "3");
            openJobPoster();
        } else if (id == R.id.content_noble_tv) {
            // The click report is sent before the detach check, so it goes out even if the
            // purchase page cannot be opened.
            postPackageClickTask();

            if (getActivity() == null) {
                // Fragment detach，直接返回
                return;
            }

            Docker.getGlobalVisitor().startJobFirstBuyActivity(getActivity());

            // As with the show event, a custom click key in the job data replaces the default
            // trace.
            if (mPubInfoVo != null && !StringUtils.isEmpty(mPubInfoVo.eduClickKey)) {
                ZCMTrace.trace(pageInfo(), mPubInfoVo.eduClickKey);
            } else {
                ZCMTrace.trace(pageInfo(), "bjob_nobi_littlecombo_guide_click", "publish");
            }

        }
    }

    /**
     * Opens the poster template for the job; only the job data itself is checked for null, not its
     * id.
     */
    private void openJobPoster() {
        if (mPubInfoVo == null) {
            Logger.e(TAG, "mJobId 不能为null");
            return;
        }
        JobPosterRouter.getInstance().startPostTemplate(mPubInfoVo.jobId);
    }


    /**
     * Shares the job through ModuleShareService to the platform chosen by type. Missing job data,
     * a missing job id or a negative type is logged and dropped before busy is shown.
     */
    private void sendShareInfo2Platform(int type) {
        if (mPubInfoVo == null || TextUtils.isEmpty(mPubInfoVo.jobId)) {
            Logger.te(TAG, "mJobId 不能为null");
            return;
        }
        if (type < 0) {
            Logger.te(TAG,"请确认平台渠道号");
            return;
        }
        // Busy is set here, and each of the four callbacks below clears it.
        setOnBusy(true);
        ShareOption option = new ShareOption(type);
        ModuleShareService service = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        if (service == null) {
            Logger.td("sendShareInfo2Platform", "ModuleShareService is null ");
            return;
        }
        // Completion shows a success toast and traces the job id with the current user's uid, and
        // failure shows the reason text supplied by the share service.
        service.sendShareInfo2Platform(getActivity(), mPubInfoVo.jobId, "", option, new OnHandleResponse() {
            @Override
            public void onSharing(int uniqueId) {
                setOnBusy(false);
            }

            @Override
            public void onCompleted(int uniqueId) {
                IMCustomToast.makeText(getActivity(), getResources().getText(R.string.cm_jobpublish_str_share_success), IMCustomToast.TYPE_SUCCESS).show();
                String jobId = mPubInfoVo.jobId;
                String uid = String.valueOf(User.getInstance().getUid());
                ZCMTrace.trace(pageInfo(), "bjob_share_job_msg_success", jobId, uid);
                setOnBusy(false);
            }

            @Override
            public void onCanceled(int uniqueId) {
                Logger.e(TAG, "分享取消：" + uniqueId);
                setOnBusy(false);
            }

            @Override
            public void onFailed(int uniqueId, String reasMsg) {
                Logger.e(TAG, "分享失败：" + reasMsg);
                IMCustomToast.makeText(getActivity(), reasMsg, IMCustomToast.TYPE_FAIL).show();
                setOnBusy(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These fragment-level callbacks show one toast per share state through getContext. Sharing,
     * completion and cancel all use the success style; only failure uses the fail style.
     */
    @Override
    public void onSharing(int uniqueId) {

        IMCustomToast.makeText(getContext(), getText(R.string.cm_jobpublish_str_sharing), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCompleted(int uniqueId) {

        IMCustomToast.makeText(getContext(), getText(R.string.cm_jobpublish_str_share_completed), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onCanceled(int uniqueId) {

        IMCustomToast.makeText(getContext(), getText(R.string.cm_jobpublish_str_share_cansol), IMCustomToast.TYPE_SUCCESS).show();
    }

    @Override
    public void onFailed(int uniqueId, String reasMsg) {

        IMCustomToast.makeText(getContext(), getText(R.string.cm_jobpublish_str_share_failed), IMCustomToast.TYPE_FAIL).show();
    }


    /**
     * Returns true when a click comes within MIN_CLICK_INTERVAL of the last accepted one. Rejected
     * clicks do not move the timestamp, so the window is measured from the accepted click. With
     * the last accepted click at 5000, a click at 5600 (diff 600) is dropped, and one at 6100
     * (diff 1100) passes and becomes the new mark.
     */
    private boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - mLastClickTime) < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = curClickTime;
        return false;
    }
}
