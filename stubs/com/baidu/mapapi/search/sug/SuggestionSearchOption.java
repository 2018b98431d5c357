package com.baidu.mapapi.search.sug;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): the words to suggest places for, within a city.
 */
public class SuggestionSearchOption {
    String keyword;
    String city;
    boolean cityLimit;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption citylimit(boolean limit) {
        this.cityLimit = limit;
        return this;
    }
}
