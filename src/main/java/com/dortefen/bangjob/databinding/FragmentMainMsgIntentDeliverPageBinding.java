/*
 * Binds the fragment_main_msg_intent_deliver_page layout, a RelativeLayout root holding a
 * PullToRefreshListView and two IMLinearLayout views. Both inflate methods end in bind, which
 * looks the three views up in id-name order. It returns a binding only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing one, so no field is ever
 * null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class FragmentMainMsgIntentDeliverPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView applyResumeList;

  /**
   * 没有招聘职位
   */
  @NonNull
  public final IMLinearLayout noJobView;

  @NonNull
  public final IMLinearLayout noResumeView;

  /**
   * Private; only bind creates instances, after all three lookups succeed.
   */
  private FragmentMainMsgIntentDeliverPageBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView applyResumeList, @NonNull IMLinearLayout noJobView,
      @NonNull IMLinearLayout noResumeView) {
    this.rootView = rootView;
    this.applyResumeList = applyResumeList;
    this.noJobView = noJobView;
    this.noResumeView = noResumeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgIntentDeliverPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgIntentDeliverPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_msg_intent_deliver_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgIntentDeliverPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // The list is searched before both linear layouts; if apply_resume_list and no_resume_view are
    // both missing, only "applyResumeList" is reported.
    missingId: {
      id = R.id.apply_resume_list;
      missingId = "applyResumeList";
      PullToRefreshListView applyResumeList = rootView.findViewById(id);
      if (applyResumeList == null) {
        break missingId;
      }

      id = R.id.no_job_view;
      missingId = "noJobView";
      IMLinearLayout noJobView = rootView.findViewById(id);
      if (noJobView == null) {
        break missingId;
      }

      id = R.id.no_resume_view;
      missingId = "noResumeView";
      IMLinearLayout noResumeView = rootView.findViewById(id);
      if (noResumeView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentMainMsgIntentDeliverPageBinding((RelativeLayout) rootView, applyResumeList,
          noJobView, noResumeView);
    }
    // Reached only through a break; the complete path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
