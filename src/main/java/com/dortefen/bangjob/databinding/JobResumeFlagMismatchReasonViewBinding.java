/*
 * Wraps the job_resume_flag_mismatch_reason_view layout, whose LinearLayout root holds a close
 * button, a dismiss view, a tips area, a RecyclerView and a title, so callers can reach those
 * views through final fields instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind, which finds each child once and hands them all to the private
 * constructor. If the layout lacks any of these IDs, bind throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class JobResumeFlagMismatchReasonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMImageButton btnClose;

  @NonNull
  public final View dismissView;

  @NonNull
  public final RelativeLayout layoutTips;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IMTextView tvTitle;

  private JobResumeFlagMismatchReasonViewBinding(@NonNull LinearLayout rootView,
      @NonNull IMImageButton btnClose, @NonNull View dismissView,
      @NonNull RelativeLayout layoutTips, @NonNull RecyclerView recycleView,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dismissView = dismissView;
    this.layoutTips = layoutTips;
    this.recycleView = recycleView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeFlagMismatchReasonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeFlagMismatchReasonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater turn the root's layout_ attributes
    // into layout params. Attaching by hand below means root stays this layout's own LinearLayout
    // rather than parent, which is what bind casts.
    View root = inflater.inflate(R.layout.job_resume_flag_mismatch_reason_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeFlagMismatchReasonViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // holding the first missing ID for the message below.
    missingId: {
      id = R.id.btn_close;
      IMImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dismiss_view;
      View dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      RelativeLayout layoutTips = rootView.findViewById(id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JobResumeFlagMismatchReasonViewBinding((LinearLayout) rootView, btnClose,
          dismissView, layoutTips, recycleView, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
