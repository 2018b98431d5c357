/*
 * Binds R.layout.layout_msg_tab_item_view, a FrameLayout root, to an ImageView, an inner
 * FrameLayout and a TextView. inflate creates the tree and passes it to bind. bind finds each
 * child by ID in declaration order and throws at the first one missing, naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutMsgTabItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabTip;

  /**
   * Looked up by rl_view_root. Since findViewById tests the root first, this is rootView itself
   * when the root carries that ID.
   */
  @NonNull
  public final FrameLayout rlViewRoot;

  @NonNull
  public final TextView tvTabValue;

  private LayoutMsgTabItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabTip,
      @NonNull FrameLayout rlViewRoot, @NonNull TextView tvTabValue) {
    this.rootView = rootView;
    this.ivTabTip = ivTabTip;
    this.rlViewRoot = rlViewRoot;
    this.tvTabValue = tvTabValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then attached by addView only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTabItemViewBinding bind(@NonNull View rootView) {
    String missingId;
    // A layout lacking both iv_tab_tip and tv_tab_value reports ivTabTip, because that lookup runs
    // first and breaks out before the others.
    missingId: {
      missingId = "ivTabTip";
      ImageView ivTabTip = rootView.findViewById(R.id.iv_tab_tip);
      if (ivTabTip == null) {
        break missingId;
      }

      missingId = "rlViewRoot";
      FrameLayout rlViewRoot = rootView.findViewById(R.id.rl_view_root);
      if (rlViewRoot == null) {
        break missingId;
      }

      missingId = "tvTabValue";
      TextView tvTabValue = rootView.findViewById(R.id.tv_tab_value);
      if (tvTabValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutMsgTabItemViewBinding((FrameLayout) rootView, ivTabTip, rlViewRoot,
          tvTabValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
