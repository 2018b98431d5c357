/*
 * Shows a company home page: a pull-to-refresh list whose header is a GanjiCompanyHomeTopView,
 * plus a share button, an edit button in the head bar and an error view that retries on tap.
 * onCreate builds the views first, then loads company info through GanjiCompanyGetInfoTask. The
 * top view itself subscribes to that result, while side actions hide or show the error view and
 * end the refresh spinner. Pull-down, a tap on the error view and an OK result from the edit
 * screen all rerun the same load. Sharing fetches a ShareInfo through GanjiCompanyShareInfo and
 * hands it to the share module found through Docker; a completed share is broadcast and recorded
 * in shared preferences.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.custom.FloatTipImageView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.component.GanjiCompanyHomeTopView;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyGetInfoTask;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyShareInfo;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Serves as the list's refresh listener and as the head bar's right-button listener; taps on the
 * share button and error view arrive through the onClick override, which first passes them to
 * RxActivity.
 */
public class GanjiCompanyHomeActivity extends RxActivity implements PullToRefreshBase.OnRefreshListener2<IMListView>, IMHeadBar.IOnRightBtnClickListener {

    /**
     * Request codes for screens started for a result; onActivityResult acts only on 102, 103 and
     * 105, and ignores the other two.
     */
    public static final int REQUEST_FOR_ADD_WELFARE = 101;
    public static final int REQUEST_FOR_ADD_SUMMARY = 102;
    public static final int REQUEST_FOR_ADD_ADRESS = 103;
    public static final int REQUEST_FOR_PUBLISH = 104;
    public static final int REQUEST_FOR_EDIT = 105;

    private GanjiCompanyHomeTopView topView;
    private PullToRefreshListView listView;
    private GanjiCompanyHomeAdapter companyHomeAdapter;
    private IMHeadBar headBar;
    private View errorView;
    private IMImageView shareBtn;
    private FloatTipImageView tipImageView;

    /**
     * Handed to the adapter, which keeps this same list object and reads it for every row after
     * the header, so each element put here must be a JobStateVo.
     */
    private final List<GanjiCompanyHomeAdapter.DataInterface> dataList = new ArrayList<GanjiCompanyHomeAdapter.DataInterface>();

