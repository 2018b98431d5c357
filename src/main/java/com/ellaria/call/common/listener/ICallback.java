package com.ellaria.call.common.listener;

/**
 * The answer of a meeting operation (a beauty filter choice).
 */
public interface ICallback<T> {
}
