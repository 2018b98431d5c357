package com.dortefen.bangbang.uicomponents.filtercomponent;

/**
 * A filter panel told when its menu opens and closes.
 */
public interface ViewBaseAction {

    /**
     * Paired with hideMenu as the panel's menu opens and closes.
     */
    void showMenu();

    void hideMenu();
}
