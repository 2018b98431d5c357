package com.dortefen.client.module.video.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.databinding.VideoPlayerNetworkStatusDialogBinding;

/**
 * Asks before a video plays over mobile data: "continue" hands the clicked view to the listener,
 * "exit" hands it null.
 */
public class VideoPlayerNetWorkStatusDialog extends Dialog {
    public static final String NETWORK_WIFI = "WIFI";

    /** Whether to ask: only on a connection that is not Wi-Fi. */
    public static boolean isShowDialog(String networkType, boolean isConnected) {
        // A null type counts as not Wi-Fi. While disconnected the dialog never asks.
        return isConnected && !NETWORK_WIFI.equals(networkType);
    }

    private VideoPlayerNetWorkStatusDialog(Activity activity) {
        super(activity, R.style.live_dialog_goku);
    }

    public static VideoPlayerNetWorkStatusDialog getDialog(Activity activity, View.OnClickListener listener) {
        // Returns null when the activity is missing or finishing, so check the result before
        // show().
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        VideoPlayerNetWorkStatusDialog dialog = new VideoPlayerNetWorkStatusDialog(activity);
        VideoPlayerNetworkStatusDialogBinding binding = VideoPlayerNetworkStatusDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Back does nothing, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        binding.ok.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is already dismissed when the listener runs. The listener must not be
            // null.
            listener.onClick(v);
        });
        binding.exit.setOnClickListener(v -> {
            dialog.dismiss();
            // A null view means "exit", so the listener must check its argument.
            listener.onClick(null);
        });
        return dialog;
    }
}
