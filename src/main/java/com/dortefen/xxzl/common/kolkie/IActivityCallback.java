/*
 * Receives the result of an activity started by a plugin through a page.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Intent;

public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
