package com.dortefen.wchat.logic.talk.vm;

/**
 * One row of the talk list: a talk of the SDK or a business talk of the app. Rows with the same
 * talk id are the same talk.
 */
public interface ITalk {
    /**
     * The merge uses this id as its key, so it must be the same for every row of the same talk.
     */
    String getTalkId();

    /**
     * The list shows later sort times first.
     */
    long getTalkSortTime();

    /**
     * Stuck talks come before all others.
     */
    boolean isStickPost();
}
