/*
 * Lazily builds the activity, application and push-core flavor handlers by reflection from fixed
 * class names. Each handler is cached in a public field, so later calls return the same object.
 * FlavorManager owns one instance and routes its getters here.
 */
package com.dortefen.wbpush.flavor;

class FlavorHandlerCreator {
    private static final String CLASS_NAME_MAINACTIVITY_FLAVOR_HANDLER = "com.dortefen.pushtest.activity.MainActivityFlavorHandler";
    private static final String CLASS_NAME_MAINAPPLICATION_FLAVOR_HANDLER = "com.dortefen.pushtest.MainAppFlavorHandler";
    private static final String CLASS_NAME_PUSH_CORE_FLAVOR_HANDLER = "com.dortefen.wbpush.PushFlavor";

    public IMainActivityFlavor mIMainActivityFlavor = null;
    public IMainApplicationFlavor mIMainApplicationFlavor = null;
    public IPushFlavor mIPushFlavor = null;


    /**
     * The named class needs a public no-argument constructor. Any exception, such as
     * ClassNotFoundException when the class is absent from the build, is printed and yields null.
     */
    private Object createInstance(String mClassName) {
        Object mObj;
        try {
            Class<?> mClass = Class.forName(mClassName);
            mObj = mClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            mObj = null;
        }
        return mObj;
    }

    public IMainActivityFlavor createMainActivityHandler() {
        // A null result is not cached, so every call retries the lookup. The cast sits outside
        // createInstance's try, so a class of the wrong type throws ClassCastException to the
        // caller.
        if (mIMainActivityFlavor == null) {
            mIMainActivityFlavor = (IMainActivityFlavor) createInstance(CLASS_NAME_MAINACTIVITY_FLAVOR_HANDLER);
        }
        return mIMainActivityFlavor;
    }

    public IMainApplicationFlavor createMainApplicationHandler() {
        if (mIMainApplicationFlavor == null) {
            mIMainApplicationFlavor = (IMainApplicationFlavor) createInstance(CLASS_NAME_MAINAPPLICATION_FLAVOR_HANDLER);
        }
        return mIMainApplicationFlavor;
    }

    public IPushFlavor createPushCoreHandler() {
        if (mIPushFlavor == null) {
            mIPushFlavor = (IPushFlavor) createInstance(CLASS_NAME_PUSH_CORE_FLAVOR_HANDLER);
        }
        return mIPushFlavor;
    }
}
