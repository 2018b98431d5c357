/*
 * Binds the ganji_resume_deliver_list_item layout to a holder with thirteen child views under an
 * IMRelativeLayout root. They are an icon, name, sex, age, education, experience, job, job label
 * and time, a call image, an unread image, and two IMView spacers. inflate builds the tree and
 * bind finds every child by ID, so the holder either arrives complete or is not created at all.
 * The fields are public and final, so code using the row reads and updates the views through them
 * without further lookups.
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
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class GanjiResumeDeliverListItemBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * A plain IMView with no text or image. placeHold and userAgeLeftPlaceHolder are still looked up
   * and required like every other child.
   */
  @NonNull
  public final IMView placeHold;

  @NonNull
  public final IMImageView resumeCall;

  @NonNull
  public final IMTextView resumeTime;

  @NonNull
  public final IMImageView resumeUnread;

  @NonNull
  public final IMTextView userAge;

  @NonNull
  public final IMView userAgeLeftPlaceHolder;

  @NonNull
  public final IMTextView userEdu;

  @NonNull
  public final IMTextView userExp;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GanjiResumeDeliverListItemBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView placeHold, @NonNull IMImageView resumeCall, @NonNull IMTextView resumeTime,
      @NonNull IMImageView resumeUnread, @NonNull IMTextView userAge,
      @NonNull IMView userAgeLeftPlaceHolder, @NonNull IMTextView userEdu, @NonNull IMTextView userExp,
      @NonNull SimpleDraweeView userIcon, @NonNull IMTextView userJob,
      @NonNull IMTextView userJobLable, @NonNull IMTextView userName, @NonNull IMImageView userSex) {
    this.rootView = rootView;
    this.placeHold = placeHold;
    this.resumeCall = resumeCall;
    this.resumeTime = resumeTime;
    this.resumeUnread = resumeUnread;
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
  public static GanjiResumeDeliverListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiResumeDeliverListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attach false, so it returns this layout's
    // root. The optional addView then attaches it, and with attachToParent true a null parent
    // throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.ganji_resume_deliver_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiResumeDeliverListItemBinding bind(@NonNull View rootView) {
    String missingName;
    // Thirteen lookups run in field order, and a missing view stops the scan, so only the first
    // absent one is reported even if several are gone. For example, with user_edu and user_job
    // both missing, missingName is "userEdu" at the break and user_job is never checked.
    missingId: {
      missingName = "placeHold";
      IMView placeHold = (IMView) rootView.findViewById(R.id.place_hold);
      if (placeHold == null) {
        break missingId;
      }

      missingName = "resumeCall";
      IMImageView resumeCall = (IMImageView) rootView.findViewById(R.id.resume_call);
      if (resumeCall == null) {
        break missingId;
      }

      missingName = "resumeTime";
      IMTextView resumeTime = (IMTextView) rootView.findViewById(R.id.resume_time);
      if (resumeTime == null) {
        break missingId;
      }

      missingName = "resumeUnread";
      IMImageView resumeUnread = (IMImageView) rootView.findViewById(R.id.resume_unread);
      if (resumeUnread == null) {
        break missingId;
      }

      missingName = "userAge";
      IMTextView userAge = (IMTextView) rootView.findViewById(R.id.user_age);
      if (userAge == null) {
        break missingId;
      }

      // The field name and the resource name differ in form: userAgeLeftPlaceHolder maps to
      // R.id.user_age_left_place_holder. The field name, not the ID, appears in any failure
      // message.
      missingName = "userAgeLeftPlaceHolder";
      IMView userAgeLeftPlaceHolder = (IMView) rootView.findViewById(R.id.user_age_left_place_holder);
      if (userAgeLeftPlaceHolder == null) {
        break missingId;
      }

      missingName = "userEdu";
      IMTextView userEdu = (IMTextView) rootView.findViewById(R.id.user_edu);
      if (userEdu == null) {
        break missingId;
      }

      missingName = "userExp";
      IMTextView userExp = (IMTextView) rootView.findViewById(R.id.user_exp);
      if (userExp == null) {
        break missingId;
      }

      missingName = "userIcon";
      SimpleDraweeView userIcon = (SimpleDraweeView) rootView.findViewById(R.id.user_icon);
      if (userIcon == null) {
        break missingId;
      }

      missingName = "userJob";
      IMTextView userJob = (IMTextView) rootView.findViewById(R.id.user_job);
      if (userJob == null) {
        break missingId;
      }

      missingName = "userJobLable";
      IMTextView userJobLable = (IMTextView) rootView.findViewById(R.id.user_job_lable);
      if (userJobLable == null) {
        break missingId;
      }

      missingName = "userName";
      IMTextView userName = (IMTextView) rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missingId;
      }

      missingName = "userSex";
      IMImageView userSex = (IMImageView) rootView.findViewById(R.id.user_sex);
      if (userSex == null) {
        break missingId;
      }

      // The root is cast last, after all children are found. A top-level view that is not an
      // IMRelativeLayout fails here with a ClassCastException instead of the NullPointerException
      // below.
      return new GanjiResumeDeliverListItemBinding((IMRelativeLayout) rootView, placeHold,
          resumeCall, resumeTime, resumeUnread, userAge, userAgeLeftPlaceHolder, userEdu, userExp,
          userIcon, userJob, userJobLable, userName, userSex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
