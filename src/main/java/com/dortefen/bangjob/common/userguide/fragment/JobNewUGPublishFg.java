/*
 * Shows the quick-publish step of the new-user guide: a two-column grid of suggested job tags,
 * looked up through GuideViewModel by the company name taken from the step arguments, followed by
 * one extra "other" entry. Tapping a suggested tag requests category details for that tag in the
 * company's city. If the reply and the company data are complete enough, a one-step publish dialog
 * opens; otherwise the full job publish screen opens with only the job name filled in. A publish
 * success from the dialog, from an RxBus event or from the publish screen's result passes the new
 * job id to the guide activity so it can move to its next step. companyData, built once in
 * onCreate, is shared by all of these paths.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobNewUserGuideActivity;
import com.dortefen.bangjob.common.userguide.adapter.JobNewUGHotJobAdapter;
import com.dortefen.bangjob.common.userguide.dialog.JobNewUGOnePublishDialog;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.service.job.JobTypeDataService;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.module.job.publish.application.JobPublishModuleInterface;
import com.dortefen.client.module.job.publish.vo.JobPublishStrategyRespVo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 快速发布职位
 */

public class JobNewUGPublishFg extends RxFragment {
    /**
     * Request code passed to openJobPublishForResult and matched in onActivityResult to recognise
     * the publish screen's result.
     */
    public static final int USERGUIDE_PUBLISH = 0;
    /**
     * Guide step read from the "new_stepvo" argument; only its company part is used here.
     */
    private JobUserGuideStepVo stepVo;
    /**
     * Company info converted from stepVo.company; it stays null when there are no arguments or no
     * company, and in that case no tags are requested.
     */
    private JobPublishStrategyRespVo companyData;
    /**
     * Source tag read from "new_source"; it is sent as a trace extra and handed to the one-step
     * dialog.
     */
    private String mSource;

    /**
     * Adapter's backing list. handleServerResp only appends to it, adding the server tags and then
     * an "other" item, and never clears it.
     */
    private List<JobTagRespVo> jobNewUGJobVoList = new ArrayList<>();
    private RecyclerView hotJobRV;
    private JobNewUGHotJobAdapter hotJobAdapter;

    /**
     * Handles taps on ordinary tags: traces the tag's type id, then requests category details for
     * that tag in the company's city.
     */
    private JobNewUGHotJobAdapter.GeneralJobListener generalJobListener = new JobNewUGHotJobAdapter.GeneralJobListener() {
        @Override
        public void onGeneralJobClick(JobTagRespVo item) {
            if (item == null) {
                return;
            }
            ZCMTrace.trace(pageInfo(), "info_choose_click", item.getTypeid());
            // Tags are requested only when companyData exists, so the city id here comes from the
            // same company that was used for the tag lookup.
            getCategoryInfoRequest(item.getTypeid(), item.getName(), companyData.getCityidInt());
        }
    };

    /**
     * Handles the appended "other" item: instead of requesting category info, it opens the
     * number-publish flow with the no-business open type.
     */
    private JobNewUGHotJobAdapter.OtherJobListener otherJobListener = new JobNewUGHotJobAdapter.OtherJobListener() {
        @Override
        public void onOtherJobClick(JobTagRespVo item) {
            ZCMTrace.trace(pageInfo(), "info_choose_other_click");
            Bundle bundle = new Bundle();
            bundle.putString("openType", "OPEN_TYPE_PUBLISH_NOBUSINESS");
            Docker.getGlobalVisitor().goToNumberPublish((BaseActivity) getIMActivity(), bundle);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stepVo, mSource and companyData all stay null.
        Bundle args = getArguments();
        if (args != null) {
            stepVo = (JobUserGuideStepVo) args.getSerializable("new_stepvo");
            mSource = args.getString("new_source");
            initCompanyData();
        }
    }

    private void initCompanyData() {
        if (stepVo != null && stepVo.company != null) {
            JobUserGuideStepVo.Company company = stepVo.company;
            companyData = new JobPublishStrategyRespVo();
            companyData.setName(company.name);
            companyData.setCityid(company.cityId);
            companyData.setCityname(company.cityName);
            companyData.setAddress(company.address);
            companyData.setAddressid(company.addressId);
            companyData.setLocalid(company.localId);
            companyData.setLocalName(company.localName);
            companyData.setCircleid(company.sqId);
            companyData.setCircleName(company.sqName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView must create hotJobAdapter before initData registers the
        // observer, because handleServerResp writes into that adapter.
        View view = inflater.inflate(R.layout.job_new_ug_publish_fragment, container, false);
        initView(view);
        initData();
        initEvent();
        initRxEvent();

        ZCMTrace.trace(pageInfo(), "info_publish_show");

        return view;
    }

    private void initView(View rootView) {
        hotJobRV = (RecyclerView) rootView.findViewById(R.id.hot_job_recyclerView);

        // The adapter starts with no data; handleServerResp fills it once the tags arrive.
        hotJobAdapter = new JobNewUGHotJobAdapter(pageInfo(), getContext(), null);
        hotJobRV.setAdapter(hotJobAdapter);
        hotJobAdapter.setGeneralJobListener(generalJobListener);
        hotJobAdapter.setOtherJobListener(otherJobListener);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        hotJobRV.setLayoutManager(gridLayoutManager);
    }

    private void initEvent() {
        // Registers a launcher whose returned Intent is passed to handleJobSelectPublishATResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        handleJobSelectPublishATResult(result.getData());
                    }
                });
    }

