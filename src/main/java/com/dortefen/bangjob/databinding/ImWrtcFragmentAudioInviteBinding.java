/*
 * Wraps the audio invite layout: a RelativeLayout root over seven views, two Buttons, three
 * TextViews, an ImageView and a nested RelativeLayout. Inflation always runs through the
 * three-argument inflate, which inflates the layout detached, attaches it to parent only when
 * asked, and passes the root to bind. bind resolves the seven IDs in a fixed order and either
 * constructs a binding with every field set or throws a NullPointerException naming the first
 * absent view.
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

public final class ImWrtcFragmentAudioInviteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnRefuse;

    @NonNull
    public final TextView inviteStatus;

    @NonNull
    public final ImageView ivAudioInviteAvatar;

    @NonNull
    public final RelativeLayout rlAudioBtn;

    @NonNull
    public final TextView tvAudioAction;

    @NonNull
    public final TextView tvAudioInviteName;

    /**
     * Private so the only path to an instance is bind, which has null-checked each argument.
     */
    private ImWrtcFragmentAudioInviteBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnAccept, @NonNull Button btnRefuse, @NonNull TextView inviteStatus,
            @NonNull ImageView ivAudioInviteAvatar, @NonNull RelativeLayout rlAudioBtn,
            @NonNull TextView tvAudioAction, @NonNull TextView tvAudioInviteName) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnRefuse = btnRefuse;
        this.inviteStatus = inviteStatus;
        this.ivAudioInviteAvatar = ivAudioInviteAvatar;
        this.rlAudioBtn = rlAudioBtn;
        this.tvAudioAction = tvAudioAction;
        this.tvAudioInviteName = tvAudioInviteName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcFragmentAudioInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller must provide LayoutParams when it later adds the root
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcFragmentAudioInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_wrtc_fragment_audio_invite, parent, false);
        // This branch needs a non-null parent; calling with parent null and attachToParent true
        // throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcFragmentAudioInviteBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Checks run in field order and stop at the first failure: if btn_refuse and
        // tv_audio_action are both missing, btnAccept is found, the check on btnRefuse breaks, and
        // the message ends in btnRefuse.
        missingId: {
            missingId = "btnAccept";
            Button btnAccept = rootView.findViewById(R.id.btn_accept);
            if (btnAccept == null) {
                break missingId;
            }

            missingId = "btnRefuse";
            Button btnRefuse = rootView.findViewById(R.id.btn_refuse);
            if (btnRefuse == null) {
                break missingId;
            }

            missingId = "inviteStatus";
            TextView inviteStatus = rootView.findViewById(R.id.invite_status);
            if (inviteStatus == null) {
                break missingId;
            }

            missingId = "ivAudioInviteAvatar";
            // The typed assignment casts the found view, so a view of another type under
            // iv_audio_invite_avatar throws ClassCastException instead of breaking.
            ImageView ivAudioInviteAvatar = rootView.findViewById(R.id.iv_audio_invite_avatar);
            if (ivAudioInviteAvatar == null) {
                break missingId;
            }

            missingId = "rlAudioBtn";
            RelativeLayout rlAudioBtn = rootView.findViewById(R.id.rl_audio_btn);
            if (rlAudioBtn == null) {
                break missingId;
            }

            missingId = "tvAudioAction";
            TextView tvAudioAction = rootView.findViewById(R.id.tv_audio_action);
            if (tvAudioAction == null) {
                break missingId;
            }

            missingId = "tvAudioInviteName";
            TextView tvAudioInviteName = rootView.findViewById(R.id.tv_audio_invite_name);
            if (tvAudioInviteName == null) {
                break missingId;
            }

            // The root cast requires rootView to be a RelativeLayout even when all seven children
            // were found.
            return new ImWrtcFragmentAudioInviteBinding((RelativeLayout) rootView, btnAccept,
                    btnRefuse, inviteStatus, ivAudioInviteAvatar, rlAudioBtn, tvAudioAction,
                    tvAudioInviteName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
