/*
 * Shows a candidate profile from a ResumeBean: avatar, name, an age/gender/experience line, recent
 * activity, delivery and browse counts, and two one-line tag rows. onCreate runs initView first,
 * which binds views, builds the tag rows and attaches click handlers. Then initData fills in or
 * hides each field. mFrom selects the invite-list or management set of trace events for show and
 * every click, and any other value records none. Two of the buttons route to a URL from the bean
 * before dismissing, and each show stores the current time in shared preferences.
 */
package com.dortefen.bangjob.job.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCustomFlowLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobGeniusStrategyVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.utils.sp.SpManager;

public class GeniusStrategyDialog extends RxDialog implements View.OnClickListener {

    private SimpleDraweeView mUserIcon;
    private IMTextView mUsername;
    private IMTextView mUserInfo;
    private IMTextView mActive;
    private IMTextView mDelivery;
    private IMTextView mBrowse;
    private RxActivity mContext;
    /**
     * Must not be null: initView and initData both read its fields without checks.
     */
    private JobGeniusStrategyVo.ResumeBean mJobGeniusStrategyVo;
    /**
     * Any value other than FROM_INVITE or FROM_MANAGEMENT leaves show and every click without a
     * trace event.
     */
    private int mFrom = -1;
    public static final int FROM_INVITE = 1;
    public static final int FROM_MANAGEMENT = 2;

    public GeniusStrategyDialog(RxActivity context, int theme, JobGeniusStrategyVo.ResumeBean jobGeniusStrategyVo,int from) {
        super(context, theme);
        this.mContext = context;
        this.mJobGeniusStrategyVo = jobGeniusStrategyVo;
        this.mFrom = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_genius_strategy);

        // initView must come first, because initData writes into the views it binds.
        initView();

