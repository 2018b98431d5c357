// Stand-in for flutter_boost (com.idlefish.flutterboost, not served by any registry): the host's
// router, asked to open a page that a Flutter page names.
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
