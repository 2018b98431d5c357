/*
 * Callbacks that LifecycleFragment forwards to, one for each fragment lifecycle step plus
 * permission and activity results, each receiving the same arguments the fragment got.
 */
package com.zenvelor.pusherwrapper.sessionlive.api.lifecycle;

import android.content.Intent;
import android.os.Bundle;

/**
 * lifecycle listener
 */

public interface LifecycleListener {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
