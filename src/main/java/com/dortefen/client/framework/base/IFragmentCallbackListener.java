package com.dortefen.client.framework.base;

import android.content.Intent;

/**
 * What a fragment hands to its activity.
 */
public interface IFragmentCallbackListener {

    /**
     * The fragment makes one call per report, and the intent carries its data.
     */
    void onFragmentCallback(Intent intent);
}
