package com.dortefen.wbpush.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The guard activity handed to the Getui SDK (PushFlavor.checkAndCreatePushManagers): the SDK
 * starts it to bring the push process up; it shows nothing and closes at once.
 */
public class WPushGActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing in onCreate means the activity never shows anything; only its start matters.
        finish();
    }
}
