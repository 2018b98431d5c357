package com.dortefen.client.share.core.subscribe;

/**
 * One event of SubscribeCenter: the action it is posted under and what it carries.
 */
public class SubscribeEntity {
    /**
     * Both fields are final, so an event cannot change after it is made.
     */
    private final String action;
    private final Object data;

    /**
     * data is null for an event that carries nothing but its action.
     */
    public SubscribeEntity(String action) {
        this(action, null);
    }

    public SubscribeEntity(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
