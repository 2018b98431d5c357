package com.dortefen.job.dynamicupdate.app;

/**
 * A dynamic page (activity) that holds the view containers of its fragments by name.
 */
public interface CmPageContainer {
    /**
     * Looks up by fragment name. What an unknown name returns is up to the implementing page.
     */
    CmViewContainer getViewHolder(String fragmentName);
}
