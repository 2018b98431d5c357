/*
 * Receives the request code, result code and data that ActivityResultDelegateFragment forwards.
 */
package com.dortefen.hrg.utils.activitycallback;

import android.content.Intent;

/**
 * 替代{@link android.app.Activity#onActivityResult(int, int, Intent)}
 */
public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
