/*
 * Process-wide singleton that hands out the flavor handlers. Every getter delegates to its single
 * FlavorHandlerCreator, so repeated calls share whatever that creator has cached.
 */
package com.dortefen.wbpush.flavor;

public class FlavorManager {
    private static volatile FlavorManager mFlavorManager;
    private FlavorHandlerCreator mFlavorHandlerCreator;

    private FlavorManager() {
        mFlavorHandlerCreator = new FlavorHandlerCreator();
    }

    /**
     * Double-checked locking: the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static FlavorManager getInstance() {
        if (mFlavorManager == null) {
            synchronized (FlavorManager.class) {
                if (mFlavorManager == null) {
                    mFlavorManager = new FlavorManager();
                }
            }
        }
        return mFlavorManager;
    }

    public IMainActivityFlavor getMainActivityFlavor() {
        return mFlavorHandlerCreator.createMainActivityHandler();
    }

    public IMainApplicationFlavor getMainAppFlavor() {
        return mFlavorHandlerCreator.createMainApplicationHandler();
    }

    public IPushFlavor getPushFlavor() {
        return mFlavorHandlerCreator.createPushCoreHandler();
    }
}
