/*
 * Operations a hosted page offers to plugins: reaching its bridge and fragment, starting
 * activities for results, and opening further pages.
 */
package com.dortefen.xxzl.common.kolkie;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface PageInterface {
    final String VERSION = "7.2.0-dev";

    BridgeEngine getBridgeEngine();

    Fragment getFragment();

    void startActivityForResult(Intent intent, int requestCode, IActivityCallback callback);

    void startPage(String workspace);
}
