/*
 * Shows the same guide layout as the business fragment, fed the same way from the
 * "JobPublishGjGuideVo" argument and its template. The card view is hidden, and a "no business"
 * show event carries only isShelf and isGjShelf. That event is sent from onCreateView, so it fires
 * whenever the guide is present, even without a template. This class has no click handling of its
 * own: the bottom button's clicks go to the onClick inherited from RxFragment, and nothing is
 * forwarded to an activity.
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
import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.listener.IJobPublishConsume;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;

public class JobPublishGjDefaultFragment extends RxFragment implements IJobPublishConsume {
    private JobPublishGjGuideVo mPubGuideInfoVo;
    private JobPublishGjGuideVo.DeatilData mPubInfoVo;
    /**
     * Bound in onCreateView and always hidden by handleView when a template exists.
     */
    private CardView cardView;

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

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            mPubGuideInfoVo = (JobPublishGjGuideVo) args.getSerializable("JobPublishGjGuideVo");
        }
        if (mPubGuideInfoVo != null) {
            mPubInfoVo = mPubGuideInfoVo.template;
        }
    }

    @Override
    public void updateConsume(String msg) {
        // Valid only after onCreateView, since businessSubTitle is null before that.
        businessSubTitle.setText(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_jobpublish_gjbusiness_fragment, container, false);
        businessLayout = view.findViewById(R.id.publish_business_layout);
        businessIcon = view.findViewById(R.id.publish_new_business_icon);
        businessTitle = view.findViewById(R.id.publish_new_business_title);
        businessSubTitle = view.findViewById(R.id.publish_new_business_subtitle);
        // This is the only view bound here that the business fragment does not bind.
        cardView = view.findViewById(R.id.layout_card);
        businessTopIcon = view.findViewById(R.id.publish_business_top_icon);
        businessTopTitle = view.findViewById(R.id.publish_business_top_title);
        businessBottomIcon = view.findViewById(R.id.publish_business_bottom_icon);
        businessBottomTitle = view.findViewById(R.id.publish_business_bottom_title);
        businessBottomMsg = view.findViewById(R.id.publish_business_bottom_msg);
        businessBottomBtn = view.findViewById(R.id.publish_business_bottom_btn);
        handleView();
        // Checked apart from handleView, so a guide without a template still logs, e.g. isShelf
        // false and isGjShelf true send "0", "1".
        if (mPubGuideInfoVo != null) {
            ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_no_bus_show", mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
        }
        return view;
    }

    private void handleView() {
        // A non-null template implies a non-null guide, because setArguments only takes it from
        // one, so the reads of mPubGuideInfoVo below are covered.
        if (mPubInfoVo == null) {
            return;
        }
        if (mPubGuideInfoVo.isGjShelf) {
            businessIcon.setImageResource(R.drawable.publish_success_business_icon);
        } else {
            businessIcon.setImageResource(R.drawable.publish_warn_business_icon);
        }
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
        // Hidden whenever a template exists; the fields filled after this line are still set
        // either way.
        cardView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(mPubInfoVo.guidePortrait)) {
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
        // A local rather than a field, because no code in this class reads the button after setup.
        JobPublishGjGuideVo.BtnData button = mPubInfoVo.button;
        if (button != null && !TextUtils.isEmpty(button.buttonName)) {
            businessBottomBtn.setVisibility(View.VISIBLE);
            // This class does not override onClick, so the click reaches only the inherited
            // RxFragment handler.
            businessBottomBtn.setOnClickListener(this);
            businessBottomBtn.setText(button.buttonName);
        } else {
            businessBottomBtn.setVisibility(View.GONE);
        }
    }
}
