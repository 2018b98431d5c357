package com.dortefen.certify.helper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Where the requests of a screen go when the screen is gone: a request is held under the context
 * it was built with until its answer comes; consume(owner) cancels those still open, so that no
 * answer reaches a destroyed screen.
 */
public final class Sink {

    /**
     * Weak keys, so a screen that is gone does not stay held by this map.
     */
    private static final Map<Object, List<HttpRequest>> pending = new WeakHashMap<Object, List<HttpRequest>>();

    private Sink() {
    }

    static synchronized void register(Object owner, HttpRequest request) {
        // A request without an owner is not tracked, and no consume can cancel it.
        if (owner == null) {
            return;
        }
        List<HttpRequest> requests = pending.get(owner);
        if (requests == null) {
            requests = new ArrayList<HttpRequest>();
            pending.put(owner, requests);
        }
        requests.add(request);
    }

    static synchronized void unregister(Object owner, HttpRequest request) {
        List<HttpRequest> requests = owner == null ? null : pending.get(owner);
        if (requests != null) {
            requests.remove(request);
        }
    }

    public static void consume(Object owner) {
        List<HttpRequest> requests;
        synchronized (Sink.class) {
            // The list is taken out under the lock and the cancels run outside it. A later
            // register for the same owner starts a fresh list.
            requests = pending.remove(owner);
        }
        if (requests != null) {
            for (HttpRequest request : requests) {
                request.cancel();
            }
        }
    }
}
