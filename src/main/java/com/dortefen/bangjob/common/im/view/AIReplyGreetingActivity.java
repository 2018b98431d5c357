/*
 * Hosts AIGreetSettingFragment in the window's content view; start launches this activity from a
 * given Context.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.client.framework.base.RxActivity;

public class AIReplyGreetingActivity extends RxActivity {


    public static void start(Context context) {
        Intent intent = new Intent(context, AIReplyGreetingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation, since after recreation the fragment
        // manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, AIGreetSettingFragment.newInstance())
                    .commitAllowingStateLoss();
        }

    }
}
