/*
 * Binds the company detail screen rooted at an IMLinearLayout. It covers a head bar, a scroll
 * view, the company section widgets (profile, logo, message, about, business info, feature and
 * welfare tags, picture and video media) and the error and empty-state views. Callers get every
 * child reference as a public final field after one bind call. inflate only builds the tree and
 * defers to bind. bind's fixed lookup order decides which name is reported when the layout lacks
 * more than one of these IDs.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMScrollView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyAboutView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBusInfoView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyLogoView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyMediaView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyProfileView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTagView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompayMsgView;

public final class CmCompDtlMainActBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonErrorView;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final IMTextView firstLine;

  @NonNull
  public final JobCompanyAboutView layoutCompAboutView;

  @NonNull
  public final JobCompanyBusInfoView layoutCompBusInfoView;

  /**
   * Shares the JobCompanyTagView type with layoutCompWelfareView; only the ID each is bound from
   * tells them apart, so exchanging those IDs in the layout would exchange which widget each field
   * refers to, with no error.
   */
  @NonNull
  public final JobCompanyTagView layoutCompFeatureView;

  @NonNull
  public final JobCompanyLogoView layoutCompLogoView;

  @NonNull
  public final JobCompayMsgView layoutCompMsgView;

  /**
   * Same type as layoutCompVideoView; the two are distinguished solely by the IDs
   * layout_comp_pic_view and layout_comp_video_view.
   */
  @NonNull
  public final JobCompanyMediaView layoutCompPicView;

  @NonNull
  public final JobCompanyProfileView layoutCompProfileView;

  @NonNull
  public final IMScrollView layoutCompScrollView;

  @NonNull
  public final JobCompanyMediaView layoutCompVideoView;

  @NonNull
  public final JobCompanyTagView layoutCompWelfareView;

  @NonNull
  public final IMImageView noDataIv;

  @NonNull
  public final IMTextView secondLine;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * against null; the NonNull marks on the fields hold for that reason.
   */
  private CmCompDtlMainActBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonErrorView, @NonNull IMHeadBar compHeader,
      @NonNull IMTextView firstLine, @NonNull JobCompanyAboutView layoutCompAboutView,
      @NonNull JobCompanyBusInfoView layoutCompBusInfoView,
      @NonNull JobCompanyTagView layoutCompFeatureView,
      @NonNull JobCompanyLogoView layoutCompLogoView,
      @NonNull JobCompayMsgView layoutCompMsgView, @NonNull JobCompanyMediaView layoutCompPicView,
      @NonNull JobCompanyProfileView layoutCompProfileView,
      @NonNull IMScrollView layoutCompScrollView,
      @NonNull JobCompanyMediaView layoutCompVideoView,
      @NonNull JobCompanyTagView layoutCompWelfareView, @NonNull IMImageView noDataIv,
      @NonNull IMTextView secondLine) {
    this.rootView = rootView;
    this.commonErrorView = commonErrorView;
    this.compHeader = compHeader;
    this.firstLine = firstLine;
    this.layoutCompAboutView = layoutCompAboutView;
    this.layoutCompBusInfoView = layoutCompBusInfoView;
    this.layoutCompFeatureView = layoutCompFeatureView;
    this.layoutCompLogoView = layoutCompLogoView;
    this.layoutCompMsgView = layoutCompMsgView;
    this.layoutCompPicView = layoutCompPicView;
    this.layoutCompProfileView = layoutCompProfileView;
    this.layoutCompScrollView = layoutCompScrollView;
    this.layoutCompVideoView = layoutCompVideoView;
    this.layoutCompWelfareView = layoutCompWelfareView;
    this.noDataIv = noDataIv;
    this.secondLine = secondLine;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMainActBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, leaving the root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMainActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation; passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.cm_comp_dtl_main_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMainActBinding bind(@NonNull View rootView) {
    String missingView;
    // Each step records the field name and then searches the tree; the first null breaks out. For
    // example, if common_error_view and compHeader are found but first_line is not, the message
    // names firstLine and none of the later IDs are looked up.
    missingId: {
      missingView = "commonErrorView";
      IMLinearLayout commonErrorView = rootView.findViewById(R.id.common_error_view);
      if (commonErrorView == null) {
        break missingId;
      }

      missingView = "compHeader";
      // This resource ID is written in camel case, unlike the others, and the lookup must use that
      // exact name.
      IMHeadBar compHeader = rootView.findViewById(R.id.compHeader);
      if (compHeader == null) {
        break missingId;
      }

      missingView = "firstLine";
      IMTextView firstLine = rootView.findViewById(R.id.first_line);
      if (firstLine == null) {
        break missingId;
      }

      missingView = "layoutCompAboutView";
      JobCompanyAboutView layoutCompAboutView = rootView.findViewById(R.id.layout_comp_about_view);
      if (layoutCompAboutView == null) {
        break missingId;
      }

      missingView = "layoutCompBusInfoView";
      JobCompanyBusInfoView layoutCompBusInfoView = rootView.findViewById(R.id.layout_comp_bus_info_view);
      if (layoutCompBusInfoView == null) {
        break missingId;
      }

      missingView = "layoutCompFeatureView";
      JobCompanyTagView layoutCompFeatureView = rootView.findViewById(R.id.layout_comp_feature_view);
      if (layoutCompFeatureView == null) {
        break missingId;
      }

      missingView = "layoutCompLogoView";
      JobCompanyLogoView layoutCompLogoView = rootView.findViewById(R.id.layout_comp_logo_view);
      if (layoutCompLogoView == null) {
        break missingId;
      }

      missingView = "layoutCompMsgView";
      JobCompayMsgView layoutCompMsgView = rootView.findViewById(R.id.layout_comp_msg_view);
      if (layoutCompMsgView == null) {
        break missingId;
      }

      missingView = "layoutCompPicView";
      JobCompanyMediaView layoutCompPicView = rootView.findViewById(R.id.layout_comp_pic_view);
      if (layoutCompPicView == null) {
        break missingId;
      }

      missingView = "layoutCompProfileView";
      JobCompanyProfileView layoutCompProfileView = rootView.findViewById(R.id.layout_comp_profile_view);
      if (layoutCompProfileView == null) {
        break missingId;
      }

      missingView = "layoutCompScrollView";
      IMScrollView layoutCompScrollView = rootView.findViewById(R.id.layout_comp_scroll_view);
      if (layoutCompScrollView == null) {
        break missingId;
      }

      missingView = "layoutCompVideoView";
      // Looked up by its own ID though it has the same type as layoutCompPicView, so a layout that
      // reused one ID for both would bind the same widget twice.
      JobCompanyMediaView layoutCompVideoView = rootView.findViewById(R.id.layout_comp_video_view);
      if (layoutCompVideoView == null) {
        break missingId;
      }

      missingView = "layoutCompWelfareView";
      JobCompanyTagView layoutCompWelfareView = rootView.findViewById(R.id.layout_comp_welfare_view);
      if (layoutCompWelfareView == null) {
        break missingId;
      }

      missingView = "noDataIv";
      IMImageView noDataIv = rootView.findViewById(R.id.no_data_iv);
      if (noDataIv == null) {
        break missingId;
      }

      missingView = "secondLine";
      IMTextView secondLine = rootView.findViewById(R.id.second_line);
      if (secondLine == null) {
        break missingId;
      }

      // Only reached when all lookups succeed; the cast requires the root itself to be an
      // IMLinearLayout, or a ClassCastException is thrown instead of the NullPointerException
      // below.
      return new CmCompDtlMainActBinding((IMLinearLayout) rootView, commonErrorView, compHeader,
          firstLine, layoutCompAboutView, layoutCompBusInfoView, layoutCompFeatureView,
          layoutCompLogoView, layoutCompMsgView, layoutCompPicView, layoutCompProfileView,
          layoutCompScrollView, layoutCompVideoView, layoutCompWelfareView, noDataIv, secondLine);
    }
    // Thrown only after a break, carrying the field name recorded last before the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
