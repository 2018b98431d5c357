package com.dortefen.bangbang.uicomponents.v2.interfaces;

/**
 * Reports a use of a component to the screen's tracing.
 */
public interface ITrace {

    /**
     * How the string is recorded is up to the implementation.
     */
    void trace(String s);
}
