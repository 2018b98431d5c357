/*
 * Binds the layout_msg_ai_video_item_view layout: a FrameLayout root with two ImageViews found by
 * id. The root itself is also exposed as rlViewRoot. The inflate overloads pass the inflated root
 * to bind. bind resolves iv_tab_tip, takes the root as rlViewRoot, then resolves
 * tv_tab_ai_video_pic, and throws naming the first id it cannot find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class LayoutMsgAiVideoItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTabTip;

  /**
   * Holds the same FrameLayout as rootView; getRoot and this field are interchangeable.
   */
  @NonNull
  public final FrameLayout rlViewRoot;

  @NonNull
  public final ImageView tvTabAiVideoPic;

  private LayoutMsgAiVideoItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTabTip,
      @NonNull FrameLayout rlViewRoot, @NonNull ImageView tvTabAiVideoPic) {
    this.rootView = rootView;
    this.ivTabTip = ivTabTip;
    this.rlViewRoot = rlViewRoot;
    this.tvTabAiVideoPic = tvTabAiVideoPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgAiVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgAiVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the root returned here is the FrameLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_msg_ai_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgAiVideoItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If iv_tab_tip exists but tv_tab_ai_video_pic does not, the second check breaks with id set
    // to R.id.tv_tab_ai_video_pic, and that name appears in the message.
    missingId: {
      id = R.id.iv_tab_tip;
      ImageView ivTabTip = rootView.findViewById(id);
      if (ivTabTip == null) {
        break missingId;
      }

      // Taken from the root, not by id, so id is left unchanged. A root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view exception.
      FrameLayout rlViewRoot = (FrameLayout) rootView;

      id = R.id.tv_tab_ai_video_pic;
      ImageView tvTabAiVideoPic = rootView.findViewById(id);
      if (tvTabAiVideoPic == null) {
        break missingId;
      }

      return new LayoutMsgAiVideoItemViewBinding((FrameLayout) rootView, ivTabTip, rlViewRoot,
          tvTabAiVideoPic);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
