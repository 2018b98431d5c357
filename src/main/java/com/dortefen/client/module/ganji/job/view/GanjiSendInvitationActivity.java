/*
 * Builds and sends an interview invitation to the chat friend passed in the launch intent. On
 * create it loads the last published job asynchronously and fills a lazily created
 * JobInvitationVO, either from the GanjiUserInfo singleton (first publish) or from that job, then
 * copies the VO into the form. The place picker and job list are opened for a result under
 * distinct request codes, and the time picker uses a confirm callback; each writes into the same
 * VO and refreshes the views. Sending reads the form back into the VO, validates the fields in a
 * fixed order with the first failure highlighted, and posts the parameters. A successful post
 * finishes the screen with RESULT_OK.
 */
package com.dortefen.client.module.ganji.job.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobActionSheetTimePicker;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ViewBindActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.FriendInfo;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.PhoneUtils;
import com.dortefen.client.module.ganji.job.R;
import com.dortefen.client.module.ganji.job.databinding.ActivityJobSendInvitationBinding;
import com.dortefen.client.module.ganji.job.task.GanjiGetInvitationForSend;
import com.dortefen.client.module.ganji.job.task.GanjiGetLastInfoTask;
import com.dortefen.client.module.ganji.job.utils.TimePickerTrace;
import com.dortefen.client.module.ganji.job.vo.GanjiJobPublishVO;
import com.dortefen.client.module.ganji.job.vo.JobInvitationVO;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import rx.android.schedulers.AndroidSchedulers;

@Route(path = "/ganjijob/send_invitation_activity")
public class GanjiSendInvitationActivity extends ViewBindActivity<ActivityJobSendInvitationBinding> implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {

    /**
     * Request codes tell the two picker results apart in onActivityResult, so the two values must
     * stay different.
     */
    private static final int WORKSPACE_ACTIVITY_CODE = 1;
    private static final int INVITATION_LIST_ACTIVITY_CODE = 2;

    /**
     * Last view marked with the red error border; it stays null until a check fails, and
     * checkParams clears its background before validating again.
     */
    private View currentErrorView;

    /**
     * Read only through getInvitationVO, which creates it on first use, so every writer shares one
     * instance.
     */
    private JobInvitationVO invitationVO;

    /**
     * Last string confirmed in the time picker, handed to the next picker when it is built; it
     * stays null until the first confirm.
     */
    private String timeFromPick = null;

