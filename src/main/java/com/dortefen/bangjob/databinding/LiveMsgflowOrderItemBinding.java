/*
 * Gives typed field access to four views of a live_msgflow_order_item tree, each found by id once
 * when the binding is made. Control runs one way, from either inflate overload to bind to the
 * private constructor. An instance therefore only ever wraps a tree in which every one of those
 * views was found.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LiveMsgflowOrderItemBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView liveOrderMsgTimestamp;

  @NonNull
  public final IMTextView liveOrderMsgflowContext;

  @NonNull
  public final IMTextView liveOrderMsgflowTitle;

  @NonNull
  public final IMImageView liveTipMsgflowIcon;

  private LiveMsgflowOrderItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView liveOrderMsgTimestamp, @NonNull IMTextView liveOrderMsgflowContext,
      @NonNull IMTextView liveOrderMsgflowTitle, @NonNull IMImageView liveTipMsgflowIcon) {
    this.rootView = rootView;
    this.liveOrderMsgTimestamp = liveOrderMsgTimestamp;
    this.liveOrderMsgflowContext = liveOrderMsgflowContext;
    this.liveOrderMsgflowTitle = liveOrderMsgflowTitle;
    this.liveTipMsgflowIcon = liveTipMsgflowIcon;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMsgflowOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMsgflowOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_msgflow_order_item, parent, false);
    // Attachment is done here rather than by the inflater, and it happens before bind runs, so a
    // lookup failure still leaves the row added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMsgflowOrderItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // Each failed lookup breaks out of this block to the throw; the id variable tracks the same
    // step but only missingId reaches the message.
    missingId: {
      id = R.id.live_order_msg_timestamp;
      missingId = "liveOrderMsgTimestamp";
      IMTextView liveOrderMsgTimestamp = rootView.findViewById(id);
      if (liveOrderMsgTimestamp == null) {
        break missingId;
      }

      id = R.id.live_order_msgflow_context;
      missingId = "liveOrderMsgflowContext";
      IMTextView liveOrderMsgflowContext = rootView.findViewById(id);
      if (liveOrderMsgflowContext == null) {
        break missingId;
      }

      id = R.id.live_order_msgflow_title;
      missingId = "liveOrderMsgflowTitle";
      IMTextView liveOrderMsgflowTitle = rootView.findViewById(id);
      if (liveOrderMsgflowTitle == null) {
        break missingId;
      }

      id = R.id.live_tip_msgflow_icon;
      missingId = "liveTipMsgflowIcon";
      IMImageView liveTipMsgflowIcon = rootView.findViewById(id);
      if (liveTipMsgflowIcon == null) {
        break missingId;
      }

      return new LiveMsgflowOrderItemBinding((IMLinearLayout) rootView, liveOrderMsgTimestamp,
          liveOrderMsgflowContext, liveOrderMsgflowTitle, liveTipMsgflowIcon);
    }
    // Example: if live_order_msgflow_title is missing, the timestamp and context lookups pass and
    // the third breaks. The icon is never searched, and the message ends in liveOrderMsgflowTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