    private void initData() {
        getTagsFromServer();
    }

    /**
     * 发布页面返回结果
     */
    private void handleJobSelectPublishATResult(Intent data) {
        if (data == null) {
            return;
        }
        // The selection screen returns its choice as a JobNameFilterVO under the "JobNameFilterVO"
        // extra.
        JobNameFilterVO vo = (JobNameFilterVO) data.getSerializableExtra("JobNameFilterVO");
        handleUserChoice(vo);
    }

    /**
     * Dispatches on vo.type. For 2 (a typed name), the name is validated and then the publish
     * screen opens with the name and company defaults. For 3, vo.data is JSON for a JobPublishVO.
     * Any other type requests category info for vo.cateID. The trace fires for every non-null
     * choice, including a typed name that later fails validation.
     */
    private void handleUserChoice(JobNameFilterVO vo) {
        if (vo == null) {
            return;
        }
        if (vo.type == 2) {//用户输入
            clickInputTextPosition(vo);
        } else if (vo.type == 3) {
            beforGoBack(vo.type, vo.data);
        } else {
            setOnBusy(true);
            getCategoryInfoRequest(vo.cateID, vo.jobName, companyData.getCityidInt());
        }

        ZCMTrace.trace(pageInfo(), "behavior_guide_publish_search_item_clk", mSource);
    }

    /**
     * Builds the JobPublishVO for the chosen type and passes it to goBack. Type 1 sends an empty
     * VO. Type 2 fills the job name and, when companyData exists, the city, address, coordinates,
     * area, circle and company name, with education and experience ids set to 1. Type 3 parses
     * data as JSON.
     */
    private void beforGoBack(int type, String data) {
        JobPublishVO pubVO = new JobPublishVO();
        switch (type) {
            case 1:
                break;
            case 2:
                pubVO.templateType = 0;
                pubVO.jobName = data;
                if (companyData != null) {
                    pubVO.address = companyData.getAddress();
                    pubVO.cityId = companyData.getCityidInt();
                    pubVO.cityStr = companyData.getCityname();
                    pubVO.address = companyData.getAddress();
                    pubVO.addressId = companyData.getAddressid();
                    pubVO.latitude = companyData.getLatD();
                    pubVO.longitude = companyData.getLonD();
                    pubVO.dispLocalId = companyData.getLocalidInt();
                    pubVO.dispLocalStr = companyData.getLocalName();
                    pubVO.circleId = companyData.getCircleidInt();
                    pubVO.circleStr = companyData.getCircleName();
                    pubVO.eduId = 1;
                    pubVO.experienceId = 1;
                    pubVO.companyName = companyData.getName();
                }
                break;
            case 3:
                // If the JSON cannot be parsed, the code falls back to an empty VO with template
                // type 0, so the publish screen still opens.
                try {
                    pubVO = JsonUtils.getDataFromJson(data, JobPublishVO.class);
                } catch (Exception e) {
                    pubVO = new JobPublishVO();
                    pubVO.templateType = 0;
                }
                break;
        }

        goBack(pubVO, type);
    }


