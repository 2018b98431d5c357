package com.dortefen.bangbang.uicomponents.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the tap on a notification sent without its own click intent: it hands the message to
 * NotifyManager's click listener and closes.
 */
public class DefPendingEventActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance may get a later tap through here instead of onCreate.
        super.onNewIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The extra may be absent; the manager is then handed null.
        NotifyMsg msg = intent == null ? null : (NotifyMsg) intent.getParcelableExtra(NotifyMsg.KEY_PARCEL);
        NotifyManager.INSTANCE.onNotificationClicked(this, msg);
        // Closes at once, so the tap leaves no screen of its own behind.
        finish();
    }
}
