package com.dortefen.certify.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ties a certify screen to the screen that started it: prepare(caller) is called before the
 * certify screen starts, attach(screen) when it is created. A screen started that way has a
 * finish handler, which closes it with its result code.
 */
public final class ActivityHelper {

    /** Closes a certify screen with a result code; true when it did so. */
    public interface FinishHandler {
        boolean handleFinish(int resultCode);
    }

    /**
     * A weak reference, so a closed caller screen is not kept alive by this field.
     */
    private static WeakReference<Activity> caller;

    /**
     * Weak keys: a screen's entry goes away once the screen is collected, without an explicit
     * remove.
     */
    private static final Map<Activity, FinishHandler> handlers = new WeakHashMap<Activity, FinishHandler>();

    private ActivityHelper() {
    }

    public static void prepare(Activity activity) {
        caller = new WeakReference<Activity>(activity);
    }

    public static void attach(final Activity activity) {
        final Activity from = caller != null ? caller.get() : null;
        // No handler is registered when the caller is gone or is the screen itself.
        // getFinishHandler then returns null for that screen.
        if (from == null || from == activity) {
            return;
        }
        handlers.put(activity, new FinishHandler() {
            @Override
            public boolean handleFinish(int resultCode) {
                // A result code of 0 (RESULT_CANCELED) leaves any result already set. Any other
                // code replaces it.
                if (resultCode != 0) {
                    activity.setResult(resultCode);
                }
                activity.finish();
                return true;
            }
        });
    }

    public static FinishHandler getFinishHandler(Activity activity) {
        return handlers.get(activity);
    }
}
