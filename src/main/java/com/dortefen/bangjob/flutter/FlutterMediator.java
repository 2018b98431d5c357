/*
 * Starts the FlutterBoost engine for the application. init builds a native router that turns a
 * Flutter page request into a URL and passes it to PageRouter, then configures the engine to start
 * once any activity is created, render through a texture, and follow the app's debug setting. When
 * the engine is created, the lifecycle listener registers the native method handlers, so Flutter
 * calls to them work only after that point.
 */
package com.dortefen.bangjob.flutter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.Utils;
import com.idlefish.flutterboost.interfaces.INativeRouter;
import com.dortefen.bangjob.flutter.handler.NativeMethodHandler;
import com.dortefen.bangjob.flutter.router.PageRouter;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;

import io.flutter.embedding.android.FlutterView;

import java.util.Map;

public class FlutterMediator {

    public static void init(Application application){
        INativeRouter router = new INativeRouter() {
            @Override
            public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts) {
                // Returns early on an empty URL so PageRouter never receives one; exts is passed
                // through unchanged.
                String assembleUrl = Utils.assembleUrl(url, urlParams);
                Logger.i("assembleUrl:", assembleUrl + ";\nurlParams:" + (urlParams == null ? "" : urlParams.toString()));
                if (TextUtils.isEmpty(assembleUrl)) {
                    return;
                }
                // Drops a single trailing "?", so an assembled "home?" becomes "home" before
                // routing.
                if (assembleUrl.endsWith("?")) {
                    assembleUrl = assembleUrl.substring(0, assembleUrl.length() - 1);
                }
                Logger.i("assembleUrl:", assembleUrl + ";\nexts:" + (exts != null ? (exts.toString()) : ""));
                PageRouter.openPageByUrl(context, assembleUrl, exts);
            }
        };

        Platform platform = new FlutterBoost.ConfigBuilder(application, router)
                .isDebug(AndroidUtil.isDebugModel(application))
                .whenEngineStart(FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED)
                .renderMode(FlutterView.RenderMode.texture)
                .lifecycleListener(new FlutterBoost.BoostLifecycleListener() {
                    @Override
                    public void beforeCreateEngine() {
                    }

                    @Override
                    public void onEngineCreated() {
                        //注册method
                        NativeMethodHandler.registerMethodHandler();
                    }

                    @Override
                    public void onPluginsRegistered() {

                    }

                    @Override
                    public void onEngineDestroy() {

                    }
                })
                .build();

        // The built Platform only takes effect once it is handed to the FlutterBoost singleton
        // here.
        FlutterBoost.instance().init(platform);
    }
}
