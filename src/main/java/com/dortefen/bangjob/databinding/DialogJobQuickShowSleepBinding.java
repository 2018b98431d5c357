/*
 * Gives typed access to the close image and four text views of the dialog_job_quick_show_sleep
 * layout. An instance comes from inflate, which builds the layout and then calls bind, or from
 * bind on a view tree that is already inflated. bind finds each child by resource ID, casts the
 * root to IMLinearLayout and passes everything to the private constructor. As a result, every
 * field of a finished binding is non-null. A layout that lacks any of the five IDs raises a
 * NullPointerException rather than producing a partial binding.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobQuickShowSleepBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMImageView jobQuickSleepCloseImg;

  @NonNull
  public final IMTextView jobQuickSleepLeftTv;

  @NonNull
  public final IMTextView jobQuickSleepRightTv;

  @NonNull
  public final IMTextView jobQuickSleepSubtitleTv;

  @NonNull
  public final IMTextView jobQuickSleepTitleTv;

  private DialogJobQuickShowSleepBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMImageView jobQuickSleepCloseImg, @NonNull IMTextView jobQuickSleepLeftTv,
      @NonNull IMTextView jobQuickSleepRightTv, @NonNull IMTextView jobQuickSleepSubtitleTv,
      @NonNull IMTextView jobQuickSleepTitleTv) {
    this.rootView = rootView;
    this.jobQuickSleepCloseImg = jobQuickSleepCloseImg;
    this.jobQuickSleepLeftTv = jobQuickSleepLeftTv;
    this.jobQuickSleepRightTv = jobQuickSleepRightTv;
    this.jobQuickSleepSubtitleTv = jobQuickSleepSubtitleTv;
    this.jobQuickSleepTitleTv = jobQuickSleepTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJobQuickShowSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the new root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobQuickShowSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the new
    // view, when it attaches. Passing the parent still lets it supply layout params, and addView
    // below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_job_quick_show_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobQuickShowSleepBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and stops at the first one that is missing.
    int id;
    String missingView;
    missingId: {
      id = R.id.job_quick_sleep_close_img;
      missingView = "jobQuickSleepCloseImg";
      IMImageView jobQuickSleepCloseImg = rootView.findViewById(id);
      if (jobQuickSleepCloseImg == null) {
        break missingId;
      }

      id = R.id.job_quick_sleep_left_tv;
      missingView = "jobQuickSleepLeftTv";
      IMTextView jobQuickSleepLeftTv = rootView.findViewById(id);
      if (jobQuickSleepLeftTv == null) {
        break missingId;
      }

      id = R.id.job_quick_sleep_right_tv;
      missingView = "jobQuickSleepRightTv";
      IMTextView jobQuickSleepRightTv = rootView.findViewById(id);
      if (jobQuickSleepRightTv == null) {
        break missingId;
      }

      id = R.id.job_quick_sleep_subtitle_tv;
      missingView = "jobQuickSleepSubtitleTv";
      IMTextView jobQuickSleepSubtitleTv = rootView.findViewById(id);
      if (jobQuickSleepSubtitleTv == null) {
        break missingId;
      }

      id = R.id.job_quick_sleep_title_tv;
      missingView = "jobQuickSleepTitleTv";
      IMTextView jobQuickSleepTitleTv = rootView.findViewById(id);
      if (jobQuickSleepTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not an IMLinearLayout,
      // for example a child of the layout rather than its root.
      return new DialogJobQuickShowSleepBinding((IMLinearLayout) rootView, jobQuickSleepCloseImg,
          jobQuickSleepLeftTv, jobQuickSleepRightTv, jobQuickSleepSubtitleTv, jobQuickSleepTitleTv);
    }
    // This line is reached only by a break, so missingView names the field of the first failed
    // lookup. For example, with both subtitle and title absent the message ends in
    // jobQuickSleepSubtitleTv, because the subtitle is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
