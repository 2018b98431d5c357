package com.dortefen.client.framework.zlog.infosecurity;

import com.dortefen.client.framework.zlog.consolelog.DefXLogFileUploader;

/**
 * Sends the information-security log files the way the app log files go.
 */
public class InfoSecUploader extends DefXLogFileUploader {
}
