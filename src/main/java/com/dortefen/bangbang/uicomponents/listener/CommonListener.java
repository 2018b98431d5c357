package com.dortefen.bangbang.uicomponents.listener;

/**
 * Told that something happened in a view, by an action name and a number.
 */
public interface CommonListener {

    /**
     * What value means depends on the action it comes with.
     */
    void doSomething(String action, int value);
}
