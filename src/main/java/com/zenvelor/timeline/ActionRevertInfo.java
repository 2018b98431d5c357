/*
 * Serializable snapshot of a time value, an ordered list of actions and a table of
 * FrameBufferActionBundle objects keyed by string.
 */
package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;

public class ActionRevertInfo implements Serializable {
    public long recordAt;
    public LinkedList<BaseAction> actions;
    public HashMap<String, FrameBufferActionBundle> actionsTable;

    /**
     * Stores the caller's collection references as they are, so later changes to those collections
     * show up in this snapshot.
     */
    ActionRevertInfo(long recordAt, LinkedList<BaseAction> actions, HashMap<String, FrameBufferActionBundle> actionsTable) {
        this.recordAt = recordAt;
        this.actions = actions;
        this.actionsTable = actionsTable;
    }

    @Override
    public String toString() {
        // Calls toString on both collections, so neither may be null when this is printed.
        return "ActionRevertInfo{" +
                "recordAt=" + recordAt +
                "actions=" + actions.toString() +
                ", actionsTable=" + actionsTable.toString() +
                '}';
    }

}
