package com.dortefen.loginsdk.model;

import java.util.ArrayList;

/**
 * Which WebKit cookies LoginCookieUtils hands on: all of them (take-all, the default) or only the
 * listed names.
 */
public class CookieFilter {
    /**
     * Starts as take-all with an empty, non-null list.
     */
    private boolean takeAll = true;
    private ArrayList<String> cookieNames = new ArrayList<>();

    public boolean isTakeAll() {
        return takeAll;
    }

    public void setTakeAll(boolean takeAll) {
        this.takeAll = takeAll;
    }

    public ArrayList<String> getCookieNames() {
        return cookieNames;
    }

    /**
     * The list is stored as passed, not copied, and may be set to null.
     */
    public void setCookieNames(ArrayList<String> cookieNames) {
        this.cookieNames = cookieNames;
    }
}
