/*
 * Shows an onboarding step that lists verification items and starts the flow for whichever item is
 * tapped. onCreate reads the step data and source from the arguments and derives a page state for
 * tracing. onCreateView builds the list and then loads the items with GetUserAuthInfoV4, adding
 * one extra entry of type NO_KNOW_AUTH after the server items. A tap maps the item type to a
 * certify flow or an activity and logs a trace with the source, an item code, the page state and
 * the action. Mail verification may first run CertifyItem.ZHIMA certification, then checks status
 * with CheckCompanyMailAuthStatus before opening the mail flow.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetUserAuthInfoV4;
import com.dortefen.bangjob.common.userguide.adapter.JobNewUGAuthListAdapter;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.bangjob.job.activity.IACMailAuthActivity;
import com.dortefen.bangjob.job.activity.IACPhoneAuthActivity;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.bangjob.module.companydetail.task.CheckCompanyMailAuthStatus;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthResultListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;

import java.util.ArrayList;
import java.util.List;

public class JobNewUGAuthFG extends RxFragment{

    private JobUserGuideStepVo stepVo;

    private TextView authResultTV;
    private RecyclerView authListRV;
    private JobNewUGAuthListAdapter authListAdapter;

    /**
     * The adapter is built with this same list, and initData refills it. Click positions index
     * into it, so it must stay in step with the rows the adapter shows.
     */
    private List<JobAuthItemVo> list = new ArrayList<>();

    private String mSource;
    /**
     * Set to "1" for auth status 1 and "2" for status 3. For any other status, or with no auth
     * data, it stays null. It is sent as the page state in item-click traces.
     */
    private String mPageState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            stepVo = (JobUserGuideStepVo) bundle.getSerializable("new_stepvo");
            mSource = bundle.getString("new_source");
        }

        JobUserGuideStepVo.Auth auth = stepVo.auth;
        if(auth != null){

            // Example: status 3 sets mPageState to "2", and the show trace carries "3".
            if(auth.status == 1){
                mPageState = "1";
            }else if(auth.status == 3){
                mPageState = "2";
            }
            ZCMTrace.trace(pageInfo(), "auth_page_show", String.valueOf(auth.status));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_new_ug_auth,container,false);
        initView(view);
        // Must run after initView, because its callback and the result tip use authListAdapter and
        // authResultTV.
        initData();
        return view;
    }

    private void initView(View view){
        authResultTV = (TextView) view.findViewById(R.id.job_ug_auth_result_tip);

        authListRV = (RecyclerView) view.findViewById(R.id.job_ug_auth_list_rv);
        authListAdapter = new JobNewUGAuthListAdapter(pageInfo(), getContext(),list);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getIMActivity(), LinearLayoutManager.VERTICAL, false);
        authListRV.setLayoutManager(linearLayoutManager);
        authListRV.setAdapter(authListAdapter);

        initListener();
    }

    private void initListener(){
        authListAdapter.setOnClickListener(v -> authItemClick(v));
    }

    private void initData(){
        // Runs with a busy indicator, and the subscription is registered through addSubscription.
        addSubscription(submitForObservableWithBusy(new GetUserAuthInfoV4())
                .subscribe(new SimpleSubscriber<GetUserAuthInfoV4.Result>(){
                    @Override
                    public void onNext(GetUserAuthInfoV4.Result result) {
                        super.onNext(result);
                        if (result == null) return;

                        List<JobAuthItemVo> tmpList = result.getList();
                        // The list is replaced only when the response has at least one item.
                        // Otherwise the current list, initially empty, is kept.
                        if(tmpList != null && tmpList.size() > 0){
                            list.clear();
                            list.addAll(tmpList);

                            // A synthetic row is appended after the server items. For example,
                            // three server items give four rows, and the synthetic one sits at
                            // position 3.
                            JobAuthItemVo temp = new JobAuthItemVo();
                            temp.setType(JobNewUGAuthListAdapter.NO_KNOW_AUTH);
                            list.add(temp);
                            authListAdapter.setData(list);
                            authListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showErrormsg(e);
                    }
                }));

        // Runs right away, not after the request, so the tip depends only on the step arguments.
        // It shows refuseSuggestion when present and is hidden otherwise.
        if(stepVo != null && stepVo.auth != null && !TextUtils.isEmpty(stepVo.auth.refuseSuggestion)){
            authResultTV.setVisibility(View.VISIBLE);
            authResultTV.setText(stepVo.auth.refuseSuggestion);
        }else{
            authResultTV.setVisibility(View.GONE);
        }
    }

    private void authItemClick(View v){
        // The position comes from the clicked view's tag. A position at or past the end of the
        // list is ignored.
        int position = (Integer) v.getTag();
        if(position >= list.size()){
            return;
        }
        JobAuthItemVo vo = list.get(position);

        // A status other than 0 or 1 leaves param empty in the click trace.
        String param = ""; // 1 点击提交认证 2 点击重新提交
        if(vo.getStatus() == 1){
            param = "2";
        }else if(vo.getStatus() == 0){
            param = "1";
        }
        // This trace depends only on step auth data being present, whatever the item type.
        if(stepVo != null && stepVo.auth != null){
            ZCMTrace.trace(pageInfo(), "auth_page_auth_click", String.valueOf(vo.getStatus()), String.valueOf(vo.getType()));
        }
        // Each handled type starts its flow and logs an item code: 3→"5", 501→"1", 100→"2",
        // 802→"3", 644→"4", and 645 with an empty code. Other types do nothing.
        switch (vo.getType()) {
            case 3:// 芝麻信用
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null);
                ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"5",mPageState,param);
                break;
            case 501:// 营业执照
                JobAuthenticationHelper.startCertify(getIMActivity(),CertifyItem.LICENSE, null);
                ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"1",mPageState,param);
                break;
            case 100:
                JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.LegalAuth, null);
                ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"2",mPageState,param);
                break;
            case 802:// 邮箱认证
            clickMailAuthItem(vo);
            ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"3",mPageState,param);
            break;
            case 644:// 手机
                startActivity(new Intent(mActivity, IACPhoneAuthActivity.class));
                ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"4",mPageState,param);
                break;
            case 645:
                startActivity(new Intent(mActivity, IACMailAuthActivity.class));
                ZCMTrace.trace(pageInfo(),"behavior_guide_auth_item_clk",mSource,"",mPageState,param);
                break;
            default:
                break;
        }
    }

    //点击邮箱认证的
    private void clickMailAuthItem(JobAuthItemVo item){
        // A clickgo of 2 or 3 requires ZHIMA certification before the mailbox check. Any other
        // value goes straight to the check.
        if (item.getClickgo() != 2 && item.getClickgo() != 3) {
            doMailAuthAction();
        } else {
            JobAuthenticationHelper.startCertify(getIMActivity(), CertifyItem.ZHIMA, null, realnameAuthResultListener);
        }
    }

    /**
     * The flow continues to the mailbox check only on a SUCCESS code. Any other code ends the flow
     * without a message.
     */
    private JobAuthResultListener realnameAuthResultListener = (errorCode, item) -> {
        if (errorCode == ErrorCode.SUCCESS.getCode()) {
            doMailAuthAction();
        }
    };

    private void doMailAuthAction() {
        // The status check runs with a busy indicator, and its result goes to
        // CheckCompanyMailAuthObserver.
        addSubscription(submitForObservableWithBusy(new CheckCompanyMailAuthStatus())
                .subscribe(new CheckCompanyMailAuthObserver()));
    }

    private class CheckCompanyMailAuthObserver extends SimpleSubscriber<JobCompanyMailAuthVo>{
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // On failure the error is shown and no mail flow is started.
            showErrormsg(e);
        }

        @Override
        public void onNext(JobCompanyMailAuthVo item) {
            super.onNext(item);
            // The returned status object is passed to JobAuthGuide.startCompanyMailAuth together
            // with the hosting activity.
            JobAuthGuide.startCompanyMailAuth(getIMActivity(), item);
        }
    }

}
