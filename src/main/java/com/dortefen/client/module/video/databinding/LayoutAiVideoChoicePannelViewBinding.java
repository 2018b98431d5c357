/*
 * Binds the layout_ai_video_choice_pannel_view layout, whose root is a LinearLayout, to three
 * child views: the btnClose TextView and the btnSuit and btnUnsuit FrameLayouts. inflate creates
 * the tree and delegates to bind. bind checks each child by ID and builds the binding only when
 * all three are present.
 */
package com.dortefen.client.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.video.R;

public final class LayoutAiVideoChoicePannelViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final FrameLayout btnSuit;

  @NonNull
  public final FrameLayout btnUnsuit;

  /**
   * Reached only from bind, so every argument has already been checked for null.
   */
  private LayoutAiVideoChoicePannelViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose, @NonNull FrameLayout btnSuit, @NonNull FrameLayout btnUnsuit) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSuit = btnSuit;
    this.btnUnsuit = btnUnsuit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiVideoChoicePannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiVideoChoicePannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root from it; attaching is left to the addView
    // step.
    View root = inflater.inflate(R.layout.layout_ai_video_choice_pannel_view, parent, false);
    // Attaching needs a non-null parent; if attachToParent is true and there is no parent, addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiVideoChoicePannelViewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so the first missing view can be reported.
    int id;
    String missingView;
    // Lookups run btnClose, then btnSuit, then btnUnsuit. If the first two are found and btnUnsuit
    // is not, the break leaves missingView as "btnUnsuit", and that name ends the exception
    // message.
    missingId: {
      id = R.id.btn_close;
      missingView = "btnClose";
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_suit;
      missingView = "btnSuit";
      FrameLayout btnSuit = (FrameLayout) rootView.findViewById(id);
      if (btnSuit == null) {
        break missingId;
      }

      id = R.id.btn_unsuit;
      missingView = "btnUnsuit";
      FrameLayout btnUnsuit = (FrameLayout) rootView.findViewById(id);
      if (btnUnsuit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's top element
      // is of another type.
      return new LayoutAiVideoChoicePannelViewBinding((LinearLayout) rootView, btnClose, btnSuit,
          btnUnsuit);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
