/*
 * Inflates the common_bangbang_feedback layout and binds its two edit texts and its head bar.
 * Inflation always ends in bind. bind looks up the content field, the head bar and the
 * phone-number field in that order. It builds the immutable holder only when all three exist, and
 * otherwise throws a NullPointerException with the first missing field's name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;

public final class CommonBangbangFeedbackBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMEditText commonFeedbackContent;

  @NonNull
  public final IMHeadBar commonFeedbackHeadbar;

  @NonNull
  public final IMEditText commonFeedbackPhonenumber;

  private CommonBangbangFeedbackBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMEditText commonFeedbackContent, @NonNull IMHeadBar commonFeedbackHeadbar,
      @NonNull IMEditText commonFeedbackPhonenumber) {
    this.rootView = rootView;
    this.commonFeedbackContent = commonFeedbackContent;
    this.commonFeedbackHeadbar = commonFeedbackHeadbar;
    this.commonFeedbackPhonenumber = commonFeedbackPhonenumber;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBangbangFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBangbangFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached here; the next step attaches it
    // only when requested, and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.common_bangbang_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBangbangFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the field name of the first view that is missing.
    int id;
    String missingId;
    missingId: {
      // The content lookup runs first. A layout missing both edit texts fails with the name
      // commonFeedbackContent, and the phone-number view is never checked.
      id = R.id.common_feedback_content;
      missingId = "commonFeedbackContent";
      IMEditText commonFeedbackContent = rootView.findViewById(id);
      if (commonFeedbackContent == null) {
        break missingId;
      }

      id = R.id.common_feedback_headbar;
      missingId = "commonFeedbackHeadbar";
      IMHeadBar commonFeedbackHeadbar = rootView.findViewById(id);
      if (commonFeedbackHeadbar == null) {
        break missingId;
      }

      // This is the last lookup, so commonFeedbackPhonenumber is reported only when the content
      // field and head bar were both found.
      id = R.id.common_feedback_phonenumber;
      missingId = "commonFeedbackPhonenumber";
      IMEditText commonFeedbackPhonenumber = rootView.findViewById(id);
      if (commonFeedbackPhonenumber == null) {
        break missingId;
      }

      // All three children are non-null by now. The cast still requires an IMLinearLayout root, or
      // it throws ClassCastException.
      return new CommonBangbangFeedbackBinding((IMLinearLayout) rootView, commonFeedbackContent,
          commonFeedbackHeadbar, commonFeedbackPhonenumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
