/*
 * Shows a "checking for update" message screen that stays open until the update flow posts
 * ACTION_MSG_DIALOG_DISMISS on the RxBus, which finishes it. onCreate subscribes to that event and
 * fills the progress text view, and addSubscription ties the subscription to the RxActivity base
 * class. finish dismisses any AlertDialog the activity holds before closing and overrides the exit
 * transition.
 */
package com.dortefen.bangjob.common.update;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;

import rx.functions.Action1;

public class UpdatingMsgActivity extends RxActivity {

    private IMTextView imProgressTextView;

    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_msg);

        initEvent();
        imProgressTextView = (IMTextView) findViewById(R.id.im_progress_text_view);
        imProgressTextView.setText(getText(R.string.autoupdate_checking).toString());
    }

    private void initEvent(){
        // toObservableOnMain delivers the event on the main thread, so finish runs there.
        addSubscription(RxBus.getInstance().toObservableOnMain(UpdateRxBusAction.ACTION_MSG_DIALOG_DISMISS).subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                finish();
            }
        }));
    }

    private void showAlertDialog(){
         alertDialog = new AlertDialog.Builder(UpdatingMsgActivity.this)
                .setMessage(getText(R.string.autoupdate_checking))
                .setCancelable(true).create();
        alertDialog.show();

    }

    @Override
    public void finish() {
        // Clears the reference after dismissing, so a second finish call does not dismiss the same
        // dialog again.
        if(alertDialog!=null){
            alertDialog.dismiss();
            alertDialog = null;
        }
        super.finish();
        overridePendingTransition(-1, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is only logged here; super still applies the default handling, which closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.td("update", "back键点击，直接退出");

        }
        return super.onKeyDown(keyCode, event);
    }
}
