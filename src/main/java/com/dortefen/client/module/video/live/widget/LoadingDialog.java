/*
 * A dialog that shows a message in a view centred in its window, and closes itself as soon as its
 * window loses focus. Only the themed constructor inflates the layout and finds the message view.
 */
package com.dortefen.client.module.video.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dortefen.client.module.video.live.R;

public class LoadingDialog extends Dialog {

    TextView mMsgView;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.wbvideoapp_live_loading_dialog);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        mMsgView = findViewById(R.id.live_loadingdialog_message);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example to another window, closes the dialog rather than leaving it
        // behind.
        if (!hasFocus){
            dismiss();
        }
    }

    public void setMsgViewText(String msg){
        mMsgView.setText(msg);
    }

}
