/*
 * Wraps the inflated activity_live_msg_flow layout in an object with one typed field for each
 * required child view: a button, a no-data layout, a head bar and a RecyclerView. Both inflate
 * overloads end in bind, which looks up each child under the root and throws a
 * NullPointerException naming the first one not found. A returned binding therefore never holds a
 * null field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;

public final class ActivityLiveMsgFlowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * IMRelativeLayout so callers need no cast.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMButton btnToLive;

  @NonNull
  public final IMLinearLayout liveLlMsgFlowNoData;

  @NonNull
  public final IMHeadBar liveMsgFlowHeadbar;

  @NonNull
  public final RecyclerView liveMsgFlowRecyclerView;

  private ActivityLiveMsgFlowBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMButton btnToLive, @NonNull IMLinearLayout liveLlMsgFlowNoData,
      @NonNull IMHeadBar liveMsgFlowHeadbar, @NonNull RecyclerView liveMsgFlowRecyclerView) {
    this.rootView = rootView;
    this.btnToLive = btnToLive;
    this.liveLlMsgFlowNoData = liveLlMsgFlowNoData;
    this.liveMsgFlowHeadbar = liveMsgFlowHeadbar;
    this.liveMsgFlowRecyclerView = liveMsgFlowRecyclerView;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller places it, for example through getRoot.
   */
  @NonNull
  public static ActivityLiveMsgFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMsgFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so the root gets layout params
    // suited to it, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_live_msg_flow, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveMsgFlowBinding bind(@NonNull View rootView) {
    // On a missing view, missingId holds the name of the field that could not be bound.
    String missingId;
    // Lookups run in field order and the first null one leaves the block, so with both btnToLive
    // and the head bar missing the message names only btnToLive.
    missingId: {
      missingId = "btnToLive";
      IMButton btnToLive = (IMButton) rootView.findViewById(R.id.btn_to_live);
      if (btnToLive == null) {
        break missingId;
      }

      missingId = "liveLlMsgFlowNoData";
      IMLinearLayout liveLlMsgFlowNoData = (IMLinearLayout) rootView.findViewById(R.id.live_ll_msg_flow_no_data);
      if (liveLlMsgFlowNoData == null) {
        break missingId;
      }

      missingId = "liveMsgFlowHeadbar";
      IMHeadBar liveMsgFlowHeadbar = (IMHeadBar) rootView.findViewById(R.id.live_msg_flow_headbar);
      if (liveMsgFlowHeadbar == null) {
        break missingId;
      }

      missingId = "liveMsgFlowRecyclerView";
      RecyclerView liveMsgFlowRecyclerView = (RecyclerView) rootView.findViewById(R.id.live_msg_flow_recycler_view);
      if (liveMsgFlowRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view tree's root is not an IMRelativeLayout,
      // even when all four children were found.
      return new ActivityLiveMsgFlowBinding((IMRelativeLayout) rootView, btnToLive,
          liveLlMsgFlowNoData, liveMsgFlowHeadbar, liveMsgFlowRecyclerView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
