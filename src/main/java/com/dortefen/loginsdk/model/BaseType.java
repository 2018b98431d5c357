package com.dortefen.loginsdk.model;

/**
 * 基础类型标记接口
 */
public interface BaseType {
}
