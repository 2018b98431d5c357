package com.zenvelor.timeline;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A point on the timeline where a stage, music or action starts (kind 2) or ends (kind 3). Event
 * lists are kept in time order.
 */
public class TimeEvent {
    public String id;
    public long timestamp;
    public int kind;

    /** Inserts the event after every event at the same time or earlier. */
    public static void insert(TimeEvent event, LinkedList<TimeEvent> events) {
        // Finds the first later event and steps back before it, so events at the same time keep
        // their insertion order. If no event is later, the new one is appended. For example, with
        // 0, 5, 5, 9, inserting a 5 puts it between the second 5 and 9.
        ListIterator<TimeEvent> iterator = events.listIterator();
        while (iterator.hasNext()) {
            if (iterator.next().timestamp > event.timestamp) {
                iterator.previous();
                break;
            }
        }
        iterator.add(event);
    }

    /** Takes the first event if it is due at time now (at or before it), else null. */
    public static TimeEvent pollDue(long now, LinkedList<TimeEvent> events) {
        // Relies on the list being in time order, so that the head is the earliest event.
        if (events.isEmpty() || events.getFirst().timestamp > now) {
            return null;
        }
        return events.removeFirst();
    }
}
