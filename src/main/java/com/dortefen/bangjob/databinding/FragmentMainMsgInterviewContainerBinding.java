/*
 * Gives typed, non-null access to four views of one inflated layout whose root is a
 * RelativeLayout: a CustomViewPager, an IMTextView, a MainMsgTabBarView and a FrameLayout. inflate
 * builds the tree and may attach it, bind resolves each child by id, and the private constructor
 * keeps the results in final fields.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.bangjob.job.widgets.MainMsgTabBarView;

public final class FragmentMainMsgInterviewContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager msgInterviewContainerVp;

  @NonNull
  public final IMTextView msgInterviewSearchTv;

  @NonNull
  public final MainMsgTabBarView msgInterviewTabView;

  @NonNull
  public final FrameLayout msgInterviewTopContainer;

  private FragmentMainMsgInterviewContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager msgInterviewContainerVp,
      @NonNull IMTextView msgInterviewSearchTv, @NonNull MainMsgTabBarView msgInterviewTabView,
      @NonNull FrameLayout msgInterviewTopContainer) {
    this.rootView = rootView;
    this.msgInterviewContainerVp = msgInterviewContainerVp;
    this.msgInterviewSearchTv = msgInterviewSearchTv;
    this.msgInterviewTabView = msgInterviewTabView;
    this.msgInterviewTopContainer = msgInterviewTopContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgInterviewContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgInterviewContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops inflate from attaching, so it returns the new root instead of the parent; the
    // parent, when given, still sets the root's layout params.
    View root = inflater.inflate(R.layout.fragment_main_msg_interview_container, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent; the root is
      // added before bind, so a later lookup failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgInterviewContainerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "msgInterviewContainerVp";
      CustomViewPager msgInterviewContainerVp = rootView.findViewById(R.id.msg_interview_container_vp);
      if (msgInterviewContainerVp == null) {
        break missingId;
      }

      missingId = "msgInterviewSearchTv";
      IMTextView msgInterviewSearchTv = rootView.findViewById(R.id.msg_interview_search_tv);
      if (msgInterviewSearchTv == null) {
        break missingId;
      }

      missingId = "msgInterviewTabView";
      MainMsgTabBarView msgInterviewTabView = rootView.findViewById(R.id.msg_interview_tab_view);
      if (msgInterviewTabView == null) {
        break missingId;
      }

      missingId = "msgInterviewTopContainer";
      // findViewById is generic, so assigning its result to FrameLayout casts here; a view of
      // another class under this id throws ClassCastException rather than taking the break.
      FrameLayout msgInterviewTopContainer = rootView.findViewById(R.id.msg_interview_top_container);
      if (msgInterviewTopContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though all
      // four lookups passed.
      return new FragmentMainMsgInterviewContainerBinding((RelativeLayout) rootView,
          msgInterviewContainerVp, msgInterviewSearchTv, msgInterviewTabView,
          msgInterviewTopContainer);
    }
    // Example: if only R.id.msg_interview_top_container is absent, three checks pass and the
    // message ends with "ID: msgInterviewTopContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
