/*
 * Holds six event-type strings for tracing: page show, click, dialog show, view, view show and
 * success.
 */
package com.dortefen.client.module.number.publish.Interface.trace;

public interface EventType {
    String PAGE_SHOW = "pageshow";
    String CLICK = "click";
    String DIALOG_SHOW = "dialogshow";
    String VIEW = "view";
    String VIEW_SHOW = "viewshow";
    String SUCCESS = "success";
}
