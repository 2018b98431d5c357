package com.dortefen.client.module.video.live.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.listener.OnLivePictureSelectListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet for a live cover: take a photo, pick one from the album, or cancel.
 */
public class LivePictureChooseDialog extends BottomSheetDialog {
    private final OnLivePictureSelectListener listener;

    public LivePictureChooseDialog(Context context, OnLivePictureSelectListener listener) {
        super(context);
        // The camera and album taps call the listener without a null check, so it must be
        // non-null.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_picture_choose);
        findViewById(R.id.tv_camera).setOnClickListener(v -> {
            // The sheet is closed before the listener opens the camera or album.
            dismiss();
            listener.cameraClick();
        });
        findViewById(R.id.tv_album).setOnClickListener(v -> {
            dismiss();
            listener.albumClick();
        });
        // Cancel only closes the sheet; the listener is not told.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
