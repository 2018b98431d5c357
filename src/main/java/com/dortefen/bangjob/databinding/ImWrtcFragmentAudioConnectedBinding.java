/*
 * Wraps the connected-audio layout: a RelativeLayout root and nine views beneath it, namely two
 * ImageViews, a nested RelativeLayout, three Buttons and three TextViews. The one-argument inflate
 * supplies no parent; the three-argument one inflates detached, attaches the root to parent on
 * request and hands it to bind. bind looks the nine views up by ID in a fixed order and builds the
 * binding through the private constructor only if none is missing, so every public field is
 * non-null once a binding exists.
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

public final class ImWrtcFragmentAudioConnectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RelativeLayout buttonsContainer;

    @NonNull
    public final Button disconnect;

    @NonNull
    public final Button handsFree;

    @NonNull
    public final ImageView minimize;

    @NonNull
    public final Button mute;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView networkStatus;

    @NonNull
    public final TextView time;

    /**
     * Called only from bind, with every argument already checked for null.
     */
    private ImWrtcFragmentAudioConnectedBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatar, @NonNull RelativeLayout buttonsContainer,
            @NonNull Button disconnect, @NonNull Button handsFree, @NonNull ImageView minimize,
            @NonNull Button mute, @NonNull TextView name, @NonNull TextView networkStatus,
            @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.buttonsContainer = buttonsContainer;
        this.disconnect = disconnect;
        this.handsFree = handsFree;
        this.minimize = minimize;
        this.mute = mute;
        this.name = name;
        this.networkStatus = networkStatus;
        this.time = time;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcFragmentAudioConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams until
        // a caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcFragmentAudioConnectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the returned view is the layout root; attaching happens
        // next, and parent must then be non-null.
        View root = inflater.inflate(R.layout.im_wrtc_fragment_audio_connected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcFragmentAudioConnectedBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // The labeled block lets each failed check break with missingId set, so only the first
        // missing view in lookup order is reported; with mute and time both absent, the checks
        // stop at mute and the message ends in mute.
        missingId: {
            missingId = "avatar";
            ImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                break missingId;
            }

            missingId = "buttonsContainer";
            RelativeLayout buttonsContainer = rootView.findViewById(R.id.buttons_container);
            if (buttonsContainer == null) {
                break missingId;
            }

            missingId = "disconnect";
            // A non-Button view under this ID throws ClassCastException on assignment rather than
            // reporting a missing view.
            Button disconnect = rootView.findViewById(R.id.disconnect);
            if (disconnect == null) {
                break missingId;
            }

            missingId = "handsFree";
            Button handsFree = rootView.findViewById(R.id.hands_free);
            if (handsFree == null) {
                break missingId;
            }

            missingId = "minimize";
            ImageView minimize = rootView.findViewById(R.id.minimize);
            if (minimize == null) {
                break missingId;
            }

            missingId = "mute";
            Button mute = rootView.findViewById(R.id.mute);
            if (mute == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            missingId = "networkStatus";
            TextView networkStatus = rootView.findViewById(R.id.network_status);
            if (networkStatus == null) {
                break missingId;
            }

            missingId = "time";
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            // Casting rootView demands that the root passed to bind is itself a RelativeLayout.
            return new ImWrtcFragmentAudioConnectedBinding((RelativeLayout) rootView, avatar,
                    buttonsContainer, disconnect, handsFree, minimize, mute, name, networkStatus,
                    time);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
