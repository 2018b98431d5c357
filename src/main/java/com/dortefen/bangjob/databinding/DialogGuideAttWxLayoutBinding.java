/*
 * Keeps typed references to the five child views of the dialog_guide_att_wx_layout layout: the
 * title and content texts, their container, and a left and a right text view. Both inflate
 * overloads funnel into bind, which resolves each child by id in turn and throws on the first one
 * absent. Only a complete set reaches the private constructor, and getRoot then hands back the
 * root linear layout.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogGuideAttWxLayoutBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView jobAddWxLeftTv;

  @NonNull
  public final IMTextView jobAddWxRightTv;

  @NonNull
  public final IMLinearLayout jobAttWxContainer;

  @NonNull
  public final IMTextView jobAttWxContentTv;

  @NonNull
  public final IMTextView jobAttWxTitleTv;

  /**
   * Only bind calls this, and only once all five lookups have succeeded, so no field is ever null.
   */
  private DialogGuideAttWxLayoutBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView jobAddWxLeftTv, @NonNull IMTextView jobAddWxRightTv,
      @NonNull IMLinearLayout jobAttWxContainer, @NonNull IMTextView jobAttWxContentTv,
      @NonNull IMTextView jobAttWxTitleTv) {
    this.rootView = rootView;
    this.jobAddWxLeftTv = jobAddWxLeftTv;
    this.jobAddWxRightTv = jobAddWxRightTv;
    this.jobAttWxContainer = jobAttWxContainer;
    this.jobAttWxContentTv = jobAttWxContentTv;
    this.jobAttWxTitleTv = jobAttWxTitleTv;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAttWxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAttWxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with false so that it returns the layout's own root. The parent is
    // still given, so the root's layout attributes are read against it.
    View root = inflater.inflate(R.layout.dialog_guide_att_wx_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; with attachToParent true, parent must be non-null or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAttWxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its field name; a missing view breaks out to the throw below.
    String missingId;
    missingId: {
      missingId = "jobAddWxLeftTv";
      // Lookups cover rootView and its descendants. If two ids are missing, the one checked first
      // is the one named.
      IMTextView jobAddWxLeftTv = rootView.findViewById(R.id.job_add_wx_left_tv);
      if (jobAddWxLeftTv == null) {
        break missingId;
      }

      missingId = "jobAddWxRightTv";
      IMTextView jobAddWxRightTv = rootView.findViewById(R.id.job_add_wx_right_tv);
      if (jobAddWxRightTv == null) {
        break missingId;
      }

      missingId = "jobAttWxContainer";
      IMLinearLayout jobAttWxContainer = rootView.findViewById(R.id.job_att_wx_container);
      if (jobAttWxContainer == null) {
        break missingId;
      }

      missingId = "jobAttWxContentTv";
      IMTextView jobAttWxContentTv = rootView.findViewById(R.id.job_att_wx_content_tv);
      if (jobAttWxContentTv == null) {
        break missingId;
      }

      missingId = "jobAttWxTitleTv";
      IMTextView jobAttWxTitleTv = rootView.findViewById(R.id.job_att_wx_title_tv);
      if (jobAttWxTitleTv == null) {
        break missingId;
      }

      // A root that is not an IMLinearLayout fails this cast with ClassCastException.
      return new DialogGuideAttWxLayoutBinding((IMLinearLayout) rootView, jobAddWxLeftTv,
          jobAddWxRightTv, jobAttWxContainer, jobAttWxContentTv, jobAttWxTitleTv);
    }
    // missingId is set just before each lookup, so it names the failing one. For example, a
    // missing job_att_wx_content_tv gives a message ending in jobAttWxContentTv, and
    // jobAttWxTitleTv is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
