/*
 * Single-method hook that implementers use to receive back events.
 */
package com.dortefen.loginsdk.external;

/**
 * 返回监听接口,如果有需要监听返回事件可以实现
 */
public interface OnBackListener {
    boolean onBack();
}
