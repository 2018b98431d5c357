/*
 * Holds the views of R.layout.cm_jobdetail_position_detail_activity: the RelativeLayout root and
 * sixteen required children. Four of the children are plain widgets (expandBtnImg, expandBtnText,
 * expandCollapse, expandableText), eight are types from the job detail widgets package, three come
 * from the shared UI components package, and one is the ScrollView slvPositionDetail. The inflate
 * overloads build the tree and pass it to bind. bind looks the children up in field order and
 * either returns an instance holding all of them or throws naming the first absent one. The fields
 * are public and final, so callers read the views directly.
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
import com.dortefen.client.module.job.detail.view.widgets.JobDetailCompanyPicView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailDescribeView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailLocationView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailPubliserView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailTopDesView;
import com.dortefen.client.module.job.detail.view.widgets.JobDetailWelfareView;

public final class CmJobdetailPositionDetailActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four expand* views are found by searching the whole tree from the root, so they may sit at
   * any depth, including inside one of the custom widgets below; the binding itself does not group
   * them.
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

  /**
   * Typed as JobDetailLocationView; the field name follows the ID job_detail_company_location
   * rather than the class name.
   */
  @NonNull
  public final JobDetailLocationView jobDetailCompanyLocation;

  @NonNull
  public final JobDetailCompanyPicView jobDetailCompanyPicView;

  @NonNull
  public final JobDetailDescribeView jobDetailDesView;

  @NonNull
  public final IMExpandableTextView jobDetailExpandDesView;

  @NonNull
  public final JobDetailPubliserView jobDetailPublisherView;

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
   * Arguments follow the field order and the lookup order in bind. expandBtnText and
   * expandableText share the type TextView, so swapping those two at a call site would still
   * compile but bind the wrong views.
   */
  private CmJobdetailPositionDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandBtnImg, @NonNull TextView expandBtnText,
      @NonNull LinearLayout expandCollapse, @NonNull TextView expandableText,
      @NonNull JobDetailBottomPanel jobDetailBtmPannel,
      @NonNull JobDetailCertificationView jobDetailCertificationView,
      @NonNull JobDetailLocationView jobDetailCompanyLocation,
      @NonNull JobDetailCompanyPicView jobDetailCompanyPicView,
      @NonNull JobDetailDescribeView jobDetailDesView,
      @NonNull IMExpandableTextView jobDetailExpandDesView,
      @NonNull JobDetailPubliserView jobDetailPublisherView,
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
    this.jobDetailCompanyPicView = jobDetailCompanyPicView;
    this.jobDetailDesView = jobDetailDesView;
    this.jobDetailExpandDesView = jobDetailExpandDesView;
    this.jobDetailPublisherView = jobDetailPublisherView;
    this.jobDetailTopDes = jobDetailTopDes;
    this.jobDetailWelfareView = jobDetailWelfareView;
    this.jobNoDataRoot = jobNoDataRoot;
    this.jobOverviewHeadBar = jobOverviewHeadBar;
    this.slvPositionDetail = slvPositionDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the root element's layout_* attributes produce no layout params; the
   * container the root is later added to supplies them.
   */
  @NonNull
  public static CmJobdetailPositionDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when present, is handed to inflate only so the root's layout params match it. The view
   * is attached afterwards with addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CmJobdetailPositionDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cm_jobdetail_position_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen findViewById searches, each starting again from rootView and covering the root
   * and all its descendants. A view found under an ID but of a different class fails at its cast
   * with ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static CmJobdetailPositionDetailActivityBinding bind(@NonNull View rootView) {
    // The first view that is not found is reported by its field name.
    String missingId;
    // Each break jumps past the return to the throw, with missingId set to the name assigned just
    // before the failed lookup. E.g. if expand_btn_text and job_no_data_root are both absent, the
    // search stops at the second lookup and the message reads Missing required view with ID:
    // expandBtnText; job_no_data_root is never checked.
    missingId: {
      missingId = "expandBtnImg";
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

      // The custom widget lookups follow the same pattern. Each must keep its missingId assignment
      // directly before it, or a failure would report the previous view's name.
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

      missingId = "jobDetailCompanyPicView";
      JobDetailCompanyPicView jobDetailCompanyPicView = (JobDetailCompanyPicView) rootView.findViewById(R.id.job_detail_company_pic_view);
      if (jobDetailCompanyPicView == null) {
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

      missingId = "jobDetailPublisherView";
      JobDetailPubliserView jobDetailPublisherView = (JobDetailPubliserView) rootView.findViewById(R.id.job_detail_publisher_view);
      if (jobDetailPublisherView == null) {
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

      // Last check; passing it means all sixteen children exist in the tree.
      missingId = "slvPositionDetail";
      ScrollView slvPositionDetail = (ScrollView) rootView.findViewById(R.id.slv_position_detail);
      if (slvPositionDetail == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a missing child is reported
      // first even if the root is not a RelativeLayout. A wrong root type then fails here with
      // ClassCastException.
      return new CmJobdetailPositionDetailActivityBinding((RelativeLayout) rootView, expandBtnImg,
          expandBtnText, expandCollapse, expandableText, jobDetailBtmPannel,
          jobDetailCertificationView, jobDetailCompanyLocation, jobDetailCompanyPicView,
          jobDetailDesView, jobDetailExpandDesView, jobDetailPublisherView, jobDetailTopDes,
          jobDetailWelfareView, jobNoDataRoot, jobOverviewHeadBar, slvPositionDetail);
    }
    // Reachable only through a break, so missingId has always been assigned; the message names the
    // field, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
