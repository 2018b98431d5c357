/*
 * Shows a guide card built from a JobPublishGjGuideVo, which arrives in the fragment arguments
 * under the key "JobPublishGjGuideVo". setArguments caches the guide and its template.
 * onCreateView binds the views, fills them from the template and logs a show event. If the
 * template has a named button, the bottom button logs a click and passes that button's link, name,
 * type and busType to a hosting JobPublishGjSuccessActivity. setArguments must run before
 * onCreateView, or handleView returns early and the views keep their layout defaults.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.listener.IJobPublishConsume;
import com.dortefen.client.module.job.publish.view.activity.JobPublishGjSuccessActivity;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobPublishGjBusinessFragment extends RxFragment implements IJobPublishConsume {
    private JobPublishGjGuideVo mPubGuideInfoVo;
    /**
     * Template part of the guide; all texts, image URLs and the button come from here.
     */
    private JobPublishGjGuideVo.DeatilData mPubInfoVo;

    private LinearLayout businessLayout;
    private ImageView businessIcon;
    private IMTextView businessTitle;
    private IMTextView businessSubTitle;
    private SimpleDraweeView businessTopIcon;
    private IMTextView businessTopTitle;
    private SimpleDraweeView businessBottomIcon;
    private IMTextView businessBottomTitle;
    private IMTextView businessBottomMsg;
    private IMTextView businessBottomBtn;
    /**
     * Kept as a field so that onClick forwards the same button data that was shown.
     */
    private JobPublishGjGuideVo.BtnData button;

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Called first so that getArguments later returns this same bundle.
        super.setArguments(args);
        if (args != null) {
            // A missing key leaves the guide null. A value of another type makes the cast throw
            // ClassCastException.
            mPubGuideInfoVo = (JobPublishGjGuideVo) args.getSerializable("JobPublishGjGuideVo");
        }
        if (mPubGuideInfoVo != null) {
            mPubInfoVo = mPubGuideInfoVo.template;
        }
    }
    @Override
    public void updateConsume(String msg) {
        // Needs onCreateView to have run, since businessSubTitle is null until then; the text
        // replaces the template's secondPoint.
        businessSubTitle.setText(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default fragment inflates this same layout and fills it in the same way.
        View view = inflater.inflate(R.layout.cm_jobpublish_gjbusiness_fragment, container, false);
        businessLayout = view.findViewById(R.id.publish_business_layout);
        businessIcon = view.findViewById(R.id.publish_new_business_icon);
        businessTitle = view.findViewById(R.id.publish_new_business_title);
        businessSubTitle = view.findViewById(R.id.publish_new_business_subtitle);
        businessTopIcon = view.findViewById(R.id.publish_business_top_icon);
        businessTopTitle = view.findViewById(R.id.publish_business_top_title);
        businessBottomIcon = view.findViewById(R.id.publish_business_bottom_icon);
        businessBottomTitle = view.findViewById(R.id.publish_business_bottom_title);
        businessBottomMsg = view.findViewById(R.id.publish_business_bottom_msg);
        businessBottomBtn = view.findViewById(R.id.publish_business_bottom_btn);
        // Runs only after every findViewById, so the fill below never meets an unbound view.
        handleView();
        return view;
    }

    private void handleView() {
        // Without both the guide and its template, nothing is filled and no show event is sent.
        if (mPubGuideInfoVo == null || mPubInfoVo == null) {
            return;
        }
        setBusinessLayoutView();
        // Booleans go out as "1"/"0", e.g. busType 3, isShelf true and isGjShelf false send "3",
        // "1", "0".
        ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_other_bus_show", String.valueOf(mPubGuideInfoVo.busType), mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
    }

    private void setBusinessLayoutView() {
        if (mPubGuideInfoVo.isGjShelf) {
            businessIcon.setImageResource(R.drawable.publish_success_business_icon);
        } else {
            businessIcon.setImageResource(R.drawable.publish_warn_business_icon);
        }
        // Empty texts are set to "" on purpose, clearing whatever text the layout holds.
        if (!TextUtils.isEmpty(mPubInfoVo.firstPoint)) {
            businessTitle.setText(mPubInfoVo.firstPoint);
        } else {
            businessTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.secondPoint)) {
            businessSubTitle.setText(mPubInfoVo.secondPoint);
        } else {
            businessSubTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.guidePortrait)) {
            // Images are set only when a URL is present, so an empty URL leaves the layout's image
            // in place.
            businessTopIcon.setImageURI(mPubInfoVo.guidePortrait);
        }
        if (!TextUtils.isEmpty(mPubInfoVo.headTitle)) {
            businessTopTitle.setText(mPubInfoVo.headTitle);
        } else {
            businessTopTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.guideImg)) {
            businessBottomIcon.setImageURI(mPubInfoVo.guideImg);
        }
        if (!TextUtils.isEmpty(mPubInfoVo.msgTitle)) {
            businessBottomTitle.setText(mPubInfoVo.msgTitle);
        } else {
            businessBottomTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.msgContent)) {
            businessBottomMsg.setText(mPubInfoVo.msgContent);
        } else {
            businessBottomMsg.setText("");
        }
        button = mPubInfoVo.button;
        // The listener is set only here. Because handleView has already checked the guide, onClick
        // can read mPubGuideInfoVo without a null check.
        if (button != null && !TextUtils.isEmpty(button.buttonName)) {
            businessBottomBtn.setVisibility(View.VISIBLE);
            businessBottomBtn.setOnClickListener(this);
            businessBottomBtn.setText(button.buttonName);
        } else {
            businessBottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported to WmdaAgent before the inherited handler and this fragment's own
        // handling.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        if (v.getId() == R.id.publish_business_bottom_btn) {
            // Sends the same three values as the show event, under the click event name.
            ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_other_bus_click", String.valueOf(mPubGuideInfoVo.busType), mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
            //按钮点击事件
            FragmentActivity activity = getActivity();
            // A fragment no longer attached has no activity, so the click stops after the trace.
            if (activity == null) return;
            // Any other host activity gets the trace but no forwarded click.
            if (activity instanceof JobPublishGjSuccessActivity) {
                if (button != null) {
                    ((JobPublishGjSuccessActivity) activity).buttonClick(button.buttonLink, button.buttonName, button.buttonType, button.busType);
                }
            }
        }
    }
}
