/*
 * Builds and sends an interview invitation to a chat contact. On creation it requests the company
 * profile and the post list in parallel. Their responses fill one lazily created invitation
 * object, and setViewData copies that object into the form. Tapping a row opens a time picker, an
 * area picker or a post list, and each result is written back into the same object. Sending checks
 * the network, copies the friend's identity, validates the fields in a fixed order and posts the
 * request. On success it forwards the returned messages to the chat and closes with RESULT_OK.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobActionSheetTimePicker;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.proxy.ChatPostlistProxy;
import com.dortefen.bangjob.common.view.activity.ChatPostListActivity;
import com.dortefen.bangjob.job.model.vo.JobInvitationVO;
import com.dortefen.bangjob.job.model.vo.JobSendInvitationRequestVo;
import com.dortefen.bangjob.job.model.vo.JobSendInvitationVo;
import com.dortefen.bangjob.job.proxy.JobCompanyDetailProxy;
import com.dortefen.bangjob.job.proxy.JobSendInvitationTask;
import com.dortefen.bangjob.job.utils.TimePickerTrace;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.util.ArrayList;

/**
 * 发送面试邀请界面
 */
public class JobSendInvitationActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener, View.OnClickListener,
        IMHeadBar.IOnRightBtnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to route the area
     * picker and post list results to their handlers.
     */
    private static final int WORKSPACE_ACTIVITY_CODE = 0;
    private static final int INVITATION_LIST_ACTIVITY_CODE = 1;

    private IMHeadBar headBar;
    private IMButton sendButton;
    private IMRelativeLayout timeLayout;
    private IMRelativeLayout jobNameLayout;
    private IMRelativeLayout addressLayout;
    private IMTextView timeTxt;
    private IMTextView jobNameTxt;
    private IMEditText contactTxt;
    private IMEditText phoneTxt;
    private IMTextView addressTxt;

    /**
     * View that isPassed last outlined in red; checkParams clears its background before validating
     * again, so at most one field is flagged at a time.
     */
    private View currentErrorView;
    /**
     * Value last confirmed in the time picker, passed back as the picker's starting value; null
     * until the first confirmation.
     */
    private String timeFromPick = null;

    /**
     * Read from the "friendInfo" intent extra; supplies the recipient name, recipient id, chat id
     * and source when the invitation is sent.
     */
    private FriendInfo mFriendInfo = null;
    /**
     * Read and written only through getInvitationVO, which creates it on first use, so callers
     * never see null.
     */
    private JobInvitationVO invitationVO;

    private JobCompanyDetailProxy mJobCompanyDetailProxy;   //公司信息
    private ChatPostlistProxy mChatPostlistProxy;           //职位

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before listeners are attached and before initData starts requests
        // whose responses write into them.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_job_send_invitation);
        headBar = (IMHeadBar) findViewById(R.id.job_send_invitation_headbar);
        // The back button is hidden and the right button reads "取消"; onRightBtnClick handles it by
        // finishing without a trace event.
        headBar.showBackButton(false);
        headBar.setRightButtonText("取消");
        sendButton = (IMButton) findViewById(R.id.job_send_invitation_send_button);
        timeLayout = (IMRelativeLayout) findViewById(R.id.job_send_invitation_time_group);
        jobNameLayout = (IMRelativeLayout) findViewById(R.id.job_send_invitation_job_group);
        addressLayout = (IMRelativeLayout) findViewById(R.id.job_send_invitation_item_place_group);
        timeTxt = (IMTextView) findViewById(R.id.job_send_invitation_time_item);
        jobNameTxt = (IMTextView) findViewById(R.id.job_send_invitation_job_item);
        contactTxt = (IMEditText) findViewById(R.id.job_send_invitation_contact_item);
        phoneTxt = (IMEditText) findViewById(R.id.job_send_invitation_phone_item);
        addressTxt = (IMTextView) findViewById(R.id.job_send_invitation_place_item);
        ZCMTrace.trace(pageInfo(), "bjob_miansbd_show");
    }

    private void initListener() {
        headBar.setOnRightBtnClickListener(this);
        sendButton.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        jobNameLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        contactTxt.setOnClickListener(this);
        phoneTxt.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Without the extra, mFriendInfo stays null; sendInvitation reads it unconditionally.
        if (intent.hasExtra("friendInfo")) {
            mFriendInfo = (FriendInfo) intent.getSerializableExtra("friendInfo");
        }

        mJobCompanyDetailProxy = new JobCompanyDetailProxy(getProxyCallbackHandler(), this);
        mChatPostlistProxy = new ChatPostlistProxy(getProxyCallbackHandler());
        // Both requests start together; each response comes back through onResponse under its own
        // action string.
        mChatPostlistProxy.getPostList();
        mJobCompanyDetailProxy.getCompanyInfo();
        // Busy state covers both requests and is cleared by onResponse.
        setOnBusy(true);
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        // Any response clears the busy state, so whichever request returns first hides it even if
        // the other is still pending.
        setOnBusy(false);
        super.onResponse(entity);
        //获取公司信息
        if (entity.getAction().equals("JobCompanyDetailProxy.action_get_company_info")) {
            // Company profile response: the data is handed to setInvitationInfo, which ignores
            // null or unexpected types.
            Object data = entity.getData();
            setInvitationInfo(data);
            return;
        }

        //查询职位成功时
        if (entity.getAction().equals("QUERY_POST_LIST_DATA_SUCCEED")) {
            // Post list response: only the first post is used, and only when no job name is set
            // yet. A job the user picked before the list arrived is therefore kept. Example: with
            // an empty jobName and posts [A, B], A's title, id and url are taken.
            if (entity.getData() != null) {
                ArrayList<PostInfo> list = (ArrayList<PostInfo>) entity.getData();
                if (list != null && list.size() > 0) {
                    PostInfo postInfo = list.get(0);
                    if (StringUtils.isNullOrEmpty(getInvitationVO().jobName)) {
                        getInvitationVO().jobName = postInfo.getTitle();
                        getInvitationVO().jobId = postInfo.getPostId();
                        getInvitationVO().url = postInfo.getPostUrl();
                        setViewData();
                    }
                }
            }
        }
    }

    /**
     * 转换信息
     */
    private void setInvitationInfo(Object data) {
        // A null payload leaves the form unchanged; a payload that is not a JobCompanyInfoVo is
        // also ignored.
        if (data == null) {
            return;
        }
        if (data instanceof JobCompanyInfoVo) {
            JobCompanyInfoVo infoVo = (JobCompanyInfoVo) data;
            // Logging the profile as JSON is best effort; a serialisation failure is swallowed so
            // it cannot stop the form from being filled.
            try {
                Logger.td(mTag, JsonUtils.toJson(infoVo));
            } catch (Exception e) {
            }
            // Copies address, area ids and names, coordinates, contact and phone; the coordinates
            // are kept as the profile's values and parsed only when the area picker opens.
            getInvitationVO().address = infoVo.address;
            getInvitationVO().localId = infoVo.plocalid;
            getInvitationVO().sqId = infoVo.sqid;
            getInvitationVO().cityId = infoVo.cityid;
            getInvitationVO().cityName = infoVo.cityname;
            getInvitationVO().sqName = infoVo.sqname;
            getInvitationVO().localName = infoVo.localname;
            getInvitationVO().lat = infoVo.latitude;
            getInvitationVO().lng = infoVo.longitude;
            getInvitationVO().contact = infoVo.contact;
            getInvitationVO().phone = infoVo.phone;
            setViewData();
        }
    }

    /**
     * 设置界面数据
     */
    private void setViewData() {
        // A missing time is replaced with the default text "明天14:00—16:00" before display, so the
        // time row is never blank.
        if (StringUtils.isNullOrEmpty(getInvitationVO().time)) {
            getInvitationVO().time = "明天14:00\u201416:00";
        }
        timeTxt.setText(getInvitationVO().time);
        addressTxt.setText(getInvitationVO().address);
        jobNameTxt.setText(getInvitationVO().jobName);
        // Contact and phone are filled only while the fields are empty, so text the user typed
        // survives a later company-profile response.
        if (StringUtils.isNullOrEmpty(contactTxt.getText().toString())) {
            contactTxt.setText(getInvitationVO().contact);
        }
        if (StringUtils.isNullOrEmpty(phoneTxt.getText().toString())) {
            phoneTxt.setText(getInvitationVO().phone);
        }
    }

    @Override
    public void onBackClick(View view) {
        // Traced as a cancel, then finishes with no result set.
        IMTrace.trace(pageInfo(), "zcm_interview_cancel_click");
        finish();
    }

    @Override
    public void onRightBtnClick(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first; the switch then handles only this screen's view ids, and
        // any other id is ignored.
        super.onClick(view);
        switch (view.getId()) {
            //点击 发起 -- 发送面试邀请按钮
            case R.id.job_send_invitation_send_button:
                // Validation and the network request happen inside sendInvitation.
                sendInvitation();
                break;
            //面试时间
            case R.id.job_send_invitation_time_group:
                IMTrace.trace(pageInfo(), "bjob_miansbdtime_click");
                showTimePicker();
                break;
            //面试职位
            case R.id.job_send_invitation_job_group:
                IMTrace.trace(pageInfo(), "bjob_miansbdjob_click");
                onJobNameCk();
                break;
            //面试地址
            case R.id.job_send_invitation_item_place_group:
                ZCMTrace.trace(pageInfo(), "bjob_miansbdaddress_click");
                IMTrace.trace(pageInfo(), "zcm_interview_address_click");
                onWorkPlaceCk();
                break;
            //联系人
            case R.id.job_send_invitation_contact_item:
                // Contact and phone taps are only traced; the edit fields handle input themselves.
                IMTrace.trace(pageInfo(), "zcm_interview_contact_click");
                break;
            //电话
            case R.id.job_send_invitation_phone_item:
                IMTrace.trace(pageInfo(), "zcm_interview_phone_click");
                break;
        }
    }

    /**
     * 工作地点
     */
    private void onWorkPlaceCk() {
        JobAreaVo areaVo = new JobAreaVo();
        // A city id that is not positive is replaced with 1 before the picker opens, e.g. cityId 0
        // becomes 1.
        areaVo.cityId = getInvitationVO().cityId > 0 ? getInvitationVO().cityId : 1;
        areaVo.cityName = getInvitationVO().cityName;
        areaVo.dispLocalId = getInvitationVO().localId;
        areaVo.dispLocalName = (getInvitationVO().localName);
        areaVo.address = getInvitationVO().address;
        areaVo.bussId = getInvitationVO().sqId;
        areaVo.bussName = getInvitationVO().sqName;
        // If lat or lng is null or not numeric, the parse throws and is ignored, leaving the
        // coordinates not set here; the picker still opens.
        try {
            areaVo.latitude = Double.parseDouble(getInvitationVO().lat);
            areaVo.longitude = Double.parseDouble(getInvitationVO().lng);
        } catch (Exception e) {

        }
        Intent intent = new Intent(this, JobAreaSelectorWithMapActivity.class);
        intent.putExtra("vo", areaVo);
        // The "from" extra carries this screen's layout id as the caller marker.
        intent.putExtra("from", R.layout.activity_job_send_invitation);
        startActivityForResult(intent, WORKSPACE_ACTIVITY_CODE);
    }

    /**
     * 职位名称
     */
    private void onJobNameCk() {
        Intent intent = new Intent(this, ChatPostListActivity.class);
        intent.putExtra("title", "选择职位");
        intent.putExtra("rightText", "确定");
        startActivityForResult(intent, INVITATION_LIST_ACTIVITY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The area result is handled whatever the resultCode is and depends only on the data
        // carried; the post list result requires RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data);
                break;
            case INVITATION_LIST_ACTIVITY_CODE:
                selectPostlistItem(resultCode, data);
                break;
        }
    }

    /**
     * 工作地点选择回调
     */
    private void workspaceResult(Intent data) {
        // With no data or no "resultVo", the current address is kept.
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            JobAreaVo returnVo = (JobAreaVo) data.getSerializableExtra("resultVo");
            getInvitationVO().cityId = returnVo.cityId;
            getInvitationVO().cityName = returnVo.cityName;
            getInvitationVO().localId = returnVo.dispLocalId;
            getInvitationVO().localName = returnVo.dispLocalName;
            getInvitationVO().sqId = returnVo.bussId;
            getInvitationVO().sqName = returnVo.bussName;
            getInvitationVO().address = returnVo.address;
            // Coordinates are stored as strings by concatenation, e.g. 39.9 becomes "39.9", and
            // are sent in that form.
            getInvitationVO().lat = returnVo.latitude + "";
            getInvitationVO().lng = returnVo.longitude + "";
            // Only the address row is refreshed, since it is the only area field shown on the
            // form.
            addressTxt.setText(getInvitationVO().address);
        }
    }

    /**
     * 选择职位列表
     */
    private void selectPostlistItem(int resultCode, Intent data) {
        // A cancelled selection leaves the current job unchanged.
        if (resultCode != RESULT_OK)
            return;

        // The chosen post is read from the "data" extra; a missing post is ignored.
        PostInfo postInfo = (PostInfo) data.getSerializableExtra("data");
        if (postInfo == null)
            return;
        refershInvitation(postInfo);
    }

    /**
     * 刷新职位
     */
    public void refershInvitation(PostInfo postInfo) {
        if (postInfo == null)
            return;

        // Replaces job name and id, then redraws; setViewData leaves the chosen time and any typed
        // contact or phone as they are.
        getInvitationVO().jobName = postInfo.getTitle();
        getInvitationVO().jobId = postInfo.getPostId();
        setViewData();
    }

    /**
     * 选择职位
     */
    private void jobNameResult(Intent data) {
        if (data != null && data.getSerializableExtra("resultVo") != null) {
            // Reads a JobJobManagerListVo from "resultVo" and copies name, id, job url, type,
            // salary and mobile url before redrawing; with no data nothing changes.
            JobJobManagerListVo returnVo = (JobJobManagerListVo) data.getSerializableExtra("resultVo");
            getInvitationVO().jobName = returnVo.getTitle();
            getInvitationVO().jobId = returnVo.getJobId();
            getInvitationVO().url = (returnVo.getJobUrl());
            getInvitationVO().type = returnVo.getJobType();
            getInvitationVO().sal = (returnVo.getSal());
            getInvitationVO().mUrl = (returnVo.getmUrl());
            setViewData();
        }
    }

    private void sendInvitation() {
        // Connectivity is checked before any trace or state change, so an offline tap only shows
        // the failure toast.
        if (!NetworkDetection.isNetworkAvailable(this)) {
            IMCustomToast.makeText(this, "网络有问题，请稍后重试", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
            return;
        }
        IMTrace.trace(pageInfo(), "bjob_yqbd_fasyq_click");
        IMTrace.trace(pageInfo(), "zcm_interview_time_confirm_click");
        // Recipient fields are set before validation, so they are present whenever the request is
        // built.
        getInvitationVO().toUserName = mFriendInfo.getFriendName();
        getInvitationVO().toUid = mFriendInfo.getFriendEB();
        // Busy state is shown only once validation passes and the request has been issued.
        if (checkParams()) {
            sendInvitation(getInvitationVO(), mFriendInfo.getFriendMB(), mFriendInfo.getSource());
            setOnBusy(true);
        }
    }


    private void sendInvitation(JobInvitationVO invitationVO, String friendMB, int source) {
        JobSendInvitationRequestVo requestVo = new JobSendInvitationRequestVo();

        // The business area id is preferred when positive, otherwise the district id is used; e.g.
        // sqId 0 and localId 12 give "12".
        String localId = invitationVO.sqId > 0 ? String.valueOf(invitationVO.sqId) : String.valueOf(invitationVO.localId);
        requestVo.setContact(invitationVO.contact)
                .setAddress(invitationVO.address)
                .setUid(String.valueOf(Docker.getComponent(UserComponent.class).getUser().getUid()))
                .setToUid(invitationVO.toUid)
                .setJobName(invitationVO.jobName)
                .setJobId(invitationVO.jobId)
                .setTime(invitationVO.time)
                .setLocalid(localId)
                .setLat(invitationVO.lat)
                .setLng(invitationVO.lng)
                .setPhone(invitationVO.phone);

        // The task runs as an Observable; success and failure come back through the subscriber
        // below.
        final JobSendInvitationTask task = new JobSendInvitationTask(requestVo);
        task.exeForObservable().subscribe(new SimpleSubscriber<JobSendInvitationVo>() {
            @Override
            public void onNext(JobSendInvitationVo jobSendInvitationVo) {
                super.onNext(jobSendInvitationVo);
                // Only a non-null result forwards the messages and closes the page.
                if (jobSendInvitationVo != null) {
                    String textMsg = jobSendInvitationVo.getTextmsg();
                    String cardMsg = jobSendInvitationVo.getCardmsg();
                    int isSendCard = jobSendInvitationVo.getIsSendCard();
                    // Passes the server's text message, card message and card flag to the chat
                    // with this friend's chat id and source.
                    WubaCardHelper.sendInvitation(friendMB, source, textMsg, cardMsg, isSendCard);
                    handleInviteResult();
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // A failed request keeps the page open so the user can retry.
                setOnBusy(false);
                IMCustomToast.makeText(JobSendInvitationActivity.this, "网络有问题，请稍后重试", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_FAIL).show();
            }
        });
    }

    /**
     * 邀请结束，返回结果并关闭页面
     */
    private void handleInviteResult() {
        // RESULT_OK tells the opener that an invitation was sent.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 校验参数
     */
    private boolean checkParams() {
        // On the first check no view has been flagged yet; the resulting exception is caught and
        // ignored.
        try {
            currentErrorView.setBackgroundResource(0);
        } catch (Exception e) {
        }
        // Time and job name are re-read from the labels so the request matches what is displayed.
        getInvitationVO().time = timeTxt.getText().toString();
        getInvitationVO().jobName = jobNameTxt.getText().toString();
        // Checks run in the order job name, address, contact, phone and stop at the first failure;
        // each helper returns an error message, and null or empty means the value is valid.
        String str;
        // 检查职位名称，职位名称不能为空
        str = JobPublishParamsCheckUtils.checkJobName(getInvitationVO().jobName);
        if (!isPassed(str, jobNameTxt)) {
            return false;
        }
        // 检查面试地址，面试地址不能为空
        str = JobPublishParamsCheckUtils.checkWorkPlace(getInvitationVO().address);
        // The address comes from the invitation object, filled by the company profile or the area
        // picker; addressTxt is only used to show the error.
        if (!isPassed(str, addressTxt)) {
            return false;
        }
        // 检查联系人，联系人不能为空
        getInvitationVO().contact = contactTxt.getText().toString();
        // The contact is taken from the edit field, so typed text overrides the profile value.
        str = JobPublishParamsCheckUtils.checkContact(getInvitationVO().contact);
        if (!isPassed(str, contactTxt)) {
            return false;
        }
        // 检查手机号码，
        String phone = PhoneUtils.optimize(phoneTxt.getText().toString());
        // The phone is normalised and written back into the field, so the user sees exactly the
        // number that is sent.
        phoneTxt.setText(phone);
        getInvitationVO().phone = phone;
        str = JobPublishParamsCheckUtils.checkPhone(getInvitationVO().phone);
        if (!isPassed(str, phoneTxt)) {
            return false;
        }
        return true;
    }


    private boolean isPassed(String msg, View errorView) {
        // A null or empty message means the check passed and nothing is marked.
        if (!StringUtils.isNullOrEmpty(msg)) {
            errorView.setBackgroundResource(R.drawable.red_edittext_border_background);
            errorView.requestFocus();
            // For edit fields the cursor moves to the end of the text so typing continues after
            // it; failures here are ignored.
            try {
                if (errorView instanceof EditText) {
                    Editable edit = ((EditText) errorView).getText();
                    if (edit instanceof Spannable) {
                        Selection.setSelection((Spannable) edit, edit.length());
                    }
                }
            } catch (Exception e1) {

            }

            // Remembered so the next checkParams call can remove this red border.
            currentErrorView = errorView;
            IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    private void showTimePicker() {
        // The picker opens at the last confirmed value, or with no preset on first use.
        final JobActionSheetTimePicker picker = new JobActionSheetTimePicker(this, timeFromPick, true, new TimePickerTrace(pageInfo()));
        picker.setOnConfirmListener(new JobActionSheetTimePicker.OnConfirmListener() {
            @Override
            public void onClick(JobActionSheetTimePicker picker, String value) {
                // A confirmed value updates both the invitation and timeFromPick, then the whole
                // form is redrawn.
                getInvitationVO().time = value;
                timeFromPick = value;
                setViewData();
            }
        });
        picker.show();
    }

    /**
     * Lazy creation: a fresh JobInvitationVO is made the first time any code reads or writes the
     * invitation.
     */
    private JobInvitationVO getInvitationVO() {
        if (invitationVO == null)
            invitationVO = new JobInvitationVO();
        return invitationVO;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The company-detail proxy is released when the screen is destroyed.
        if (mJobCompanyDetailProxy != null) {
            mJobCompanyDetailProxy.destroy();
        }
    }
}
