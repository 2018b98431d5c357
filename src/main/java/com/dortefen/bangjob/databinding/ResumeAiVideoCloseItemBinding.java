/*
 * Holds final references to eight views of a resume_ai_video_close_item tree whose top view is an
 * IMRelativeLayout, so callers reach them without searching. Either inflate overload produces the
 * tree and hands it to bind. bind searches for the views by id in declared order, returns the
 * holder when all are present and otherwise throws naming the first one missing. The views span
 * several types, including a FrameLayout and a SimpleDraweeView, and each local in bind is typed
 * to match its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class ResumeAiVideoCloseItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView closeTv;

  @NonNull
  public final IMTextView resumeNoSuitable;

  @NonNull
  public final IMTextView resumeSuitable;

  @NonNull
  public final IMTextView resumeTime;

  /**
   * Typed as the platform FrameLayout, unlike the IM-prefixed views around it.
   */
  @NonNull
  public final FrameLayout userContainer;

  @NonNull
  public final IMTextView userContainerBlackView;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userName;

  /**
   * Private; bind is the one caller and passes all eight lookups in field order.
   */
  private ResumeAiVideoCloseItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView closeTv, @NonNull IMTextView resumeNoSuitable,
      @NonNull IMTextView resumeSuitable, @NonNull IMTextView resumeTime,
      @NonNull FrameLayout userContainer, @NonNull IMTextView userContainerBlackView,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userName) {
    this.rootView = rootView;
    this.closeTv = closeTv;
    this.resumeNoSuitable = resumeNoSuitable;
    this.resumeSuitable = resumeSuitable;
    this.resumeTime = resumeTime;
    this.userContainer = userContainer;
    this.userContainerBlackView = userContainerBlackView;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeAiVideoCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeAiVideoCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater apply its layout params to the root; attaching stays
    // with addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.resume_ai_video_close_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeAiVideoCloseItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // Eight lookups share one exit: any null breaks to the throw, skipping all later searches.
    missingId: {
      id = R.id.close_tv;
      missingId = "closeTv";
      IMTextView closeTv = rootView.findViewById(id);
      if (closeTv == null) {
        break missingId;
      }

      id = R.id.resume_no_suitable;
      missingId = "resumeNoSuitable";
      IMTextView resumeNoSuitable = rootView.findViewById(id);
      if (resumeNoSuitable == null) {
        break missingId;
      }

      id = R.id.resume_suitable;
      missingId = "resumeSuitable";
      IMTextView resumeSuitable = rootView.findViewById(id);
      if (resumeSuitable == null) {
        break missingId;
      }

      id = R.id.resume_time;
      missingId = "resumeTime";
      IMTextView resumeTime = rootView.findViewById(id);
      if (resumeTime == null) {
        break missingId;
      }

      id = R.id.user_container;
      missingId = "userContainer";
      FrameLayout userContainer = rootView.findViewById(id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_container_black_view;
      missingId = "userContainerBlackView";
      IMTextView userContainerBlackView = rootView.findViewById(id);
      if (userContainerBlackView == null) {
        break missingId;
      }

      id = R.id.user_icon;
      missingId = "userIcon";
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      missingId = "userName";
      IMTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all eight views were found; rootView must be an IMRelativeLayout for the
      // cast.
      return new ResumeAiVideoCloseItemBinding((IMRelativeLayout) rootView, closeTv,
          resumeNoSuitable, resumeSuitable, resumeTime, userContainer, userContainerBlackView,
          userIcon, userName);
    }
    // Example: if user_icon is absent, the first six lookups pass and the seventh breaks.
    // user_name is never searched, and the message ends in userIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
