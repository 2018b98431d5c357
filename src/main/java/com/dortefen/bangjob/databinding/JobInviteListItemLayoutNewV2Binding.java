/*
 * Binds the job_invite_list_item_layout_new_v2 layout, a ConstraintLayout holding twelve required
 * children: two SimpleDraweeView images, five IMTextView texts, an IMImageView, a Space, an
 * IMUserNameTv and two IMAutoBreakViewGroupSingleLine groups. Callers inflate through either
 * overload or call bind on an existing tree; both routes end in bind, which resolves all twelve
 * ids and passes them to the private constructor in the same order. Because the fields are final
 * and set only there, every field of a returned holder refers to a view found under rootView. If
 * any id is absent, no holder is built and the exception names the first absent id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

/**
 * Easy access to views with given id and type.
 **/
public final class JobInviteListItemLayoutNewV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ganjiIcon;

  @NonNull
  public final IMTextView resumeInvite;

  @NonNull
  public final IMImageView resumeRealNameIv;

  /**
   * spUserIcon is a Space, which draws nothing; it is still a required id, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space spUserIcon;

  @NonNull
  public final IMTextView tvEvaluation;

  @NonNull
  public final IMTextView tvWant;

  @NonNull
  public final IMTextView userExperience;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMUserNameTv userName;

  @NonNull
  public final IMTextView userReason;

  /**
   * viewProfessional and viewSearchExpectations share one type, so swapping their ids in the
   * layout would pass the typed lookups and go unnoticed here.
   */
  @NonNull
  public final IMAutoBreakViewGroupSingleLine viewProfessional;

  @NonNull
  public final IMAutoBreakViewGroupSingleLine viewSearchExpectations;

  private JobInviteListItemLayoutNewV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ganjiIcon, @NonNull IMTextView resumeInvite,
      @NonNull IMImageView resumeRealNameIv, @NonNull Space spUserIcon,
      @NonNull IMTextView tvEvaluation, @NonNull IMTextView tvWant,
      @NonNull IMTextView userExperience, @NonNull SimpleDraweeView userIcon,
      @NonNull IMUserNameTv userName, @NonNull IMTextView userReason,
      @NonNull IMAutoBreakViewGroupSingleLine viewProfessional,
      @NonNull IMAutoBreakViewGroupSingleLine viewSearchExpectations) {
    this.rootView = rootView;
    this.ganjiIcon = ganjiIcon;
    this.resumeInvite = resumeInvite;
    this.resumeRealNameIv = resumeRealNameIv;
    this.spUserIcon = spUserIcon;
    this.tvEvaluation = tvEvaluation;
    this.tvWant = tvWant;
    this.userExperience = userExperience;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userReason = userReason;
    this.viewProfessional = viewProfessional;
    this.viewSearchExpectations = viewSearchExpectations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobInviteListItemLayoutNewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobInviteListItemLayoutNewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater only takes layout parameters from parent;
    // the addView below attaches the row and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.job_invite_list_item_layout_new_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobInviteListItemLayoutNewV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups run top to bottom and stop at the first null; if the first eight are found
    // but user_name is missing, id equals R.id.user_name at the break, and user_reason and the two
    // groups are never searched.
    missingId: {
      id = R.id.ganji_icon;
      SimpleDraweeView ganjiIcon = rootView.findViewById(id);
      if (ganjiIcon == null) {
        break missingId;
      }

      id = R.id.resume_invite;
      IMTextView resumeInvite = rootView.findViewById(id);
      if (resumeInvite == null) {
        break missingId;
      }

      id = R.id.resume_real_name_iv;
      IMImageView resumeRealNameIv = rootView.findViewById(id);
      if (resumeRealNameIv == null) {
        break missingId;
      }

      id = R.id.sp_user_icon;
      Space spUserIcon = rootView.findViewById(id);
      if (spUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_evaluation;
      IMTextView tvEvaluation = rootView.findViewById(id);
      if (tvEvaluation == null) {
        break missingId;
      }

      id = R.id.tv_want;
      IMTextView tvWant = rootView.findViewById(id);
      if (tvWant == null) {
        break missingId;
      }

      id = R.id.user_experience;
      IMTextView userExperience = rootView.findViewById(id);
      if (userExperience == null) {
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      // A view with this id that is not an IMUserNameTv makes the typed findViewById assignment
      // throw ClassCastException rather than reaching the missing-id path.
      IMUserNameTv userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_reason;
      IMTextView userReason = rootView.findViewById(id);
      if (userReason == null) {
        break missingId;
      }

      id = R.id.view_professional;
      IMAutoBreakViewGroupSingleLine viewProfessional = rootView.findViewById(id);
      if (viewProfessional == null) {
        break missingId;
      }

      id = R.id.view_search_expectations;
      IMAutoBreakViewGroupSingleLine viewSearchExpectations = rootView.findViewById(id);
      if (viewSearchExpectations == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbouring
      // arguments share IMTextView, so a misordered call would still compile and wire the wrong
      // view to a field.
      return new JobInviteListItemLayoutNewV2Binding((ConstraintLayout) rootView, ganjiIcon,
          resumeInvite, resumeRealNameIv, spUserIcon, tvEvaluation, tvWant, userExperience, userIcon,
          userName, userReason, viewProfessional, viewSearchExpectations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
