/*
 * Passes the intent's friend name, mb value and source straight to IMChatHelper.openChat, with ""
 * and 4 as fixed arguments, then finishes so no screen of its own is shown. Source falls back to 0
 * when the extra is absent.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.client.framework.base.RxActivity;

public class ChatProxyActivity extends RxActivity{

    public static String PARAM_FRIEND_SOURCE = "param_friend_source";
    public static String PARAM_FRIEND_MB = "param_friend_mb";
    public static String PARAM_FRIEND_NAME = "param_friend_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String friendName = intent.getStringExtra(PARAM_FRIEND_NAME);
        String friendMb = intent.getStringExtra(PARAM_FRIEND_MB);
        int source = intent.getIntExtra(PARAM_FRIEND_SOURCE, 0);
        IMChatHelper.openChat(this, friendMb, source, "", friendName, 4);

        // Finishing right after starting the chat means back from the chat does not land on an
        // empty screen.
        finish();
    }
}