    /**
     * Set only when the intent carries "friendInfo"; sendInvitation and the send task dereference
     * it, so the launcher must supply it.
     */
    private FriendInfo mFriendInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and listeners are set up before initData starts the load whose callback fills
        // those views.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        // The back button is hidden, so the right "取消" button is the visible way to leave.
        binding.jobSendInvitationHeadbar.showBackButton(false);
        binding.jobSendInvitationHeadbar.setRightButtonText("取消");
    }

    private void initListener() {
        binding.jobSendInvitationHeadbar.setOnRightBtnClickListener(this);
        binding.jobSendInvitationSendButton.setOnClickListener(view -> sendInvitation());
        binding.jobSendInvitationItemPlaceGroup.setOnClickListener(view -> onWorkPlaceCk());
        binding.jobSendInvitationJobItem.setOnClickListener(view -> onJobNameCk());
        binding.jobSendInvitationTimeGroup.setOnClickListener(view -> showTimePicker());
        binding.jobSendInvitationContactItem.setOnClickListener(v -> onContactClick());
        binding.jobSendInvitationPhoneItem.setOnClickListener(v -> onPhoneClick());
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("friendInfo")) {
            mFriendInfo = (FriendInfo) intent.getSerializableExtra("friendInfo");
        }
        initLastInfo();
    }

    public void initLastInfo() {
        // The task result is observed on the main thread because onNext writes to bound views
        // through setViewData.
        addSubscription(submitForObservable(new GanjiGetLastInfoTask(""))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<GanjiJobPublishVO>() {
                    @Override
                    public void onNext(GanjiJobPublishVO vo) {
                        super.onNext(vo);
                        // First-publish branch: defaults come from the logged-in user's profile;
                        // if the singleton is null, the method returns before setViewData and the
                        // form stays empty.
                        if (vo.isFirstPublishJobInfo) {
                            GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
                            if (ganjiUserInfo == null) {
                                return;
                            }
                            getInvitationVO().address = ganjiUserInfo.getAddress();
                            getInvitationVO().localId = ganjiUserInfo.getLocalid();
                            getInvitationVO().sqId = ganjiUserInfo.getSqid();
                            getInvitationVO().cityId = ganjiUserInfo.getCityid();
                            getInvitationVO().cityName = ganjiUserInfo.getLocalname();
                            getInvitationVO().sqName = ganjiUserInfo.getSqname();
                            getInvitationVO().localName = ganjiUserInfo.getLocalname();
                            // Coordinates are turned into strings by concatenation (39.9 becomes
                            // "39.9"); onWorkPlaceCk parses them back into doubles.
                            getInvitationVO().lat = ganjiUserInfo.getLatitude() + "";
                            getInvitationVO().lng = ganjiUserInfo.getLongitude() + "";
                            getInvitationVO().contact = ganjiUserInfo.getContact();
                            getInvitationVO().phone = ganjiUserInfo.getPhone();
                        } else {
                            // Otherwise the previous job supplies title, area, coordinates,
                            // contact and phone.
                            setInvitationInfo(vo);
                        }
                        setViewData();
                    }
                }));
    }

    private void setInvitationInfo(GanjiJobPublishVO vo) {
        if (vo == null) {
            return;
        }
        try {
            // The VO is logged as JSON; a serialization exception is swallowed, so logging cannot
            // stop the fields from being copied.
            Logger.td(mTag, JsonUtils.makeDataToJson(vo));
        } catch (Exception e) {
        }
        getInvitationVO().jobName = vo.title;
        getInvitationVO().address = vo.workAddress;
        getInvitationVO().localId = vo.districtId;
        getInvitationVO().sqId = vo.streetId;
        getInvitationVO().cityId = vo.cityId;
        getInvitationVO().cityName = vo.cityName;
        getInvitationVO().sqName = vo.streetName;
        getInvitationVO().localName = vo.districtName;
        // puid is stored as a string in jobId, the form in which it is later sent.
        getInvitationVO().jobId = "" + vo.puid;
        getInvitationVO().lat = vo.latitude + "";
        getInvitationVO().lng = vo.longitude + "";
        getInvitationVO().contact = vo.person;
        getInvitationVO().phone = vo.phone;
    }

    private void setViewData() {
        // Without an earlier or picked time, a fixed default text is shown and stored.
        if (StringUtils.isNullOrEmpty(getInvitationVO().time)) {
            getInvitationVO().time = "明天14:00—16:00";
        }

        // Time, place and job name are always rewritten from the VO, so every caller of
        // setViewData refreshes all three.
        binding.jobSendInvitationTimeItem.setText(getInvitationVO().time);
        binding.jobSendInvitationPlaceItem.setText(getInvitationVO().address);
        binding.jobSendInvitationJobItem.setText(getInvitationVO().jobName);
        // Contact and phone are filled only into empty fields, so typed values are not overwritten.
        if (TextUtils.isEmpty(binding.jobSendInvitationContactItem.getText())) {
            binding.jobSendInvitationContactItem.setText(getInvitationVO().contact);
        }
        if (TextUtils.isEmpty(binding.jobSendInvitationPhoneItem.getText())) {
            binding.jobSendInvitationPhoneItem.setText(getInvitationVO().phone);
        }
    }

    @Override
    public void onBackClick(View v) {
        // Only this path records a cancel trace; the right button finishes without tracing.
        ZCMTrace.trace(pageInfo(), "gj_zcm_interview_cancel_click");
        finish();
    }

    @Override
    public void onRightBtnClick(View v) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by request code alone; codes other than the two constants are ignored.
        switch (requestCode) {
            case WORKSPACE_ACTIVITY_CODE:
                workspaceResult(data);
                break;
            case INVITATION_LIST_ACTIVITY_CODE:
                selectPostlistItem(resultCode, data);
                break;
        }
    }

    private void workspaceResult(Intent data) {
        // A cancelled or empty picker result leaves the VO and place text unchanged; resultCode is
        // not checked here, only the payload.
        if (data == null || data.getSerializableExtra("resultVo") == null) {
            return;
        }

        GanjiJobAreaVo workAreaVO = (GanjiJobAreaVo) data.getSerializableExtra("resultVo");
        // Area fields map under different names: dispLocalId goes to localId and bussId goes to
        // sqId; only the place text is refreshed afterwards.
        getInvitationVO().cityId = workAreaVO.cityId;
        getInvitationVO().cityName = workAreaVO.cityName;
        getInvitationVO().localId = workAreaVO.dispLocalId;
        getInvitationVO().localName = workAreaVO.dispLocalName;
        getInvitationVO().sqId = workAreaVO.bussId;
        getInvitationVO().sqName = workAreaVO.bussName;
        getInvitationVO().address = workAreaVO.address;
        getInvitationVO().lat = workAreaVO.latitude + "";
        getInvitationVO().lng = workAreaVO.longitude + "";
        binding.jobSendInvitationPlaceItem.setText(getInvitationVO().address);
    }

    private void selectPostlistItem(int resultCode, Intent data) {
        // A non-OK result, such as the user backing out of the list, keeps the current job.
        if (resultCode != RESULT_OK) {
            return;
        }
        PostInfo postInfo = (PostInfo) data.getSerializableExtra("data");
        if (postInfo == null) {
            return;
        }
        refershInvitation(postInfo);
    }

    /**
     * Only job name and id change here; setViewData then redraws the whole form from the VO.
     */
    public void refershInvitation(PostInfo post) {
        if (post == null) {
            return;
        }
        getInvitationVO().jobName = post.getTitle();
        getInvitationVO().jobId = post.getPostId();
        setViewData();
    }

    private boolean checkParams() {
        try {
            // Clears the highlight left by the previous failed check so only the new failure is
            // marked.
            currentErrorView.setBackgroundResource(0);
        } catch (Exception e) {
        }

        // Time is read back from the view into the VO but is not validated.
        getInvitationVO().time = binding.jobSendInvitationTimeItem.getText().toString();

        // Checks run in the order job, work place, contact, phone, and stop at the first failure,
        // so one message and one highlight are shown at a time.
        getInvitationVO().jobName = binding.jobSendInvitationJobItem.getText().toString();
        if (!isPassed(checkJobName(getInvitationVO().jobName), binding.jobSendInvitationJobItem)) {
            return false;
        }

        // 02 地址
        if (!isPassed(GanjiJobPublishParamsCheckUtils.checkWorkPlace(this, getInvitationVO().address, getInvitationVO().localId, getInvitationVO().sqId), binding.jobSendInvitationPlaceItem)) {
            return false;
        }
        // 04联系人
        getInvitationVO().contact = binding.jobSendInvitationContactItem.getText().toString();
        if (!isPassed(GanjiJobPublishParamsCheckUtils.checkContact(getInvitationVO().contact), binding.jobSendInvitationContactItem)) {
            return false;
        }
        // 05联系方式
        final String phone = PhoneUtils.optimize(binding.jobSendInvitationPhoneItem.getText().toString());
        // The normalized number is written back into the field, so the user sees the same value
        // that is validated and sent.
        binding.jobSendInvitationPhoneItem.setText(phone);
        getInvitationVO().phone = phone;
        if (!isPassed(GanjiJobPublishParamsCheckUtils.checkPhone(getInvitationVO().phone), binding.jobSendInvitationPhoneItem)) {
            return false;
        }
        return true;
    }

    /**
     * An empty or null message means the check passed; any other text is the error shown in a fail
     * toast, with the view bordered red and focused.
     */
    private boolean isPassed(String checkStr, View errorView) {
        if (!StringUtils.isNullOrEmpty(checkStr)) {
            errorView.setBackgroundResource(R.drawable.cm_gjjob_red_edittext_border_background);
            errorView.requestFocus();
            // 如果当前View是EditText的话，需要将光标定位到最后
            try {
                if (errorView instanceof EditText) {
                    Editable ea = ((EditText) errorView).getText();
                    if (ea instanceof Spannable) {
                        // The cursor is moved after the last character; for a field holding 11
                        // characters the selection is set to 11.
                        Selection.setSelection((Spannable) ea, ea.length());
                    }
                }
            } catch (Exception ex) {
            }
            currentErrorView = errorView;
            IMCustomToast.makeText(this, checkStr, IMCustomToast.TYPE_FAIL).show();
            return false;
        }
        return true;
    }

    /**
     * After the first call the VO is never null, so callers may chain field access directly.
     */
    private JobInvitationVO getInvitationVO() {
        if (invitationVO == null) {
            invitationVO = new JobInvitationVO();
        }
        return invitationVO;
    }

    /**
     * Follows the isPassed convention: empty string on success, message text when the job name is
     * null or empty.
     */
    public static String checkJobName(String jobName) {
        if (StringUtils.isNullOrEmpty(jobName)) {
            return "请选择邀请职位";
        }
        return "";
    }

    private void sendInvitation() {
        ZCMTrace.trace(pageInfo(), "gj_bjob_yqbd_fasyq_click");
        ZCMTrace.trace(pageInfo(), "gj_zcm_interview_time_confirm_click");
        // Recipient name and id come from mFriendInfo before validation, which requires the intent
        // extra to have been present.
        getInvitationVO().toUserName = mFriendInfo.getFriendName();
        getInvitationVO().toUid = mFriendInfo.getFriendEB();
        JobInvitationVO invitationVO = getInvitationVO();
        if (checkParams()) {
            if (invitationVO == null) {
                return;
            }

            RequestParams params = new RequestParams();
            params.put("contact", invitationVO.contact);
            params.put("address", invitationVO.address);
            // Sender uid comes from the User singleton and is converted to a string.
            params.put("uid", String.valueOf(User.getInstance().getUid()));
            params.put("touid", invitationVO.toUid);
            params.put("jobname", invitationVO.jobName);
            params.put("jobid", invitationVO.jobId);
            params.put("time", invitationVO.time);
            // The street id wins when positive, otherwise the district id is sent; with sqId 0 and
            // localId 15, localid is "15".
            if (invitationVO.sqId > 0) {
                params.put("localid", invitationVO.sqId + "");
            } else {
                params.put("localid", invitationVO.localId + "");
            }
            params.put("latitude", invitationVO.lat);
            params.put("longitude", invitationVO.lng);
            params.put("phone", invitationVO.phone);

            // Friend MB and source go to the task separately from the parameter map; the busy
            // variant of submit is used for this request.
            addSubscription(submitForObservableWithBusy(new GanjiGetInvitationForSend(mFriendInfo.getFriendMB(), mFriendInfo.getSource(), params.params()))
                    .subscribe(new SimpleSubscriber<Void>() {
                        @Override
                        public void onNext(Void aVoid) {
                            super.onNext(aVoid);
                            // Success closes the screen with RESULT_OK for the caller.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the error is shown and the screen stays open, so the user
                            // can correct the form and send again.
                            showErrormsg(e);
                        }
                    }));
        }
    }

    private void onWorkPlaceCk() {
        GanjiJobAreaVo workAreaVO = new GanjiJobAreaVo();
        // A city id that is not positive is replaced by 1 before the picker opens.
        workAreaVO.cityId = getInvitationVO().cityId > 0 ? getInvitationVO().cityId : 1;
        workAreaVO.cityName = getInvitationVO().cityName;
        workAreaVO.dispLocalId = getInvitationVO().localId;
        workAreaVO.dispLocalName = getInvitationVO().localName;
        workAreaVO.address = getInvitationVO().address;
        workAreaVO.bussId = getInvitationVO().sqId;
        workAreaVO.bussName = getInvitationVO().sqName;
        // A failed parse leaves the new area VO with its own default coordinates, and the picker
        // still opens.
        try {
            workAreaVO.latitude = Double.parseDouble(getInvitationVO().lat);
            workAreaVO.longitude = Double.parseDouble(getInvitationVO().lng);
        } catch (Exception e) {

        }
        // The result comes back through onActivityResult under WORKSPACE_ACTIVITY_CODE and is
        // applied by workspaceResult.
        ARouter.getInstance().build("/ganjiarea/area_selector_map")
                .withInt("from", R.layout.activity_job_send_invitation)
                .withSerializable("vo", workAreaVO)
                .navigation(this, WORKSPACE_ACTIVITY_CODE);

        ZCMTrace.trace(pageInfo(), "gj_bjob_miansbdaddress_click");
        ZCMTrace.trace(pageInfo(), "gj_zcm_interview_address_click");
    }

    private void onJobNameCk() {
        // The chosen post returns under INVITATION_LIST_ACTIVITY_CODE and is read from the "data"
        // extra by selectPostlistItem.
        ARouter.getInstance().build("/ganjijob/chat_post_list_activity")
                .withString("title", "选择职位")
                .withString("rightText", "确定")
                .navigation(this, INVITATION_LIST_ACTIVITY_CODE);
        ZCMTrace.trace(pageInfo(), "gj_bjob_miansbdjob_click");
    }

    private void showTimePicker() {

        // A new picker is built on each tap and seeded with the last confirmed time.
        JobActionSheetTimePicker timePicker = new JobActionSheetTimePicker(this, timeFromPick, true, new TimePickerTrace(pageInfo()));
        timePicker.setOnConfirmListener(new JobActionSheetTimePicker.OnConfirmListener() {
            @Override
            public void onClick(JobActionSheetTimePicker datePicker, String str) {
                // The confirmed string replaces the VO time; setViewData then redraws time, place
                // and job from the VO.
                getInvitationVO().time = str;
                timeFromPick = str;
                setViewData();
            }
        });
        timePicker.show();
        ZCMTrace.trace(pageInfo(), "gj_bjob_miansbdtime_click");
    }

    private void onContactClick() {
        // Only a trace is recorded; the contact field is edited in place and read back in
        // checkParams.
        ZCMTrace.trace(pageInfo(), "gj_zcm_interview_contact_click");
    }

    private void onPhoneClick() {
        // Only a trace is recorded; the phone text is normalized and checked when sending.
        ZCMTrace.trace(pageInfo(), "gj_zcm_interview_phone_click");
    }

}
