package com.baidu.mapapi.search.sug;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): told of suggested places.
 */
public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
