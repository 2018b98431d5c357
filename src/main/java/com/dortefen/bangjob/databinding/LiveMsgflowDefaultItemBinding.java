/*
 * Holds direct references to five views of one inflated live_msgflow_default_item layout, so
 * callers reach them as fields instead of searching. Both inflate overloads build the view tree
 * and pass its top view to bind. A caller with an existing tree calls bind directly. bind looks
 * each view up by id in a fixed order, then either builds the holder, whose fields are final, or
 * throws naming the first view it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class LiveMsgflowDefaultItemBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; it is the same object handed to bind,
   * cast to IMLinearLayout.
   */
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMTextView liveDefaultMsgTimestamp;

  @NonNull
  public final IMTextView liveDefaultMsgflowContext;

  @NonNull
  public final IMLinearLayout liveDefaultMsgflowLl;

  @NonNull
  public final SimpleDraweeView liveDefaultMsgflowPic;

  @NonNull
  public final IMTextView liveDefaultMsgflowTitle;

  private LiveMsgflowDefaultItemBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMTextView liveDefaultMsgTimestamp, @NonNull IMTextView liveDefaultMsgflowContext,
      @NonNull IMLinearLayout liveDefaultMsgflowLl, @NonNull SimpleDraweeView liveDefaultMsgflowPic,
      @NonNull IMTextView liveDefaultMsgflowTitle) {
    this.rootView = rootView;
    this.liveDefaultMsgTimestamp = liveDefaultMsgTimestamp;
    this.liveDefaultMsgflowContext = liveDefaultMsgflowContext;
    this.liveDefaultMsgflowLl = liveDefaultMsgflowLl;
    this.liveDefaultMsgflowPic = liveDefaultMsgflowPic;
    this.liveDefaultMsgflowTitle = liveDefaultMsgflowTitle;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMsgflowDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMsgflowDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still informs the inflater, which uses it to build layout params for the top
    // view. Attaching is left false here and done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.live_msgflow_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMsgflowDefaultItemBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so a missing one can be reported.
    int id;
    String missingId;
    // A break out of this labeled block skips the return and lands on the throw, with missingId
    // naming the view just searched for.
    missingId: {
      id = R.id.live_default_msg_timestamp;
      missingId = "liveDefaultMsgTimestamp";
      IMTextView liveDefaultMsgTimestamp = rootView.findViewById(id);
      if (liveDefaultMsgTimestamp == null) {
        break missingId;
      }

      id = R.id.live_default_msgflow_context;
      missingId = "liveDefaultMsgflowContext";
      IMTextView liveDefaultMsgflowContext = rootView.findViewById(id);
      if (liveDefaultMsgflowContext == null) {
        break missingId;
      }

      id = R.id.live_default_msgflow_ll;
      missingId = "liveDefaultMsgflowLl";
      IMLinearLayout liveDefaultMsgflowLl = rootView.findViewById(id);
      if (liveDefaultMsgflowLl == null) {
        break missingId;
      }

      id = R.id.live_default_msgflow_pic;
      missingId = "liveDefaultMsgflowPic";
      SimpleDraweeView liveDefaultMsgflowPic = rootView.findViewById(id);
      if (liveDefaultMsgflowPic == null) {
        break missingId;
      }

      id = R.id.live_default_msgflow_title;
      missingId = "liveDefaultMsgflowTitle";
      IMTextView liveDefaultMsgflowTitle = rootView.findViewById(id);
      if (liveDefaultMsgflowTitle == null) {
        break missingId;
      }

      return new LiveMsgflowDefaultItemBinding((IMLinearLayout) rootView, liveDefaultMsgTimestamp,
          liveDefaultMsgflowContext, liveDefaultMsgflowLl, liveDefaultMsgflowPic,
          liveDefaultMsgflowTitle);
    }
    // Example: with live_default_msgflow_pic absent from the tree, the first three lookups succeed
    // and the fourth breaks. The title is never searched, and the message ends in
    // liveDefaultMsgflowPic.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
