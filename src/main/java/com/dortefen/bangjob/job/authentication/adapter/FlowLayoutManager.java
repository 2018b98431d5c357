package com.dortefen.bangjob.job.authentication.adapter;

/**
 * The flow layout of the tag lists, by the name the guide screens use: the app's
 * FlowLayoutManager, which puts the items in rows as long as they fit.
 */
public class FlowLayoutManager extends com.dortefen.bangbang.uicomponents.v2.layoutmanager.FlowLayoutManager {

    public FlowLayoutManager() {
        super();
    }

    /**
     * maxLine is passed on to the app's FlowLayoutManager; the constructor without arguments
     * leaves that class's default.
     */
    public FlowLayoutManager(int maxLine) {
        super(maxLine);
    }
}
