package com.dortefen.bangjob.common.view.observablesscrollview;

/**
 * Which way a scrollable view moved during a touch: up (the content goes up), down, or not at all.
 */
public enum ScrollState {
    /**
     * The state before a touch moves the view, and again after the touch ends.
     */
    STOP,
    UP,
    DOWN
}
