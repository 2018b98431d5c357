package com.dortefen.bangjob.common.im.conf.event;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parks the events of a chat Request under its serial number until the opened chat page takes
 * them (an Intent cannot carry them). Each serial is taken once.
 */
public final class EventProtocol {

    public static final EventProtocol INSTANCE = new EventProtocol();

    /**
     * A concurrent map, since parking and taking may happen on different threads. It accepts no
     * null key or value, which put guards against.
     */
    private final Map<String, List<OnChatPageEvent>> mEvents = new ConcurrentHashMap<>();

    private EventProtocol() {
    }

    public void put(Request request) {
        // A request without a serial or without events is not parked, so its page takes null.
        if (request == null || TextUtils.isEmpty(request.getSerialNumber())
                || request.getOnChatPageEventList() == null) {
            return;
        }
        // A second put under the same serial replaces the earlier list.
        mEvents.put(request.getSerialNumber(), request.getOnChatPageEventList());
    }

    /**
     * The events parked under the serial, removed from the pool; null when there are none.
     */
    public List<OnChatPageEvent> takeEventList(String serialNumber) {
        if (TextUtils.isEmpty(serialNumber)) {
            return null;
        }
        // Removing makes a second take of the same serial return null. A list that is never taken
        // stays in the map.
        return mEvents.remove(serialNumber);
    }
}
