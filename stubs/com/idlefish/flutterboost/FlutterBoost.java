// Stand-in for flutter_boost (com.idlefish.flutterboost, not served by any registry). There is no
// Flutter engine here: "starting the engine" only runs the host's lifecycle listener, at the
// moment its settings name (when the first activity is created), so that the host's engine-time
// setup (its method handlers) runs. The current activity is the one last resumed.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.interfaces.INativeRouter;

import io.flutter.embedding.android.FlutterView;

public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private Platform platform;
    private Activity currentActivity;
    private boolean engineStarted;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void init(Platform platform) {
        this.platform = platform;
        platform.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // With any other whenEngineStart value this stub never starts the engine, whereas
                // flutter_boost also offers starting at once or when its first Flutter activity is
                // created.
                if (platform.whenEngineStart == ConfigBuilder.ANY_ACTIVITY_CREATED) {
                    startEngine();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    private void startEngine() {
        if (engineStarted) {
            return;
        }
        engineStarted = true;
        BoostLifecycleListener listener = platform.lifecycleListener;
        if (listener != null) {
            listener.beforeCreateEngine();
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {
        /** The engine starts when any activity of the app is first created. */
        public static final int ANY_ACTIVITY_CREATED = 1;

        private final Platform platform;

        public ConfigBuilder(Application application, INativeRouter router) {
            platform = new Platform(application, router);
        }

        public ConfigBuilder isDebug(boolean isDebug) {
            platform.isDebug = isDebug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int whenEngineStart) {
            platform.whenEngineStart = whenEngineStart;
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            platform.renderMode = renderMode;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener listener) {
            platform.lifecycleListener = listener;
            return this;
        }

        public Platform build() {
            return platform;
        }
    }
}
