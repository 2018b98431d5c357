/*
 * One action-log record, carried as a Message payload from ActionLogManager to ActionLogHandler.
 */
package com.dortefen.loginsdk.actionlog;

public class ActionLogEntry {

    public String pageType;
    public String action;
    public String[] params;

}
