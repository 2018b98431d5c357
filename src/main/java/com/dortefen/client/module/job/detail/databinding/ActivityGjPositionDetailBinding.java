/*
 * Holds typed references to the fourteen views looked up in the activity_gj_position_detail
 * layout, plus its RelativeLayout root. Both inflate overloads end in bind, which resolves each
 * view by ID in a fixed order and passes them to the private constructor. bind can also wrap a
 * view tree that was inflated elsewhere. A missing ID stops the lookups at the first gap and
 * throws NullPointerException naming the field, so a layout edit that drops or renames an ID fails
 * at bind time rather than at first use.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMExpandableTextView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMNoDataView;
import com.dortefen.client.module.job.detail.R;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailBottomPanel;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailCertificationView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailDescribeView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailLocationView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailTopDesView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailWelfareView;

public final class ActivityGjPositionDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the passed view to RelativeLayout, which
   * throws ClassCastException if the layout root is another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.expand_btn_img. Every public field is final, set once in the constructor, and
   * never null after bind succeeds.
   */
  @NonNull
  public final ImageView expandBtnImg;

  @NonNull
  public final TextView expandBtnText;

  @NonNull
  public final LinearLayout expandCollapse;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final JobDetailBottomPanel jobDetailBtmPannel;

  @NonNull
  public final JobDetailCertificationView jobDetailCertificationView;

  @NonNull
  public final JobDetailLocationView jobDetailCompanyLocation;

  @NonNull
  public final JobDetailDescribeView jobDetailDesView;

  /**
   * Bound from R.id.job_detail_expand_des_view. The cast to IMExpandableTextView throws
   * ClassCastException if the layout declares a different view class under that ID.
   */
  @NonNull
  public final IMExpandableTextView jobDetailExpandDesView;

  @NonNull
  public final JobDetailTopDesView jobDetailTopDes;

  @NonNull
  public final JobDetailWelfareView jobDetailWelfareView;

  @NonNull
  public final IMNoDataView jobNoDataRoot;

  @NonNull
  public final IMHeadBar jobOverviewHeadBar;

  @NonNull
  public final ScrollView slvPositionDetail;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor just stores the references.
   */
  private ActivityGjPositionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandBtnImg, @NonNull TextView expandBtnText,
      @NonNull LinearLayout expandCollapse, @NonNull TextView expandableText,
      @NonNull JobDetailBottomPanel jobDetailBtmPannel,
      @NonNull JobDetailCertificationView jobDetailCertificationView,
      @NonNull JobDetailLocationView jobDetailCompanyLocation,
      @NonNull JobDetailDescribeView jobDetailDesView,
      @NonNull IMExpandableTextView jobDetailExpandDesView,
      @NonNull JobDetailTopDesView jobDetailTopDes,
      @NonNull JobDetailWelfareView jobDetailWelfareView, @NonNull IMNoDataView jobNoDataRoot,
      @NonNull IMHeadBar jobOverviewHeadBar, @NonNull ScrollView slvPositionDetail) {
    this.rootView = rootView;
    this.expandBtnImg = expandBtnImg;
    this.expandBtnText = expandBtnText;
    this.expandCollapse = expandCollapse;
    this.expandableText = expandableText;
    this.jobDetailBtmPannel = jobDetailBtmPannel;
    this.jobDetailCertificationView = jobDetailCertificationView;
    this.jobDetailCompanyLocation = jobDetailCompanyLocation;
    this.jobDetailDesView = jobDetailDesView;
    this.jobDetailExpandDesView = jobDetailExpandDesView;
    this.jobDetailTopDes = jobDetailTopDes;
    this.jobDetailWelfareView = jobDetailWelfareView;
    this.jobNoDataRoot = jobNoDataRoot;
    this.jobOverviewHeadBar = jobOverviewHeadBar;
    this.slvPositionDetail = slvPositionDetail;
  }

  /**
   * Implements ViewBinding with the narrower RelativeLayout return type, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static ActivityGjPositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGjPositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build matching layout params for the root. attachToRoot
    // is false so the call returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_gj_position_detail, parent, false);
    // Attaches manually after inflation. parent must be non-null when attachToParent is true,
    // otherwise addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGjPositionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is not found.
    String missingId;
    // Labeled block: each successful lookup falls through to the next, and the return inside is
    // reached only when all fourteen views are non-null.
    missingId: {
      missingId = "expandBtnImg";
      // findViewById searches rootView and its descendants. The cast runs before the null check,
      // and casting null succeeds, so a missing ID reaches the check, while a view of the wrong
      // type throws ClassCastException here.
      ImageView expandBtnImg = (ImageView) rootView.findViewById(R.id.expand_btn_img);
      if (expandBtnImg == null) {
        break missingId;
      }

      missingId = "expandBtnText";
      TextView expandBtnText = (TextView) rootView.findViewById(R.id.expand_btn_text);
      if (expandBtnText == null) {
        break missingId;
      }

      missingId = "expandCollapse";
      LinearLayout expandCollapse = (LinearLayout) rootView.findViewById(R.id.expand_collapse);
      if (expandCollapse == null) {
        break missingId;
      }

      missingId = "expandableText";
      TextView expandableText = (TextView) rootView.findViewById(R.id.expandable_text);
      if (expandableText == null) {
        break missingId;
      }

      missingId = "jobDetailBtmPannel";
      JobDetailBottomPanel jobDetailBtmPannel = (JobDetailBottomPanel) rootView.findViewById(R.id.job_detail_btm_pannel);
      if (jobDetailBtmPannel == null) {
        break missingId;
      }

      missingId = "jobDetailCertificationView";
      JobDetailCertificationView jobDetailCertificationView = (JobDetailCertificationView) rootView.findViewById(R.id.job_detail_certification_view);
      if (jobDetailCertificationView == null) {
        break missingId;
      }

      missingId = "jobDetailCompanyLocation";
      JobDetailLocationView jobDetailCompanyLocation = (JobDetailLocationView) rootView.findViewById(R.id.job_detail_company_location);
      if (jobDetailCompanyLocation == null) {
        break missingId;
      }

      missingId = "jobDetailDesView";
      JobDetailDescribeView jobDetailDesView = (JobDetailDescribeView) rootView.findViewById(R.id.job_detail_des_view);
      if (jobDetailDesView == null) {
        break missingId;
      }

      missingId = "jobDetailExpandDesView";
      IMExpandableTextView jobDetailExpandDesView = (IMExpandableTextView) rootView.findViewById(R.id.job_detail_expand_des_view);
      if (jobDetailExpandDesView == null) {
        break missingId;
      }

      missingId = "jobDetailTopDes";
      JobDetailTopDesView jobDetailTopDes = (JobDetailTopDesView) rootView.findViewById(R.id.job_detail_top_des);
      if (jobDetailTopDes == null) {
        break missingId;
      }

      missingId = "jobDetailWelfareView";
      JobDetailWelfareView jobDetailWelfareView = (JobDetailWelfareView) rootView.findViewById(R.id.job_detail_welfare_view);
      if (jobDetailWelfareView == null) {
        break missingId;
      }

      missingId = "jobNoDataRoot";
      IMNoDataView jobNoDataRoot = (IMNoDataView) rootView.findViewById(R.id.job_no_data_root);
      if (jobNoDataRoot == null) {
        break missingId;
      }

      missingId = "jobOverviewHeadBar";
      IMHeadBar jobOverviewHeadBar = (IMHeadBar) rootView.findViewById(R.id.job_overview_head_bar);
      if (jobOverviewHeadBar == null) {
        break missingId;
      }

      missingId = "slvPositionDetail";
      ScrollView slvPositionDetail = (ScrollView) rootView.findViewById(R.id.slv_position_detail);
      if (slvPositionDetail == null) {
        break missingId;
      }

      // The found views are passed in field order, matching the constructor parameters.
      return new ActivityGjPositionDetailBinding((RelativeLayout) rootView, expandBtnImg,
          expandBtnText, expandCollapse, expandableText, jobDetailBtmPannel,
          jobDetailCertificationView, jobDetailCompanyLocation, jobDetailDesView,
          jobDetailExpandDesView, jobDetailTopDes, jobDetailWelfareView, jobNoDataRoot,
          jobOverviewHeadBar, slvPositionDetail);
    }
    // Reached only through a break. For example, if expand_btn_img resolves but expand_btn_text
    // does not, missingId is "expandBtnText", the message ends with that field name rather than
    // the resource ID, and later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
