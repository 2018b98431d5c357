/*
 * Binds job_invite_list_item_layout_v2, whose root is a ConstraintLayout holding eleven children:
 * two Guidelines, text and image views, a SimpleDraweeView icon, an IMUserNameTv and a plain split
 * View. inflate builds the tree and passes its root to bind. bind checks the children in field
 * order and builds the object only when all are present. Any missing child stops bind with a
 * NullPointerException naming that field, and a root of another class fails the ConstraintLayout
 * cast.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

public final class JobInviteListItemLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines position siblings through constraints and draw nothing, yet bind still requires
   * both. A layout without R.id.guide_line_v_left fails even if every visible child is present.
   */
  @NonNull
  public final Guideline guideLineVLeft;

  @NonNull
  public final Guideline guideLineVRight;

  @NonNull
  public final IMImageView resumeRedPackageIv;

  /**
   * Typed as the platform TextView, not IMTextView, so any TextView or subclass under this ID
   * passes.
   */
  @NonNull
  public final TextView tvUserBaseInfo;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  @NonNull
  public final IMTextView userJobMore;

  @NonNull
  public final IMUserNameTv userName;

  @NonNull
  public final IMTextView userReason;

  @NonNull
  public final IMTextView userSalaryMore;

  /**
   * A plain View, so only base View methods such as visibility are reachable through this field.
   */
  @NonNull
  public final View vJobTypeSplit;

  /**
   * Private, so every instance comes from bind with all eleven children found.
   */
  private JobInviteListItemLayoutV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineVLeft, @NonNull Guideline guideLineVRight,
      @NonNull IMImageView resumeRedPackageIv, @NonNull TextView tvUserBaseInfo,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
      @NonNull IMTextView userJobMore, @NonNull IMUserNameTv userName,
      @NonNull IMTextView userReason, @NonNull IMTextView userSalaryMore,
      @NonNull View vJobTypeSplit) {
    this.rootView = rootView;
    this.guideLineVLeft = guideLineVLeft;
    this.guideLineVRight = guideLineVRight;
    this.resumeRedPackageIv = resumeRedPackageIv;
    this.tvUserBaseInfo = tvUserBaseInfo;
    this.userIcon = userIcon;
    this.userJob = userJob;
    this.userJobMore = userJobMore;
    this.userName = userName;
    this.userReason = userReason;
    this.userSalaryMore = userSalaryMore;
    this.vJobTypeSplit = vJobTypeSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type, so callers can work with the root's constraints without a
    // cast.
    return rootView;
  }

  @NonNull
  public static JobInviteListItemLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root's layout_* attributes are not turned into params until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteListItemLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that inflate returns this layout's root, which bind
    // needs, rather than parent.
    View root = inflater.inflate(R.layout.job_invite_list_item_layout_v2, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, and parent is used without a check, so it must be
      // non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteListItemLayoutV2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its field name.
    String missingId;
    // Lookups stop at the first null. For example, if guide_line_v_right is absent, guideLineVLeft
    // is found, then missingId becomes "guideLineVRight", the break skips the other nine lookups,
    // and the throw reports that name.
    missingId: {
      missingId = "guideLineVLeft";
      Guideline guideLineVLeft = rootView.findViewById(R.id.guide_line_v_left);
      if (guideLineVLeft == null) {
        break missingId;
      }

      missingId = "guideLineVRight";
      Guideline guideLineVRight = rootView.findViewById(R.id.guide_line_v_right);
      if (guideLineVRight == null) {
        break missingId;
      }

      missingId = "resumeRedPackageIv";
      IMImageView resumeRedPackageIv = rootView.findViewById(R.id.resume_red_package_iv);
      if (resumeRedPackageIv == null) {
        break missingId;
      }

      missingId = "tvUserBaseInfo";
      TextView tvUserBaseInfo = rootView.findViewById(R.id.tv_user_base_info);
      if (tvUserBaseInfo == null) {
        break missingId;
      }

      missingId = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingId = "userJob";
      IMTextView userJob = rootView.findViewById(R.id.user_job);
      if (userJob == null) {
        break missingId;
      }

      missingId = "userJobMore";
      IMTextView userJobMore = rootView.findViewById(R.id.user_job_more);
      if (userJobMore == null) {
        break missingId;
      }

      missingId = "userName";
      IMUserNameTv userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "userReason";
      IMTextView userReason = rootView.findViewById(R.id.user_reason);
      if (userReason == null) {
        break missingId;
      }

      missingId = "userSalaryMore";
      IMTextView userSalaryMore = rootView.findViewById(R.id.user_salary_more);
      if (userSalaryMore == null) {
        break missingId;
      }

      missingId = "vJobTypeSplit";
      // The last required child. After it is found, every constructor argument is known non-null.
      View vJobTypeSplit = rootView.findViewById(R.id.v_job_type_split);
      if (vJobTypeSplit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Arguments must follow the constructor's order,
      // and the IMTextView ones could be swapped without a compile error.
      return new JobInviteListItemLayoutV2Binding((ConstraintLayout) rootView, guideLineVLeft,
          guideLineVRight, resumeRedPackageIv, tvUserBaseInfo, userIcon, userJob, userJobMore,
          userName, userReason, userSalaryMore, vJobTypeSplit);
    }
    // Reached only through a break, with missingId holding the field name of the first absent
    // child, for example "tvUserBaseInfo".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
