/*
 * Each setIds call sends observers the same single holder object, so every notification reflects
 * its latest values.
 */
package com.dortefen.xxzl.deviceid.task;

import java.util.Observable;

public class IdObservable extends Observable {

    private final IdHolder holder = new IdHolder();

    public void setIds(String token, String deviceId) {
        // setChanged must come first, or Observable's notifyObservers delivers nothing.
        setChanged();
        holder.setDeviceId(deviceId);
        holder.setToken(token);
        notifyObservers(holder);
    }
}
