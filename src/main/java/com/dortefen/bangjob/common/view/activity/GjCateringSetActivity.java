/*
 * Drives a settings screen that toggles a restaurantState flag and, when needed, asks for a type.
 * onCreate binds views, requests page data and wires the back and toggle buttons; when the data
 * arrives, initData fills the texts and banner and styles the button by the current state. Tapping
 * the button sends the opposite state; on success it copies the returned display and open states
 * into the cached JobUserInfo config and posts an update event. It then finishes, unless switching
 * on with no type set, in which case it loads the type list and shows a bottom dialog whose pick
 * is saved before finishing.
 */
package com.dortefen.bangjob.common.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.banner.Banner;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.GjCateingBannerAdapter;
import com.dortefen.bangjob.job.model.vo.GjCateingDataVo;
import com.dortefen.bangjob.job.model.vo.GjCateingSwitchVo;
import com.dortefen.bangjob.job.proxy.GjCateingSetDataTask;
import com.dortefen.bangjob.job.proxy.GjCateingSetSwitchTask;
import com.dortefen.bangjob.job.widgets.CateingSetBottomTypeDialog;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.task.GjCateingTypeDataTask;
import com.dortefen.bangjob.module.companydetail.vo.GjCateingTypeVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.EmptyEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.vo.GjCateingConfigVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GjCateringSetActivity extends RxActivity implements View.OnClickListener {
    private Button backBtn;
    private IMTextView titleView;
    private IMTextView mCateingMainTitle;
    private Banner mCateingBanner;
    private IMTextView mCateingDescribe;
    private IMTextView mCateingSetBtn;
    /**
     * Page data from GjCateingSetDataTask; null until loadData succeeds. It is read by initData
     * and the toggle click, and is passed to the type dialog.
     */
    private GjCateingDataVo mCateingData;

    /**
     * Created on first use and reused afterwards, so later shows keep the list and data it was
     * first built with.
     */
    private CateingSetBottomTypeDialog mResumeFlagDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarHelper.setBackgroundColor(this, Color.TRANSPARENT);
        StatusBarHelper.setTextAndIconDark(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cateing_set);
        // initView must run before setListener, which uses backBtn and mCateingSetBtn, and before
        // the loadData callback writes into the views.
        initView();
        loadData();
        setListener();

    }


    /**
     * Returns without showing anything for a null or empty list. The dialog is built once, and
     * each show logs a trace event.
     */
    private void initDialog(List<GjCateingTypeVo.CateingType> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        if (mResumeFlagDialog == null) {
            mResumeFlagDialog = new CateingSetBottomTypeDialog(GjCateringSetActivity.this, list, mCateingData);
            mResumeFlagDialog.setOnMenuItemListener(new CateingSetBottomTypeDialog.OnMenuItemListener() {
                @Override
                public void onItemClick(GjCateingTypeVo.CateingType flag) {
                    updateResumeFeedback(flag);
                }
            });
        }

        mResumeFlagDialog.show();
        ZCMTrace.trace(this.pageInfo(), "zcm_gj_canyin_setting_type_alert_show");
    }

    /**
     * Wraps the chosen typeId and typeName in one JSON string sent under "restaurantType". A
     * JSONException is only logged, and whatever fields were already put are still sent.
     */
    private void updateResumeFeedback(GjCateingTypeVo.CateingType flag) {
        JSONObject json = new JSONObject();
        try {
            json.put("typeId", flag.typeId);
            json.put("typeName", flag.typeName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, String> params = new HashMap<>();
        params.put("restaurantType", json.toString());

        // On success posts "company_main_update", commits "1033" to the task manager and closes
        // the screen; on error the screen stays open.
        addSubscription(submitForObservable(new CompanySaveMainInfoTask(params)).subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                RxBus.getInstance().postEmptyEvent("company_main_update");
                Docker.getGlobalVisitor().commit2TaskManager("1033");
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void initView() {
        backBtn = findViewById(R.id.head_bar_left_button);
        titleView = findViewById(R.id.head_bar_text_view);

        mCateingMainTitle = findViewById(R.id.cateing_set_main_title);
        mCateingBanner = findViewById(R.id.cateing_set_banner);
        mCateingDescribe = findViewById(R.id.cateing_set_describe);
        mCateingSetBtn = findViewById(R.id.cateing_set_btn);
    }

    /**
     * Returns early while mCateingData is null. A restaurantState of 1 gets the close drawable and
     * its text color; any other value gets the open drawable with white text. The label itself
     * comes from buttonText.
     */
    private void initData() {
        if (mCateingData == null) {
            return;
        }
        // The page-show trace carries the current restaurantState.
        ZCMTrace.trace(pageInfo(), "zcm_gj_canyin_setting_page_show", String.valueOf(mCateingData.restaurantState));
        titleView.setText(mCateingData.title);
        mCateingMainTitle.setText(mCateingData.desc);
        mCateingDescribe.setText(mCateingData.bottomText);
        if (mCateingData.restaurantState == 1) {
            mCateingSetBtn.setTextColor(Color.parseColor("#FF704F"));
            mCateingSetBtn.setBackground(getResources().getDrawable(R.drawable.bg_cate_set_btn_close_10dp));
        } else {
            mCateingSetBtn.setTextColor(Color.parseColor("#FFFFFF"));
            mCateingSetBtn.setBackground(getResources().getDrawable(R.drawable.bg_cate_set_btn_open_10dp));
        }
        mCateingSetBtn.setText(mCateingData.buttonText);
        //设置✔按钮
        mCateingSetBtn.setVisibility(View.VISIBLE);
        mCateingBanner.setAdapter(new GjCateingBannerAdapter(mCateingData.bannerList));

    }

    /**
     * The dialog opens only when both the response and its restaurantTypeList are non-null; the
     * busy indicator is cleared on success and on error.
     */
    private void loadCateTypeData() {
        setOnBusy(true);
        addSubscription(submitForObservable(new GjCateingTypeDataTask()).subscribe(new SimpleSubscriber<GjCateingTypeVo>() {
            @Override
            public void onNext(GjCateingTypeVo gjCateingTypeVo) {
                super.onNext(gjCateingTypeVo);
                setOnBusy(false);
                if (null != gjCateingTypeVo && null != gjCateingTypeVo.restaurantTypeList) {
                    initDialog(gjCateingTypeVo.restaurantTypeList);
                }
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                super.onError(e);
            }
        }));
    }


    private void loadData() {
        setOnBusy(true);
        addSubscription(submitForObservable(new GjCateingSetDataTask()).subscribe(new SimpleSubscriber<GjCateingDataVo>() {
            @Override
            public void onNext(GjCateingDataVo gjCateingDataVo) {
                super.onNext(gjCateingDataVo);
                setOnBusy(false);
                // Stored before initData, which reads only this field.
                mCateingData = gjCateingDataVo;
                initData();
            }

            @Override
            public void onError(Throwable e) {
                setOnBusy(false);
                super.onError(e);
            }
        }));
    }


    private void setListener() {
        backBtn.setOnClickListener(v -> finish());
        mCateingSetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int i = view.getId();
        if (i == R.id.cateing_set_btn) {
            setOnBusy(true);
            // Requests the opposite of the current state: 0 becomes 1, and any other value becomes
            // 0. With restaurantState 1, for example, 0 is sent.
            int closeOrOpen = mCateingData.restaurantState == 0 ? 1 : 0;
            ZCMTrace.trace(pageInfo(), "zcm_gj_canyin_setting_btn_click", String.valueOf(closeOrOpen));
            addSubscription(submitForObservable(new GjCateingSetSwitchTask(closeOrOpen)).subscribe(new SimpleSubscriber<GjCateingSwitchVo>() {
                @Override
                public void onNext(GjCateingSwitchVo gjCateingSwitchVo) {
                    super.onNext(gjCateingSwitchVo);
                    setOnBusy(false);
                    JobUserInfo userInfo = JobUserInfo.getInstance();
                    // The cached config is updated and "job_user_info_update" is posted only when
                    // both the user info and its config exist.
                    if (userInfo != null && userInfo.getCateingConfigVo() != null) {
                        GjCateingConfigVo cateingConfigVo = userInfo.getCateingConfigVo();
                        cateingConfigVo.displayState = gjCateingSwitchVo.displayState;
                        cateingConfigVo.isFoodOpenState = gjCateingSwitchVo.isOpenState;
                        RxBus.getInstance().postEvent(new EmptyEvent("job_user_info_update"));
                    }
                    // Only switching on (1) while isSetRestaurantType is false keeps the screen
                    // open to ask for a type; every other result finishes. Busy was just cleared,
                    // and loadCateTypeData sets it again.
                    if (closeOrOpen == 1 && !mCateingData.isSetRestaurantType) {
                        loadCateTypeData();
                    } else {
                        finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    setOnBusy(false);
                    super.onError(e);
                }
            }));
        }
    }
}
