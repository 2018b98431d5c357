/*
 * Reports a failed room request to the request callback as onRequestRoom(false, errorMessage), and
 * does nothing when no callback was supplied.
 */
package com.dortefen.wrtc;

final class RoomRequestErrorTask implements Runnable {
    final RoomRequestHttpEvents events;
    final String errorMessage;

    RoomRequestErrorTask(RoomRequestHttpEvents roomRequestHttpEvents, String errorMessage) {
        this.events = roomRequestHttpEvents;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        if (this.events.callback != null) {
            this.events.callback.onRequestRoom(false, this.errorMessage);
        }
    }
}
