/*
 * Binds the fragment_job_job layout, rooted in an IMRelativeLayout, into seven typed view
 * references that mix library widgets (FrameLayout, NestedScrollView, RecyclerView) with project
 * widgets. The inflate methods produce the view tree and call bind; bind resolves each id in turn
 * and builds the binding only when every view exists. Otherwise it throws a NullPointerException
 * naming the first absent view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentJobJobBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomFloatBtn;

  @NonNull
  public final NestedScrollView layoutError;

  @NonNull
  public final IMTextView layoutErrorMsgTv;

  @NonNull
  public final NestedScrollView layoutNoData;

  @NonNull
  public final RecyclerView managementJobRecyclerView;

  @NonNull
  public final IMButton newBtn;

  @NonNull
  public final IMTextView tvNewTips;

  /**
   * Private so that fields are set only from views bind has already found to be non-null.
   */
  private FragmentJobJobBinding(@NonNull IMRelativeLayout rootView,
      @NonNull FrameLayout bottomFloatBtn, @NonNull NestedScrollView layoutError,
      @NonNull IMTextView layoutErrorMsgTv, @NonNull NestedScrollView layoutNoData,
      @NonNull RecyclerView managementJobRecyclerView, @NonNull IMButton newBtn,
      @NonNull IMTextView tvNewTips) {
    this.rootView = rootView;
    this.bottomFloatBtn = bottomFloatBtn;
    this.layoutError = layoutError;
    this.layoutErrorMsgTv = layoutErrorMsgTv;
    this.layoutNoData = layoutNoData;
    this.managementJobRecyclerView = managementJobRecyclerView;
    this.newBtn = newBtn;
    this.tvNewTips = tvNewTips;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_job_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobJobBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Ids are searched in name order, bottom_float_btn through tv_new_tips, and the search stops
    // at the first miss. If both layout_error and new_btn are absent, the exception names only
    // layoutError, because the block is left before new_btn is looked up.
    missingId: {
      id = R.id.bottom_float_btn;
      missingId = "bottomFloatBtn";
      FrameLayout bottomFloatBtn = rootView.findViewById(id);
      if (bottomFloatBtn == null) {
        break missingId;
      }

      id = R.id.layout_error;
      missingId = "layoutError";
      NestedScrollView layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_error_msg_tv;
      missingId = "layoutErrorMsgTv";
      IMTextView layoutErrorMsgTv = rootView.findViewById(id);
      if (layoutErrorMsgTv == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      missingId = "layoutNoData";
      NestedScrollView layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.management_job_recycler_view;
      missingId = "managementJobRecyclerView";
      RecyclerView managementJobRecyclerView = rootView.findViewById(id);
      if (managementJobRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_btn;
      missingId = "newBtn";
      IMButton newBtn = rootView.findViewById(id);
      if (newBtn == null) {
        break missingId;
      }

      id = R.id.tv_new_tips;
      missingId = "tvNewTips";
      IMTextView tvNewTips = rootView.findViewById(id);
      if (tvNewTips == null) {
        break missingId;
      }

      // A root that is not an IMRelativeLayout throws ClassCastException here even when every view
      // was found.
      return new FragmentJobJobBinding((IMRelativeLayout) rootView, bottomFloatBtn, layoutError,
          layoutErrorMsgTv, layoutNoData, managementJobRecyclerView, newBtn, tvNewTips);
    }
    // Only reachable by a break; missingId then still holds the name set just before the failing
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
