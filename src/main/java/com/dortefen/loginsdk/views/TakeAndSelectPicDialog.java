package com.dortefen.loginsdk.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 选择头像来源：拍照或从相册选择。The tapped item goes to the listener; cancelling just closes.
 */
public class TakeAndSelectPicDialog {
    private final AlertDialog dialog;

    public TakeAndSelectPicDialog(Activity activity, final OnItemClickListener listener) {
        // Same order as the labels, because which indexes both arrays. A new item goes into both
        // at the same place.
        final ItemType[] items = {ItemType.TAKE_PHOTO, ItemType.SELECT_PHOTO};
        // With a null listener a tap only closes the dialog.
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onItemClick(items[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }

    public boolean isOpen() {
        return dialog.isShowing();
    }

    public void dismissDialog() {
        dialog.dismiss();
    }

    public enum ItemType {
        TAKE_PHOTO, SELECT_PHOTO
    }

    public interface OnItemClickListener {
        void onItemClick(ItemType itemType);
    }
}
