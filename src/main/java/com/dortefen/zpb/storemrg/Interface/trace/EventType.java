/*
 * Event kind strings for tracking: a page view, a click, or a success.
 */
package com.dortefen.zpb.storemrg.Interface.trace;

public interface EventType {

    public static final String VIEW_SHOW = "view";
    public static final String CLICK = "click";
    public static final String SUCCESS = "success";

}
