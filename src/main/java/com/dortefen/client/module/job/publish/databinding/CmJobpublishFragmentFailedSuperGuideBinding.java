/*
 * Holds typed references to the views of the cm_jobpublish_fragment_failed_super_guide layout,
 * whose root must be a ScrollView. The two inflate methods build the view tree from that layout
 * and pass its root to bind. bind looks up 39 child ids one at a time and hands the results to the
 * private constructor. bind stops at the first id it cannot find, turns that id into its resource
 * name and throws it as a NullPointerException, so a binding that is returned never holds a null
 * field. Every field is final and set only in the constructor, so the object carries no other
 * state.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.module.job.publish.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Holding a binding keeps every listed view reachable for as long as the binding itself is
 * reachable.
 */
public final class CmJobpublishFragmentFailedSuperGuideBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView btnBottom;

    @NonNull
    public final View cmJobpublishBgContent;

    @NonNull
    public final ImageView cmJobpublishImageview;

    @NonNull
    public final TextView cmJobpublishOriginalPrice;

    @NonNull
    public final TextView cmJobpublishPrice;

    @NonNull
    public final TextView cmJobpublishShelving;

    @NonNull
    public final TextView cmJobpublishSubTitle;

    @NonNull
    public final TextView cmJobpublishThirdTitle;

    @NonNull
    public final TextView cmJobpublishTitle;

    @NonNull
    public final TextView cmJobpublishTvDiscount;

    @NonNull
    public final ConstraintLayout conRoot;

    @NonNull
    public final Group groupUiOne;

    @NonNull
    public final Group groupUiTwo;

    @NonNull
    public final ImageView ivTopLeft;

    @NonNull
    public final LottieAnimationView lottieContentRight;

    @NonNull
    public final LottieAnimationView lottieLeftTypeTwo;

    @NonNull
    public final LottieAnimationView lottieRightTypeTwo;

    @NonNull
    public final RelativeLayout rlChatSumTypeOne;

    @NonNull
    public final RelativeLayout rlChatSumTypeTwo;

    @NonNull
    public final RelativeLayout rlExposureTimeTypeOne;

    @NonNull
    public final RelativeLayout rlExposureTimeTypeTwo;

    @NonNull
    public final SimpleDraweeView simdvContentLeft;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvChatCopywritingTypeOne;

    @NonNull
    public final TextView tvChatCopywritingTypeTwo;

    @NonNull
    public final TextView tvChatPriceTypeOne;

    @NonNull
    public final TextView tvChatPriceTypeTwo;

    @NonNull
    public final TextView tvChatSumTypeOne;

    @NonNull
    public final TextView tvChatSumTypeTwo;

    @NonNull
    public final TextView tvContentTitleTypeOne;

    @NonNull
    public final TextView tvContentTitleTypeTwo;

    @NonNull
    public final TextView tvExposureDaysTypeOne;

    @NonNull
    public final TextView tvExposureDaysTypeTwo;

    @NonNull
    public final TextView tvExposureGanjiTypeOne;

    @NonNull
    public final TextView tvExposureGanjiTypeTwo;

    @NonNull
    public final TextView tvExposurePriceTypeOne;

    @NonNull
    public final TextView tvExposurePriceTypeTwo;

    @NonNull
    public final TextView tvGjBenefitDescription;

    @NonNull
    public final TextView tvRightTopTitle;

    /**
     * Parameters are positional, and many share the type TextView, so swapping two of them in the
     * call from bind still compiles but wires each field to the wrong view. Keep this order, the
     * field list and the order of arguments in bind in step.
     */
    private CmJobpublishFragmentFailedSuperGuideBinding(@NonNull ScrollView rootView, @NonNull TextView btnBottom,
            @NonNull View cmJobpublishBgContent, @NonNull ImageView cmJobpublishImageview,
            @NonNull TextView cmJobpublishOriginalPrice, @NonNull TextView cmJobpublishPrice,
            @NonNull TextView cmJobpublishShelving, @NonNull TextView cmJobpublishSubTitle,
            @NonNull TextView cmJobpublishThirdTitle, @NonNull TextView cmJobpublishTitle,
            @NonNull TextView cmJobpublishTvDiscount, @NonNull ConstraintLayout conRoot,
            @NonNull Group groupUiOne, @NonNull Group groupUiTwo, @NonNull ImageView ivTopLeft,
            @NonNull LottieAnimationView lottieContentRight, @NonNull LottieAnimationView lottieLeftTypeTwo,
            @NonNull LottieAnimationView lottieRightTypeTwo, @NonNull RelativeLayout rlChatSumTypeOne,
            @NonNull RelativeLayout rlChatSumTypeTwo, @NonNull RelativeLayout rlExposureTimeTypeOne,
            @NonNull RelativeLayout rlExposureTimeTypeTwo, @NonNull SimpleDraweeView simdvContentLeft,
            @NonNull TextView tvBottom, @NonNull TextView tvChatCopywritingTypeOne,
            @NonNull TextView tvChatCopywritingTypeTwo, @NonNull TextView tvChatPriceTypeOne,
            @NonNull TextView tvChatPriceTypeTwo, @NonNull TextView tvChatSumTypeOne,
            @NonNull TextView tvChatSumTypeTwo, @NonNull TextView tvContentTitleTypeOne,
            @NonNull TextView tvContentTitleTypeTwo, @NonNull TextView tvExposureDaysTypeOne,
            @NonNull TextView tvExposureDaysTypeTwo, @NonNull TextView tvExposureGanjiTypeOne,
            @NonNull TextView tvExposureGanjiTypeTwo, @NonNull TextView tvExposurePriceTypeOne,
            @NonNull TextView tvExposurePriceTypeTwo, @NonNull TextView tvGjBenefitDescription,
            @NonNull TextView tvRightTopTitle) {
        // Pure assignment with no checks: non-null values are guaranteed only because bind checks
        // each view before it calls this constructor.
        this.rootView = rootView;
        this.btnBottom = btnBottom;
        this.cmJobpublishBgContent = cmJobpublishBgContent;
        this.cmJobpublishImageview = cmJobpublishImageview;
        this.cmJobpublishOriginalPrice = cmJobpublishOriginalPrice;
        this.cmJobpublishPrice = cmJobpublishPrice;
        this.cmJobpublishShelving = cmJobpublishShelving;
        this.cmJobpublishSubTitle = cmJobpublishSubTitle;
        this.cmJobpublishThirdTitle = cmJobpublishThirdTitle;
        this.cmJobpublishTitle = cmJobpublishTitle;
        this.cmJobpublishTvDiscount = cmJobpublishTvDiscount;
        this.conRoot = conRoot;
        this.groupUiOne = groupUiOne;
        this.groupUiTwo = groupUiTwo;
        this.ivTopLeft = ivTopLeft;
        this.lottieContentRight = lottieContentRight;
        this.lottieLeftTypeTwo = lottieLeftTypeTwo;
        this.lottieRightTypeTwo = lottieRightTypeTwo;
        this.rlChatSumTypeOne = rlChatSumTypeOne;
        this.rlChatSumTypeTwo = rlChatSumTypeTwo;
        this.rlExposureTimeTypeOne = rlExposureTimeTypeOne;
        this.rlExposureTimeTypeTwo = rlExposureTimeTypeTwo;
        this.simdvContentLeft = simdvContentLeft;
        this.tvBottom = tvBottom;
        this.tvChatCopywritingTypeOne = tvChatCopywritingTypeOne;
        this.tvChatCopywritingTypeTwo = tvChatCopywritingTypeTwo;
        this.tvChatPriceTypeOne = tvChatPriceTypeOne;
        this.tvChatPriceTypeTwo = tvChatPriceTypeTwo;
        this.tvChatSumTypeOne = tvChatSumTypeOne;
        this.tvChatSumTypeTwo = tvChatSumTypeTwo;
        this.tvContentTitleTypeOne = tvContentTitleTypeOne;
        this.tvContentTitleTypeTwo = tvContentTitleTypeTwo;
        this.tvExposureDaysTypeOne = tvExposureDaysTypeOne;
        this.tvExposureDaysTypeTwo = tvExposureDaysTypeTwo;
        this.tvExposureGanjiTypeOne = tvExposureGanjiTypeOne;
        this.tvExposureGanjiTypeTwo = tvExposureGanjiTypeTwo;
        this.tvExposurePriceTypeOne = tvExposurePriceTypeOne;
        this.tvExposurePriceTypeTwo = tvExposurePriceTypeTwo;
        this.tvGjBenefitDescription = tvGjBenefitDescription;
        this.tvRightTopTitle = tvRightTopTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CmJobpublishFragmentFailedSuperGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent LayoutParams are applied to the root view, so the
        // root keeps only the layout attributes that LayoutInflater can resolve without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CmJobpublishFragmentFailedSuperGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so that LayoutInflater can build the root's LayoutParams from it.
        // attachToRoot is always false so that LayoutInflater returns the inflated root rather
        // than the parent, which bind needs.
        View root = inflater.inflate(R.layout.cm_jobpublish_fragment_failed_super_guide, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException. Attaching here, after inflation, gives the same result as letting
        // LayoutInflater attach the root.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root passed to bind is always the inflated layout root, whether or not it was
        // attached.
        return bind(root);
    }

    @NonNull
    public static CmJobpublishFragmentFailedSuperGuideBinding bind(@NonNull View rootView) {
        // The lookup below writes each id here before it searches, so after a break this variable
        // still holds the id that was not found.
        int id;
        // A labeled block lets each failed lookup jump straight to the error code after the block.
        // Labels and local variables use separate namespaces in Java, so the String named
        // missingId further down does not clash with this label.
        missingId: {
            // Lookups run in a fixed order, and the first missing id ends the search. For example,
            // if both tv_bottom and tv_right_top_title are absent, only tv_bottom is reported,
            // because it is checked first. findViewById searches the root and all its descendants.
            id = R.id.btn_bottom;
            // findViewById returns the type the variable expects. If the layout puts a view of
            // another class at this id, the assignment throws ClassCastException here, not the
            // NullPointerException below.
            TextView btnBottom = rootView.findViewById(id);
            if (btnBottom == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_bg_content;
            View cmJobpublishBgContent = rootView.findViewById(id);
            if (cmJobpublishBgContent == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_imageview;
            ImageView cmJobpublishImageview = rootView.findViewById(id);
            if (cmJobpublishImageview == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_original_price;
            TextView cmJobpublishOriginalPrice = rootView.findViewById(id);
            if (cmJobpublishOriginalPrice == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_price;
            TextView cmJobpublishPrice = rootView.findViewById(id);
            if (cmJobpublishPrice == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_shelving;
            TextView cmJobpublishShelving = rootView.findViewById(id);
            if (cmJobpublishShelving == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_sub_title;
            TextView cmJobpublishSubTitle = rootView.findViewById(id);
            if (cmJobpublishSubTitle == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_third_title;
            TextView cmJobpublishThirdTitle = rootView.findViewById(id);
            if (cmJobpublishThirdTitle == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_title;
            TextView cmJobpublishTitle = rootView.findViewById(id);
            if (cmJobpublishTitle == null) {
                break missingId;
            }

            id = R.id.cm_jobpublish_tv_discount;
            TextView cmJobpublishTvDiscount = rootView.findViewById(id);
            if (cmJobpublishTvDiscount == null) {
                break missingId;
            }

            id = R.id.con_root;
            // Found like the other children; this view can sit anywhere in the tree under the
            // ScrollView, not only as its direct child.
            ConstraintLayout conRoot = rootView.findViewById(id);
            if (conRoot == null) {
                break missingId;
            }

            id = R.id.group_ui_one;
            // The two Group lookups go through the same null check as the other views, so a layout
            // that lacks either group fails here.
            Group groupUiOne = rootView.findViewById(id);
            if (groupUiOne == null) {
                break missingId;
            }

            id = R.id.group_ui_two;
            Group groupUiTwo = rootView.findViewById(id);
            if (groupUiTwo == null) {
                break missingId;
            }

            id = R.id.iv_top_left;
            ImageView ivTopLeft = rootView.findViewById(id);
            if (ivTopLeft == null) {
                break missingId;
            }

            id = R.id.lottie_content_right;
            // The three Lottie views are checked in the order listed in the constructor, though
            // the order of lookups does not need to match the order of parameters.
            LottieAnimationView lottieContentRight = rootView.findViewById(id);
            if (lottieContentRight == null) {
                break missingId;
            }

            id = R.id.lottie_left_type_two;
            LottieAnimationView lottieLeftTypeTwo = rootView.findViewById(id);
            if (lottieLeftTypeTwo == null) {
                break missingId;
            }

            id = R.id.lottie_right_type_two;
            LottieAnimationView lottieRightTypeTwo = rootView.findViewById(id);
            if (lottieRightTypeTwo == null) {
                break missingId;
            }

            id = R.id.rl_chat_sum_type_one;
            RelativeLayout rlChatSumTypeOne = rootView.findViewById(id);
            if (rlChatSumTypeOne == null) {
                break missingId;
            }

            id = R.id.rl_chat_sum_type_two;
            RelativeLayout rlChatSumTypeTwo = rootView.findViewById(id);
            if (rlChatSumTypeTwo == null) {
                break missingId;
            }

            id = R.id.rl_exposure_time_type_one;
            RelativeLayout rlExposureTimeTypeOne = rootView.findViewById(id);
            if (rlExposureTimeTypeOne == null) {
                break missingId;
            }

            id = R.id.rl_exposure_time_type_two;
            RelativeLayout rlExposureTimeTypeTwo = rootView.findViewById(id);
            if (rlExposureTimeTypeTwo == null) {
                break missingId;
            }

            id = R.id.simdv_content_left;
            // A SimpleDraweeView must be present at this id. An ordinary ImageView at the same id
            // would fail the cast, not the null check.
            SimpleDraweeView simdvContentLeft = rootView.findViewById(id);
            if (simdvContentLeft == null) {
                break missingId;
            }

            id = R.id.tv_bottom;
            // tvBottom is a separate id from btnBottom, which was checked first; both must exist.
            TextView tvBottom = rootView.findViewById(id);
            if (tvBottom == null) {
                break missingId;
            }

            id = R.id.tv_chat_copywriting_type_one;
            TextView tvChatCopywritingTypeOne = rootView.findViewById(id);
            if (tvChatCopywritingTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_chat_copywriting_type_two;
            TextView tvChatCopywritingTypeTwo = rootView.findViewById(id);
            if (tvChatCopywritingTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_chat_price_type_one;
            TextView tvChatPriceTypeOne = rootView.findViewById(id);
            if (tvChatPriceTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_chat_price_type_two;
            TextView tvChatPriceTypeTwo = rootView.findViewById(id);
            if (tvChatPriceTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_chat_sum_type_one;
            TextView tvChatSumTypeOne = rootView.findViewById(id);
            if (tvChatSumTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_chat_sum_type_two;
            TextView tvChatSumTypeTwo = rootView.findViewById(id);
            if (tvChatSumTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_content_title_type_one;
            TextView tvContentTitleTypeOne = rootView.findViewById(id);
            if (tvContentTitleTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_content_title_type_two;
            TextView tvContentTitleTypeTwo = rootView.findViewById(id);
            if (tvContentTitleTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_exposure_days_type_one;
            TextView tvExposureDaysTypeOne = rootView.findViewById(id);
            if (tvExposureDaysTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_exposure_days_type_two;
            TextView tvExposureDaysTypeTwo = rootView.findViewById(id);
            if (tvExposureDaysTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_exposure_ganji_type_one;
            TextView tvExposureGanjiTypeOne = rootView.findViewById(id);
            if (tvExposureGanjiTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_exposure_ganji_type_two;
            TextView tvExposureGanjiTypeTwo = rootView.findViewById(id);
            if (tvExposureGanjiTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_exposure_price_type_one;
            TextView tvExposurePriceTypeOne = rootView.findViewById(id);
            if (tvExposurePriceTypeOne == null) {
                break missingId;
            }

            id = R.id.tv_exposure_price_type_two;
            TextView tvExposurePriceTypeTwo = rootView.findViewById(id);
            if (tvExposurePriceTypeTwo == null) {
                break missingId;
            }

            id = R.id.tv_gj_benefit_description;
            TextView tvGjBenefitDescription = rootView.findViewById(id);
            if (tvGjBenefitDescription == null) {
                break missingId;
            }

            id = R.id.tv_right_top_title;
            // This is the last of the 39 checks. Reaching the return below means every child id
            // was found.
            TextView tvRightTopTitle = rootView.findViewById(id);
            if (tvRightTopTitle == null) {
                break missingId;
            }

            // The cast assumes the root is a ScrollView. A root of another class throws
            // ClassCastException, even when every child id was found.
            return new CmJobpublishFragmentFailedSuperGuideBinding((ScrollView) rootView, btnBottom,
                    cmJobpublishBgContent, cmJobpublishImageview, cmJobpublishOriginalPrice, cmJobpublishPrice,
                    cmJobpublishShelving, cmJobpublishSubTitle, cmJobpublishThirdTitle, cmJobpublishTitle,
                    cmJobpublishTvDiscount, conRoot, groupUiOne, groupUiTwo, ivTopLeft, lottieContentRight,
                    lottieLeftTypeTwo, lottieRightTypeTwo, rlChatSumTypeOne, rlChatSumTypeTwo, rlExposureTimeTypeOne,
                    rlExposureTimeTypeTwo, simdvContentLeft, tvBottom, tvChatCopywritingTypeOne, tvChatCopywritingTypeTwo,
                    tvChatPriceTypeOne, tvChatPriceTypeTwo, tvChatSumTypeOne, tvChatSumTypeTwo, tvContentTitleTypeOne,
                    tvContentTitleTypeTwo, tvExposureDaysTypeOne, tvExposureDaysTypeTwo, tvExposureGanjiTypeOne,
                    tvExposureGanjiTypeTwo, tvExposurePriceTypeOne, tvExposurePriceTypeTwo, tvGjBenefitDescription,
                    tvRightTopTitle);
        }
        // Reached only after a break. getResourceName turns the numeric id into the form
        // package:id/entry name, for example an id ending in id/tv_bottom, so the message shows
        // which layout entry is missing rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null makes a mismatch between layout and binding
        // fail at bind time, before any caller can dereference a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
