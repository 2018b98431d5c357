/*
 * Wraps the floating render layout: a FrameLayout root holding two PercentFrameLayout containers
 * and two SurfaceViewRenderer views, one pair named local and one remote. The inflate overloads
 * share one path that inflates detached, attaches to the parent only when asked, and passes the
 * root to bind. bind fetches the four views in a fixed order and returns a binding only when every
 * one is found; the renderers are handed over as found and are not initialized here.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.view.PercentFrameLayout;

import org.wrtc.SurfaceViewRenderer;

public final class ImWrtcFloatingRenderLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PercentFrameLayout localVideoLayout;

    @NonNull
    public final SurfaceViewRenderer localVideoView;

    @NonNull
    public final PercentFrameLayout remoteVideoLayout;

    @NonNull
    public final SurfaceViewRenderer remoteVideoView;

    private ImWrtcFloatingRenderLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull PercentFrameLayout localVideoLayout,
            @NonNull SurfaceViewRenderer localVideoView,
            @NonNull PercentFrameLayout remoteVideoLayout,
            @NonNull SurfaceViewRenderer remoteVideoView) {
        this.rootView = rootView;
        this.localVideoLayout = localVideoLayout;
        this.localVideoView = localVideoView;
        this.remoteVideoLayout = remoteVideoLayout;
        this.remoteVideoView = remoteVideoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImWrtcFloatingRenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so attachment and LayoutParams are left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImWrtcFloatingRenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_wrtc_floating_render_layout, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImWrtcFloatingRenderLayoutBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // Each check only proves the ID exists somewhere under rootView; bind does not check that
        // a renderer sits inside the layout of the same pair.
        missingId: {
            missingId = "localVideoLayout";
            PercentFrameLayout localVideoLayout = rootView.findViewById(R.id.local_video_layout);
            if (localVideoLayout == null) {
                break missingId;
            }

            missingId = "localVideoView";
            // A view under local_video_view that is not a SurfaceViewRenderer fails this
            // assignment with ClassCastException instead of reaching the break.
            SurfaceViewRenderer localVideoView = rootView.findViewById(R.id.local_video_view);
            if (localVideoView == null) {
                break missingId;
            }

            missingId = "remoteVideoLayout";
            PercentFrameLayout remoteVideoLayout = rootView.findViewById(R.id.remote_video_layout);
            if (remoteVideoLayout == null) {
                break missingId;
            }

            missingId = "remoteVideoView";
            SurfaceViewRenderer remoteVideoView = rootView.findViewById(R.id.remote_video_view);
            if (remoteVideoView == null) {
                break missingId;
            }

            return new ImWrtcFloatingRenderLayoutBinding((FrameLayout) rootView, localVideoLayout,
                    localVideoView, remoteVideoLayout, remoteVideoView);
        }
        // Reached only by a break: if both remote IDs are missing, missingId still holds
        // remoteVideoLayout when the first break fires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
