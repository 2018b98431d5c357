/*
 * Declares tab-keyed operations: toggling an unread marker per tag, reading the current tag,
 * linking request codes to tags, and adding or removing tab-click listeners.
 */
package com.dortefen.client.framework.docker.visible;

public interface GanjiMainPage {
    void visibleUnreadByTag(String tag, Boolean visible);
    String getCurrentTag();
    void addActivityRequestCode(int requestCode, String tag);
    void addOnTabClickListener(OnTabClickListener listener);
    void removeOnTabClickListener(OnTabClickListener listener);
    interface OnTabClickListener {
        void onClick(String tag);
    }
}
