/*
 * Wraps the connected-video layout: a RelativeLayout root over seven views, three Buttons, two
 * TextViews, an ImageView and a nested RelativeLayout. Both inflate overloads reach bind through
 * the three-argument form, which inflates detached and attaches to parent only on request. bind
 * looks the seven IDs up in a fixed order and either returns a fully populated binding via the
 * private constructor or throws naming the first view it could not find.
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

public final class ImWrtcFragmentVideoConnectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout buttonsContainer;

    @NonNull
    public final Button disconnect;

    @NonNull
    public final ImageView minimize;

    @NonNull
    public final TextView networkStatus;

    @NonNull
    public final Button switchCamera;

    @NonNull
    public final TextView time;

    @NonNull
    public final Button toAudio;

    /**
     * Only bind calls this, after every view argument has passed its null check.
     */
    private ImWrtcFragmentVideoConnectedBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout buttonsContainer, @NonNull Button disconnect,
            @NonNull ImageView minimize, @NonNull TextView networkStatus,
            @NonNull Button switchCamera, @NonNull TextView time, @NonNull Button toAudio) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.disconnect = disconnect;
        this.minimize = minimize;
        this.networkStatus = networkStatus;
        this.switchCamera = switchCamera;
        this.time = time;
        this.toAudio = toAudio;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcFragmentVideoConnectedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_ attributes yield no LayoutParams, leaving them to
        // whoever adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcFragmentVideoConnectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes the call return the layout root that bind casts; parent is
        // still used to build matching LayoutParams.
        View root = inflater.inflate(R.layout.im_wrtc_fragment_video_connected, parent, false);
        // When attachToParent is true a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcFragmentVideoConnectedBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Only the first missing view is named: if switch_camera and to_audio are both absent, the
        // first four checks pass, the switchCamera check breaks, and the message ends in
        // switchCamera.
        missingId: {
            missingId = "buttonsContainer";
            RelativeLayout buttonsContainer = rootView.findViewById(R.id.buttons_container);
            if (buttonsContainer == null) {
                break missingId;
            }

            missingId = "disconnect";
            Button disconnect = rootView.findViewById(R.id.disconnect);
            if (disconnect == null) {
                break missingId;
            }

            missingId = "minimize";
            ImageView minimize = rootView.findViewById(R.id.minimize);
            if (minimize == null) {
                break missingId;
            }

            missingId = "networkStatus";
            TextView networkStatus = rootView.findViewById(R.id.network_status);
            if (networkStatus == null) {
                break missingId;
            }

            missingId = "switchCamera";
            // A view under switch_camera that is not a Button fails this assignment with
            // ClassCastException rather than the missing-view error.
            Button switchCamera = rootView.findViewById(R.id.switch_camera);
            if (switchCamera == null) {
                break missingId;
            }

            missingId = "time";
            TextView time = rootView.findViewById(R.id.time);
            if (time == null) {
                break missingId;
            }

            missingId = "toAudio";
            Button toAudio = rootView.findViewById(R.id.to_audio);
            if (toAudio == null) {
                break missingId;
            }

            return new ImWrtcFragmentVideoConnectedBinding((RelativeLayout) rootView,
                    buttonsContainer, disconnect, minimize, networkStatus, switchCamera, time,
                    toAudio);
        }
        // Reached only through a break, since the block ends in a return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
