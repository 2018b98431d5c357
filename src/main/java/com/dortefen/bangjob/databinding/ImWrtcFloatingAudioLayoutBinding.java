/*
 * Wraps the floating audio layout: a FrameLayout root with a RelativeLayout, an ImageView and a
 * TextView found beneath it by ID. Both inflate overloads end in bind, which checks each of the
 * three children in turn and either builds the binding or throws naming the first one absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class ImWrtcFloatingAudioLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout audioContainer;

    @NonNull
    public final ImageView audioIcon;

    @NonNull
    public final TextView chatTimeText;

    private ImWrtcFloatingAudioLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull RelativeLayout audioContainer, @NonNull ImageView audioIcon,
            @NonNull TextView chatTimeText) {
        this.rootView = rootView;
        this.audioContainer = audioContainer;
        this.audioIcon = audioIcon;
        this.chatTimeText = chatTimeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcFloatingAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes are not turned into LayoutParams
        // here; the caller sets them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcFloatingAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root rather than parent, which is the view bind
        // expects; attaching happens afterwards and needs parent to be non-null.
        View root = inflater.inflate(R.layout.im_wrtc_floating_audio_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcFloatingAudioLayoutBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // For example, a root whose descendants lack audio_icon passes the first check, breaks at
        // the second, and yields a message ending in audioIcon.
        missingId: {
            missingId = "audioContainer";
            RelativeLayout audioContainer = rootView.findViewById(R.id.audio_container);
            if (audioContainer == null) {
                break missingId;
            }

            missingId = "audioIcon";
            ImageView audioIcon = rootView.findViewById(R.id.audio_icon);
            if (audioIcon == null) {
                break missingId;
            }

            missingId = "chatTimeText";
            TextView chatTimeText = rootView.findViewById(R.id.chat_time_text);
            if (chatTimeText == null) {
                break missingId;
            }

            // The cast requires rootView itself to be a FrameLayout; any other type throws
            // ClassCastException after all three lookups succeed.
            return new ImWrtcFloatingAudioLayoutBinding((FrameLayout) rootView, audioContainer,
                    audioIcon, chatTimeText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
