// Stand-in for flutter_boost (com.idlefish.flutterboost, not served by any registry): the settings
// that FlutterBoost.ConfigBuilder gathers for FlutterBoost.init.
package com.idlefish.flutterboost;

import android.app.Application;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;

public class Platform {
    final Application application;
    final INativeRouter router;
    boolean isDebug;
    int whenEngineStart = FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED;
    FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
    FlutterBoost.BoostLifecycleListener lifecycleListener;

    Platform(Application application, INativeRouter router) {
        this.application = application;
        this.router = router;
    }
}