        initData();
    }

    private void initData() {

        // When the avatar URL is empty, the default drawable is set as the background and no image
        // URI is loaded.
        if (TextUtils.isEmpty(mJobGeniusStrategyVo.headPortrait)) {
            mUserIcon.setBackgroundResource(R.drawable.genius_male_default_avatar);
        } else {
            mUserIcon.setImageURI(mJobGeniusStrategyVo.headPortrait);
        }

        if (TextUtils.isEmpty(mJobGeniusStrategyVo.name)) {
            mUsername.setVisibility(View.GONE);
        } else {
            mUsername.setVisibility(View.VISIBLE);
            // The name is drawn through the global font manager using the bean's fontKey, not with
            // plain setText.
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(mJobGeniusStrategyVo.fontKey, mUsername, mJobGeniusStrategyVo.name);
        }

        // info
        if (!TextUtils.isEmpty(mJobGeniusStrategyVo.age) && !TextUtils.isEmpty(mJobGeniusStrategyVo.gender) && !TextUtils.isEmpty(mJobGeniusStrategyVo.workExperience)) {
            mUserInfo.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(mJobGeniusStrategyVo.fontKey, mUserInfo, mJobGeniusStrategyVo.age + " | " + mJobGeniusStrategyVo.gender + " | " + mJobGeniusStrategyVo.workExperience);
        } else {
            mUserInfo.setVisibility(View.GONE);
        }

        // active
        if (TextUtils.isEmpty(mJobGeniusStrategyVo.recentActiveTime)) {
            mActive.setVisibility(View.GONE);
        } else {
            mActive.setVisibility(View.VISIBLE);
            mActive.setText(mJobGeniusStrategyVo.recentActiveTime);
        }

        // delivery
        if (mJobGeniusStrategyVo.sendResumeTimes == -1) {
            mDelivery.setVisibility(View.GONE);
        } else {
            mDelivery.setVisibility(View.VISIBLE);
            mDelivery.setText(mJobGeniusStrategyVo.sendResumeTimes + "");
        }

        // browse
        if (mJobGeniusStrategyVo.browseTimes == -1) {
            mBrowse.setVisibility(View.GONE);
        } else {
            mBrowse.setVisibility(View.VISIBLE);
            mBrowse.setText(mJobGeniusStrategyVo.browseTimes + "");
        }
    }

    private void initView() {
        mUserIcon = (SimpleDraweeView) findViewById(R.id.iv_head_icon);

        mUsername = (IMTextView) findViewById(R.id.tv_username);

        mUserInfo = (IMTextView) findViewById(R.id.tv_info);
        mActive = (IMTextView) findViewById(R.id.tv_active);
        mDelivery = (IMTextView) findViewById(R.id.tv_delivery);
        mBrowse = (IMTextView) findViewById(R.id.tv_browse);


        IMCustomFlowLayout flow = (IMCustomFlowLayout) findViewById(R.id.fl_tab1);
        // Both tag rows are limited to a single line by setMaxLine(1).
        flow.setMaxLine(1);
        // One params object is shared by every tag in both rows, giving each tag a 5dp gap on its
        // right and bottom.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = UIDensityUtil.dpTopx(5);
        params.topMargin = 0;
        params.bottomMargin = UIDensityUtil.dpTopx(5);
        // The first row is only set VISIBLE when the list has items; otherwise it keeps its layout
        // visibility. The second row is looked up only when describeList has items.
        if(mJobGeniusStrategyVo.advantageList!=null&&!mJobGeniusStrategyVo.advantageList.isEmpty()) {
            flow.setVisibility(View.VISIBLE);
            for (int i = 0; i < mJobGeniusStrategyVo.advantageList.size(); i++) {
                TextView textView = new TextView(mContext);
                // Each tag gets 5dp horizontal and 3dp vertical padding with 11sp text; only the
                // colours and background differ between the two rows.
                textView.setPadding(UIDensityUtil.dpTopx(5), UIDensityUtil.dpTopx(3), UIDensityUtil.dpTopx(5), UIDensityUtil.dpTopx(3));
                textView.setText(mJobGeniusStrategyVo.advantageList.get(i));
                textView.setTextSize(11);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff3c1e));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.ffe9e6_radius_9_bg));
                flow.addView(textView, params);
            }
        }
        if(mJobGeniusStrategyVo.describeList!=null&&!mJobGeniusStrategyVo.describeList.isEmpty()) {
            IMCustomFlowLayout flow2 = (IMCustomFlowLayout) findViewById(R.id.fl_tab2);
            flow2.setVisibility(View.VISIBLE);
            flow2.setMaxLine(1);
            for (int i = 0; i < mJobGeniusStrategyVo.describeList.size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setPadding(UIDensityUtil.dpTopx(5), UIDensityUtil.dpTopx(3), UIDensityUtil.dpTopx(5), UIDensityUtil.dpTopx(3));
                textView.setText(mJobGeniusStrategyVo.describeList.get(i));
                textView.setTextSize(11);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff8a00));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.fff7cc_radius_9_bg));
                flow2.addView(textView, params);
            }
        }

        IMImageView btnOne = (IMImageView) findViewById(R.id.iv_btn_one_communication);
        btnOne.setOnClickListener(this);

        IMTextView description = (IMTextView) findViewById(R.id.tv_description);
        description.setOnClickListener(this);

        IMImageView close = (IMImageView) findViewById(R.id.iv_close);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_one_communication:
                if(mFrom == FROM_INVITE){
                    ZCMTrace.trace(pageInfo(),"job_invite_list_genius_dialog_invite_click");
                }else if(mFrom == FROM_MANAGEMENT){
                    ZCMTrace.trace(pageInfo(),"job_management_genius_dialog_invite_click");
                }
                // Routing runs before dismiss and uses the dialog's activity as the context; the
                // description link below does the same with jumpUrlTwo.
                RouterManager.getInstance().handRouter(mContext, mJobGeniusStrategyVo.jumpUrlOne, RouterType.INVITE);
                dismiss();
                break;
            case R.id.tv_description:
                if(mFrom == FROM_INVITE){
                    ZCMTrace.trace(pageInfo(),"job_invite_list_genius_dialog_more_click");
                }else if(mFrom == FROM_MANAGEMENT){
                    ZCMTrace.trace(pageInfo(),"job_management_genius_dialog_more_click");
                }
                RouterManager.getInstance().handRouter(mContext, mJobGeniusStrategyVo.jumpUrlTwo, RouterType.INVITE);
                dismiss();
                break;
            case R.id.iv_close:
                if(mFrom == FROM_INVITE){
                    ZCMTrace.trace(pageInfo(),"job_invite_list_genius_dialog_close_click");
                }else if(mFrom == FROM_MANAGEMENT){
                    ZCMTrace.trace(pageInfo(),"job_management_genius_dialog_close_click");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        if(mFrom == FROM_INVITE){
            ZCMTrace.trace(pageInfo(),"job_invite_list_genius_dialog_show");
        }else if(mFrom == FROM_MANAGEMENT){
            ZCMTrace.trace(pageInfo(),"job_management_genius_dialog_show");
        }
        SpManager.getSP().setLong("time_genius_strategy_dialog", System.currentTimeMillis());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Outside touches do not close the dialog; only the close view, the two routing views or the
     * back key do.
     */
    public static void show(RxActivity context, JobGeniusStrategyVo.ResumeBean jobGeniusStrategyVo, int from) {
        GeniusStrategyDialog detailDialog = new GeniusStrategyDialog(context, R.style.dialog_goku, jobGeniusStrategyVo,from);
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.show();
    }

}
