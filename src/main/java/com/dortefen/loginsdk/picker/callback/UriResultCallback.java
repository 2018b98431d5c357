package com.dortefen.loginsdk.picker.callback;

import android.net.Uri;

/** The picture that the user picked or took; null when there is none. */
public interface UriResultCallback {
    /**
     * uri may be null when nothing was picked or taken.
     */
    void onUriResult(Uri uri);
}
