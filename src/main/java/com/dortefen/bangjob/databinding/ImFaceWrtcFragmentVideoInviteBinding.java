/*
 * Wraps the video-invite fragment layout in typed references. These are a hint view, a disconnect
 * button, content, name and address text views, an avatar image, an IMWaveView, a tips
 * LinearLayout, a VerticalSwitcherTextView and an inner RelativeLayout named rootContainer. Both
 * inflate overloads build the tree from the layout resource and hand its root to bind. bind
 * resolves the ten children by ID in a fixed order and constructs the binding only when all are
 * present. Every field is final and fixed at construction. When any lookup fails, bind throws with
 * the first absent field's name, and no partial binding exists.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMWaveView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.VerticalSwitcherTextView;

public final class ImFaceWrtcFragmentVideoInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any widget class carrying that ID.
   */
  @NonNull
  public final View faceVideoInviteHintView;

  @NonNull
  public final Button ivFaceVideoConnectedDisconnect;

  @NonNull
  public final TextView ivFaceVideoContentTv;

  @NonNull
  public final ImageView ivFaceVideoInviteAvatar;

  @NonNull
  public final TextView ivFaceVideoInviteName;

  @NonNull
  public final IMWaveView ivFaceVideoInviteWave;

  @NonNull
  public final LinearLayout ivFaceVideoTipsContianer;

  @NonNull
  public final VerticalSwitcherTextView ivFaceVideoTipsListEnterTv;

  /**
   * rootContainer is a separate, ID-resolved RelativeLayout, distinct from the private rootView
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvFaceVideoInviteAddress;

  /**
   * Private; only bind calls it, after confirming all ten children are non-null.
   */
  private ImFaceWrtcFragmentVideoInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull View faceVideoInviteHintView, @NonNull Button ivFaceVideoConnectedDisconnect,
      @NonNull TextView ivFaceVideoContentTv, @NonNull ImageView ivFaceVideoInviteAvatar,
      @NonNull TextView ivFaceVideoInviteName, @NonNull IMWaveView ivFaceVideoInviteWave,
      @NonNull LinearLayout ivFaceVideoTipsContianer,
      @NonNull VerticalSwitcherTextView ivFaceVideoTipsListEnterTv,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvFaceVideoInviteAddress) {
    this.rootView = rootView;
    this.faceVideoInviteHintView = faceVideoInviteHintView;
    this.ivFaceVideoConnectedDisconnect = ivFaceVideoConnectedDisconnect;
    this.ivFaceVideoContentTv = ivFaceVideoContentTv;
    this.ivFaceVideoInviteAvatar = ivFaceVideoInviteAvatar;
    this.ivFaceVideoInviteName = ivFaceVideoInviteName;
    this.ivFaceVideoInviteWave = ivFaceVideoInviteWave;
    this.ivFaceVideoTipsContianer = ivFaceVideoTipsContianer;
    this.ivFaceVideoTipsListEnterTv = ivFaceVideoTipsListEnterTv;
    this.rootContainer = rootContainer;
    this.tvFaceVideoInviteAddress = tvFaceVideoInviteAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation sees the parent for layout params, but attachToRoot stays false. The root is
    // attached only via addView when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.im_face_wrtc_fragment_video_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFaceWrtcFragmentVideoInviteBinding bind(@NonNull View rootView) {
    // Field name of the first view that could not be found, reported in the exception.
    String missingName;
    // Lookups follow the field order, each preceded by setting missingName, and a break skips
    // straight to the throw. For example, if the first six views are found but
    // iv_face_video_tips_contianer is not, the message ends in "ivFaceVideoTipsContianer" and the
    // last three lookups never run.
    missingId: {
      missingName = "faceVideoInviteHintView";
      View faceVideoInviteHintView = rootView.findViewById(R.id.face_video_invite_hint_view);
      if (faceVideoInviteHintView == null) {
        break missingId;
      }

      missingName = "ivFaceVideoConnectedDisconnect";
      Button ivFaceVideoConnectedDisconnect =
          rootView.findViewById(R.id.iv_face_video_connected_disconnect);
      if (ivFaceVideoConnectedDisconnect == null) {
        break missingId;
      }

      missingName = "ivFaceVideoContentTv";
      TextView ivFaceVideoContentTv = rootView.findViewById(R.id.iv_face_video_content_tv);
      if (ivFaceVideoContentTv == null) {
        break missingId;
      }

      missingName = "ivFaceVideoInviteAvatar";
      ImageView ivFaceVideoInviteAvatar = rootView.findViewById(R.id.iv_face_video_invite_avatar);
      if (ivFaceVideoInviteAvatar == null) {
        break missingId;
      }

      missingName = "ivFaceVideoInviteName";
      TextView ivFaceVideoInviteName = rootView.findViewById(R.id.iv_face_video_invite_name);
      if (ivFaceVideoInviteName == null) {
        break missingId;
      }

      missingName = "ivFaceVideoInviteWave";
      IMWaveView ivFaceVideoInviteWave = rootView.findViewById(R.id.iv_face_video_invite_wave);
      if (ivFaceVideoInviteWave == null) {
        break missingId;
      }

      missingName = "ivFaceVideoTipsContianer";
      LinearLayout ivFaceVideoTipsContianer =
          rootView.findViewById(R.id.iv_face_video_tips_contianer);
      if (ivFaceVideoTipsContianer == null) {
        break missingId;
      }

      missingName = "ivFaceVideoTipsListEnterTv";
      // The lookup's result type is set by the variable, so a view with this ID of another class
      // throws ClassCastException rather than a missing-view exception.
      VerticalSwitcherTextView ivFaceVideoTipsListEnterTv =
          rootView.findViewById(R.id.iv_face_video_tips_list_enter_tv);
      if (ivFaceVideoTipsListEnterTv == null) {
        break missingId;
      }

      missingName = "rootContainer";
      // findViewById also checks the view it is called on. If the root itself carries
      // root_container, rootContainer and rootView are the same object.
      RelativeLayout rootContainer = rootView.findViewById(R.id.root_container);
      if (rootContainer == null) {
        break missingId;
      }

      missingName = "tvFaceVideoInviteAddress";
      TextView tvFaceVideoInviteAddress = rootView.findViewById(R.id.tv_face_video_invite_address);
      if (tvFaceVideoInviteAddress == null) {
        break missingId;
      }

      // The outer root must be a RelativeLayout; any other type fails this cast with
      // ClassCastException.
      return new ImFaceWrtcFragmentVideoInviteBinding((RelativeLayout) rootView,
          faceVideoInviteHintView, ivFaceVideoConnectedDisconnect, ivFaceVideoContentTv,
          ivFaceVideoInviteAvatar, ivFaceVideoInviteName, ivFaceVideoInviteWave,
          ivFaceVideoTipsContianer, ivFaceVideoTipsListEnterTv, rootContainer,
          tvFaceVideoInviteAddress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
