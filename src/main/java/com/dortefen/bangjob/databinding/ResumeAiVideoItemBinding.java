/*
 * Holds typed references to the child views of the resume_ai_video_item layout under an
 * IMRelativeLayout root, so callers can use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every required id in a fixed
 * order and throws on the first one that is absent. The constructor is private, so an instance
 * exists only after every lookup has succeeded. getRoot returns the top view for the caller to
 * place in a hierarchy.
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
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

public final class ResumeAiVideoItemBinding implements ViewBinding {
  /**
   * The layout's top-level view. Its declared type matches the cast in bind, so a layout whose
   * root is another class fails there with ClassCastException.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView aiVideoDuration;

  @NonNull
  public final IMView placeHold;

  @NonNull
  public final IMImageView resumeCall;

  @NonNull
  public final IMTextView resumeNoSuitable;

  @NonNull
  public final IMTextView resumeSuitable;

  @NonNull
  public final IMTextView resumeTime;

  @NonNull
  public final IMTextView resumeUnread;

  @NonNull
  public final IMView userAgeLeftPlaceHolder;

  @NonNull
  public final IMTextView userBaseInfo;

  @NonNull
  public final FrameLayout userContainer;

  @NonNull
  public final IMTextView userContainerBlackView;

  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  @NonNull
  public final IMTextView userName;

  /**
   * Holds the tag row view. It is the last id checked in bind, so it is reported only when every
   * earlier view was found.
   */
  @NonNull
  public final IMAutoBreakViewGroupSingleLine userTagsContainer;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The fields are stored exactly as given, with no further checks.
   */
  private ResumeAiVideoItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView aiVideoDuration, @NonNull IMView placeHold,
      @NonNull IMImageView resumeCall, @NonNull IMTextView resumeNoSuitable,
      @NonNull IMTextView resumeSuitable, @NonNull IMTextView resumeTime,
      @NonNull IMTextView resumeUnread, @NonNull IMView userAgeLeftPlaceHolder,
      @NonNull IMTextView userBaseInfo, @NonNull FrameLayout userContainer,
      @NonNull IMTextView userContainerBlackView, @NonNull SimpleDraweeView userIcon,
      @NonNull IMTextView userJob, @NonNull IMTextView userName,
      @NonNull IMAutoBreakViewGroupSingleLine userTagsContainer) {
    this.rootView = rootView;
    this.aiVideoDuration = aiVideoDuration;
    this.placeHold = placeHold;
    this.resumeCall = resumeCall;
    this.resumeNoSuitable = resumeNoSuitable;
    this.resumeSuitable = resumeSuitable;
    this.resumeTime = resumeTime;
    this.resumeUnread = resumeUnread;
    this.userAgeLeftPlaceHolder = userAgeLeftPlaceHolder;
    this.userBaseInfo = userBaseInfo;
    this.userContainer = userContainer;
    this.userContainerBlackView = userContainerBlackView;
    this.userIcon = userIcon;
    this.userJob = userJob;
    this.userName = userName;
    this.userTagsContainer = userTagsContainer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params,
   * and the view is left detached. The caller must add getRoot() somewhere itself.
   */
  @NonNull
  public static ResumeAiVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeAiVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is always declined here and done by hand below, so bind runs on the tree either before it is
    // attached or just after.
    View root = inflater.inflate(R.layout.resume_ai_video_item, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeAiVideoItemBinding bind(@NonNull View rootView) {
    // Remembers the field being looked up so a missing view can be reported by name.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId holding that field's
    // name, skipping the constructor and landing on the throw. Only a full pass reaches the return
    // inside. Lookups run in field order, so only the first missing view is reported: if both
    // placeHold and userName are absent, the message ends in "placeHold".
    missingId: {
      missingId = "aiVideoDuration";
      // findViewById searches rootView and all of its descendants, so each id may sit at any depth
      // under the root.
      IMTextView aiVideoDuration = rootView.findViewById(R.id.ai_video_duration);
      if (aiVideoDuration == null) {
        break missingId;
      }

      missingId = "placeHold";
      IMView placeHold = rootView.findViewById(R.id.place_hold);
      if (placeHold == null) {
        break missingId;
      }

      missingId = "resumeCall";
      IMImageView resumeCall = rootView.findViewById(R.id.resume_call);
      if (resumeCall == null) {
        break missingId;
      }

      missingId = "resumeNoSuitable";
      IMTextView resumeNoSuitable = rootView.findViewById(R.id.resume_no_suitable);
      if (resumeNoSuitable == null) {
        break missingId;
      }

      missingId = "resumeSuitable";
      IMTextView resumeSuitable = rootView.findViewById(R.id.resume_suitable);
      if (resumeSuitable == null) {
        break missingId;
      }

      missingId = "resumeTime";
      IMTextView resumeTime = rootView.findViewById(R.id.resume_time);
      if (resumeTime == null) {
        break missingId;
      }

      missingId = "resumeUnread";
      IMTextView resumeUnread = rootView.findViewById(R.id.resume_unread);
      if (resumeUnread == null) {
        break missingId;
      }

      missingId = "userAgeLeftPlaceHolder";
      IMView userAgeLeftPlaceHolder = rootView.findViewById(R.id.user_age_left_place_holder);
      if (userAgeLeftPlaceHolder == null) {
        break missingId;
      }

      missingId = "userBaseInfo";
      IMTextView userBaseInfo = rootView.findViewById(R.id.user_base_info);
      if (userBaseInfo == null) {
        break missingId;
      }

      missingId = "userContainer";
      FrameLayout userContainer = rootView.findViewById(R.id.user_container);
      if (userContainer == null) {
        break missingId;
      }

      missingId = "userContainerBlackView";
      IMTextView userContainerBlackView = rootView.findViewById(R.id.user_container_black_view);
      if (userContainerBlackView == null) {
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

      missingId = "userName";
      IMTextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingId = "userTagsContainer";
      IMAutoBreakViewGroupSingleLine userTagsContainer = rootView.findViewById(R.id.user_tags_container);
      if (userTagsContainer == null) {
        break missingId;
      }

      // The cast comes only after all lookups. A root of another type therefore passes every null
      // check and fails here with ClassCastException rather than with the missing-view message.
      return new ResumeAiVideoItemBinding((IMRelativeLayout) rootView, aiVideoDuration, placeHold,
          resumeCall, resumeNoSuitable, resumeSuitable, resumeTime, resumeUnread,
          userAgeLeftPlaceHolder, userBaseInfo, userContainer, userContainerBlackView, userIcon,
          userJob, userName, userTagsContainer);
    }
    // Reached only through a break. For example, a layout without user_icon yields "Missing
    // required view with ID: userIcon".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
