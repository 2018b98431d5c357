/*
 * Holds typed references to the views of the video-invite layout: the accept, refuse and
 * switch-to-audio buttons, the avatar, a button row, a container and three text labels. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an existing view tree to bind directly. bind resolves every child by its resource ID and
 * builds an instance only when all nine are present, so every public field is non-null in any
 * instance.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImWrtcFragmentVideoInviteBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it, and it is the view a caller adds to a window or
   * parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final Button btnToAudio;

  @NonNull
  public final ImageView ivVideoInviteAvatar;

  @NonNull
  public final RelativeLayout rlVideoBtn;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvInviteStatus;

  @NonNull
  public final TextView tvVideoAction;

  @NonNull
  public final TextView tvVideoInviteName;

  /**
   * Private, so the only way to get an instance is through bind, which checks every view first.
   */
  private ImWrtcFragmentVideoInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnRefuse, @NonNull Button btnToAudio,
      @NonNull ImageView ivVideoInviteAvatar, @NonNull RelativeLayout rlVideoBtn,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvInviteStatus,
      @NonNull TextView tvVideoAction, @NonNull TextView tvVideoInviteName) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnRefuse = btnRefuse;
    this.btnToAudio = btnToAudio;
    this.ivVideoInviteAvatar = ivVideoInviteAvatar;
    this.rlVideoBtn = rlVideoBtn;
    this.rootContainer = rootContainer;
    this.tvInviteStatus = tvInviteStatus;
    this.tvVideoAction = tvVideoAction;
    this.tvVideoInviteName = tvVideoInviteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImWrtcFragmentVideoInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImWrtcFragmentVideoInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params come from it, and the addView call below does the attaching when asked.
    View root = inflater.inflate(R.layout.im_wrtc_fragment_video_invite, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImWrtcFragmentVideoInviteBinding bind(@NonNull View rootView) {
    int id;
    String missingName;
    // Each lookup stores its field name before leaving the labeled block, so the exception names
    // the first missing view in the order checked here. Once one view fails, the later views are
    // not looked up.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        missingName = "btnAccept";
        break missingId;
      }

      id = R.id.btn_refuse;
      Button btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        missingName = "btnRefuse";
        break missingId;
      }

      id = R.id.btn_to_audio;
      Button btnToAudio = rootView.findViewById(id);
      if (btnToAudio == null) {
        missingName = "btnToAudio";
        break missingId;
      }

      id = R.id.iv_video_invite_avatar;
      ImageView ivVideoInviteAvatar = rootView.findViewById(id);
      if (ivVideoInviteAvatar == null) {
        missingName = "ivVideoInviteAvatar";
        break missingId;
      }

      id = R.id.rl_video_btn;
      RelativeLayout rlVideoBtn = rootView.findViewById(id);
      if (rlVideoBtn == null) {
        missingName = "rlVideoBtn";
        break missingId;
      }

      id = R.id.root_container;
      RelativeLayout rootContainer = rootView.findViewById(id);
      if (rootContainer == null) {
        missingName = "rootContainer";
        break missingId;
      }

      id = R.id.tv_invite_status;
      TextView tvInviteStatus = rootView.findViewById(id);
      if (tvInviteStatus == null) {
        missingName = "tvInviteStatus";
        break missingId;
      }

      id = R.id.tv_video_action;
      TextView tvVideoAction = rootView.findViewById(id);
      if (tvVideoAction == null) {
        missingName = "tvVideoAction";
        break missingId;
      }

      id = R.id.tv_video_invite_name;
      TextView tvVideoInviteName = rootView.findViewById(id);
      if (tvVideoInviteName == null) {
        missingName = "tvVideoInviteName";
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree whose top view is some other type fails with
      // ClassCastException.
      return new ImWrtcFragmentVideoInviteBinding((RelativeLayout) rootView, btnAccept, btnRefuse,
          btnToAudio, ivVideoInviteAvatar, rlVideoBtn, rootContainer, tvInviteStatus,
          tvVideoAction, tvVideoInviteName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
