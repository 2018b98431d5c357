/*
 * Collects a company name and address for one step of the new-user guide and submits them to
 * create the company. onCreateView wires the views, then two text watchers: one searches company
 * names as the user types and fills a suggestion list, and the other toggles the clear icon of the
 * detail-address field. Picking an address in the map selector returns a JobAreaVo through the
 * result launcher, and workspaceResult stores it in mCompanyAddressData. The submit click
 * validates the fields and calls createCompany, which reads that stored address. On success the
 * host guide activity is told to refresh its step.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobNewUserGuideActivity;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.activity.JobAreaSelectorWithMapEditV1Activity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.rx.view.TextWatcherOnSubscribe;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobPublishManager;
import com.dortefen.client.module.job.publish.task.GetSearchComList;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class JobNewUGCompanyFg extends RxFragment {

    /**
     * Request code passed only to the global visitor's area selector in the tv_item_value branch;
     * the address row itself uses resultLauncher instead.
     */
    private final int CODE_REQUEST_AREA_SELECT = 1000;
    private JobUserGuideStepVo stepVo;
    private String mSource;
    /**
     * Null until an address comes back from the selector; submit refuses to proceed while it is
     * null, and createCompany reads its coordinates and ids.
     */
    private JobAreaVo mCompanyAddressData;
    private EditText mEtName;
    private IMTextView mTvAddress;
    private EditText mTvAddressMore;
    private ImageView mNameDelete;
    private ImageView mAddressDelete;
    private TextView mTvSubmit;
    private RelativeLayout mViewRoot;
    private View layoutAddressMore;
    private RecyclerView mSugguestRecyclerView;
    private BaseRecyclerAdapter<String> mAdapter;
    /**
     * Last name the user tapped in the suggestion list; the search subscriber compares against it
     * so that the text set by the tap does not reopen the list.
     */
    private String userChoiceValue;
    private ActivityResultLauncher resultLauncher;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent, leaving stepVo null and mSource null; with a bundle but no
        // "new_source" key the source defaults to "0".
        Bundle bundle = getArguments();
        if (bundle != null) {
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("new_stepvo");
            mSource = bundle.getString("new_source", "0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.job_new_ug_company_fragment, container, false);
        // initView must run first because every later init method reads the view fields it
        // assigns.
        initView(v);
        initCompanyInfo();
        initSuggest();
        initViewSearchEvent();
        initAddressEvent();
        // Created here, before any click can reach createCompany, which uses it.
        publishManager = new JobPublishManager();
        ZCMTrace.trace(pageInfo(), "company_info_show");
        return v;
    }

    private void initView(View rootView) {
        mEtName = rootView.findViewById(R.id.et_userguide_company_name);
        mTvAddress = rootView.findViewById(R.id.tv_userguide_company_address);
        mTvAddressMore = rootView.findViewById(R.id.tv_userguide_company_address_more);
        mNameDelete = rootView.findViewById(R.id.name_delete);
        mAddressDelete = rootView.findViewById(R.id.address_delete);
        layoutAddressMore = rootView.findViewById(R.id.layout_address_more);
        mTvSubmit = rootView.findViewById(R.id.tv_userguide_company_submit);
        mViewRoot = rootView.findViewById(R.id.cl_root);
        mNameDelete.setOnClickListener(this);
        mAddressDelete.setOnClickListener(this);
        mTvAddress.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
        mViewRoot.setOnClickListener(this);
        mSugguestRecyclerView = rootView.findViewById(R.id.rv_comp_suggest);
        // The picker's result is handed to upCompanyAddressInfo, which ignores a null intent or
        // one without a "resultVo" extra.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result != null) {
                    upCompanyAddressInfo(result.getData());
                }
            }
        });
    }

    private void initCompanyInfo() {
        mEtName.setOnClickListener(this::onClick);
        mTvAddress.setOnClickListener(this::onClick);
        // Only the company name is prefilled from the step data; the address always starts empty.
        if (stepVo != null) {
            if (stepVo.company != null) {
                mEtName.setText(stepVo.company.name);
            }
        }
        mEtName.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                ZCMTrace.trace(PageInfo.get(getContext()), "zcmxk_qiyexinxi_djgsmcsrl_click");
            }
        });
        // Focus and the keyboard are requested 200 ms later through the view's message queue
        // rather than during view creation.
        mEtName.postDelayed(() -> {
            mEtName.requestFocus();
            InputTools.showKeyboard(mEtName);
        }, 200);
        mTvAddressMore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    ZCMTrace.trace(pageInfo(), "company_info_detail_address_click");
                }
            }
        });
    }

    /**
     * 公司搜索逻辑
     */
    private void initViewSearchEvent() {
        // debounce passes the latest text once typing has paused for 300 ms.
        addSubscription(Observable.create(new TextWatcherOnSubscribe(mEtName))
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(charSequence -> {
                            // Both the emitted text and the field's current text are checked,
                            // since the field may have changed during the 300 ms debounce; an
                            // empty list then reaches onNext and hides the suggestions.
                            if (TextUtils.isEmpty(charSequence) || TextUtils.isEmpty(mEtName.getText().toString())) {
                                mNameDelete.setVisibility(View.INVISIBLE);
                                return Observable.just(new ArrayList<String>());
                            } else {
                                mNameDelete.setVisibility(View.VISIBLE);
                                // The search runs as a task through submitForObservable, and its
                                // list of names flows on to the subscriber below.
                                return submitForObservable(new GetSearchComList(charSequence.toString()));
                            }
                        }
                )
                .retry()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> suguestCompList) {
                        super.onNext(suguestCompList);
                        Logger.d(getTag(), "onNext:" + suguestCompList);
                        if (suguestCompList == null || suguestCompList.isEmpty()) {
                            hideSuggest();
                            return;
                        }
                        // Tapping a suggestion sets the field text, which triggers a new search;
                        // if that search returns only the chosen name, the list stays closed.
                        if (!TextUtils.isEmpty(userChoiceValue) && suguestCompList.size() == 1 &&
                                suguestCompList.get(0).equals(userChoiceValue)) {
                            hideSuggest();
                            return;
                        }
                        if (TextUtils.isEmpty(mEtName.getText().toString())) {// 搜索词清空
                            hideSuggest();
                            return;
                        }
                        // If the field still holds the chosen name but the search returned several
                        // matches, the current list state is left unchanged. For example, after
                        // tapping "ABC Ltd", results ["ABC Ltd", "ABC Ltd Branch"] do not reopen
                        // the list.
                        if (!TextUtils.isEmpty(userChoiceValue) && userChoiceValue.equals(mEtName.getText().toString())) {
                            return;
                        }
                        showSuggest(suguestCompList);
                    }
                }));
    }

    private void initAddressEvent() {
        // throttleFirst passes the first change and then drops further changes for 300 ms. Its
        // only effect is showing the clear icon when the detail address has text and hiding it
        // when empty.
        addSubscription(Observable.create(new TextWatcherOnSubscribe(mTvAddressMore))
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .retry()
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String text) {
                        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mTvAddressMore.getText().toString())) {
                            mAddressDelete.setVisibility(View.INVISIBLE);
                        } else {
                            mAddressDelete.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * 搜索建议
     */
    private void initSuggest() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mSugguestRecyclerView.setLayoutManager(layoutManager);
        // The adapter only supplies the row layout and holder; setData and notifyDataSetChanged in
        // showSuggest fill it.
        mAdapter = new BaseRecyclerAdapter<String>(pageInfo(), getContext()) {
            @Override
            public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.cm_jobpublish_suggest_item_bg, parent, false);
                return new SugguestViewHolder(view);
            }
        };
        mSugguestRecyclerView.setAdapter(mAdapter);
    }

    private JobPublishManager publishManager = null;

    @Override
    public void onClick(View v) {
        {
            // Click tracking runs before any branch, so every handled click is recorded.
            WmdaAgent.onViewClick(v);
        }
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_userguide_company_address) {
            InputTools.hideKeyboard(mEtName);
            Intent intent = new Intent(getIMActivity(), JobAreaSelectorWithMapEditV1Activity.class);
            // The current address (null on first use), source and typed name are sent so the
            // selector can start from them; its answer arrives through the launcher callback.
            intent.putExtra("vo", mCompanyAddressData);
            intent.putExtra("from", mSource);
            intent.putExtra("companyName", mEtName.getText().toString());
            resultLauncher.launch(intent);
            ZCMTrace.trace(pageInfo(), "company_info_address_choose_click");
        } else if (i == R.id.tv_userguide_company_submit) {
            ZCMTrace.trace(pageInfo(), "company_info_submit");
            String companyName = mEtName.getText().toString();
            String companyAddrDetail = mTvAddressMore.getText().toString();
            // Checks run in order (name, then picked address and detail text, then length), and
            // the first failure shows a toast and stops.
            if (StringUtils.isNullOrEmpty(companyName)) {
                IMCustomToast.showFail(getIMActivity(), "请填写您的公司名称");
                ZCMTrace.trace(pageInfo(), "company_info_submit_toast1");
                return;
            }
            if (mCompanyAddressData == null || StringUtils.isNullOrEmpty(companyAddrDetail)) {
                IMCustomToast.showFail(getIMActivity(), "请填写您的公司地址");
                ZCMTrace.trace(pageInfo(), "company_info_submit_toast2");
                return;
            }
            // Accepts 4 to 50 characters inclusive: "12号" has 3 and is rejected, "12号楼" has 4 and
            // passes.
            if (companyAddrDetail.length() > 50 || companyAddrDetail.length() < 4) {
                IMCustomToast.showFail(getIMActivity(), "详细地址请填写4-50个字");
                return;
            }
            createCompany(companyName, companyAddrDetail);
        } else if (i == R.id.tv_item_value) {
            // Opens the map area selector with request code 1000 through the global visitor rather
            // than the result launcher used by the address row.
            Docker.getGlobalVisitor().openAreaSelectorWithMapAct(getIMActivity(), CODE_REQUEST_AREA_SELECT, true);
            ZCMTrace.trace(pageInfo(), "behavior_guide_company_addr_clk", mSource);
        } else if (i == R.id.cl_root) {
            // Tapping the background closes an open suggestion list, which also brings the submit
            // button back.
            if (mSugguestRecyclerView.getVisibility() == View.VISIBLE) {
                hideSuggest();
            }
        } else if (i == R.id.name_delete) {
            // Clearing the text also fires the name watcher, but the icon is hidden at once rather
            // than after the debounce.
            mEtName.setText("");
            mNameDelete.setVisibility(View.INVISIBLE);
        } else if (i == R.id.address_delete) {
            mTvAddressMore.setText("");
            mAddressDelete.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理地址情况
     */
    private void workspaceResult(JobAreaVo addr) {
        // The detail-address row is revealed only once an address has been picked.
        layoutAddressMore.setVisibility(View.VISIBLE);
        mCompanyAddressData = addr;
        //显示地址
        if (TextUtils.isEmpty(addr.getBussName())) {
            mTvAddress.setText(String.format("%s-%s", addr.cityName, addr.dispLocalName));
        } else {
            mTvAddress.setText(String.format("%s-%s-%s"
                    , addr.cityName, addr.dispLocalName, addr.getBussName()));
        }
        // The detail text is replaced only when the picked address has one, so text the user typed
        // earlier is kept otherwise.
        if (!TextUtils.isEmpty(addr.getAddress())) {
            mTvAddressMore.setText(addr.getAddress());
        }
    }

    /**
     * 创建公司
     */
    private void createCompany(
            String name, String address) {
        // Busy state is set before the request and cleared in both onNext and onError.
        setOnBusy(true);
        // Longitude and latitude are sent as strings, together with the city, district and
        // business-area ids of the picked address.
        addSubscription(publishManager.submitCompany(name, address, String.valueOf(mCompanyAddressData.getLongitude()),
                String.valueOf(mCompanyAddressData.getLatitude()), mCompanyAddressData.getCityId(), mCompanyAddressData.getDispLocalId(),
                mCompanyAddressData.getBussId(), pageInfo()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        setOnBusy(false);
                        Logger.d("create Company:" + o);
                        // A null result counts as success and advances the guide; any non-null
                        // result is shown as a creation error.
                        if (o == null) {
                            IMCustomToast.show(getContext(), "企业信息提交成功");
                            refreshStep();
                        } else {
                            IMCustomToast.showAlert(getContext(), "创建公司出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        super.onError(e);
                        // Server errors of type ErrorResult show their own message; any other
                        // throwable shows the generic error.
                        if (e instanceof ErrorResult) {
                            showMsg(((ErrorResult) e).getMsg());
                        } else {
                            showErrormsg();
                        }
                    }
                }));
    }

    private class SugguestViewHolder extends BaseViewHolder<String> {
        public TextView mTextView;

        public SugguestViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_content);
        }

        @Override
        public void onBind(String data, int position) {
            mTextView.setText(data);
            // A tap on a row hands its text to onUserChoiceCompName.
            mTextView.setOnClickListener(view -> onUserChoiceCompName(data));
        }
    }

    /**
     * The list and the submit button are never visible together: showing suggestions hides submit,
     * and hideSuggest reverses both.
     */
    private void showSuggest(List<String> suguestCompList) {
        if (suguestCompList == null || suguestCompList.isEmpty()) {
            return;
        }
        mSugguestRecyclerView.setVisibility(View.VISIBLE);
        mTvSubmit.setVisibility(View.GONE);
        mAdapter.setData(suguestCompList);
        mAdapter.notifyDataSetChanged();
    }

    private void hideSuggest() {
        mSugguestRecyclerView.setVisibility(View.GONE);
        mTvSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * The text is set before userChoiceValue is recorded, which is soon enough because the
     * watcher's debounce delays the resulting search by 300 ms.
     */
    private void onUserChoiceCompName(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mEtName != null) {
            mEtName.setText(data);
            userChoiceValue = data;
        }
        hideSuggest();
    }

    /**
     * Only a JobNewUserGuideActivity host gets the getCurStep call; with any other host, a
     * successful submit only shows its toast.
     */
    private void refreshStep() {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (activity instanceof JobNewUserGuideActivity) {
            ((JobNewUserGuideActivity) activity).getCurStep();
        }
    }

    /**
     * Public so the result callback can deliver the selector's intent.
     */
    public void upCompanyAddressInfo(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            JobAreaVo addr = (JobAreaVo) data.getSerializableExtra("resultVo");
            if (addr != null) {
                workspaceResult(addr);
            }
        }
    }
}
