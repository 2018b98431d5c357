/*
 * Binds the company main-screen layout, whose root is an IMLinearLayout, to ten typed child
 * fields, including the module's own company widgets. inflate creates the layout and passes its
 * root to bind. bind finds each child by id in a fixed order. It then either builds the binding
 * through the private constructor or throws, naming the first absent view. A successful bind means
 * every field is non-null.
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
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyLogoView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyMediaView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyProfileView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyTagView;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompayMsgView;

public final class CmCompDrawMainActBinding implements ViewBinding {
  /**
   * The root given to bind, kept private and returned by getRoot as an IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMLinearLayout commonErrorView;

  @NonNull
  public final IMHeadBar compHeader;

  @NonNull
  public final JobCompanyLogoView layoutCompLogoView;

  @NonNull
  public final JobCompayMsgView layoutCompMsgView;

  /**
   * layoutCompPicView and layoutCompVideoView share the JobCompanyMediaView type but come from
   * different ids, so they are separate view instances.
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

  private CmCompDrawMainActBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout commonErrorView, @NonNull IMHeadBar compHeader,
      @NonNull JobCompanyLogoView layoutCompLogoView,
      @NonNull JobCompayMsgView layoutCompMsgView, @NonNull JobCompanyMediaView layoutCompPicView,
      @NonNull JobCompanyProfileView layoutCompProfileView,
      @NonNull IMScrollView layoutCompScrollView,
      @NonNull JobCompanyMediaView layoutCompVideoView,
      @NonNull JobCompanyTagView layoutCompWelfareView, @NonNull IMImageView noDataIv) {
    this.rootView = rootView;
    this.commonErrorView = commonErrorView;
    this.compHeader = compHeader;
    this.layoutCompLogoView = layoutCompLogoView;
    this.layoutCompMsgView = layoutCompMsgView;
    this.layoutCompPicView = layoutCompPicView;
    this.layoutCompProfileView = layoutCompProfileView;
    this.layoutCompScrollView = layoutCompScrollView;
    this.layoutCompVideoView = layoutCompVideoView;
    this.layoutCompWelfareView = layoutCompWelfareView;
    this.noDataIv = noDataIv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDrawMainActBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDrawMainActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater, so the returned view is the layout's own root, and
    // bind casts it correctly; attaching happens by hand below.
    View root = inflater.inflate(R.layout.cm_comp_draw_main_act, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDrawMainActBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by field name.
    int id;
    // Set before each lookup, so after a break it still names the view that was not found.
    String missingName;
    missingId: {
      id = R.id.common_error_view;
      missingName = "commonErrorView";
      IMLinearLayout commonErrorView = rootView.findViewById(id);
      if (commonErrorView == null) {
        break missingId;
      }

      id = R.id.compHeader;
      missingName = "compHeader";
      IMHeadBar compHeader = rootView.findViewById(id);
      if (compHeader == null) {
        break missingId;
      }

      id = R.id.layout_comp_logo_view;
      missingName = "layoutCompLogoView";
      JobCompanyLogoView layoutCompLogoView = rootView.findViewById(id);
      if (layoutCompLogoView == null) {
        break missingId;
      }

      id = R.id.layout_comp_msg_view;
      missingName = "layoutCompMsgView";
      JobCompayMsgView layoutCompMsgView = rootView.findViewById(id);
      if (layoutCompMsgView == null) {
        break missingId;
      }

      id = R.id.layout_comp_pic_view;
      missingName = "layoutCompPicView";
      JobCompanyMediaView layoutCompPicView = rootView.findViewById(id);
      if (layoutCompPicView == null) {
        break missingId;
      }

      id = R.id.layout_comp_profile_view;
      missingName = "layoutCompProfileView";
      JobCompanyProfileView layoutCompProfileView = rootView.findViewById(id);
      if (layoutCompProfileView == null) {
        break missingId;
      }

      id = R.id.layout_comp_scroll_view;
      missingName = "layoutCompScrollView";
      IMScrollView layoutCompScrollView = rootView.findViewById(id);
      if (layoutCompScrollView == null) {
        break missingId;
      }

      id = R.id.layout_comp_video_view;
      missingName = "layoutCompVideoView";
      JobCompanyMediaView layoutCompVideoView = rootView.findViewById(id);
      if (layoutCompVideoView == null) {
        break missingId;
      }

      id = R.id.layout_comp_welfare_view;
      missingName = "layoutCompWelfareView";
      JobCompanyTagView layoutCompWelfareView = rootView.findViewById(id);
      if (layoutCompWelfareView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      missingName = "noDataIv";
      IMImageView noDataIv = rootView.findViewById(id);
      if (noDataIv == null) {
        break missingId;
      }

      // All ten lookups succeeded; the cast fails with ClassCastException if the root is not an
      // IMLinearLayout.
      return new CmCompDrawMainActBinding((IMLinearLayout) rootView, commonErrorView, compHeader,
          layoutCompLogoView, layoutCompMsgView, layoutCompPicView, layoutCompProfileView,
          layoutCompScrollView, layoutCompVideoView, layoutCompWelfareView, noDataIv);
    }
    // Reached only through a break. For example, a layout lacking no_data_iv passes the nine
    // earlier lookups and then throws with noDataIv in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
