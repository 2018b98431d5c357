/*
 * Single-method callback handed into SDK work such as BbidFactory.BuildBbid.
 */
package com.dortefen.xxzl.fingerprint;

/**
 * SDK工作流程的回调
 */
public interface UniversalCallBack {
     void endOperater();
}
