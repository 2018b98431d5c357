package com.dortefen.client.share.core;

/**
 * What a platform reports back (posted through SubscribeCenter under the platform's action):
 * the state, an error text and, for a completed OAuth, its OAuthInfo.
 */
public class CallBackInfo {
    /**
     * The action the info is posted under, which lets a subscriber tell the platforms apart.
     */
    private String action;
    private String statue;
    private String error;
    /**
     * Untyped, so a reader checks the type before casting. For a completed OAuth it holds an
     * OAuthInfo.
     */
    private Object object;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getStatue() {
        return statue;
    }

    public void setStatue(String statue) {
        this.statue = statue;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
