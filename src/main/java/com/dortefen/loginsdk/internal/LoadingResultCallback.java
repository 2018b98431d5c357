package com.dortefen.loginsdk.internal;

import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * Result codes passed as resultCode to onResult.
 */
public interface LoadingResultCallback {

    int SUCCESS = 0;
    int FAILED = 1;
    int CANCEL = 2;

    /**
     * handle loading finished result for associated loading task
     */
    void onResult(int resultCode, String desc, RequestLoadingView ... views);
}