    /**
     * Routes by the user's company state: when GanjiUserInfo reports getCreateqy() as "0", the
     * company-creation screen opens instead. A null user info or any other value opens this home
     * page.
     */
    public static void startActivity(Context context) {
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo != null && "0".equals(userInfo.getCreateqy())) {
            Intent intent = new Intent(context, GanjiCreateCompanyInfoActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, GanjiCompanyHomeActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view setup must run before initData, because the load's callbacks touch listView,
        // errorView and topView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganji_company_home);
        initView();
        initData();
        initRxBusEvent();
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        listView.getRefreshableView().setDividerHeight(0);
        // Only pull-down refresh is enabled, so list gestures reach onPullDownToRefresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        listView.getRefreshableView().setSelector(R.color.transparent);
        headBar = (IMHeadBar) findViewById(R.id.headBar);
        headBar.enableDefaultBackEvent(this);
        headBar.setRightButtonText(getResources().getString(R.string.edit));
        headBar.setOnRightBtnClickListener(this);

        // The header is inflated without a parent and given to the adapter, which returns this one
        // instance for row 0 and never recycles it.
        topView = (GanjiCompanyHomeTopView) LayoutInflater.from(this).inflate(R.layout.ganji_company_home_topview, null);
        topView.setRefreshthingsRetryListener(this);
        companyHomeAdapter = new GanjiCompanyHomeAdapter(this, topView, dataList);
        listView.setAdapter(companyHomeAdapter);

        shareBtn = (IMImageView) findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(this);

        errorView = findViewById(R.id.errorView);
        errorView.setOnClickListener(this);
        tipImageView = (FloatTipImageView) findViewById(R.id.job_layer_view);
        tipImageView.setImageViewResource(R.drawable.homepage_share_guide);
        tipImageView.setOnCloseBtnClickListener(new JobLayerView.OnCloseBtnClickListener() {
            public void onClick() {
            }
        });
        // The share guide shows on the first visit only: the flag under getShowShareTip() in the
        // "ganji.shareInfo" preferences is written true on that visit, so later launches hide the
        // guide.
        if (SpManager.getSP("ganji.shareInfo").getBoolean(GJSPContents.getShowShareTip(), false)) {
            tipImageView.setVisibility(View.GONE);
        } else {
            SpManager.getSP("ganji.shareInfo").setBoolean(GJSPContents.getShowShareTip(), true);
            tipImageView.setVisibility(View.VISIBLE);
        }

    }

    private void initData() {
        getCompanyInfo();
    }

    private void initRxBusEvent() {
        // Redraws the header's user section whenever a "ganji_user_info_updated" event arrives on
        // the main thread. The subscription goes into the activity's subscription set through
        // addSubscription.
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_user_info_updated").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event o) {
                topView.setUserInfo();
            }
        }));
    }

    private void getCompanyInfo() {
        // Runs the task behind a busy indicator. On error the spinner stops and the error view
        // appears; on each result the error view hides. These side actions run before topView, the
        // real subscriber, gets the data or the error.
        addSubscription(submitForObservableWithBusy(new GanjiCompanyGetInfoTask())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listView.onRefreshComplete();
                        errorView.setVisibility(View.VISIBLE);
                    }
                }).doOnNext(new Action1<GanjiCompanyInfoVo>() {
                    @Override
                    public void call(GanjiCompanyInfoVo vo) {
                        errorView.setVisibility(View.GONE);
                        listView.onRefreshComplete();
                    }
                }).subscribe(topView));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tap on the error view retries the load, and a tap on the share button starts sharing;
        // other ids need nothing here beyond the super call.
        if (v.getId() == R.id.errorView) {
            getCompanyInfo();
        } else if (v.getId() == R.id.shareBtn) {
            shareHomePage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled results do nothing. Summary and address results
        // update the header in place without a reload; an edit result reloads everything through
        // getCompanyInfo. The summary reply must carry a "value" extra, and the address reply a
        // GanjiJobAreaVo under "resultVo".
        if (-1 == resultCode) {
            if (REQUEST_FOR_ADD_SUMMARY == requestCode) {
                topView.setSummary(data.getStringExtra("value"));
            } else if (REQUEST_FOR_ADD_ADRESS == requestCode) {
                GanjiJobAreaVo vo = (GanjiJobAreaVo) data.getSerializableExtra("resultVo");
                topView.setAddress(vo.address);
            } else if (REQUEST_FOR_EDIT == requestCode) {
                getCompanyInfo();
            }
        }
    }

    @Override
    public void onRightBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "gj_edit_company_info_click");
        // Opens the editor with the info the header holds now; its OK result comes back as
        // REQUEST_FOR_EDIT and triggers a reload.
        GanjiEditCompanyinfoActivity.startActivityForResult(this, GanjiEditCompanyinfoActivity.FROM_PAGE_NAME_FOR_RESULT, topView.getCompanyInfoVo(), REQUEST_FOR_EDIT);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<IMListView> refreshView) {
        getCompanyInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<IMListView> refreshView) {

    }

    private void shareHomePage() {
        ZCMTrace.trace(pageInfo(), "gj_company_homepage_share_click");
        // If the guide is still showing, this tap dismisses it and writes true under
        // getHomePageShareSpKey(), a different key from the getShowShareTip() one read in
        // initView.
        if (tipImageView.getVisibility() == View.VISIBLE) {
            tipImageView.setVisibility(View.GONE);
            SpManager.getSP("ganji.shareInfo").setBoolean(GJSPContents.getHomePageShareSpKey(), true);
        }

        addSubscription(submitForObservableWithBusy(new GanjiCompanyShareInfo())
                .subscribe(new SimpleSubscriber<ShareInfo>() {

                    @Override
                    public void onNext(final ShareInfo shareInfo) {
                        super.onNext(shareInfo);
                        ModuleShareService shareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
                        // When no share module is found, no share sheet appears and the tap has no
                        // further effect.
                        if (null != shareService) {
                            List<ShareOption> enableOptions = shareService.getDefaultOptions();
                            shareService.openShare(getSupportFragmentManager(), shareInfo, enableOptions, new OnShareListener() {
                                @Override
                                public void onSharing(int platform) {

                                }

                                @Override
                                public void onCompleted(int platform) {
                                    IMCustomToast.makeText(GanjiCompanyHomeActivity.this, getText(R.string.share_success), IMCustomToast.TYPE_SUCCESS).show();
                                    RxBus.getInstance().postEmptyEvent("ganji_homepage_share_success");
                                    DynamicUpdateApi.sendNotify("ganji_homepage_share_success", "");
                                    SpManager.getSP().setBoolean(User.getInstance().getUid() + "homepage_share", true);
                                }

                                @Override
                                public void onFailed(int platform, String reason) {

                                }

                                @Override
                                public void onCanceled(int platform) {

                                }
                            }, new OnPrefromClickListener() {
                                @Override
                                public void onPlatformClick(int platform) {
                                    // Records which channel the user picked, with the platform
                                    // code mapped through getTracePlatform.
                                    ZCMTrace.trace(pageInfo(), "gj_company_homepage_share_channel_click", getTracePlatform(platform));
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If building the share info fails, the error goes to showErrormsg and no
                        // share sheet opens.
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));
    }

    /**
     * Turns the share module's zero-based platform code into the trace's one-based string; for
     * example 2 becomes "3". Any code outside 0..3 gives an empty string.
     */
    public static String getTracePlatform(int platform) {
        switch (platform) {
            case 0:
                return "1";
            case 1:
                return "2";
            case 2:
                return "3";
            case 3:
                return "4";
            default:
                return "";
        }
    }

}
