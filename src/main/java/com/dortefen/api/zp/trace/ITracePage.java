/*
 * Gives the page name that a trace event is attributed to.
 */
package com.dortefen.api.zp.trace;

public interface ITracePage {
    String getTracePageName();
}
