/*
 * Holds typed references to the sixteen required views of a video interview item layout under an
 * IMRelativeLayout root: eleven IMTextViews, two IMViews, an IMLinearLayout, an IMImageView and a
 * SimpleDraweeView. Both inflate overloads build the tree and pass its root to bind. bind looks
 * each view up by ID in alphabetical field order and constructs the binding only if all are found.
 * A missing view aborts binding with a NullPointerException naming the first absent field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class VideoInterviewDataItemNewBinding implements ViewBinding {
  /**
   * Private and typed IMRelativeLayout so getRoot returns the concrete layout type.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMTextView interviewDuration;

  @NonNull
  public final IMLinearLayout layoutRightBtn;

  @NonNull
  public final IMView placeHold;

  @NonNull
  public final IMTextView resumeIcon;

  @NonNull
  public final IMTextView resumeTime;

  @NonNull
  public final IMTextView txtRight;

  @NonNull
  public final IMTextView txtWrong;

  @NonNull
  public final IMTextView userAge;

  @NonNull
  public final IMView userAgeLeftPlaceHolder;

  @NonNull
  public final IMTextView userEdu;

  @NonNull
  public final IMTextView userExp;

  /**
   * A Fresco SimpleDraweeView, the only view here not from the uicomponents package.
   */
  @NonNull
  public final SimpleDraweeView userIcon;

  @NonNull
  public final IMTextView userJob;

  @NonNull
  public final IMTextView userJobLable;

  @NonNull
  public final IMTextView userName;

  @NonNull
  public final IMImageView userSex;

  /**
   * Private, so bind is the only way to create an instance and all sixteen fields are non-null.
   */
  private VideoInterviewDataItemNewBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMTextView interviewDuration, @NonNull IMLinearLayout layoutRightBtn,
      @NonNull IMView placeHold, @NonNull IMTextView resumeIcon, @NonNull IMTextView resumeTime,
      @NonNull IMTextView txtRight, @NonNull IMTextView txtWrong, @NonNull IMTextView userAge,
      @NonNull IMView userAgeLeftPlaceHolder, @NonNull IMTextView userEdu,
      @NonNull IMTextView userExp, @NonNull SimpleDraweeView userIcon,
      @NonNull IMTextView userJob, @NonNull IMTextView userJobLable, @NonNull IMTextView userName,
      @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.interviewDuration = interviewDuration;
    this.layoutRightBtn = layoutRightBtn;
    this.placeHold = placeHold;
    this.resumeIcon = resumeIcon;
    this.resumeTime = resumeTime;
    this.txtRight = txtRight;
    this.txtWrong = txtWrong;
    this.userAge = userAge;
    this.userAgeLeftPlaceHolder = userAgeLeftPlaceHolder;
    this.userEdu = userEdu;
    this.userExp = userExp;
    this.userIcon = userIcon;
    this.userJob = userJob;
    this.userJobLable = userJobLable;
    this.userName = userName;
    this.userSex = userSex;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInterviewDataItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInterviewDataItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the addView below and makes inflate return the item root for bind;
    // the parent only lends layout params.
    View root = inflater.inflate(R.layout.video_interview_data_item_new, parent, false);
    // attachToParent true with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInterviewDataItemNewBinding bind(@NonNull View rootView) {
    // Each failed lookup records the binding field name of the missing view and breaks out.
    int id;
    String missingId;
    missingId: {
      // Lookups follow the constructor's parameter order, and findViewById also matches the root
      // itself and any descendant.
      id = R.id.interview_duration;
      IMTextView interviewDuration = rootView.findViewById(id);
      if (interviewDuration == null) {
        missingId = "interviewDuration";
        break missingId;
      }

      id = R.id.layout_right_btn;
      IMLinearLayout layoutRightBtn = rootView.findViewById(id);
      if (layoutRightBtn == null) {
        missingId = "layoutRightBtn";
        break missingId;
      }

      id = R.id.place_hold;
      IMView placeHold = rootView.findViewById(id);
      if (placeHold == null) {
        missingId = "placeHold";
        break missingId;
      }

      id = R.id.resume_icon;
      IMTextView resumeIcon = rootView.findViewById(id);
      if (resumeIcon == null) {
        missingId = "resumeIcon";
        break missingId;
      }

      id = R.id.resume_time;
      IMTextView resumeTime = rootView.findViewById(id);
      if (resumeTime == null) {
        missingId = "resumeTime";
        break missingId;
      }

      // txt_right and txt_wrong are separate required views, so a layout that drops either one
      // fails binding.
      id = R.id.txt_right;
      IMTextView txtRight = rootView.findViewById(id);
      if (txtRight == null) {
        missingId = "txtRight";
        break missingId;
      }

      id = R.id.txt_wrong;
      IMTextView txtWrong = rootView.findViewById(id);
      if (txtWrong == null) {
        missingId = "txtWrong";
        break missingId;
      }

      id = R.id.user_age;
      IMTextView userAge = rootView.findViewById(id);
      if (userAge == null) {
        missingId = "userAge";
        break missingId;
      }

      // userAgeLeftPlaceHolder is checked right after userAge, so if both are missing the error
      // names userAge.
      id = R.id.user_age_left_place_holder;
      IMView userAgeLeftPlaceHolder = rootView.findViewById(id);
      if (userAgeLeftPlaceHolder == null) {
        missingId = "userAgeLeftPlaceHolder";
        break missingId;
      }

      id = R.id.user_edu;
      IMTextView userEdu = rootView.findViewById(id);
      if (userEdu == null) {
        missingId = "userEdu";
        break missingId;
      }

      id = R.id.user_exp;
      IMTextView userExp = rootView.findViewById(id);
      if (userExp == null) {
        missingId = "userExp";
        break missingId;
      }

      id = R.id.user_icon;
      SimpleDraweeView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        missingId = "userIcon";
        break missingId;
      }

      id = R.id.user_job;
      IMTextView userJob = rootView.findViewById(id);
      if (userJob == null) {
        missingId = "userJob";
        break missingId;
      }

      id = R.id.user_job_lable;
      IMTextView userJobLable = rootView.findViewById(id);
      if (userJobLable == null) {
        missingId = "userJobLable";
        break missingId;
      }

      id = R.id.user_name;
      IMTextView userName = rootView.findViewById(id);
      if (userName == null) {
        missingId = "userName";
        break missingId;
      }

      // userSex is the last lookup; its name appears in an error only when the other fifteen views
      // exist.
      id = R.id.user_sex;
      IMImageView userSex = rootView.findViewById(id);
      if (userSex == null) {
        missingId = "userSex";
        break missingId;
      }

      // The IMRelativeLayout cast throws ClassCastException for a root of another type, even after
      // every lookup has succeeded.
      return new VideoInterviewDataItemNewBinding((IMRelativeLayout) rootView, interviewDuration,
          layoutRightBtn, placeHold, resumeIcon, resumeTime, txtRight, txtWrong, userAge,
          userAgeLeftPlaceHolder, userEdu, userExp, userIcon, userJob, userJobLable, userName,
          userSex);
    }
    // For example, an item layout lacking only user_name gives "Missing required view with ID:
    // userName"; the message holds the field name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