    /**
     * checkJobName returns an error message, or null/empty when the name is acceptable. On an
     * error, only a failure toast is shown and nothing opens; exceptions thrown by the check are
     * printed and swallowed.
     */
    private void clickInputTextPosition(JobNameFilterVO vo) {
        try {
            String match_result = JobPublishParamsCheckUtils.checkJobName(vo.jobName);
            if (StringUtils.isNullOrEmpty(match_result)) {
                beforGoBack(vo.type, vo.jobName);
            } else {
                IMCustomToast.showFail(getContext(), match_result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the page busy and asks JobPublishService, obtained from the Docker module manager, for
     * category details. When that service isn't registered, no request is made.
     */
    private void getCategoryInfoRequest(String cateid, final String jobName, final int cityid) {
        setOnBusy(true);
        JobPublishService jobPublishService = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
        if (jobPublishService != null) {
            addSubscription(jobPublishService.requestCategotyInfoFromServer(cateid, cityid, jobName)
                    .subscribe(new Subscriber<JobPublishVO>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a failed request, it falls back to the full publish screen with
                            // only the job name.
                            setOnBusy(false);
                            toPublish(jobName);
                        }

                        @Override
                        public void onNext(JobPublishVO publishVo) {
                            setOnBusy(false);
                            // The one-step dialog requires all of the following: a reply,
                            // companyData with non-empty city, address and circle ids, and a reply
                            // with non-empty salaryId and jobContent. For example, a reply with a
                            // salaryId but an empty jobContent goes to toPublish instead.
                            if (publishVo != null && companyData != null && !TextUtils.isEmpty(companyData.getCityid()) &&
                                    !TextUtils.isEmpty(companyData.getAddressid()) && !TextUtils.isEmpty(companyData.getCircleid()) &&
                                    !TextUtils.isEmpty(publishVo.salaryId) && !TextUtils.isEmpty(publishVo.jobContent)) {
                                handleCategotyInfoResponse(publishVo, companyData);
                            } else {
                                toPublish(jobName);
                            }
                        }
                    }));
        }
    }

    /**
     * A minimal VO with template type 0 and the job name, opened as type 2 on the full publish
     * screen.
     */
    private void toPublish(String jobName) {
        JobPublishVO pubVO = new JobPublishVO();
        pubVO.templateType = 0;
        pubVO.jobName = jobName;
        goBack(pubVO, 2);
    }

    /**
     * Type 1 shows the one-step dialog in place. Any other type opens the publish module with
     * openFrom "new_user_guide" and request code USERGUIDE_PUBLISH, so its result returns through
     * onActivityResult.
     */
    private void goBack(JobPublishVO vo, int type) {
        Logger.dn("devtag", "type===" + type);
        if (type == 1) {
            handleCategotyInfoResponse(vo, companyData);
        } else {
            JobPublishModuleInterface jobPublishModuleInterface = new JobPublishModuleInterface();
            String openFrom = "new_user_guide";
            jobPublishModuleInterface.openJobPublishForResult(getIMActivity(), type, true,
                    openFrom, vo,  USERGUIDE_PUBLISH);
        }
    }


    /**
     * Holds the most recently created dialog so the RxBus handler can dismiss it.
     */
    JobNewUGOnePublishDialog jobNewUGOnePublishDialog;

    /**
     * Creates a new dialog on each call; a tap outside it does not cancel it. A publish success
     * passes the job id on to refreshStep.
     */
    private void handleCategotyInfoResponse(JobPublishVO pubVo, JobPublishStrategyRespVo companyVo) {
        jobNewUGOnePublishDialog = new JobNewUGOnePublishDialog((RxActivity) getIMActivity(), pubVo, companyVo, mSource);
        jobNewUGOnePublishDialog.setCanceledOnTouchOutside(false);
        jobNewUGOnePublishDialog.mOnUserGuidePublishListener = new JobNewUGOnePublishDialog.OnUserGuidePublishListener() {
            @Override
            public void OnPublishSuccess(String jobId) {
                refreshStep(jobId);
            }
        };

        if (!jobNewUGOnePublishDialog.isShowing()) {
            jobNewUGOnePublishDialog.show();
        }
    }

    /**
     * Acts only when the host is JobNewUserGuideActivity: it stores the job id there and then asks
     * the activity for its current step. Any other host ignores the id.
     */
    private void refreshStep(String jobId) {
        FragmentActivity activity = (FragmentActivity) getIMActivity();
        if (activity instanceof JobNewUserGuideActivity) {
            ((JobNewUserGuideActivity) activity).setmPublishJobId(jobId);
            ((JobNewUserGuideActivity) activity).getCurStep();
        }
    }

    private ActivityResultLauncher resultLauncher;

    private GuideViewModel guideViewModel;

    /**
     * Obtains the ViewModel through ViewModelHelper on the first call and caches it for later
     * calls.
     */
    public GuideViewModel getGuideViewModel() {
        if (guideViewModel == null) {
            guideViewModel = ViewModelHelper.getVM(this, GuideViewModel.class);
        }
        return guideViewModel;
    }

    /**
     * The observer is bound to the view lifecycle and ignores null lists. The lookup runs only
     * when the company name is non-empty, so without one the grid stays empty.
     */
    private void getTagsFromServer() {
        getGuideViewModel().getLiveData().observe(getViewLifecycleOwner(), jobTagRespVos -> {
            if (jobTagRespVos != null) {
                handleServerResp(jobTagRespVos);
            }
        });
        if (companyData != null && !StringUtils.isEmpty(companyData.getName())) {
            getGuideViewModel().getCateByName(companyData.getName());
        }
    }

    private void handleServerResp(List<JobTagRespVo> respVos) {

        // An empty reply leaves the grid unchanged and adds no "other" item.
        if (respVos != null && !respVos.isEmpty()) {
            // Descriptions are filled in before the tags are copied into the adapter list.
            initRespData(respVos);
            jobNewUGJobVoList.addAll(respVos);
            // The "other" item always goes last, after the server tags, and uses the adapter's own
            // name and type-id constants.
            JobTagRespVo otherJobTagRespVo = new JobTagRespVo();
            otherJobTagRespVo.setName(JobNewUGHotJobAdapter.OTHER_JOB_NAME_STR);
            otherJobTagRespVo.setTypeid(JobNewUGHotJobAdapter.OTHER_JOB_TYPE_ID_STR);
            jobNewUGJobVoList.add(otherJobTagRespVo);
            hotJobAdapter.setData(jobNewUGJobVoList);
            hotJobAdapter.notifyDataSetChanged();

            // Traces the industry of the first tag as the industry for the whole list.
            JobTagRespVo typeVo = respVos.get(0);
            ZCMTrace.trace(pageInfo(), "info_publish_industry", typeVo.industry);
        }
    }

    /**
     * Registers JobTypeDataService with a null argument when it is absent, then sets each tag's
     * request text to the description for its type id. If no service instance is returned, the
     * tags are left unchanged.
     */
    private void initRespData(List<JobTagRespVo> jobListVO) {
        if (!Docker.hasService(JobTypeDataService.class)) {
            Docker.registerService(JobTypeDataService.class, null);
        }
        JobTypeDataService jobTypeDataService = Docker.getService(JobTypeDataService.class);
        for (JobTagRespVo mUGJuzhiJobVo : jobListVO
        ) {
            String cateItemId = mUGJuzhiJobVo.getTypeid();
            if (jobTypeDataService != null)
                mUGJuzhiJobVo.setRequest(jobTypeDataService.getJobDescription(cateItemId));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a RESULT_OK from the publish screen, reading the new job id from the
        // "jobId" extra.
        if (resultCode == Activity.RESULT_OK && requestCode == USERGUIDE_PUBLISH) {
            String jobId = data.getStringExtra("jobId");
            refreshStep(jobId);
        }
    }

    /**
     * Listens on the main thread for "user_guide_publish_success". It dismisses the dialog if it
     * is showing, and when the event is a SimpleEvent with a non-null attachment, it treats that
     * attachment as the job id string.
     */
    private void initRxEvent() {
        addSubscription(RxBus.getInstance().toObservableOnMain("user_guide_publish_success")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (jobNewUGOnePublishDialog != null && jobNewUGOnePublishDialog.isShowing()) {
                            jobNewUGOnePublishDialog.dismiss();
                        }

                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            if (simpleEvent.getAttachObj() != null) {
                                String jobId = (String) simpleEvent.getAttachObj();
                                refreshStep(jobId);
                            }
                        }
                    }
                }));
    }
}
