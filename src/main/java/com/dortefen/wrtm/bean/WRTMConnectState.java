/*
 * Six states a messaging connection can report, including error and reconnecting.
 */
package com.dortefen.wrtm.bean;

/**
 * 连接状态
 */
public enum WRTMConnectState {
  INITIAL,
  CONNECTING,
  CONNECTED,
  CLOSED,
  ERROR,
  RECONNECTING
}
