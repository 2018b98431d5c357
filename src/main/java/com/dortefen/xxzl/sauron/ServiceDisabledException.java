package com.dortefen.xxzl.sauron;

/**
 * A service (ability) that the cloud config turns off, or that it does not know, with the
 * config's reason code ("" when none).
 */
public class ServiceDisabledException extends Exception {

    private final String code;

    public ServiceDisabledException(String message) {
        // A disable with no reason carries "" as its code, not null.
        this(message, "");
    }

    public ServiceDisabledException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
