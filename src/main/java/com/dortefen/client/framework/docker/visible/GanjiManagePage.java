/*
 * Declares one method that takes a boolean visibility flag for a view.
 */
package com.dortefen.client.framework.docker.visible;

public interface GanjiManagePage {
    void setTipCookViewVisible(boolean visible);
}
