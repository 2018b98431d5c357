package com.dortefen.certify.helper;

/**
 * The answer of a real-name check: the page that shows its result, and for an ID already bound
 * to another account, the data of the appeal (shen, TUID).
 */
public class RealnameData {

    private String url;

    private boolean shen;

    private String TUID;

    public String getUrl() {
        return url;
    }

    /**
     * false unless the answer set it.
     */
    public boolean getShen() {
        return shen;
    }

    public String getTUID() {
        return TUID;
    }
}
