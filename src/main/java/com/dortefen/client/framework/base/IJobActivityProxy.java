package com.dortefen.client.framework.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * A helper that follows its fragment's life (JobLifeCycleFragment.enableCircleMethods).
 */
public interface IJobActivityProxy {

    /**
     * These lifecycle calls come in the fragment's own order.
     */
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onResponse(ProxyEntity entity);

    /**
     * The request code is the one the request was sent with.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * true when the helper handled the back key.
     */
    boolean onBackPressed();
}
