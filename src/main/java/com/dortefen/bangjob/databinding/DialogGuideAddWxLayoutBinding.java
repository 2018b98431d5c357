/*
 * Keeps typed references to every view of the dialog_guide_add_wx_layout layout, so callers reach
 * the edit field, the clear icon, the hint views and the two text buttons without their own
 * lookups. Both inflate overloads end in bind, and bind can also be called on a tree that is
 * already inflated. bind looks up each child by id in a fixed order and throws at the first absent
 * one. Only when all nine are found does it build the binding, whose fields are final and whose
 * getRoot returns the root linear layout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideAddWxLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the tree's root and not any parent that root was later added to.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobAddWxCancelTv;

  @NonNull
  public final IMTextView jobAddWxConfirmTv;

  @NonNull
  public final IMLinearLayout jobAddWxContainer;

  @NonNull
  public final IMEditText jobAddWxEdit;

  @NonNull
  public final IMImageView jobAddWxEditClear;

  @NonNull
  public final IMLinearLayout jobAddWxEditContainer;

  @NonNull
  public final IMTextView jobAddWxErrorHintTv;

  @NonNull
  public final IMLinearLayout jobAddWxHintContainer;

  @NonNull
  public final IMTextView jobAddWxTitleTv;

  private DialogGuideAddWxLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobAddWxCancelTv, @NonNull IMTextView jobAddWxConfirmTv,
      @NonNull IMLinearLayout jobAddWxContainer, @NonNull IMEditText jobAddWxEdit,
      @NonNull IMImageView jobAddWxEditClear, @NonNull IMLinearLayout jobAddWxEditContainer,
      @NonNull IMTextView jobAddWxErrorHintTv, @NonNull IMLinearLayout jobAddWxHintContainer,
      @NonNull IMTextView jobAddWxTitleTv) {
    this.rootView = rootView;
    this.jobAddWxCancelTv = jobAddWxCancelTv;
    this.jobAddWxConfirmTv = jobAddWxConfirmTv;
    this.jobAddWxContainer = jobAddWxContainer;
    this.jobAddWxEdit = jobAddWxEdit;
    this.jobAddWxEditClear = jobAddWxEditClear;
    this.jobAddWxEditContainer = jobAddWxEditContainer;
    this.jobAddWxErrorHintTv = jobAddWxErrorHintTv;
    this.jobAddWxHintContainer = jobAddWxHintContainer;
    this.jobAddWxTitleTv = jobAddWxTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAddWxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // carries none until whoever adds it to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAddWxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes inflate return the new root instead of the parent.
    // The parent is still passed so that the root's width and height attributes become layout
    // params for that parent.
    View root = inflater.inflate(R.layout.dialog_guide_add_wx_layout, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, after the
    // layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAddWxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "jobAddWxCancelTv";
      // findViewById searches rootView itself and all its descendants. The order of these checks
      // only decides which name is reported when several views are absent.
      IMTextView jobAddWxCancelTv = rootView.findViewById(R.id.job_add_wx_cancel_tv);
      if (jobAddWxCancelTv == null) {
        break missingId;
      }

      missingId = "jobAddWxConfirmTv";
      IMTextView jobAddWxConfirmTv = rootView.findViewById(R.id.job_add_wx_confirm_tv);
      if (jobAddWxConfirmTv == null) {
        break missingId;
      }

      missingId = "jobAddWxContainer";
      IMLinearLayout jobAddWxContainer = rootView.findViewById(R.id.job_add_wx_container);
      if (jobAddWxContainer == null) {
        break missingId;
      }

      missingId = "jobAddWxEdit";
      IMEditText jobAddWxEdit = rootView.findViewById(R.id.job_add_wx_edit);
      if (jobAddWxEdit == null) {
        break missingId;
      }

      missingId = "jobAddWxEditClear";
      IMImageView jobAddWxEditClear = rootView.findViewById(R.id.job_add_wx_edit_clear);
      if (jobAddWxEditClear == null) {
        break missingId;
      }

      missingId = "jobAddWxEditContainer";
      IMLinearLayout jobAddWxEditContainer = rootView.findViewById(R.id.job_add_wx_edit_container);
      if (jobAddWxEditContainer == null) {
        break missingId;
      }

      missingId = "jobAddWxErrorHintTv";
      IMTextView jobAddWxErrorHintTv = rootView.findViewById(R.id.job_add_wx_error_hint_tv);
      if (jobAddWxErrorHintTv == null) {
        break missingId;
      }

      missingId = "jobAddWxHintContainer";
      IMLinearLayout jobAddWxHintContainer = rootView.findViewById(R.id.job_add_wx_hint_container);
      if (jobAddWxHintContainer == null) {
        break missingId;
      }

      missingId = "jobAddWxTitleTv";
      IMTextView jobAddWxTitleTv = rootView.findViewById(R.id.job_add_wx_title_tv);
      if (jobAddWxTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root of any other view type, even
      // when all nine children were found.
      return new DialogGuideAddWxLayoutBinding((IMLinearLayout) rootView, jobAddWxCancelTv,
          jobAddWxConfirmTv, jobAddWxContainer, jobAddWxEdit, jobAddWxEditClear,
          jobAddWxEditContainer, jobAddWxErrorHintTv, jobAddWxHintContainer, jobAddWxTitleTv);
    }
    // Reached only through a break, so missingId holds the field name of the first absent view,
    // not its resource id. For example, with job_add_wx_edit absent the message ends in
    // jobAddWxEdit, and the five lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
