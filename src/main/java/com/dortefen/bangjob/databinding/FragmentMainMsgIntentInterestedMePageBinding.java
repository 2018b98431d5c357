/*
 * Gives typed, non-null access to five views of one inflated layout whose root is a LinearLayout.
 * Calls run inflate, then bind, then the private constructor: inflate builds the view tree and may
 * add it to a parent, bind resolves each child by id, and the constructor stores the results in
 * final fields that are never reassigned.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.MsgTabTipView;

public final class FragmentMainMsgIntentInterestedMePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ViewStub itself; once a stub is inflated Android swaps it out of the hierarchy, so
   * this reference does not follow the view that replaces it.
   */
  @NonNull
  public final ViewStub boHasTopView;

  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final IMLinearLayout noInterestView;

  @NonNull
  public final IMLinearLayout noJobView;

  @NonNull
  public final MsgTabTipView topView;

  private FragmentMainMsgIntentInterestedMePageBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub boHasTopView, @NonNull PullToRefreshListView listView,
      @NonNull IMLinearLayout noInterestView, @NonNull IMLinearLayout noJobView,
      @NonNull MsgTabTipView topView) {
    this.rootView = rootView;
    this.boHasTopView = boHasTopView;
    this.listView = listView;
    this.noInterestView = noInterestView;
    this.noJobView = noJobView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgIntentInterestedMePageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgIntentInterestedMePageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which still
    // supplies layout params; attaching then needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_msg_intent_interested_me_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgIntentInterestedMePageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported by its field name.
    String missingId;
    missingId: {
      missingId = "boHasTopView";
      ViewStub boHasTopView = rootView.findViewById(R.id.bo_has_top_view);
      if (boHasTopView == null) {
        break missingId;
      }

      missingId = "listView";
      PullToRefreshListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "noInterestView";
      IMLinearLayout noInterestView = rootView.findViewById(R.id.no_interest_view);
      if (noInterestView == null) {
        break missingId;
      }

      missingId = "noJobView";
      IMLinearLayout noJobView = rootView.findViewById(R.id.no_job_view);
      if (noJobView == null) {
        break missingId;
      }

      missingId = "topView";
      MsgTabTipView topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new FragmentMainMsgIntentInterestedMePageBinding((LinearLayout) rootView,
          boHasTopView, listView, noInterestView, noJobView, topView);
    }
    // Reached only through a break: if R.id.listView is absent, missingId holds "listView" and the
    // message ends with "ID: listView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
