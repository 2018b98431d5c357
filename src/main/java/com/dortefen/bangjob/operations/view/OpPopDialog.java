/*
 * Pop-up dialog of type "popwin" that builds its window content in initHolder and holds a picture
 * and a close button. The caller must start it, because the dialog base does not call start.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.operations.R;

public class OpPopDialog extends BaseOperationsDialog {

    public OpPopDialog(Context context) {
        super(context);
    }

    public OpPopDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OpPopDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        // Runs during the base constructor; touches outside the window do not dismiss it.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.dialog_background);
        // The content view must be set before findViewById can find the close and picture views.
        setContentView(R.layout.popwin_dialog);
        ImageView close = (ImageView)findViewById(R.id.popwin_close);
        SimpleDraweeView image = (SimpleDraweeView)findViewById(R.id.popwin_pic);
        return new OpViewHolder(this, image, close);
    }

    @Override
    public String getType() {
        return "popwin";
    }
}
