/*
 * Shows a guide screen after a job post is published that offers super cards to buy or use, filled
 * from a JobPublishGjGuideVo handed in through the arguments. setArguments stores that object and
 * its template, onCreateView binds the views, and handleView copies the template's texts, images,
 * buttons and package list into them. A single-choice card list keeps the picked card in
 * mSelectedCard, which the bottom button then buys or uses through JobBusinessSuperCardService.
 * Other buttons, and the ends of the buy or use flows, are passed to the host activity, but only
 * when it is a JobPublishGjSuccessActivity.
 */
package com.dortefen.client.module.job.publish.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobpublish.listener.SimpleDialogCallback;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobBusinessSuperCardService;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.listener.IJobPublishConsume;
import com.dortefen.client.module.job.publish.view.activity.JobPublishGjSuccessActivity;
import com.dortefen.client.module.job.publish.view.adapter.JobGjSuperCardAdapter;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobPublishGjSuperCardFragment extends RxFragment implements IJobPublishConsume {
    public static final int GUIDE_CODE_TOP_1 = 1;
    public static final int GUIDE_CODE_TOP_2 = 2;

    private LinearLayout businessLayout;
    private ImageView businessIcon;
    private IMTextView businessTitle;
    private IMTextView businessSubTitle;

    private SimpleDraweeView businessTopIcon;
    private IMTextView businessTopTitle;
    private IMTextView businessTopCate;
    private IMTextView businessBottomLeftBtn;
    private IMTextView businessBottomRightBtn;

    private IMTextView businessBottomBtn;
    private RecyclerView businessBottomRv;
    private JobGjSuperCardAdapter mJobListAdapter;

    private IMTextView businessItemTitle;
    private ImageView businessItemTitleHelp;

    /**
     * Read from the arguments under the key "JobPublishGjGuideVo". It also supplies the shelf
     * flags sent with every trace event.
     */
    private JobPublishGjGuideVo mPubGuideInfoVo;
    /**
     * The template part of mPubGuideInfoVo. It is non-null only when mPubGuideInfoVo is non-null,
     * and handleView relies on this when it reads mPubGuideInfoVo without a null check.
     */
    private JobPublishGjGuideVo.DeatilData mPubInfoVo;

    /**
     * Written by handleView and by the card list's click listener, and read by the bottom button's
     * buy and use paths. It stays null when the package list is empty or its first entry is null.
     */
    private JobPublishGjGuideVo.SuperCardData mSelectedCard;
    /**
     * Kept as fields so that onClick can reach the link data that handleView bound to the left and
     * right buttons.
     */
    private JobPublishGjGuideVo.BtnData linkOne;
    private JobPublishGjGuideVo.BtnData linkTwo;

    public JobPublishGjSuperCardFragment() {
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            // When the arguments are null or hold no guide object, both fields stay null.
            // handleView then leaves the inflated layout untouched.
            mPubGuideInfoVo = (JobPublishGjGuideVo) args.getSerializable("JobPublishGjGuideVo");
        }
        if (mPubGuideInfoVo != null) {
            mPubInfoVo = mPubGuideInfoVo.template;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.cm_jobpublish_gjsupercard_fragment, container, false);
        businessLayout = root.findViewById(R.id.publish_business_layout);
        businessIcon = root.findViewById(R.id.publish_new_business_icon);
        businessTitle = root.findViewById(R.id.publish_new_business_title);
        businessSubTitle = root.findViewById(R.id.publish_new_business_subtitle);
        businessTopIcon = root.findViewById(R.id.publish_business_top_icon);
        businessTopTitle = root.findViewById(R.id.publish_business_top_title);
        businessTopCate = root.findViewById(R.id.publish_business_top_cate);
        businessBottomLeftBtn = root.findViewById(R.id.publish_business_bottom_lefbtn);
        businessBottomRightBtn = root.findViewById(R.id.publish_business_bottom_rightbtn);

        businessBottomBtn = root.findViewById(R.id.publish_business_bottom_btn);
        businessBottomRv = root.findViewById(R.id.publish_business_bottom_rv);
        businessItemTitle = root.findViewById(R.id.tv_new_business_title);
        businessItemTitleHelp = root.findViewById(R.id.iv_new_business_title_help);
        handleView();
        return root;
    }


    /**
     * Must run after the views are bound in onCreateView. It returns at once when no template came
     * with the arguments.
     */
    private void handleView() {
        if (mPubInfoVo == null) return;
        // The shelf flag chooses between the success icon and the warning icon.
        if (mPubGuideInfoVo.isGjShelf) {
            businessIcon.setImageResource(R.drawable.publish_success_business_icon);
        } else {
            businessIcon.setImageResource(R.drawable.publish_warn_business_icon);
        }
        if (!TextUtils.isEmpty(mPubInfoVo.firstPoint)) {
            businessTitle.setText(mPubInfoVo.firstPoint);
        } else {
            // Blank texts are cleared explicitly, so the layout's placeholder text never shows.
            businessTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.secondPoint)) {
            businessSubTitle.setText(mPubInfoVo.secondPoint);
        } else {
            businessSubTitle.setText("");
        }

        // There is no else branch here, so a blank portrait leaves whatever image the layout gives
        // by default.
        if (!TextUtils.isEmpty(mPubInfoVo.guidePortrait)) {
            businessTopIcon.setImageURI(mPubInfoVo.guidePortrait);
        }
        if (!TextUtils.isEmpty(mPubInfoVo.headTitle)) {
            businessTopTitle.setText(mPubInfoVo.headTitle);
        } else {
            businessTopTitle.setText("");
        }
        if (!TextUtils.isEmpty(mPubInfoVo.headContent)) {
            businessTopCate.setText(mPubInfoVo.headContent);
        } else {
            businessTopCate.setText("");
        }
        // showType 2 means buying: it sets a price label, logs the buy-show event and shows the
        // help icon. Any other value means using an owned card: it sets an expiry-time label, logs
        // the use-show event and hides the help icon. The same value is passed to the adapter
        // below.
        if (mPubInfoVo.showType == 2) {
            businessItemTitle.setText("售价");
            ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_czk_buy_show",mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
            businessItemTitleHelp.setVisibility(View.VISIBLE);
        } else {
            businessItemTitle.setText("到期时间");
            ZCMTrace.trace(pageInfo(), "zcm_pb_new_bus_czk_use_show",mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
            businessItemTitleHelp.setVisibility(View.GONE);
        }
        // The listener is attached either way, but the hidden icon cannot be tapped when showType
        // is not 2.
        businessItemTitleHelp.setOnClickListener(this);
        linkOne = mPubInfoVo.linkOne;
        if (linkOne != null) {
            businessBottomLeftBtn.setText(linkOne.buttonName);
            businessBottomLeftBtn.setOnClickListener(this);
        }
        linkTwo = mPubInfoVo.linkTwo;
        if (linkTwo != null) {
            businessBottomRightBtn.setText(linkTwo.buttonName);
            businessBottomRightBtn.setOnClickListener(this);
        }

        JobPublishGjGuideVo.BtnData button = mPubInfoVo.button;
        // The bottom button becomes clickable only when its name is non-empty. Otherwise it keeps
        // the layout text and does nothing.
        if (button != null && !TextUtils.isEmpty(button.buttonName)) {
            businessBottomBtn.setOnClickListener(this);
            businessBottomBtn.setText(button.buttonName);
        }

        List<JobPublishGjGuideVo.SuperCardData> packageList = mPubInfoVo.packageList;
        if (packageList != null && packageList.size() > 0) {
            // The first package is selected up front, so the bottom button has a card to act on
            // without the user tapping one.
            JobPublishGjGuideVo.SuperCardData cardData = packageList.get(0);
            if (cardData != null) {
                cardData.isSelected = true;
                mSelectedCard = cardData;
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            businessBottomRv.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the list scrolls along with the surrounding page
            // rather than by itself.
            businessBottomRv.setNestedScrollingEnabled(false);
            // The adapter receives the same list object, so the isSelected flags changed here are
            // what it draws.
            mJobListAdapter = new JobGjSuperCardAdapter(pageInfo(), getContext(), packageList);
            mJobListAdapter.setShowType(mPubInfoVo.showType);
            businessBottomRv.setAdapter(mJobListAdapter);
            // single selection: clear all cards, then mark the clicked one
            mJobListAdapter.setOnBtnClickListener(new JobGjSuperCardAdapter.OnBtnClickListener() {
                @Override
                public void onClick(JobPublishGjGuideVo.SuperCardData data) {
                    // For example, with three cards and the third one tapped: all three flags are
                    // cleared, the third is set, and notifyDataSetChanged redraws every row with
                    // only the third row marked.
                    for (JobPublishGjGuideVo.SuperCardData cdata : packageList) {
                        cdata.isSelected = false;
                    }

                    data.isSelected = true;
                    mSelectedCard = data;
                    mJobListAdapter.notifyDataSetChanged();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        // The click is reported to the analytics agent before the base class handles it, and then
        // the view id selects the action below.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        if (v.getId() == R.id.publish_business_bottom_btn) {
            JobPublishGjGuideVo.BtnData busData = mPubInfoVo.button;
            if (busData == null) return;
            // Type 1 buys the selected card and type 2 uses an owned one. Both read mSelectedCard,
            // which is set only from a non-null package, so these paths do nothing while no card
            // is selected. Any other type is passed to the host activity.
            switch (busData.buttonType) {
                case 1:
                    if (mSelectedCard == null) break;
                    ZCMTrace.trace(pageInfo(),"zcm_pb_new_bus_czk_buy_click",mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
                    // The info id is turned into a string with + "". The runnable passed to the
                    // service closes the host activity through finish().
                    ServiceProvider.getService(JobBusinessSuperCardService.class).superCardBuy(mActivity, mSelectedCard.productType
                            , mSelectedCard.id, mPubInfoVo.infoId + "", mPubInfoVo.source, new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });
                    break;
                case 2:
                    if (mSelectedCard == null) break;
                    ZCMTrace.trace(pageInfo(),"zcm_pb_new_bus_czk_use_click",mPubGuideInfoVo.isShelf ? "1" : "0", mPubGuideInfoVo.isGjShelf ? "1" : "0");
                    // The dialog callback maps the positive click to finishToTanlent and the
                    // negative click to finish. onShow does nothing.
                    ServiceProvider.getService(JobBusinessSuperCardService.class).superCardUse(mActivity, mPubInfoVo.infoId + ""
                            , mSelectedCard.id, RouterType.PUBLISH_BUSINESS, new SimpleDialogCallback() {
                                @Override
                                public void onShow() {

                                }

                                @Override
                                public void onPositiveClk() {
                                    finishToTanlent();
                                }


                                @Override
                                public void onNegativeClk() {
                                    finish();
                                }
                            });
                    break;
                default:
                    // The host activity decides what to do from the button's link, title, type and
                    // business type.
                    btnClick(busData.buttonLink, busData.titleName, busData.buttonType, busData.busType);
                    break;

            }

        }else if(v.getId()==R.id.publish_business_bottom_lefbtn){
            if (linkOne != null) {
                btnClick(linkOne.buttonLink, linkOne.titleName, linkOne.buttonType, linkOne.busType);
            }
            // This trace event is logged even when linkOne is null and nothing is dispatched. The
            // same holds for the right button below.
            ZCMTrace.trace(pageInfo(),"zcm_pb_new_bus_czk_left_link_click");
        } else if(v.getId()==R.id.publish_business_bottom_rightbtn){
            if (linkTwo != null) {
                btnClick(linkTwo.buttonLink, linkTwo.titleName, linkTwo.buttonType, linkTwo.busType);
            }
            ZCMTrace.trace(pageInfo(),"zcm_pb_new_bus_czk_right_link_click");
        }else if(v.getId()==R.id.iv_new_business_title_help){
            // Shows a toast saying the discount is an estimate and that questions can go to
            // customer service.
            IMCustomToast.show(mActivity,"折扣为估算值，如有疑问可咨询客服");
        }


    }

    /**
     * Does nothing when the fragment is detached (getActivity returns null) or hosted by any other
     * activity. finish and finishToTanlent below follow the same rule.
     */
    public void btnClick(String buttonLink, String titleName, int buttonType, int busType) {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).buttonClick(buttonLink, titleName, buttonType, busType);

        }
    }

    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).finish();

        }
    }

    /**
     * Calls the host's back-click handler with a null view, rather than finishing the activity
     * directly.
     */
    public void finishToTanlent() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof JobPublishGjSuccessActivity) {
            ((JobPublishGjSuccessActivity) activity).onBackClick(null);
        }
    }


    @Override
    public void updateConsume(String subTitle) {
        businessSubTitle.setText(subTitle);
    }
}
