/*
 * Activity styled as a dialog after a first noble purchase. show starts it for a result with
 * request code 100; the close icon and the confirm button both set RESULT_OK and finish. Back
 * presses do nothing, and opening and closing both use the transparent animations.
 */
package com.dortefen.bangjob.job.noble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.RxActivity;

/**
 * description:贵族首次购买成功弹窗
 */
public class NobleFirstBuySuccessDialog extends RxActivity {

    private TextView knownItTv;
    private ImageView closeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_noble_first_buy_success);

        knownItTv = (TextView) findViewById(R.id.know_btn);
        // The activity is the click listener for both views; its onClick override below handles
        // them after RxActivity's own handling.
        knownItTv.setOnClickListener(this);
        closeTv = (ImageView) findViewById(R.id.close);
        closeTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.close || id == R.id.know_btn) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so every close, not just the buttons, uses the transparent exit
        // animation.
        overridePendingTransition(R.anim.transparent_in, R.anim.transparent_out);
    }

    public static void show(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NobleFirstBuySuccessDialog.class);
        // Request code 100 is what the calling activity sees in onActivityResult when this closes.
        activity.startActivityForResult(intent, 100);
        activity.overridePendingTransition(R.anim.transparent_in, R.anim.transparent_out);
    }
}
