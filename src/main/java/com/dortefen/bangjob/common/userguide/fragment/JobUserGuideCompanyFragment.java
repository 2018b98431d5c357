/*
 * Collects a company's name and address during the guided setup flow and submits them to create
 * the company. The name field feeds a debounced search whose results fill a suggestion list.
 * Picking a suggestion writes it back into the field and is remembered, so the search it triggers
 * does not reopen the list. The region comes from SelectCityDialog through workspaceResult, which
 * also prefills the detail address. On submit, the fields are checked, the data goes to
 * JobPublishManager, and a successful result hands control back to JobUserGuideActivity.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.actionsheets.NormalActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobUserGuideActivity;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.common.view.actionsheet.SelectCityDialog;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.job.widgets.WxCustomServiceFloatFrameLayout;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.rx.view.TextWatcherOnSubscribe;
import com.dortefen.client.framework.utils.MMKVHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.task.GetSearchComList;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobUserGuideCompanyFragment extends RxFragment {

    /**
     * Request code passed to the map-based area selector opened from the tv_item_value click
     * branch.
     */
    private final int CODE_REQUEST_AREA_SELECT = 1000;

    private IMRelativeLayout mViewRoot;

    private View layoutAddressMore;
    private EditText mEtName;
    private EditText mTvAddressMore;
    private IMTextView mTvSubmit;
    private IMTextView mTvAddress;
    private JobPublishManager publishManager = null;


    /**
     * Action sheet labels double as match keys in the sheet listener, so changing a label's text
     * keeps both sides consistent only if it is edited here.
     */
    public static final String OPT_LOGOUT = "退出登录";
    public static final String OPT_JOB_CONSULTANT = "咨询招聘顾问";

    public static final String OPT_PHONE_400 = "致电咨询-4001234567";
    public static final String PHONE_400 = "4001234567";

    /**
     * lables1 is offered when the current step carries an enabled customer-service config, and
     * lables2 otherwise; both start with logout.
     */
    private final String[] lables1 = {OPT_LOGOUT, OPT_JOB_CONSULTANT};
    private final String[] lables2 = {OPT_LOGOUT, OPT_PHONE_400};

    private RecyclerView mSugguestRecyclerView;

    private SelectCityDialog selectCityDialog;
    private BaseRecyclerAdapter<String> mAdapter;

    /**
     * Region picked in SelectCityDialog. It is null until the first pick, and submit refuses to
     * proceed while it is null, because createCompany reads its coordinates and ids.
     */
    private JobAreaVo mCompanyAddressData;
    private JobUserGuideStepVo stepVo;
    private String mSource;
    /**
     * Last suggestion the user tapped. It lets the search subscriber skip showing suggestions for
     * the text it just wrote into the field.
     */
    private String userChoiceValue;
    private ImageView mNameDelete;
    private ImageView mAddressDelete;

    private View authTip;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            // Without arguments, stepVo stays null and no name is prefilled. mSource stays null
            // too, but with arguments and no "source" key it falls back to "0".
            stepVo = (JobUserGuideStepVo) b.getSerializable("stepvo");
            mSource = b.getString("source", "0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_userguide_company_fragment, container, false);
        // initView must run first because every init call after it uses the views it looks up,
        // including the RecyclerView that initSuggest configures.
        initView(view);
        initCompanyInfo();
        initSuggest();
        initViewSearchEvent();
        initAddressEvent();
        publishManager = new JobPublishManager();
        // The create trace is tagged "test" when the current step hides its skip button, and
        // "common" otherwise. This matches the condition that shows the auth tip in initView.
        String param = "common";
        if (getIMActivity() instanceof JobUserGuideActivity) {
            JobUserGuideActivity act = (JobUserGuideActivity) getIMActivity();
            if (act.getCurStepVo() != null && !act.getCurStepVo().showSkipBtn) {
                param = "test";
            }
        }

        ZCMTrace.trace(pageInfo(), "behavior_guide_company_page_create", mSource, param);

        return view;
    }

    private void initView(View view) {
        mEtName = view.findViewById(R.id.et_userguide_company_name);
        mTvAddress = view.findViewById(R.id.tv_userguide_company_address);
        mTvAddressMore = view.findViewById(R.id.tv_userguide_company_address_more);
        mNameDelete = view.findViewById(R.id.name_delete);
        mAddressDelete = view.findViewById(R.id.address_delete);
        layoutAddressMore = view.findViewById(R.id.layout_address_more);
        mTvSubmit = view.findViewById(R.id.tv_userguide_company_submit);
        mViewRoot = view.findViewById(R.id.cl_root);
        authTip = view.findViewById(R.id.auth_tip);
        if (getIMActivity() instanceof JobUserGuideActivity) {
            JobUserGuideActivity act = (JobUserGuideActivity) getIMActivity();
            // The help tip appears only on steps whose skip button is hidden; otherwise it keeps
            // its layout visibility.
            if (act.getCurStepVo() != null && !act.getCurStepVo().showSkipBtn) {
                authTip.setVisibility(View.VISIBLE);
            }
        }

        mNameDelete.setOnClickListener(this);
        mAddressDelete.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mViewRoot.setOnClickListener(this);
        authTip.setOnClickListener(this);
        mSugguestRecyclerView = view.findViewById(R.id.rv_comp_suggest);
    }

    private void initCompanyInfo() {
        mEtName.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);

        // Prefills the name from the step data when the step already carries a company.
        if (stepVo != null && stepVo.company != null) {
            mEtName.setText(stepVo.company.name);
        }
        mEtName.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                ZCMTrace.trace(PageInfo.get(getContext()), "zcmxk_qiyexinxi_djgsmcsrl_click");
            }
        });
        // Focus and keyboard are requested 200 ms after posting rather than inline during view
        // creation.
        mEtName.postDelayed(() -> {
            mEtName.requestFocus();
            InputTools.showKeyboard(mEtName);
        }, 200);
    }

    private void initViewSearchEvent() {
        final Observable<String> observableTxt = Observable.create(new TextWatcherOnSubscribe(mEtName));
        // The latest text starts a search once typing has paused for 300 ms. retry() resubscribes
        // after an error, so one failed search does not stop later searches.
        addSubscription(observableTxt.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(type -> {
                    // Runs on every debounced value, including an empty one, so the submit
                    // background tracks the name field even when no search is made.
                    updateBtn();
                    // Both the emitted text and the field's current text are checked, because the
                    // field can change between the debounce firing and this main-thread step. An
                    // empty value maps to an empty list, which the subscriber turns into a hidden
                    // list.
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(mEtName.getText().toString())) {
                        mNameDelete.setVisibility(View.INVISIBLE);
                        return Observable.just(new ArrayList<String>());
                    } else {
                        mNameDelete.setVisibility(View.VISIBLE);
                        return submitForObservable(new GetSearchComList(type));
                    }
                }).retry()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                        super.onNext(list);
                        Logger.d(getTag(), "onNext:" + list);
                        if (null == list || list.isEmpty()) {
                            hideSuggest();
                        } else if (!TextUtils.isEmpty(userChoiceValue) && list.size() == 1 && list.get(0).equals(userChoiceValue)) {
                            hideSuggest();
                        } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
                            hideSuggest();
                        } else {
                            // When the field still holds the picked value but the search returned
                            // more entries, the list keeps its current visibility rather than
                            // being refilled.
                            if (!TextUtils.isEmpty(userChoiceValue) && userChoiceValue.equals(mEtName.getText().toString())) {
                                return;
                            }
                            showSuggest(list);
                        }
                    }
                })
        );
    }

    /**
     * Only changes the submit button's look; the click handler does its own validation. The full
     * background needs the name, region label and detail address all non-empty. For example, a
     * name and region with an empty detail still get the 40% drawable.
     */
    private void updateBtn() {
        String companyName = mEtName.getText().toString();
        String companyAddress = mTvAddress.getText().toString();
        String companyAddressDetail = mTvAddressMore.getText().toString();
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(companyAddress)) {
            if (TextUtils.isEmpty(companyAddressDetail)) {
                mTvSubmit.setBackground(getContext().getResources().getDrawable(R.drawable.cm_usergudie_company_btn_bg_pencent40));
            } else {
                mTvSubmit.setBackground(getContext().getResources().getDrawable(R.drawable.cm_usergudie_company_btn_bg));
            }
        } else {
            mTvSubmit.setBackground(getContext().getResources().getDrawable(R.drawable.cm_usergudie_company_btn_bg_pencent40));
        }
    }

    private void initAddressEvent() {
        final Observable<String> observableTxt = Observable.create(new TextWatcherOnSubscribe(mTvAddressMore));
        // A 300 ms throttle on the detail address. The empty list is only there to fit the flatMap
        // shape; onNext ignores it.
        addSubscription(observableTxt.throttleFirst(300, TimeUnit.MILLISECONDS)
                .flatMap(type -> {
                    // Shows the clear icon only while the detail address has text, then restyles
                    // the submit button. throttleFirst passes the first change of each 300 ms
                    // window and drops the rest of that window.
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(mTvAddressMore.getText().toString())) {
                        mAddressDelete.setVisibility(View.INVISIBLE);
                    } else {
                        mAddressDelete.setVisibility(View.VISIBLE);
                    }
                    updateBtn();
                    return Observable.just(new ArrayList<String>());
                }).retry()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> list) {
                    }
                })
        );
    }

    private void initSuggest() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mSugguestRecyclerView.setLayoutManager(manager);
        // Each suggestion row is inflated from the suggest item layout and bound by
        // SugguestViewHolder, which routes taps to onUserChoiceCompName.
        mAdapter = new BaseRecyclerAdapter<String>(pageInfo(), getContext()) {

            @Override
            public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_jobpublish_suggest_item_bg, parent, false);
                return new SugguestViewHolder(view);
            }
        };
        mSugguestRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the analytics agent and the base class before dispatching by view
        // id.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_userguide_company_address) {
            // The dialog is built once and reused. Each show passes the current selection, which
            // is null before the first pick, and the dialog's callback feeds workspaceResult.
            if (null == selectCityDialog) {
                selectCityDialog = new SelectCityDialog(pageInfo(), (RxActivity) getIMActivity(), mSource, (o) -> {
                    workspaceResult(o);
                });
            }
            selectCityDialog.show(mCompanyAddressData);
        } else if (id == R.id.tv_userguide_company_submit) {
            String companyName = mEtName.getText().toString();
            String companyAddress = mTvAddressMore.getText().toString();
            // Checks run in order: region chosen, name and detail both non-empty, then detail
            // length within 4 to 50 characters. A detail of "ab" (length 2) fails the last check.
            // Each failure shows a toast and stops.
            if (mCompanyAddressData == null) {
                IMCustomToast.showFail(getIMActivity(), "请选择公司地址");
                return;
            }
            if (StringUtils.isNullOrEmpty(companyName) || StringUtils.isNullOrEmpty(companyAddress)) {
                IMCustomToast.showFail(getIMActivity(), "请完善公司地址信息");
                return;
            }
            if (companyAddress.length() > 50) {
                IMCustomToast.showFail(getIMActivity(), "详细地址请填写4-50个字");
                return;
            }
            if (companyAddress.length() < 4) {
                IMCustomToast.showFail(getIMActivity(), "详细地址请填写4-50个字");
                return;
            }
            createCompany(companyName, companyAddress);
            // This trace fires when the request is started, not when it succeeds.
            ZCMTrace.trace(pageInfo(), "behavior_guide_company_next_clk", mSource);
        } else if (R.id.tv_item_value == id) {
            Docker.getGlobalVisitor().openAreaSelectorWithMapAct(getIMActivity(), CODE_REQUEST_AREA_SELECT, true);
            ZCMTrace.trace(pageInfo(), "behavior_guide_company_addr_clk", mSource);
        } else if (R.id.cl_root == id) {
            // Tapping the background dismisses an open suggestion list.
            if (mSugguestRecyclerView.getVisibility() == View.VISIBLE) {
                hideSuggest();
            }
        } else if (R.id.name_delete == id) {
            // Clearing the name feeds the text watcher, whose debounced empty value hides the
            // suggestions and restyles the button.
            mEtName.setText("");
            mNameDelete.setVisibility(View.INVISIBLE);
        } else if (R.id.address_delete == id) {
            mTvAddressMore.setText("");
            mAddressDelete.setVisibility(View.INVISIBLE);
        } else if (R.id.auth_tip == id) {
            ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_needhelp_clk", mSource);
            String[] array = lables2;
            // launchService stays null unless the host is JobUserGuideActivity with a current
            // step. The consultant entry is offered only when that config exists and its show flag
            // is set.
            JobUserGuideStepVo.WxCustomerService launchService = null;
            //wx config: if null or show is false, downgrade to old flow
            if(getIMActivity() instanceof JobUserGuideActivity) {
                JobUserGuideActivity act = (JobUserGuideActivity)getIMActivity();
                if(act.getCurStepVo() != null) {
                    launchService = act.getCurStepVo().wxkf;
                    if(launchService != null && launchService.show) {
                        array = lables1;
                    }
                }
            }
            // Copied into an effectively final local so the listener lambda can capture it.
            JobUserGuideStepVo.WxCustomerService finalLaunchService = launchService;
            new NormalActionSheet(getIMActivity())
                    .setLayoutId(R.layout.job_guide_company_actionsheet)
                    .builder()
                    .setItems(Arrays.asList(array))
                    .setListener(item -> {
                        if (OPT_LOGOUT.equals(item)) {
                            ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_quit_clk", mSource);

                            // Logging out also finishes the hosting activity, which ends the
                            // guide.
                            JobFunctionalUtils.logout(getIMActivity());
                            getIMActivity().finish();
                        } else if (OPT_JOB_CONSULTANT.equals(item)) {
                            ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_consult_clk", mSource);

                            WxCustomServiceFloatFrameLayout.launchMiniProgram(getIMActivity(), finalLaunchService);
                        } else if (OPT_PHONE_400.equals(item)) {
                            ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_consult_clk", mSource);

                            // The number comes from a stored MMKV value under
                            // "phone_400_user_guide", with the constant as default. An empty
                            // stored value also falls back to the constant.
                            String phone = MMKVHelper.getKV().decodeString("phone_400_user_guide", PHONE_400);
                            AndroidUtil.call(TextUtils.isEmpty(phone) ? PHONE_400 : phone, getIMActivity());
                        }
                    })
                    .show();
        }
    }


    private void workspaceResult(JobAreaVo addressData) {
        // Reveals the detail-address row, which the submit checks depend on.
        this.layoutAddressMore.setVisibility(View.VISIBLE);
        mCompanyAddressData = addressData;
        // The picked area's address fills the detail field only when it is empty, so text the user
        // already typed survives a second pick.
        if (TextUtils.isEmpty(mTvAddressMore.getText().toString()))
            mTvAddressMore.setText(mCompanyAddressData.getAddress());
        // The region label is city-district, with the business area appended as a third part when
        // it is non-empty. For example, "%s-%s-%s" is filled as city, district, business area.
        if (TextUtils.isEmpty(addressData.getBussName())) {
            mTvAddress.setText(String.format("%s-%s", addressData.cityName, addressData.dispLocalName));
        } else {
            mTvAddress.setText(String.format("%s-%s-%s", addressData.cityName, addressData.dispLocalName, addressData.getBussName()));
        }
        updateBtn();
    }

    private void createCompany(String compName, String adderssDetail) {
        // The busy state is cleared in both onNext and onError, so any completed request releases
        // it.
        setOnBusy(true);
        // Longitude and latitude are sent as their String.valueOf forms, together with the city,
        // district and business area ids of the picked region.
        addSubscription(publishManager.submitCompany(compName, adderssDetail, String.valueOf(mCompanyAddressData.getLongitude()),
                String.valueOf(mCompanyAddressData.getLatitude()), mCompanyAddressData.getCityId(),
                mCompanyAddressData.getDispLocalId(), mCompanyAddressData.getBussId(), pageInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        setOnBusy(false);
                        Logger.d("create Company:" + o);
                        // A null result counts as success and advances the guide. Any non-null
                        // result is treated as a creation error and leaves the user on this page.
                        if (null == o) {
                            IMCustomToast.show(getContext(), "创建公司成功");
                            refreshStep();
                        } else {
                            IMCustomToast.showAlert(getContext(), "创建公司出错");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        setOnBusy(false);
                        super.onError(throwable);
                        // ErrorResult failures show their own message; any other throwable gets
                        // the generic error message.
                        if (throwable instanceof ErrorResult) {
                            showMsg(((ErrorResult) throwable).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));


    }

    private void showSuggest(List<String> suggestData) {
        // Ignores null or empty data, so calling this never leaves an empty list showing.
        if (null != suggestData && !suggestData.isEmpty()) {
            mSugguestRecyclerView.setVisibility(View.VISIBLE);
            mAdapter.setData(suggestData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void hideSuggest() {
        mSugguestRecyclerView.setVisibility(View.GONE);
    }


    /**
     * 点击选择公司名字
     */
    private void onUserChoiceCompName(String value) {
        // The text is written before userChoiceValue is updated, and the search it triggers is
        // debounced. By the time results arrive, the subscriber compares them against the new
        // value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (mEtName != null) {
            mEtName.setText(value);
            userChoiceValue = value;
        }
        hideSuggest();
    }

    private class SugguestViewHolder extends BaseViewHolder<String> {
        public TextView mTextView;

        public SugguestViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onBind(final String item, int position) {
            mTextView.setText(item);
            // The tap target is the row's text view, and it selects the bound item.
            this.mTextView.setOnClickListener(v -> {
                JobUserGuideCompanyFragment.this.onUserChoiceCompName(item);
            });
        }
    }

    private void refreshStep() {
        // Acts only when hosted by JobUserGuideActivity, where getCurStep is called after a
        // successful creation. Any other host gets no follow-up.
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (activity instanceof JobUserGuideActivity) {
            JobUserGuideActivity jobUserGuideActivity = (JobUserGuideActivity) activity;
            jobUserGuideActivity.getCurStep();
        }
    }

}
