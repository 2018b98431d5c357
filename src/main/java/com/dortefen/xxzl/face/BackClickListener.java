package com.dortefen.xxzl.face;

import android.view.View;

/**
 * The back button ends the flow as canceled, code 1.
 */
public class BackClickListener implements View.OnClickListener {

    public final FaceActivity activity;

    public BackClickListener(FaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FaceActivity.dispatchResultFrom(activity, FaceStatus.CANCLE);
    }
}
