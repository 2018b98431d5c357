/*
 * Single-method callback that performs a page jump named by an action string.
 */
package com.dortefen.bangjob.ganji.common.impl;

/**
 * 执行页面跳转动作
 */
public interface IGanjiSkipPage {

    void doSkipAction(String actionName);
}
