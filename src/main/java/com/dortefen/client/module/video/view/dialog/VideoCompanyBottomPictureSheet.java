package com.dortefen.client.module.video.view.dialog;

import android.content.Context;

import com.dortefen.client.module.video.databinding.VideoHomeActivityDtlBootomVideoActionSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Bottom sheet for adding a company video: shoot one or pick one from the album; cancelling the
 * sheet (back, or a tap outside) is reported too. The handler hears which item was chosen
 * (ITEM_CAMERA, ITEM_ALBUM, ITEM_CANCEL).
 */
public class VideoCompanyBottomPictureSheet extends BottomSheetDialog {
    public static final int ITEM_CAMERA = 0;
    public static final int ITEM_ALBUM = 1;
    public static final int ITEM_CANCEL = 2;

    public interface JobPicturesActionSheetHandler {
        void trace(int item);
    }

    public interface PicASItemOnClick {
        void cameraClick();

        void albumClick();

        void cancelClick();
    }

    private PicASItemOnClick listener;

    /**
     * The handler must not be null, because every choice and every cancel calls it.
     */
    public VideoCompanyBottomPictureSheet(Context context, JobPicturesActionSheetHandler handler) {
        super(context);
        VideoHomeActivityDtlBootomVideoActionSheetBinding binding =
                VideoHomeActivityDtlBootomVideoActionSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The choice is traced first, then the sheet closes, then the optional listener acts.
        binding.picActionsheetCamera.setOnClickListener(v -> {
            handler.trace(ITEM_CAMERA);
            // dismiss does not cancel, so a chosen item is never traced as ITEM_CANCEL as well.
            dismiss();
            if (listener != null) {
                listener.cameraClick();
            }
        });
        binding.picActionsheetAlbum.setOnClickListener(v -> {
            handler.trace(ITEM_ALBUM);
            dismiss();
            if (listener != null) {
                listener.albumClick();
            }
        });
        // Fires only when the sheet is cancelled by back or an outside tap, never after a choice.
        setOnCancelListener(d -> {
            handler.trace(ITEM_CANCEL);
            if (listener != null) {
                listener.cancelClick();
            }
        });
    }

    public void setListener(PicASItemOnClick listener) {
        this.listener = listener;
    }
}
