/*
 * Binds the seven child views of the fragment_quick_handler_video_content_expand layout, whose
 * root is an IMFrameLayout, to public final fields. inflate builds the tree from the layout
 * resource and hands its root to bind, and bind can also wrap a tree that already exists. bind
 * checks the ids in a fixed order and only builds the binding if all seven are found; otherwise it
 * throws NullPointerException naming the first missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.video.AIStrategyWPlayerView;
import com.dortefen.client.module.video.view.widget.AIFloatLayout;
import com.dortefen.client.module.video.view.widget.AIScrollLinearLayout;

public final class FragmentQuickHandlerVideoContentExpandBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as IMFrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final AIScrollLinearLayout dialogueView;

  @NonNull
  public final IMImageView ivVideoExpandClose;

  @NonNull
  public final AIFloatLayout layout;

  /**
   * Uses the platform RelativeLayout rather than one of the IM widgets, so the layout entry with
   * this id must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout layoutDrag;

  @NonNull
  public final IMRelativeLayout rlPlayerBigDeal;

  @NonNull
  public final AIStrategyWPlayerView videoPlayer;

  /**
   * Plain View type, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View videoPlayerOverLay;

  private FragmentQuickHandlerVideoContentExpandBinding(@NonNull IMFrameLayout rootView,
      @NonNull AIScrollLinearLayout dialogueView, @NonNull IMImageView ivVideoExpandClose,
      @NonNull AIFloatLayout layout, @NonNull RelativeLayout layoutDrag,
      @NonNull IMRelativeLayout rlPlayerBigDeal, @NonNull AIStrategyWPlayerView videoPlayer,
      @NonNull View videoPlayerOverLay) {
    this.rootView = rootView;
    this.dialogueView = dialogueView;
    this.ivVideoExpandClose = ivVideoExpandClose;
    this.layout = layout;
    this.layoutDrag = layoutDrag;
    this.rlPlayerBigDeal = rlPlayerBigDeal;
    this.videoPlayer = videoPlayer;
    this.videoPlayerOverLay = videoPlayerOverLay;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickHandlerVideoContentExpandBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContentExpandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout parameters; it is added below when
    // requested, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_quick_handler_video_content_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContentExpandBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup records its id and field name first, so a break out of this block leaves
    // missingId naming the view that was absent.
    missingId: {
      id = R.id.dialogue_view;
      missingId = "dialogueView";
      AIScrollLinearLayout dialogueView = rootView.findViewById(id);
      if (dialogueView == null) {
        break missingId;
      }

      id = R.id.iv_video_expand_close;
      missingId = "ivVideoExpandClose";
      IMImageView ivVideoExpandClose = rootView.findViewById(id);
      if (ivVideoExpandClose == null) {
        break missingId;
      }

      id = R.id.layout;
      missingId = "layout";
      AIFloatLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_drag;
      missingId = "layoutDrag";
      RelativeLayout layoutDrag = rootView.findViewById(id);
      if (layoutDrag == null) {
        break missingId;
      }

      id = R.id.rl_player_big_deal;
      missingId = "rlPlayerBigDeal";
      IMRelativeLayout rlPlayerBigDeal = rootView.findViewById(id);
      if (rlPlayerBigDeal == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      missingId = "videoPlayer";
      AIStrategyWPlayerView videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayerOverLay;
      missingId = "videoPlayerOverLay";
      View videoPlayerOverLay = rootView.findViewById(id);
      if (videoPlayerOverLay == null) {
        break missingId;
      }

      // Reached only with all seven views found; the cast requires rootView to be the
      // IMFrameLayout at the top of this layout.
      return new FragmentQuickHandlerVideoContentExpandBinding((IMFrameLayout) rootView,
          dialogueView, ivVideoExpandClose, layout, layoutDrag, rlPlayerBigDeal, videoPlayer,
          videoPlayerOverLay);
    }
    // For example, a tree without layout_drag passes three lookups, breaks at the fourth and
    // throws with "Missing required view with ID: layoutDrag".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
