/*
 * Connects the job info detail layout to typed references: a head bar, a rich web view, two linear
 * layouts, one image view and four text views. Both inflate overloads end in bind. Bind finds the
 * nine required views one by one in a fixed order and builds the binding only when every view is
 * present. Otherwise it stops at the first absent view and throws a NullPointerException naming
 * that field. Callers then read the public final fields directly, and getRoot returns the layout's
 * root.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.module.ganji.job.R;

public final class ActivityGanjiJobinfoDetailBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout and is exposed through getRoot. Bind obtains it by
   * casting the view it was given.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView ganjiInfoJobEditBt;

  @NonNull
  public final IMLinearLayout ganjiJobinfoDetailButtonBar;

  @NonNull
  public final IMTextView ganjiJobinfoDetailCloseButt;

  @NonNull
  public final IMImageView ganjiJobinfoDetailCloseIcon;

  @NonNull
  public final IMTextView ganjiJobinfoDetailCloseText;

  @NonNull
  public final IMHeadBar ganjiJobinfoDetailHeadBar;

  @NonNull
  public final IMTextView ganjiJobinfoDetailTuiguangButt;

  @NonNull
  public final RichWebView ganjiJobinfoDetailWebview;

  @NonNull
  public final IMLinearLayout jobWebErrorLayout;

  /**
   * The constructor is private, so instances come only from bind, after each of the nine lookups
   * has returned a non-null view.
   */
  private ActivityGanjiJobinfoDetailBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView ganjiInfoJobEditBt, @NonNull IMLinearLayout ganjiJobinfoDetailButtonBar,
      @NonNull IMTextView ganjiJobinfoDetailCloseButt, @NonNull IMImageView ganjiJobinfoDetailCloseIcon,
      @NonNull IMTextView ganjiJobinfoDetailCloseText, @NonNull IMHeadBar ganjiJobinfoDetailHeadBar,
      @NonNull IMTextView ganjiJobinfoDetailTuiguangButt, @NonNull RichWebView ganjiJobinfoDetailWebview,
      @NonNull IMLinearLayout jobWebErrorLayout) {
    this.rootView = rootView;
    this.ganjiInfoJobEditBt = ganjiInfoJobEditBt;
    this.ganjiJobinfoDetailButtonBar = ganjiJobinfoDetailButtonBar;
    this.ganjiJobinfoDetailCloseButt = ganjiJobinfoDetailCloseButt;
    this.ganjiJobinfoDetailCloseIcon = ganjiJobinfoDetailCloseIcon;
    this.ganjiJobinfoDetailCloseText = ganjiJobinfoDetailCloseText;
    this.ganjiJobinfoDetailHeadBar = ganjiJobinfoDetailHeadBar;
    this.ganjiJobinfoDetailTuiguangButt = ganjiJobinfoDetailTuiguangButt;
    this.ganjiJobinfoDetailWebview = ganjiJobinfoDetailWebview;
    this.jobWebErrorLayout = jobWebErrorLayout;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGanjiJobinfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGanjiJobinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, and attaching is done explicitly below. A true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_ganji_jobinfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the unattached paths return the binding built from the same root view.
    return bind(root);
  }

  @NonNull
  public static ActivityGanjiJobinfoDetailBinding bind(@NonNull View rootView) {
    // Holds the name of the field whose view was not found
    String missingId;
    // The labelled block lets any failed lookup jump straight to the single throw below. missingId
    // always holds the name of the lookup being attempted.
    missing: {
      missingId = "ganjiInfoJobEditBt";
      IMTextView ganjiInfoJobEditBt = rootView.findViewById(R.id.ganji_info_job_edit_bt);
      if (ganjiInfoJobEditBt == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailButtonBar";
      IMLinearLayout ganjiJobinfoDetailButtonBar = rootView.findViewById(R.id.ganji_jobinfo_detail_button_bar);
      if (ganjiJobinfoDetailButtonBar == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailCloseButt";
      IMTextView ganjiJobinfoDetailCloseButt = rootView.findViewById(R.id.ganji_jobinfo_detail_close_butt);
      if (ganjiJobinfoDetailCloseButt == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailCloseIcon";
      IMImageView ganjiJobinfoDetailCloseIcon = rootView.findViewById(R.id.ganji_jobinfo_detail_close_icon);
      if (ganjiJobinfoDetailCloseIcon == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailCloseText";
      IMTextView ganjiJobinfoDetailCloseText = rootView.findViewById(R.id.ganji_jobinfo_detail_close_text);
      if (ganjiJobinfoDetailCloseText == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailHeadBar";
      IMHeadBar ganjiJobinfoDetailHeadBar = rootView.findViewById(R.id.ganji_jobinfo_detail_head_bar);
      if (ganjiJobinfoDetailHeadBar == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailTuiguangButt";
      IMTextView ganjiJobinfoDetailTuiguangButt = rootView.findViewById(R.id.ganji_jobinfo_detail_tuiguang_butt);
      if (ganjiJobinfoDetailTuiguangButt == null) {
        break missing;
      }

      missingId = "ganjiJobinfoDetailWebview";
      RichWebView ganjiJobinfoDetailWebview = rootView.findViewById(R.id.ganji_jobinfo_detail_webview);
      if (ganjiJobinfoDetailWebview == null) {
        break missing;
      }

      // As an example, if only the error layout is absent from the layout, the eight earlier
      // lookups succeed. The block then exits with missingId set to "jobWebErrorLayout".
      missingId = "jobWebErrorLayout";
      IMLinearLayout jobWebErrorLayout = rootView.findViewById(R.id.job_web_error_layout);
      if (jobWebErrorLayout == null) {
        break missing;
      }

      // The root is cast to IMLinearLayout. A layout whose root has another type fails here with
      // ClassCastException, even though every child view was found.
      return new ActivityGanjiJobinfoDetailBinding((IMLinearLayout) rootView, ganjiInfoJobEditBt,
          ganjiJobinfoDetailButtonBar, ganjiJobinfoDetailCloseButt, ganjiJobinfoDetailCloseIcon,
          ganjiJobinfoDetailCloseText, ganjiJobinfoDetailHeadBar, ganjiJobinfoDetailTuiguangButt,
          ganjiJobinfoDetailWebview, jobWebErrorLayout);
    }
    // The message carries the Java field name, not the resource ID name. For the example above, it
    // reads "Missing required view with ID: jobWebErrorLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
