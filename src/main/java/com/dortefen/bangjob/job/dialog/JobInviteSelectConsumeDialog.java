/*
 * Shows a non-cancelable dialog in which the user confirms or cancels a paid interview invitation,
 * choosing between two charge options when two are offered. The check result given at construction
 * drives everything: onCreate binds views, sets title, content, buttons and tip, then copies the
 * chosen fund item's consume fields into this object. With one fund item its fields are used as
 * they are. With two, tapping an option flips both items' selected flags and copies the fields
 * again. Confirm passes the copied fields to the listener, cancel reports an error to it, and both
 * log a trace event and close the dialog.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.invite.callback.InviteCheckNextListener;
import com.dortefen.bangjob.job.model.vo.JobInviteBeforeCheckVo;
import com.dortefen.bangjob.job.model.vo.JobInviteSelectConsumeVo;
import com.dortefen.bangjob.job.widgets.JobSelectConsumeView;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;

/**
 *  选择面试邀约扣费版弹框
 *
 */
public class JobInviteSelectConsumeDialog extends RxDialog implements View.OnClickListener{

    /**
     * The pre-invite check result read by every init step; show() refuses null, and the init
     * methods still guard against it.
     */
    private JobInviteBeforeCheckVo jobInviteBeforeCheckVo;
    private JobSelectConsumeView selectFirstView;
    private JobSelectConsumeView selectSecondView;
    private IMTextView cancelTv,accountDesc;
    private IMTextView confirmTv;
    private IMTextView titleTv;
    private IMTextView tipTv;
    private IMTextView content;
    private IMLinearLayout bottomContainer;
    private IMLinearLayout selectBottomBtnView;
    private Activity activity;

    /**
     * Set only by setMiddleView when exactly two fund items exist, and changed in place by onClick
     * when the user switches options.
     */
    private JobInviteSelectConsumeVo firstSelectConsumeVo;
    private JobInviteSelectConsumeVo secondSelectConsumeVo;

    /**
     * These five values are filled by setMiddleType from whichever fund item has selected "1" and
     * are sent unchanged to the listener on confirm; they stay null if no item is marked selected.
     */
    private String consumetype;//面试邀约接口需要参数
    private String consumenum;
    private String disprootcities;
    private String sign4invite;
    private String timestamp4invite;

    /**
     * Holds "-1" when no user type is available, otherwise the user's type; it is attached to each
     * trace event this dialog logs.
     */
    private String isVip;
    private InviteCheckNextListener inviteCheckNextListener;






    public JobInviteSelectConsumeDialog(Activity context, int themeResId, JobInviteBeforeCheckVo jobInviteBeforeCheckVo, InviteCheckNextListener inviteCheckNextListener) {
        super(context, themeResId);
        activity = context;
        this.jobInviteBeforeCheckVo = jobInviteBeforeCheckVo;
        this.inviteCheckNextListener = inviteCheckNextListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViewData must run before initData and setMiddleView, because those later steps may
        // replace the title with the selected fund item's title.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_invite_select_consume_alert);
        initView();
        initListener();
        initViewData();
        initData();
        setMiddleView();
        initReportLogData();
    }

    private void initReportLogData() {
        isVip = "-1";
        JobUserInfo userInfo = JobUserInfo.getInstance();
        if(userInfo != null && !StringUtils.isEmpty(userInfo.getUserType())){
            isVip = userInfo.getUserType();
        }


        // Logged once per dialog instance, since onCreate runs once per dialog.
        ZCMTrace.trace(pageInfo(), "zcm_onlinechat_consumealert_show", isVip);
    }

    private void initView() {
        titleTv = (IMTextView) findViewById(R.id.job_select_consume_title);
        accountDesc = (IMTextView)findViewById(R.id.job_select_consume_accountdesc);
        content =(IMTextView)findViewById(R.id.job_select_consume_content);
        bottomContainer =(IMLinearLayout) findViewById(R.id.job_select_consume_bottom_container);
        this.tipTv =(IMTextView)findViewById(R.id.job_select_consume_tip);

        selectFirstView = (JobSelectConsumeView) findViewById(R.id.job_select_consume_first);
        selectSecondView = (JobSelectConsumeView) findViewById(R.id.job_select_consume_second);
        selectBottomBtnView = (IMLinearLayout) findViewById(R.id.job_select_bottom_btn_container);

        cancelTv = (IMTextView) findViewById(R.id.job_select_consume_cancel);
        confirmTv = (IMTextView) findViewById(R.id.job_select_consume_confirm);
    }

