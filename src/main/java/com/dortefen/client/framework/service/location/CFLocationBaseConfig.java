/*
 * Holds at most one location listener, through a weak reference so the config does not keep it
 * alive. CFLocationBaseService reads it after a successful request58LocationInfo lookup.
 */
package com.dortefen.client.framework.service.location;

import com.dortefen.client.framework.docker.ServiceConfig;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;

import java.lang.ref.WeakReference;

public class CFLocationBaseConfig implements ServiceConfig {
    private WeakReference<OnLocationRespListener> mCallback;

    public void addLocationRespListener(OnLocationRespListener listener) {
        // Each call replaces the previous listener. The caller must hold its own strong reference,
        // or the getter returns null once the listener is collected.
        mCallback = new WeakReference<>(listener);
    }

    public OnLocationRespListener getLocationRespListener() {
        return mCallback == null ? null : mCallback.get();
    }

    public interface OnLocationRespListener{
        void onResponse(CFWubaLocationBaseModel locationBaseModel);
    }
}
