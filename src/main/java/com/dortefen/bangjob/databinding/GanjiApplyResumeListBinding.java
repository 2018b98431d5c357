/*
 * Binds the apply-resume list layout, rooted at a relative layout, to two pull-to-refresh list
 * views and a divider view. Both inflate overloads end in bind. bind looks up the three children
 * in order and either builds the binding or throws, naming the first one that is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangjob.R;

public final class GanjiApplyResumeListBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * Of the same type as ganjiApplyResumeList; the two are separate views, told apart only by their
   * ids.
   */
  @NonNull
  public final PullToRefreshListView ganjiApplyJobNoresumeMsgGroup;

  @NonNull
  public final IMView ganjiApplyResumeDiv;

  @NonNull
  public final PullToRefreshListView ganjiApplyResumeList;

  private GanjiApplyResumeListBinding(@NonNull IMRelativeLayout rootView,
      @NonNull PullToRefreshListView ganjiApplyJobNoresumeMsgGroup,
      @NonNull IMView ganjiApplyResumeDiv,
      @NonNull PullToRefreshListView ganjiApplyResumeList) {
    this.rootView = rootView;
    this.ganjiApplyJobNoresumeMsgGroup = ganjiApplyJobNoresumeMsgGroup;
    this.ganjiApplyResumeDiv = ganjiApplyResumeDiv;
    this.ganjiApplyResumeList = ganjiApplyResumeList;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiApplyResumeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiApplyResumeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, and the explicit addView below is what attaches, so
    // root is never replaced by the parent.
    View root = inflater.inflate(R.layout.ganji_apply_resume_list, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiApplyResumeListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ganjiApplyJobNoresumeMsgGroup";
      // Looked up first, so if both list views are missing, the exception names this one.
      PullToRefreshListView ganjiApplyJobNoresumeMsgGroup = (PullToRefreshListView) rootView.findViewById(R.id.ganji_apply_job_noresume_msg_group);
      if (ganjiApplyJobNoresumeMsgGroup == null) {
        break missingId;
      }

      missingId = "ganjiApplyResumeDiv";
      IMView ganjiApplyResumeDiv = (IMView) rootView.findViewById(R.id.ganji_apply_resume_div);
      if (ganjiApplyResumeDiv == null) {
        break missingId;
      }

      missingId = "ganjiApplyResumeList";
      PullToRefreshListView ganjiApplyResumeList = (PullToRefreshListView) rootView.findViewById(R.id.ganji_apply_resume_list);
      if (ganjiApplyResumeList == null) {
        break missingId;
      }

      return new GanjiApplyResumeListBinding((IMRelativeLayout) rootView,
          ganjiApplyJobNoresumeMsgGroup, ganjiApplyResumeDiv, ganjiApplyResumeList);
    }
    // Thrown instead of returning a partial binding. A wrong view type, by contrast, fails earlier
    // at its cast with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
