package com.dortefen.client.framework.protoconfig.module.jobpublish.listener;

/**
 * What happens to a dialog: it shows, or one of its buttons is pressed.
 */
public class SimpleDialogCallback {

    /**
     * Empty defaults, so a subclass overrides only the events it needs.
     */
    public void onShow() {
    }

    public void onPositiveClk() {
    }

    public void onNegativeClk() {
    }
}
