/*
 * Wraps the cm_jobdetail_welfare_view layout, whose only bound child is a RecyclerView. inflate
 * builds the view tree and calls bind, which finds the list by ID. The returned binding holds the
 * root LinearLayout and the list, so the caller sets up the list through cmDetailItemRecyclerView
 * and shows the root from getRoot.
 */
package com.dortefen.client.module.job.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.job.detail.R;

public final class CmJobdetailWelfareViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cmDetailItemRecyclerView;

  private CmJobdetailWelfareViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cmDetailItemRecyclerView) {
    this.rootView = rootView;
    this.cmDetailItemRecyclerView = cmDetailItemRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmJobdetailWelfareViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobdetailWelfareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params. The false flag
    // stops it from attaching and leaves that to the check below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.cm_jobdetail_welfare_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmJobdetailWelfareViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its name for the exception below.
    String missingId;
    missingId: {
      RecyclerView cmDetailItemRecyclerView = rootView.findViewById(R.id.cm_detail_item_recyclerView);
      if (cmDetailItemRecyclerView == null) {
        missingId = "cmDetailItemRecyclerView";
        break missingId;
      }
      return new CmJobdetailWelfareViewBinding((LinearLayout) rootView, cmDetailItemRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
