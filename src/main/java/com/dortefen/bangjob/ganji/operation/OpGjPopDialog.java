/*
 * Operations popup whose layout holds a picture and a close icon. initHolder sets up the window
 * and hands both views to an OpViewHolder, and getType reports the gjpop key from
 * GanjiOperationType.
 */
package com.dortefen.bangjob.ganji.operation;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.operations.view.BaseOperationsDialog;
import com.dortefen.bangjob.operations.view.OpViewHolder;

public class OpGjPopDialog extends BaseOperationsDialog{

    public OpGjPopDialog(Context context) {
        super(context);
    }

    public OpGjPopDialog(Context context, int theme) {
        super(context, theme);
    }

    protected OpGjPopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(
                R.color.dialog_background);
        setContentView(R.layout.popwin_dialog);

        ImageView popwin_close = (ImageView) findViewById(R.id.popwin_close);
        SimpleDraweeView popwin_pic = (SimpleDraweeView) findViewById(R.id.popwin_pic);

        return new OpViewHolder(this, popwin_pic, popwin_close);
    }

    @Override
    public String getType() {
        return GanjiOperationType.GJPOP;
    }
}