    private void initListener() {
       cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);

    }

    /**
     * Title and content are hidden when empty, and the fund area depends on the item count: zero
     * hides the account line and option area, one shows its account description, two shows the
     * option area and tip, three or more hide both.
     */
    private void initViewData() {
        if(jobInviteBeforeCheckVo ==null){
            return;
        }

        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.title)){
            titleTv.setVisibility(View.GONE);
        }else{
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.title));
        }
        /***---设置底部描述---***/
        if(StringUtils.isEmpty(jobInviteBeforeCheckVo.content)){//没有获取到直接不显示
            content.setVisibility(View.GONE);
        }else{
            content.setVisibility(View.VISIBLE);
            content.setText(Html.fromHtml(jobInviteBeforeCheckVo.content));
        }
        // The button row shows only when both labels are non-empty, so in the else branch both
        // inner checks pass and both labels are set.
        if(TextUtils.isEmpty(jobInviteBeforeCheckVo.cancelbtn) || TextUtils.isEmpty(jobInviteBeforeCheckVo.confirm)){//按钮为空
            selectBottomBtnView.setVisibility(View.GONE);
        }else{
            selectBottomBtnView.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(jobInviteBeforeCheckVo.cancelbtn)){
                cancelTv.setText(jobInviteBeforeCheckVo.cancelbtn);
            }
            if(!TextUtils.isEmpty(jobInviteBeforeCheckVo.confirm)){
                confirmTv.setText(jobInviteBeforeCheckVo.confirm);
            }
        }

        if(jobInviteBeforeCheckVo.fundinfo ==null || jobInviteBeforeCheckVo.fundinfo.isEmpty()){//中间为空什么都不显示
            accountDesc.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            return;
        }

        // With one item, its own title replaces the check result's title set above, or hides the
        // title when empty.
        if(1 == jobInviteBeforeCheckVo.fundinfo.size()){//1具体扣费
            accountDesc.setVisibility(View.VISIBLE);
            accountDesc.setText(jobInviteBeforeCheckVo.fundinfo.get(0).accountdesc);
            if(StringUtils.isEmpty(jobInviteBeforeCheckVo.fundinfo.get(0).title)){
                titleTv.setVisibility(View.GONE);
            }else{
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(Html.fromHtml(jobInviteBeforeCheckVo.fundinfo.get(0).title));
            }
        }else{
            accountDesc.setVisibility(View.GONE);
        }

        if(2 == jobInviteBeforeCheckVo.fundinfo.size()){//两项扣费可选
            bottomContainer.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(jobInviteBeforeCheckVo.selecttip)){
                tipTv.setVisibility(View.GONE);
            }else{
                tipTv.setText(jobInviteBeforeCheckVo.selecttip);
                tipTv.setVisibility(View.VISIBLE);
            }

        }else{//什么都不显示
            bottomContainer.setVisibility(View.GONE);
        }
    }

    /***---初始化数据---***/
    public void initData() {
        if(jobInviteBeforeCheckVo ==null || jobInviteBeforeCheckVo.fundinfo ==null || jobInviteBeforeCheckVo.fundinfo.isEmpty()){
            return;
        }
        // With one item, whether the fields get filled depends only on its selected flag; if that
        // is not "1", confirm sends null values.
        if(1 == jobInviteBeforeCheckVo.fundinfo.size()){//1具体扣费 填充：consumetype，consumenum，disprootcities，sign4invite，timestamp4invite
            setMiddleType(jobInviteBeforeCheckVo.fundinfo.get(0));
        }
    }

    public void setMiddleView() {
        if(jobInviteBeforeCheckVo ==null || jobInviteBeforeCheckVo.fundinfo ==null || jobInviteBeforeCheckVo.fundinfo.isEmpty()){
            return;
        }
        // Each of the two items has its listener wired, is stored and drawn, and is copied if
        // selected. If both are marked "1", the second is copied last, so its fields and title
        // win.
        if(2 == jobInviteBeforeCheckVo.fundinfo.size()){//两项扣费可选
            for(int i =0;i<jobInviteBeforeCheckVo.fundinfo.size();i++){
                JobInviteSelectConsumeVo selectConsumeVo = jobInviteBeforeCheckVo.fundinfo.get(i);
                setMiddleListener(selectConsumeVo,i);
                if(i ==0){
                    firstSelectConsumeVo = selectConsumeVo;
                    setMiddleType(selectConsumeVo);
                    selectFirstView.setInviteViewShow(selectConsumeVo);
                }else if(1 == i){
                    secondSelectConsumeVo = selectConsumeVo;
                    setMiddleType(selectConsumeVo);
                    selectSecondView.setInviteViewShow(selectConsumeVo);
                }
            }
        }
    }

    /***---填充：consumetype，consumenum，disprootcities，sign4invite，timestamp4invite---***/
    public void setMiddleType(JobInviteSelectConsumeVo selectConsumeVo) {
        if(selectConsumeVo ==null){
            return;
        }
        if("1".equals(selectConsumeVo.selected)){
            consumetype =selectConsumeVo.consumetype;
            consumenum =selectConsumeVo.consumenum;
            disprootcities =selectConsumeVo.disprootcities;
            sign4invite =selectConsumeVo.sign4invite;
            timestamp4invite =selectConsumeVo.timestamp4invite;
            if(StringUtils.isEmpty(selectConsumeVo.title)){
                titleTv.setVisibility(View.GONE);
            }else{
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(Html.fromHtml(selectConsumeVo.title));
            }
        }

    }

    /***---给选择按钮添加监听---***/
    public void setMiddleListener(JobInviteSelectConsumeVo selectConsumeVo,int position) {
        if(selectConsumeVo ==null){
            return;
        }
        // choosable "0" removes the click listener so the option cannot be chosen; any other
        // value, including null, registers this dialog as listener.
        if("0".equals(selectConsumeVo.choosable)){//不可选 设置监听为空
            if(position ==0){
                selectFirstView.setOnClickListener(null);
            }else if(1 == position){
                selectSecondView.setOnClickListener(null);
            }

        }else{//注册监听
            if(position ==0){
                selectFirstView.setOnClickListener(this);
            }else if(1 == position){
                selectSecondView.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The two option cases are reachable only when two fund items exist, because only
        // setMiddleView registers those listeners, so both stored items are non-null there.
        switch(v.getId()){
            case R.id.job_select_consume_first:
                // Example: if the second item starts selected, tapping the first sets the flags to
                // "1" and "0", redraws both views, and copies the first item's fields, so confirm
                // then sends its consumetype and consumenum.
                firstSelectConsumeVo.selected = "1";
                secondSelectConsumeVo.selected = "0";
                selectFirstView.setInviteViewShow(firstSelectConsumeVo);
                selectSecondView.setInviteViewShow(secondSelectConsumeVo);
                setMiddleType(firstSelectConsumeVo);

                break;
            case R.id.job_select_consume_second:
                firstSelectConsumeVo.selected = "0";
                secondSelectConsumeVo.selected = "1";
                selectFirstView.setInviteViewShow(firstSelectConsumeVo);
                selectSecondView.setInviteViewShow(secondSelectConsumeVo);
                setMiddleType(secondSelectConsumeVo);
                break;
            case R.id.job_select_consume_cancel:
                // Cancel logs, reports through inviteCheckOnError, and closes the dialog without
                // sending any consume fields.
                ZCMTrace.trace(pageInfo(), "zcm_onlinechat_consumealert_cancel_click", isVip);

                if(inviteCheckNextListener !=null){
                    inviteCheckNextListener.inviteCheckOnError();
                }
                dismiss();
                break;
            case R.id.job_select_consume_confirm:
                // The callback's argument order differs from the trace call: cities, sign,
                // timestamp, then type and number.
                ZCMTrace.trace(pageInfo(), "zcm_onlinechat_consumealert_confirm_click", isVip, consumetype);

                if(inviteCheckNextListener !=null){
                    inviteCheckNextListener.inviteSelectConsumeOnNext(disprootcities,  sign4invite,  timestamp4invite, consumetype,  consumenum);
                }
                dismiss();
                break;
            default:
                break;
        }

    }

    @Override
    public void dismiss() {
        // Dropping the listener after closing means any later onClick skips the callbacks because
        // of their null checks.
        super.dismiss();
        inviteCheckNextListener =null;

    }


    /**
     * Does nothing for a null check result, so a dialog is only built when there is data to show.
     */
    public static void show(Activity activity, JobInviteBeforeCheckVo jobInviteBeforeCheckVo, InviteCheckNextListener inviteCheckNextListener){
        if(jobInviteBeforeCheckVo ==null){
            return;
        }
        JobInviteSelectConsumeDialog dialog =new JobInviteSelectConsumeDialog(activity, R.style.dialog_goku,jobInviteBeforeCheckVo,inviteCheckNextListener);
        // The back key and outside taps do not close it; the cancel and confirm buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }


}
