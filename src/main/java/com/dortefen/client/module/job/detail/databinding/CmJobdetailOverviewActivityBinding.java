/*
 * Wraps one inflated layout and exposes each of its views as a typed final field, so callers look
 * views up once instead of on every use. Both inflate overloads inflate the layout without
 * attaching it, optionally add the result to a parent, and pass the root to bind. bind resolves
 * all 86 views by ID in a fixed sequence and calls the private constructor only when every one was
 * found; the first absent ID ends the search with a NullPointerException that names its field. A
 * built instance holds no other state, and getRoot hands back the RelativeLayout that all the
 * fields sit under, so the only call order needed is to obtain the binding before touching its
 * fields.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMExpandableTextView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMNoDataView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMScrollListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;

/**
 * Satisfies the AndroidX ViewBinding contract, which asks only for getRoot; instances can only
 * come from bind, since the constructor is private, and they never change afterward because every
 * field is final.
 */
public final class CmJobdetailOverviewActivityBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose covariant return type lets callers use it as
   * a RelativeLayout without a cast; bind performs that cast once, on the view it receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated and puts the inflated view in its
   * place, so after inflation this field still refers to the detached stub; the new view is the
   * one returned by the stub's own inflate call, not this reference.
   */
  @NonNull
  public final ViewStub btnReviewAction;

  @NonNull
  public final IMExpandableTextView compProfileExpandDesView;

  @NonNull
  public final ImageView expandBtnImg;

  @NonNull
  public final TextView expandBtnText;

  /**
   * Container-typed fields such as this LinearLayout are the same instances the inflater created,
   * so changing their visibility or children through the field changes the live tree under getRoot
   * directly.
   */
  @NonNull
  public final LinearLayout expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final ImageView ivAddressTipClose;

  /**
   * The declared type must be the widget's class in the layout or one of its supertypes, because
   * bind assigns the generic findViewById result to a local of this type and the cast inserted
   * there throws ClassCastException otherwise; the same rule holds for every field.
   */
  @NonNull
  public final Button jobDetailLiveBtn;

  @NonNull
  public final ImageView jobDetailLiveGiftIv;

  @NonNull
  public final LinearLayout jobDetailLiveLl;

  @NonNull
  public final TextView jobExpireBtn;

  @NonNull
  public final LinearLayout jobExpireContainer;

  @NonNull
  public final IMNoDataView jobNoDataRoot;

  @NonNull
  public final LinearLayout jobOverviewAddContainer;

  @NonNull
  public final TextView jobOverviewAddress;

  /**
   * The only field whose type comes from this module's own widgets package; inflating the layout
   * runs its constructor, so a failure there surfaces as an inflation error from inflate before
   * bind ever starts, not as a missing-view message.
   */
  @NonNull
  public final JobDetailBottomPanel jobOverviewBottomPannel;

  @NonNull
  public final TextView jobOverviewCate;

  @NonNull
  public final LinearLayout jobOverviewEffectContainer;

  @NonNull
  public final TextView jobOverviewEffectTotalDeliver;

  @NonNull
  public final TextView jobOverviewEffectTotalScan;

  @NonNull
  public final ImageView jobOverviewExposureImg;

  @NonNull
  public final LinearLayout jobOverviewGanjiContainer;

  @NonNull
  public final ImageView jobOverviewGanjiImg;

  @NonNull
  public final TextView jobOverviewGanjiTitle;

  @NonNull
  public final IMHeadBar jobOverviewHeadBar;

  @NonNull
  public final LinearLayout jobOverviewJobDataContainer;

  @NonNull
  public final TextView jobOverviewJobName;

  @NonNull
  public final LinearLayout jobOverviewListContainer;

  @NonNull
  public final LinearLayout jobOverviewListNoDataContainer;

  @NonNull
  public final IMScrollListView jobOverviewListView;

  @NonNull
  public final TextView jobOverviewMoreListBtn;

  @NonNull
  public final LinearLayout jobOverviewNoVerifyContainer;

  @NonNull
  public final LinearLayout jobOverviewRankingListView;

  @NonNull
  public final TextView jobOverviewSalary;

  @NonNull
  public final ScrollView jobOverviewScrollView;

  @NonNull
  public final IMTextView jobOverviewTipsContentTv;

  @NonNull
  public final IMRelativeLayout jobOverviewTipsView;

  @NonNull
  public final TextView jobOverviewUpdateTime;

  @NonNull
  public final LinearLayout jobOverviewWubaContainer;

  @NonNull
  public final TextView jobOverviewWubaGanjiStatus;

  @NonNull
  public final ImageView jobOverviewWubaImg;

  @NonNull
  public final TextView jobOverviewWubaJobStatus;

  @NonNull
  public final TextView jobOverviewWubaTitle;

  @NonNull
  public final RelativeLayout jobOverviewYesterCountCotainer;

  @NonNull
  public final TextView jobOverviewYesterDeliver;

  @NonNull
  public final LinearLayout jobOverviewYesterDeliverContentContainer;

  @NonNull
  public final TextView jobOverviewYesterDeliverCount;

  @NonNull
  public final TextView jobOverviewYesterDeliverGanji;

  @NonNull
  public final TextView jobOverviewYesterDeliverHintTv;

  @NonNull
  public final TextView jobOverviewYesterDeliverLeftCount;

  @NonNull
  public final TextView jobOverviewYesterDeliverPeopleRight;

  @NonNull
  public final RelativeLayout jobOverviewYesterDeliverPercentRoot;

  @NonNull
  public final TextView jobOverviewYesterDeliverPrecent;

  @NonNull
  public final TextView jobOverviewYesterDeliverPrecentHint;

  @NonNull
  public final ImageView jobOverviewYesterDeliverPrecentImg;

  @NonNull
  public final ImageView jobOverviewYesterDeliverPrecentSwitchImg;

  @NonNull
  public final TextView jobOverviewYesterDeliverRightCount;

  @NonNull
  public final LinearLayout jobOverviewYesterDeliverStateContainer;

  @NonNull
  public final TextView jobOverviewYesterDeliverStateTitle;

  @NonNull
  public final TextView jobOverviewYesterDeliverWuba;

  @NonNull
  public final RelativeLayout jobOverviewYesterRightContainer;

  @NonNull
  public final TextView jobOverviewYesterRightScanCount;

  @NonNull
  public final TextView jobOverviewYesterScan;

  @NonNull
  public final LinearLayout jobOverviewYesterScanContentContainer;

  @NonNull
  public final TextView jobOverviewYesterScanCount;

  @NonNull
  public final TextView jobOverviewYesterScanGanji;

  @NonNull
  public final TextView jobOverviewYesterScanLeftCount;

  @NonNull
  public final TextView jobOverviewYesterScanPrecent;

  @NonNull
  public final TextView jobOverviewYesterScanPrecentHint;

  @NonNull
  public final ImageView jobOverviewYesterScanPrecentImg;

  @NonNull
  public final ImageView jobOverviewYesterScanPrecentSwitchImg;

  @NonNull
  public final TextView jobOverviewYesterScanRightCount;

  @NonNull
  public final TextView jobOverviewYesterScanShare;

  @NonNull
  public final TextView jobOverviewYesterScanStateBtn;

  @NonNull
  public final LinearLayout jobOverviewYesterScanStateContainer;

  @NonNull
  public final TextView jobOverviewYesterScanStateTitle;

  @NonNull
  public final TextView jobOverviewYesterScanWuba;

  @NonNull
  public final RelativeLayout layoutSpecialArea;

  @NonNull
  public final LinearLayout llBottomTip;

  @NonNull
  public final LinearLayout llBottomTipLeft;

  /**
   * SimpleDraweeView comes from the Fresco library, which must be initialized before any layout
   * containing one is inflated; otherwise constructing the view during inflate throws, long before
   * this field could be assigned.
   */
  @NonNull
  public final SimpleDraweeView sdvShowEnterLeft;

  @NonNull
  public final TextView tvLeftTipContent;

  @NonNull
  public final TextView tvNoVerifyTitle;

  @NonNull
  public final TextView tvOverviewListNoDataText;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Last field in declaration order; the fields, the constructor parameters and the lookups in
   * bind all follow the same sorted order of field names, so a new view can be added at the same
   * sorted position in all three places and the positional argument list stays aligned.
   */
  @NonNull
  public final TextView txtSpeed;

  /**
   * Takes the root plus 86 views by position, many of them plain TextView or LinearLayout, so two
   * same-typed arguments swapped at the call in bind would compile and silently bind one field to
   * the other's view; the parameter order has to match the argument order there exactly.
   */
  private CmJobdetailOverviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub btnReviewAction, @NonNull IMExpandableTextView compProfileExpandDesView,
      @NonNull ImageView expandBtnImg, @NonNull TextView expandBtnText,
      @NonNull LinearLayout expandCollapse, @NonNull TextView expandableText,
      @NonNull ImageView ivAddressTipClose, @NonNull Button jobDetailLiveBtn,
      @NonNull ImageView jobDetailLiveGiftIv, @NonNull LinearLayout jobDetailLiveLl,
      @NonNull TextView jobExpireBtn, @NonNull LinearLayout jobExpireContainer,
      @NonNull IMNoDataView jobNoDataRoot, @NonNull LinearLayout jobOverviewAddContainer,
      @NonNull TextView jobOverviewAddress, @NonNull JobDetailBottomPanel jobOverviewBottomPannel,
      @NonNull TextView jobOverviewCate, @NonNull LinearLayout jobOverviewEffectContainer,
      @NonNull TextView jobOverviewEffectTotalDeliver, @NonNull TextView jobOverviewEffectTotalScan,
      @NonNull ImageView jobOverviewExposureImg, @NonNull LinearLayout jobOverviewGanjiContainer,
      @NonNull ImageView jobOverviewGanjiImg, @NonNull TextView jobOverviewGanjiTitle,
      @NonNull IMHeadBar jobOverviewHeadBar, @NonNull LinearLayout jobOverviewJobDataContainer,
      @NonNull TextView jobOverviewJobName, @NonNull LinearLayout jobOverviewListContainer,
      @NonNull LinearLayout jobOverviewListNoDataContainer,
      @NonNull IMScrollListView jobOverviewListView, @NonNull TextView jobOverviewMoreListBtn,
      @NonNull LinearLayout jobOverviewNoVerifyContainer,
      @NonNull LinearLayout jobOverviewRankingListView, @NonNull TextView jobOverviewSalary,
      @NonNull ScrollView jobOverviewScrollView, @NonNull IMTextView jobOverviewTipsContentTv,
      @NonNull IMRelativeLayout jobOverviewTipsView, @NonNull TextView jobOverviewUpdateTime,
      @NonNull LinearLayout jobOverviewWubaContainer, @NonNull TextView jobOverviewWubaGanjiStatus,
      @NonNull ImageView jobOverviewWubaImg, @NonNull TextView jobOverviewWubaJobStatus,
      @NonNull TextView jobOverviewWubaTitle,
      @NonNull RelativeLayout jobOverviewYesterCountCotainer,
      @NonNull TextView jobOverviewYesterDeliver,
      @NonNull LinearLayout jobOverviewYesterDeliverContentContainer,
      @NonNull TextView jobOverviewYesterDeliverCount,
      @NonNull TextView jobOverviewYesterDeliverGanji,
      @NonNull TextView jobOverviewYesterDeliverHintTv,
      @NonNull TextView jobOverviewYesterDeliverLeftCount,
      @NonNull TextView jobOverviewYesterDeliverPeopleRight,
      @NonNull RelativeLayout jobOverviewYesterDeliverPercentRoot,
      @NonNull TextView jobOverviewYesterDeliverPrecent,
      @NonNull TextView jobOverviewYesterDeliverPrecentHint,
      @NonNull ImageView jobOverviewYesterDeliverPrecentImg,
      @NonNull ImageView jobOverviewYesterDeliverPrecentSwitchImg,
      @NonNull TextView jobOverviewYesterDeliverRightCount,
      @NonNull LinearLayout jobOverviewYesterDeliverStateContainer,
      @NonNull TextView jobOverviewYesterDeliverStateTitle,
      @NonNull TextView jobOverviewYesterDeliverWuba,
      @NonNull RelativeLayout jobOverviewYesterRightContainer,
      @NonNull TextView jobOverviewYesterRightScanCount, @NonNull TextView jobOverviewYesterScan,
      @NonNull LinearLayout jobOverviewYesterScanContentContainer,
      @NonNull TextView jobOverviewYesterScanCount, @NonNull TextView jobOverviewYesterScanGanji,
      @NonNull TextView jobOverviewYesterScanLeftCount,
      @NonNull TextView jobOverviewYesterScanPrecent,
      @NonNull TextView jobOverviewYesterScanPrecentHint,
      @NonNull ImageView jobOverviewYesterScanPrecentImg,
      @NonNull ImageView jobOverviewYesterScanPrecentSwitchImg,
      @NonNull TextView jobOverviewYesterScanRightCount,
      @NonNull TextView jobOverviewYesterScanShare, @NonNull TextView jobOverviewYesterScanStateBtn,
      @NonNull LinearLayout jobOverviewYesterScanStateContainer,
      @NonNull TextView jobOverviewYesterScanStateTitle,
      @NonNull TextView jobOverviewYesterScanWuba,
      @NonNull RelativeLayout layoutSpecialArea, @NonNull LinearLayout llBottomTip,
      @NonNull LinearLayout llBottomTipLeft, @NonNull SimpleDraweeView sdvShowEnterLeft,
      @NonNull TextView tvLeftTipContent, @NonNull TextView tvNoVerifyTitle,
      @NonNull TextView tvOverviewListNoDataText, @NonNull TextView tvTipContent,
      @NonNull TextView txtSpeed) {
    // Only stores references; nothing here touches the views or the tree, so constructing the
    // binding has no visible effect on the layout.
    this.rootView = rootView;
    this.btnReviewAction = btnReviewAction;
    this.compProfileExpandDesView = compProfileExpandDesView;
    this.expandBtnImg = expandBtnImg;
    this.expandBtnText = expandBtnText;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.ivAddressTipClose = ivAddressTipClose;
    this.jobDetailLiveBtn = jobDetailLiveBtn;
    this.jobDetailLiveGiftIv = jobDetailLiveGiftIv;
    this.jobDetailLiveLl = jobDetailLiveLl;
    this.jobExpireBtn = jobExpireBtn;
    this.jobExpireContainer = jobExpireContainer;
    this.jobNoDataRoot = jobNoDataRoot;
    this.jobOverviewAddContainer = jobOverviewAddContainer;
    this.jobOverviewAddress = jobOverviewAddress;
    this.jobOverviewBottomPannel = jobOverviewBottomPannel;
    this.jobOverviewCate = jobOverviewCate;
    this.jobOverviewEffectContainer = jobOverviewEffectContainer;
    this.jobOverviewEffectTotalDeliver = jobOverviewEffectTotalDeliver;
    this.jobOverviewEffectTotalScan = jobOverviewEffectTotalScan;
    this.jobOverviewExposureImg = jobOverviewExposureImg;
    this.jobOverviewGanjiContainer = jobOverviewGanjiContainer;
    this.jobOverviewGanjiImg = jobOverviewGanjiImg;
    this.jobOverviewGanjiTitle = jobOverviewGanjiTitle;
    this.jobOverviewHeadBar = jobOverviewHeadBar;
    this.jobOverviewJobDataContainer = jobOverviewJobDataContainer;
    this.jobOverviewJobName = jobOverviewJobName;
    this.jobOverviewListContainer = jobOverviewListContainer;
    this.jobOverviewListNoDataContainer = jobOverviewListNoDataContainer;
    this.jobOverviewListView = jobOverviewListView;
    this.jobOverviewMoreListBtn = jobOverviewMoreListBtn;
    this.jobOverviewNoVerifyContainer = jobOverviewNoVerifyContainer;
    this.jobOverviewRankingListView = jobOverviewRankingListView;
    this.jobOverviewSalary = jobOverviewSalary;
    this.jobOverviewScrollView = jobOverviewScrollView;
    this.jobOverviewTipsContentTv = jobOverviewTipsContentTv;
    this.jobOverviewTipsView = jobOverviewTipsView;
    this.jobOverviewUpdateTime = jobOverviewUpdateTime;
    this.jobOverviewWubaContainer = jobOverviewWubaContainer;
    this.jobOverviewWubaGanjiStatus = jobOverviewWubaGanjiStatus;
    this.jobOverviewWubaImg = jobOverviewWubaImg;
    this.jobOverviewWubaJobStatus = jobOverviewWubaJobStatus;
    this.jobOverviewWubaTitle = jobOverviewWubaTitle;
    this.jobOverviewYesterCountCotainer = jobOverviewYesterCountCotainer;
    this.jobOverviewYesterDeliver = jobOverviewYesterDeliver;
    this.jobOverviewYesterDeliverContentContainer = jobOverviewYesterDeliverContentContainer;
    this.jobOverviewYesterDeliverCount = jobOverviewYesterDeliverCount;
    this.jobOverviewYesterDeliverGanji = jobOverviewYesterDeliverGanji;
    this.jobOverviewYesterDeliverHintTv = jobOverviewYesterDeliverHintTv;
    this.jobOverviewYesterDeliverLeftCount = jobOverviewYesterDeliverLeftCount;
    this.jobOverviewYesterDeliverPeopleRight = jobOverviewYesterDeliverPeopleRight;
    this.jobOverviewYesterDeliverPercentRoot = jobOverviewYesterDeliverPercentRoot;
    this.jobOverviewYesterDeliverPrecent = jobOverviewYesterDeliverPrecent;
    this.jobOverviewYesterDeliverPrecentHint = jobOverviewYesterDeliverPrecentHint;
    this.jobOverviewYesterDeliverPrecentImg = jobOverviewYesterDeliverPrecentImg;
    this.jobOverviewYesterDeliverPrecentSwitchImg = jobOverviewYesterDeliverPrecentSwitchImg;
    this.jobOverviewYesterDeliverRightCount = jobOverviewYesterDeliverRightCount;
    this.jobOverviewYesterDeliverStateContainer = jobOverviewYesterDeliverStateContainer;
    this.jobOverviewYesterDeliverStateTitle = jobOverviewYesterDeliverStateTitle;
    this.jobOverviewYesterDeliverWuba = jobOverviewYesterDeliverWuba;
    this.jobOverviewYesterRightContainer = jobOverviewYesterRightContainer;
    this.jobOverviewYesterRightScanCount = jobOverviewYesterRightScanCount;
    this.jobOverviewYesterScan = jobOverviewYesterScan;
    this.jobOverviewYesterScanContentContainer = jobOverviewYesterScanContentContainer;
    this.jobOverviewYesterScanCount = jobOverviewYesterScanCount;
    this.jobOverviewYesterScanGanji = jobOverviewYesterScanGanji;
    this.jobOverviewYesterScanLeftCount = jobOverviewYesterScanLeftCount;
    this.jobOverviewYesterScanPrecent = jobOverviewYesterScanPrecent;
    this.jobOverviewYesterScanPrecentHint = jobOverviewYesterScanPrecentHint;
    this.jobOverviewYesterScanPrecentImg = jobOverviewYesterScanPrecentImg;
    this.jobOverviewYesterScanPrecentSwitchImg = jobOverviewYesterScanPrecentSwitchImg;
    this.jobOverviewYesterScanRightCount = jobOverviewYesterScanRightCount;
    this.jobOverviewYesterScanShare = jobOverviewYesterScanShare;
    this.jobOverviewYesterScanStateBtn = jobOverviewYesterScanStateBtn;
    this.jobOverviewYesterScanStateContainer = jobOverviewYesterScanStateContainer;
    this.jobOverviewYesterScanStateTitle = jobOverviewYesterScanStateTitle;
    this.jobOverviewYesterScanWuba = jobOverviewYesterScanWuba;
    this.layoutSpecialArea = layoutSpecialArea;
    this.llBottomTip = llBottomTip;
    this.llBottomTipLeft = llBottomTipLeft;
    this.sdvShowEnterLeft = sdvShowEnterLeft;
    this.tvLeftTipContent = tvLeftTipContent;
    this.tvNoVerifyTitle = tvNoVerifyTitle;
    this.tvOverviewListNoDataText = tvOverviewListNoDataText;
    this.tvTipContent = tvTipContent;
    this.txtSpeed = txtSpeed;
  }

  /**
   * Returns exactly the view bind received, not a copy; after the one-argument inflate it has no
   * parent until the caller adds it to a container or window.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root the caller will attach on its own; it delegates to the
   * three-argument form with no parent and no attachment.
   */
  @NonNull
  public static CmJobdetailOverviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create LayoutParams for the root, so the layout_
    // attributes on the root element are dropped and the container it is later added to falls back
    // to its default params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true the root is also appended as the
   * last child of parent.
   */
  @NonNull
  public static CmJobdetailOverviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, but it still
    // receives parent, so it builds LayoutParams of the parent's type from the root's layout_
    // attributes; building the views here also runs every view constructor in the layout.
    View root = inflater.inflate(R.layout.cm_jobdetail_overview_activity, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call below
    // throws NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      // addView without explicit params keeps the LayoutParams the inflater set on root above, so
      // the tree matches inflating with attachment enabled, except that root, not parent, is what
      // gets bound and returned.
      parent.addView(root);
    }
    // Binding after attaching gives the same fields as binding before, because bind only searches
    // the subtree under root and never looks at the parent.
    return bind(root);
  }

  /**
   * Builds a binding from a root inflated elsewhere; rootView must be a RelativeLayout whose tree,
   * itself included, contains all 86 IDs, and each call repeats the full set of tree searches, so
   * callers keep the returned object rather than binding the same root again.
   */
  @NonNull
  public static CmJobdetailOverviewActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its field name first, so a missing view is reported by that name.
    String missingId;
    // A labeled block lets every failed lookup leave by break, which skips the constructor call at
    // the end of the block and lands on the throw after it; the only other exit from the block is
    // that return.
    missingId: {
      // Lookups follow sorted field-name order, so when several IDs are absent only the first of
      // them in that order is reported, and fixing it and running again may reveal the next one.
      missingId = "btnReviewAction";
      // A stub that has already been inflated is no longer in the tree, so binding a root after
      // that inflation can no longer find a ViewStub under this ID.
      ViewStub btnReviewAction = rootView.findViewById(R.id.btn_review_action);
      if (btnReviewAction == null) {
        break missingId;
      }

      missingId = "compProfileExpandDesView";
      // Custom component types are cast the same way as framework ones: a view that exists under
      // this ID but is not an IMExpandableTextView raises ClassCastException at this assignment,
      // and missingId plays no part in that error.
      IMExpandableTextView compProfileExpandDesView = rootView.findViewById(R.id.comp_profile_expand_des_view);
      if (compProfileExpandDesView == null) {
        break missingId;
      }

      missingId = "expandBtnImg";
      ImageView expandBtnImg = rootView.findViewById(R.id.expand_btn_img);
      if (expandBtnImg == null) {
        break missingId;
      }

      missingId = "expandBtnText";
      TextView expandBtnText = rootView.findViewById(R.id.expand_btn_text);
      if (expandBtnText == null) {
        break missingId;
      }

      missingId = "expandCollapse";
      LinearLayout expandCollapse = rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingId;
      }

      missingId = "expandableText";
      TextView expandableText = rootView.findViewById(R.id.expandable_text);
      if (expandableText == null) {
        break missingId;
      }

      missingId = "ivAddressTipClose";
      ImageView ivAddressTipClose = rootView.findViewById(R.id.iv_address_tip_close);
      if (ivAddressTipClose == null) {
        break missingId;
      }

      missingId = "jobDetailLiveBtn";
      // A Button under this ID binds here and would also bind to any TextView field, since Button
      // extends TextView; a plain TextView under this ID would fail the cast.
      Button jobDetailLiveBtn = rootView.findViewById(R.id.job_detail_live_btn);
      if (jobDetailLiveBtn == null) {
        break missingId;
      }

      missingId = "jobDetailLiveGiftIv";
      ImageView jobDetailLiveGiftIv = rootView.findViewById(R.id.job_detail_live_gift_iv);
      if (jobDetailLiveGiftIv == null) {
        break missingId;
      }

      missingId = "jobDetailLiveLl";
      LinearLayout jobDetailLiveLl = rootView.findViewById(R.id.job_detail_live_ll);
      if (jobDetailLiveLl == null) {
        break missingId;
      }

      missingId = "jobExpireBtn";
      TextView jobExpireBtn = rootView.findViewById(R.id.job_expire_btn);
      if (jobExpireBtn == null) {
        break missingId;
      }

      missingId = "jobExpireContainer";
      LinearLayout jobExpireContainer = rootView.findViewById(R.id.job_expire_container);
      if (jobExpireContainer == null) {
        break missingId;
      }

      missingId = "jobNoDataRoot";
      IMNoDataView jobNoDataRoot = rootView.findViewById(R.id.job_no_data_root);
      if (jobNoDataRoot == null) {
        break missingId;
      }

      missingId = "jobOverviewAddContainer";
      LinearLayout jobOverviewAddContainer = rootView.findViewById(R.id.job_overview_add_container);
      if (jobOverviewAddContainer == null) {
        break missingId;
      }

      // Worked example: if job_overview_address is the only absent ID, 14 lookups succeed, this
      // one returns null, the break leaves with missingId set to "jobOverviewAddress", and the
      // remaining 71 IDs are never searched.
      missingId = "jobOverviewAddress";
      TextView jobOverviewAddress = rootView.findViewById(R.id.job_overview_address);
      if (jobOverviewAddress == null) {
        break missingId;
      }

      missingId = "jobOverviewBottomPannel";
      // The result is the instance inflation created, held by reference, so state changed through
      // the field is the panel's own state in the live tree.
      JobDetailBottomPanel jobOverviewBottomPannel = rootView.findViewById(R.id.job_overview_bottom_pannel);
      if (jobOverviewBottomPannel == null) {
        break missingId;
      }

      missingId = "jobOverviewCate";
      TextView jobOverviewCate = rootView.findViewById(R.id.job_overview_cate);
      if (jobOverviewCate == null) {
        break missingId;
      }

      missingId = "jobOverviewEffectContainer";
      LinearLayout jobOverviewEffectContainer = rootView.findViewById(R.id.job_overview_effect_container);
      if (jobOverviewEffectContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewEffectTotalDeliver";
      TextView jobOverviewEffectTotalDeliver = rootView.findViewById(R.id.job_overview_effect_total_deliver);
      if (jobOverviewEffectTotalDeliver == null) {
        break missingId;
      }

      missingId = "jobOverviewEffectTotalScan";
      TextView jobOverviewEffectTotalScan = rootView.findViewById(R.id.job_overview_effect_total_scan);
      if (jobOverviewEffectTotalScan == null) {
        break missingId;
      }

      missingId = "jobOverviewExposureImg";
      ImageView jobOverviewExposureImg = rootView.findViewById(R.id.job_overview_exposure_img);
      if (jobOverviewExposureImg == null) {
        break missingId;
      }

      missingId = "jobOverviewGanjiContainer";
      LinearLayout jobOverviewGanjiContainer = rootView.findViewById(R.id.job_overview_ganji_container);
      if (jobOverviewGanjiContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewGanjiImg";
      ImageView jobOverviewGanjiImg = rootView.findViewById(R.id.job_overview_ganji_img);
      if (jobOverviewGanjiImg == null) {
        break missingId;
      }

      missingId = "jobOverviewGanjiTitle";
      TextView jobOverviewGanjiTitle = rootView.findViewById(R.id.job_overview_ganji_title);
      if (jobOverviewGanjiTitle == null) {
        break missingId;
      }

      missingId = "jobOverviewHeadBar";
      // Components from the shared uicomponents package are found by ID like any view; bind never
      // calls methods on them, so any setup they need is left to whoever uses the fields.
      IMHeadBar jobOverviewHeadBar = rootView.findViewById(R.id.job_overview_head_bar);
      if (jobOverviewHeadBar == null) {
        break missingId;
      }

      missingId = "jobOverviewJobDataContainer";
      // An absent ID part way down, such as this 26th lookup, is only detected after the 25
      // searches before it have run; nothing checks the layout ahead of time.
      LinearLayout jobOverviewJobDataContainer = rootView.findViewById(R.id.job_overview_job_data_container);
      if (jobOverviewJobDataContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewJobName";
      TextView jobOverviewJobName = rootView.findViewById(R.id.job_overview_job_name);
      if (jobOverviewJobName == null) {
        break missingId;
      }

      missingId = "jobOverviewListContainer";
      LinearLayout jobOverviewListContainer = rootView.findViewById(R.id.job_overview_list_container);
      if (jobOverviewListContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewListNoDataContainer";
      LinearLayout jobOverviewListNoDataContainer = rootView.findViewById(R.id.job_overview_list_no_data_container);
      if (jobOverviewListNoDataContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewListView";
      IMScrollListView jobOverviewListView = rootView.findViewById(R.id.job_overview_list_view);
      if (jobOverviewListView == null) {
        break missingId;
      }

      missingId = "jobOverviewMoreListBtn";
      TextView jobOverviewMoreListBtn = rootView.findViewById(R.id.job_overview_more_list_btn);
      if (jobOverviewMoreListBtn == null) {
        break missingId;
      }

      missingId = "jobOverviewNoVerifyContainer";
      LinearLayout jobOverviewNoVerifyContainer = rootView.findViewById(R.id.job_overview_no_verify_container);
      if (jobOverviewNoVerifyContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewRankingListView";
      LinearLayout jobOverviewRankingListView = rootView.findViewById(R.id.job_overview_ranking_list_view);
      if (jobOverviewRankingListView == null) {
        break missingId;
      }

      missingId = "jobOverviewSalary";
      TextView jobOverviewSalary = rootView.findViewById(R.id.job_overview_salary);
      if (jobOverviewSalary == null) {
        break missingId;
      }

      missingId = "jobOverviewScrollView";
      // A ScrollView subclass placed under this ID still binds, since the cast inserted at the
      // assignment accepts subtypes of the declared type.
      ScrollView jobOverviewScrollView = rootView.findViewById(R.id.job_overview_scroll_view);
      if (jobOverviewScrollView == null) {
        break missingId;
      }

      missingId = "jobOverviewTipsContentTv";
      IMTextView jobOverviewTipsContentTv = rootView.findViewById(R.id.job_overview_tips_content_tv);
      if (jobOverviewTipsContentTv == null) {
        break missingId;
      }

      missingId = "jobOverviewTipsView";
      IMRelativeLayout jobOverviewTipsView = rootView.findViewById(R.id.job_overview_tips_view);
      if (jobOverviewTipsView == null) {
        break missingId;
      }

      missingId = "jobOverviewUpdateTime";
      TextView jobOverviewUpdateTime = rootView.findViewById(R.id.job_overview_update_time);
      if (jobOverviewUpdateTime == null) {
        break missingId;
      }

      missingId = "jobOverviewWubaContainer";
      LinearLayout jobOverviewWubaContainer = rootView.findViewById(R.id.job_overview_wuba_container);
      if (jobOverviewWubaContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewWubaGanjiStatus";
      TextView jobOverviewWubaGanjiStatus = rootView.findViewById(R.id.job_overview_wuba_ganji_status);
      if (jobOverviewWubaGanjiStatus == null) {
        break missingId;
      }

      missingId = "jobOverviewWubaImg";
      ImageView jobOverviewWubaImg = rootView.findViewById(R.id.job_overview_wuba_img);
      if (jobOverviewWubaImg == null) {
        break missingId;
      }

      missingId = "jobOverviewWubaJobStatus";
      TextView jobOverviewWubaJobStatus = rootView.findViewById(R.id.job_overview_wuba_job_status);
      if (jobOverviewWubaJobStatus == null) {
        break missingId;
      }

      missingId = "jobOverviewWubaTitle";
      TextView jobOverviewWubaTitle = rootView.findViewById(R.id.job_overview_wuba_title);
      if (jobOverviewWubaTitle == null) {
        break missingId;
      }

      // The exception text comes from this literal, not from the resource name, so renaming a
      // field without changing its literal makes a failure report a name that no longer exists in
      // the class; keep the spelling here identical to the field.
      missingId = "jobOverviewYesterCountCotainer";
      RelativeLayout jobOverviewYesterCountCotainer = rootView.findViewById(R.id.job_overview_yester_count_cotainer);
      if (jobOverviewYesterCountCotainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliver";
      TextView jobOverviewYesterDeliver = rootView.findViewById(R.id.job_overview_yester_deliver);
      if (jobOverviewYesterDeliver == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverContentContainer";
      LinearLayout jobOverviewYesterDeliverContentContainer = rootView.findViewById(R.id.job_overview_yester_deliver_content_container);
      if (jobOverviewYesterDeliverContentContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverCount";
      TextView jobOverviewYesterDeliverCount = rootView.findViewById(R.id.job_overview_yester_deliver_count);
      if (jobOverviewYesterDeliverCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverGanji";
      TextView jobOverviewYesterDeliverGanji = rootView.findViewById(R.id.job_overview_yester_deliver_ganji);
      if (jobOverviewYesterDeliverGanji == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverHintTv";
      TextView jobOverviewYesterDeliverHintTv = rootView.findViewById(R.id.job_overview_yester_deliver_hint_tv);
      if (jobOverviewYesterDeliverHintTv == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverLeftCount";
      TextView jobOverviewYesterDeliverLeftCount = rootView.findViewById(R.id.job_overview_yester_deliver_left_count);
      if (jobOverviewYesterDeliverLeftCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPeopleRight";
      TextView jobOverviewYesterDeliverPeopleRight = rootView.findViewById(R.id.job_overview_yester_deliver_people_right);
      if (jobOverviewYesterDeliverPeopleRight == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPercentRoot";
      RelativeLayout jobOverviewYesterDeliverPercentRoot = rootView.findViewById(R.id.job_overview_yester_deliver_percent_root);
      if (jobOverviewYesterDeliverPercentRoot == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPrecent";
      TextView jobOverviewYesterDeliverPrecent = rootView.findViewById(R.id.job_overview_yester_deliver_precent);
      if (jobOverviewYesterDeliverPrecent == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPrecentHint";
      TextView jobOverviewYesterDeliverPrecentHint = rootView.findViewById(R.id.job_overview_yester_deliver_precent_hint);
      if (jobOverviewYesterDeliverPrecentHint == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPrecentImg";
      ImageView jobOverviewYesterDeliverPrecentImg = rootView.findViewById(R.id.job_overview_yester_deliver_precent_img);
      if (jobOverviewYesterDeliverPrecentImg == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverPrecentSwitchImg";
      ImageView jobOverviewYesterDeliverPrecentSwitchImg = rootView.findViewById(R.id.job_overview_yester_deliver_precent_switch_img);
      if (jobOverviewYesterDeliverPrecentSwitchImg == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverRightCount";
      TextView jobOverviewYesterDeliverRightCount = rootView.findViewById(R.id.job_overview_yester_deliver_right_count);
      if (jobOverviewYesterDeliverRightCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverStateContainer";
      LinearLayout jobOverviewYesterDeliverStateContainer = rootView.findViewById(R.id.job_overview_yester_deliver_state_container);
      if (jobOverviewYesterDeliverStateContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverStateTitle";
      TextView jobOverviewYesterDeliverStateTitle = rootView.findViewById(R.id.job_overview_yester_deliver_state_title);
      if (jobOverviewYesterDeliverStateTitle == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterDeliverWuba";
      TextView jobOverviewYesterDeliverWuba = rootView.findViewById(R.id.job_overview_yester_deliver_wuba);
      if (jobOverviewYesterDeliverWuba == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterRightContainer";
      RelativeLayout jobOverviewYesterRightContainer = rootView.findViewById(R.id.job_overview_yester_right_container);
      if (jobOverviewYesterRightContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterRightScanCount";
      // Each lookup starts again from rootView; finding one view does not narrow where the next
      // search begins, so the order of lookups changes only which absent ID is reported, never
      // which views are found.
      TextView jobOverviewYesterRightScanCount = rootView.findViewById(R.id.job_overview_yester_right_scan_count);
      if (jobOverviewYesterRightScanCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScan";
      TextView jobOverviewYesterScan = rootView.findViewById(R.id.job_overview_yester_scan);
      if (jobOverviewYesterScan == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanContentContainer";
      LinearLayout jobOverviewYesterScanContentContainer = rootView.findViewById(R.id.job_overview_yester_scan_content_container);
      if (jobOverviewYesterScanContentContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanCount";
      TextView jobOverviewYesterScanCount = rootView.findViewById(R.id.job_overview_yester_scan_count);
      if (jobOverviewYesterScanCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanGanji";
      TextView jobOverviewYesterScanGanji = rootView.findViewById(R.id.job_overview_yester_scan_ganji);
      if (jobOverviewYesterScanGanji == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanLeftCount";
      TextView jobOverviewYesterScanLeftCount = rootView.findViewById(R.id.job_overview_yester_scan_left_count);
      if (jobOverviewYesterScanLeftCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanPrecent";
      TextView jobOverviewYesterScanPrecent = rootView.findViewById(R.id.job_overview_yester_scan_precent);
      if (jobOverviewYesterScanPrecent == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanPrecentHint";
      TextView jobOverviewYesterScanPrecentHint = rootView.findViewById(R.id.job_overview_yester_scan_precent_hint);
      if (jobOverviewYesterScanPrecentHint == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanPrecentImg";
      ImageView jobOverviewYesterScanPrecentImg = rootView.findViewById(R.id.job_overview_yester_scan_precent_img);
      if (jobOverviewYesterScanPrecentImg == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanPrecentSwitchImg";
      ImageView jobOverviewYesterScanPrecentSwitchImg = rootView.findViewById(R.id.job_overview_yester_scan_precent_switch_img);
      if (jobOverviewYesterScanPrecentSwitchImg == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanRightCount";
      TextView jobOverviewYesterScanRightCount = rootView.findViewById(R.id.job_overview_yester_scan_right_count);
      if (jobOverviewYesterScanRightCount == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanShare";
      TextView jobOverviewYesterScanShare = rootView.findViewById(R.id.job_overview_yester_scan_share);
      if (jobOverviewYesterScanShare == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanStateBtn";
      TextView jobOverviewYesterScanStateBtn = rootView.findViewById(R.id.job_overview_yester_scan_state_btn);
      if (jobOverviewYesterScanStateBtn == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanStateContainer";
      LinearLayout jobOverviewYesterScanStateContainer = rootView.findViewById(R.id.job_overview_yester_scan_state_container);
      if (jobOverviewYesterScanStateContainer == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanStateTitle";
      TextView jobOverviewYesterScanStateTitle = rootView.findViewById(R.id.job_overview_yester_scan_state_title);
      if (jobOverviewYesterScanStateTitle == null) {
        break missingId;
      }

      missingId = "jobOverviewYesterScanWuba";
      TextView jobOverviewYesterScanWuba = rootView.findViewById(R.id.job_overview_yester_scan_wuba);
      if (jobOverviewYesterScanWuba == null) {
        break missingId;
      }

      missingId = "layoutSpecialArea";
      RelativeLayout layoutSpecialArea = rootView.findViewById(R.id.layout_special_area);
      if (layoutSpecialArea == null) {
        break missingId;
      }

      missingId = "llBottomTip";
      LinearLayout llBottomTip = rootView.findViewById(R.id.ll_bottom_tip);
      if (llBottomTip == null) {
        break missingId;
      }

      missingId = "llBottomTipLeft";
      LinearLayout llBottomTipLeft = rootView.findViewById(R.id.ll_bottom_tip_left);
      if (llBottomTipLeft == null) {
        break missingId;
      }

      missingId = "sdvShowEnterLeft";
      // bind only locates this view; loading an image into it is done later through the field, for
      // example with setImageURI.
      SimpleDraweeView sdvShowEnterLeft = rootView.findViewById(R.id.sdv_show_enter_left);
      if (sdvShowEnterLeft == null) {
        break missingId;
      }

      missingId = "tvLeftTipContent";
      TextView tvLeftTipContent = rootView.findViewById(R.id.tv_left_tip_content);
      if (tvLeftTipContent == null) {
        break missingId;
      }

      missingId = "tvNoVerifyTitle";
      TextView tvNoVerifyTitle = rootView.findViewById(R.id.tv_no_verify_title);
      if (tvNoVerifyTitle == null) {
        break missingId;
      }

      missingId = "tvOverviewListNoDataText";
      TextView tvOverviewListNoDataText = rootView.findViewById(R.id.tv_overview_list_no_data_text);
      if (tvOverviewListNoDataText == null) {
        break missingId;
      }

      missingId = "tvTipContent";
      TextView tvTipContent = rootView.findViewById(R.id.tv_tip_content);
      if (tvTipContent == null) {
        break missingId;
      }

      // Last of the 86 lookups; passing it means every local is non-null, so control falls through
      // to the return below.
      missingId = "txtSpeed";
      TextView txtSpeed = rootView.findViewById(R.id.txt_speed);
      if (txtSpeed == null) {
        break missingId;
      }

      // Casts rootView without checking it first; this runs only after all lookups pass, so a root
      // that holds every ID but is not a RelativeLayout fails here with ClassCastException rather
      // than the missing-view message. Arguments are positional and must follow the constructor's
      // parameter order one for one.
      return new CmJobdetailOverviewActivityBinding((RelativeLayout) rootView, btnReviewAction,
          compProfileExpandDesView, expandBtnImg, expandBtnText, expandCollapse, expandableText,
          ivAddressTipClose, jobDetailLiveBtn, jobDetailLiveGiftIv, jobDetailLiveLl, jobExpireBtn,
          jobExpireContainer, jobNoDataRoot, jobOverviewAddContainer, jobOverviewAddress,
          jobOverviewBottomPannel, jobOverviewCate, jobOverviewEffectContainer,
          jobOverviewEffectTotalDeliver, jobOverviewEffectTotalScan, jobOverviewExposureImg,
          jobOverviewGanjiContainer, jobOverviewGanjiImg, jobOverviewGanjiTitle, jobOverviewHeadBar,
          jobOverviewJobDataContainer, jobOverviewJobName, jobOverviewListContainer,
          jobOverviewListNoDataContainer, jobOverviewListView, jobOverviewMoreListBtn,
          jobOverviewNoVerifyContainer, jobOverviewRankingListView, jobOverviewSalary,
          jobOverviewScrollView, jobOverviewTipsContentTv, jobOverviewTipsView,
          jobOverviewUpdateTime, jobOverviewWubaContainer, jobOverviewWubaGanjiStatus,
          jobOverviewWubaImg, jobOverviewWubaJobStatus, jobOverviewWubaTitle,
          jobOverviewYesterCountCotainer, jobOverviewYesterDeliver,
          jobOverviewYesterDeliverContentContainer, jobOverviewYesterDeliverCount,
          jobOverviewYesterDeliverGanji, jobOverviewYesterDeliverHintTv,
          jobOverviewYesterDeliverLeftCount, jobOverviewYesterDeliverPeopleRight,
          jobOverviewYesterDeliverPercentRoot, jobOverviewYesterDeliverPrecent,
          jobOverviewYesterDeliverPrecentHint, jobOverviewYesterDeliverPrecentImg,
          jobOverviewYesterDeliverPrecentSwitchImg, jobOverviewYesterDeliverRightCount,
          jobOverviewYesterDeliverStateContainer, jobOverviewYesterDeliverStateTitle,
          jobOverviewYesterDeliverWuba, jobOverviewYesterRightContainer,
          jobOverviewYesterRightScanCount, jobOverviewYesterScan,
          jobOverviewYesterScanContentContainer, jobOverviewYesterScanCount,
          jobOverviewYesterScanGanji, jobOverviewYesterScanLeftCount, jobOverviewYesterScanPrecent,
          jobOverviewYesterScanPrecentHint, jobOverviewYesterScanPrecentImg,
          jobOverviewYesterScanPrecentSwitchImg, jobOverviewYesterScanRightCount,
          jobOverviewYesterScanShare, jobOverviewYesterScanStateBtn,
          jobOverviewYesterScanStateContainer, jobOverviewYesterScanStateTitle,
          jobOverviewYesterScanWuba, layoutSpecialArea, llBottomTip, llBottomTipLeft,
          sdvShowEnterLeft, tvLeftTipContent, tvNoVerifyTitle, tvOverviewListNoDataText,
          tvTipContent, txtSpeed);
    }
    // Reached only through a break from the labeled block. Example: with expand_btn_img absent,
    // missingId is "expandBtnImg" and the message reads "Missing required view with ID:
    // expandBtnImg"; it names the field, so finding the resource means reading the lookup paired
    // with that literal above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
