/*
 * Callbacks for switching between a normal state and a loading state with text.
 */
package com.dortefen.loginsdk.views.base;

public interface StateListener {

    public void stateToNormal();

    public void stateToLoading(String loadingInfo);
}
