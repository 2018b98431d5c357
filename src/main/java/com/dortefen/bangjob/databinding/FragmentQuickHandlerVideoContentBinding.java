/*
 * Binds the fifteen child views of the fragment_quick_handler_video_content layout, whose root is
 * an IMRelativeLayout, to public final fields for a caller to read. inflate creates the view tree
 * from the layout resource and passes its root to bind, and bind may also be called directly on an
 * existing tree. bind looks each id up in declaration order and only constructs the binding once
 * every one is present. The first absent id stops it with a NullPointerException that names the
 * missing field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;

public final class FragmentQuickHandlerVideoContentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as IMRelativeLayout, the type bind casts the passed root to.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMFrameLayout flPlayerSmallDeal;

  @NonNull
  public final IMFrameLayout flQuickHandleVideo;

  @NonNull
  public final MHorizontalProgressBar hpbVideoPlay;

  @NonNull
  public final IMImageView ivPlayerExpand;

  @NonNull
  public final IMImageView ivPlayerSilence;

  @NonNull
  public final IMImageView ivVideoPlay;

  @NonNull
  public final IMImageView ivVideoPlayReset;

  @NonNull
  public final IMImageView ivVideoReadState;

  /**
   * A separate IMRelativeLayout nested under the root, found by its own id; it is not the same
   * object as rootView.
   */
  @NonNull
  public final IMRelativeLayout rlUserMsg;

  /**
   * Fresco's image view type, so the layout must declare this id on a SimpleDraweeView or a
   * subclass of it.
   */
  @NonNull
  public final SimpleDraweeView sdvUserImg;

  @NonNull
  public final IMTextView tvInterviewTime;

  @NonNull
  public final IMTextView tvUserDetail;

  @NonNull
  public final IMTextView tvUserMsg;

  @NonNull
  public final IMTextView tvUserName;

  /**
   * Typed as plain View, so any widget carrying v_gray_layer satisfies the lookup, unlike the
   * fields above that need a specific class.
   */
  @NonNull
  public final View vGrayLayer;

  /**
   * Private so that instances exist only after bind has found all fifteen views.
   */
  private FragmentQuickHandlerVideoContentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMFrameLayout flPlayerSmallDeal, @NonNull IMFrameLayout flQuickHandleVideo,
      @NonNull MHorizontalProgressBar hpbVideoPlay, @NonNull IMImageView ivPlayerExpand,
      @NonNull IMImageView ivPlayerSilence, @NonNull IMImageView ivVideoPlay,
      @NonNull IMImageView ivVideoPlayReset, @NonNull IMImageView ivVideoReadState,
      @NonNull IMRelativeLayout rlUserMsg, @NonNull SimpleDraweeView sdvUserImg,
      @NonNull IMTextView tvInterviewTime, @NonNull IMTextView tvUserDetail,
      @NonNull IMTextView tvUserMsg, @NonNull IMTextView tvUserName, @NonNull View vGrayLayer) {
    this.rootView = rootView;
    this.flPlayerSmallDeal = flPlayerSmallDeal;
    this.flQuickHandleVideo = flQuickHandleVideo;
    this.hpbVideoPlay = hpbVideoPlay;
    this.ivPlayerExpand = ivPlayerExpand;
    this.ivPlayerSilence = ivPlayerSilence;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoPlayReset = ivVideoPlayReset;
    this.ivVideoReadState = ivVideoReadState;
    this.rlUserMsg = rlUserMsg;
    this.sdvUserImg = sdvUserImg;
    this.tvInterviewTime = tvInterviewTime;
    this.tvUserDetail = tvUserDetail;
    this.tvUserMsg = tvUserMsg;
    this.tvUserName = tvUserName;
    this.vGrayLayer = vGrayLayer;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the root are not resolved and the returned
   * view is not attached anywhere.
   */
  @NonNull
  public static FragmentQuickHandlerVideoContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachment happens below, which keeps
    // the returned root equal to the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_quick_handler_video_content, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickHandlerVideoContentBinding bind(@NonNull View rootView) {
    // id and missingId track the lookup in progress, so the throw after the labelled block reports
    // exactly the view that broke out.
    int id;
    String missingId;
    missingId: {
      id = R.id.fl_player_small_deal;
      missingId = "flPlayerSmallDeal";
      IMFrameLayout flPlayerSmallDeal = rootView.findViewById(id);
      if (flPlayerSmallDeal == null) {
        break missingId;
      }

      id = R.id.fl_quick_handle_video;
      missingId = "flQuickHandleVideo";
      IMFrameLayout flQuickHandleVideo = rootView.findViewById(id);
      if (flQuickHandleVideo == null) {
        break missingId;
      }

      id = R.id.hpb_video_play;
      missingId = "hpbVideoPlay";
      // findViewById's generic result is cast on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking out.
      MHorizontalProgressBar hpbVideoPlay = rootView.findViewById(id);
      if (hpbVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_player_expand;
      missingId = "ivPlayerExpand";
      IMImageView ivPlayerExpand = rootView.findViewById(id);
      if (ivPlayerExpand == null) {
        break missingId;
      }

      id = R.id.iv_player_silence;
      missingId = "ivPlayerSilence";
      IMImageView ivPlayerSilence = rootView.findViewById(id);
      if (ivPlayerSilence == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      missingId = "ivVideoPlay";
      IMImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_play_reset;
      missingId = "ivVideoPlayReset";
      IMImageView ivVideoPlayReset = rootView.findViewById(id);
      if (ivVideoPlayReset == null) {
        break missingId;
      }

      id = R.id.iv_video_read_state;
      missingId = "ivVideoReadState";
      IMImageView ivVideoReadState = rootView.findViewById(id);
      if (ivVideoReadState == null) {
        break missingId;
      }

      id = R.id.rl_user_msg;
      missingId = "rlUserMsg";
      IMRelativeLayout rlUserMsg = rootView.findViewById(id);
      if (rlUserMsg == null) {
        break missingId;
      }

      id = R.id.sdv_user_img;
      missingId = "sdvUserImg";
      SimpleDraweeView sdvUserImg = rootView.findViewById(id);
      if (sdvUserImg == null) {
        break missingId;
      }

      id = R.id.tv_interview_time;
      missingId = "tvInterviewTime";
      IMTextView tvInterviewTime = rootView.findViewById(id);
      if (tvInterviewTime == null) {
        break missingId;
      }

      id = R.id.tv_user_detail;
      missingId = "tvUserDetail";
      IMTextView tvUserDetail = rootView.findViewById(id);
      if (tvUserDetail == null) {
        break missingId;
      }

      id = R.id.tv_user_msg;
      missingId = "tvUserMsg";
      IMTextView tvUserMsg = rootView.findViewById(id);
      if (tvUserMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      missingId = "tvUserName";
      IMTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_gray_layer;
      missingId = "vGrayLayer";
      // findViewById also tests rootView itself, so this id would match even if it were set on the
      // root.
      View vGrayLayer = rootView.findViewById(id);
      if (vGrayLayer == null) {
        break missingId;
      }

      // Only reached with all fifteen views non-null; the cast needs rootView to be this layout's
      // IMRelativeLayout root.
      return new FragmentQuickHandlerVideoContentBinding((IMRelativeLayout) rootView,
          flPlayerSmallDeal, flQuickHandleVideo, hpbVideoPlay, ivPlayerExpand, ivPlayerSilence,
          ivVideoPlay, ivVideoPlayReset, ivVideoReadState, rlUserMsg, sdvUserImg, tvInterviewTime,
          tvUserDetail, tvUserMsg, tvUserName, vGrayLayer);
    }
    // For example, if iv_video_read_state were missing, seven lookups succeed, the eighth breaks
    // out, and the message ends with ivVideoReadState, leaving the remaining seven ids unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
