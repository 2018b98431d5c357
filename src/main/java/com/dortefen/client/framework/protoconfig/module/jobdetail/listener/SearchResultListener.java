/*
 * Generic callback: success carries a result of type T, and failure carries a message.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.listener;

public interface SearchResultListener<T> {

    void onSuccess(T t);

    void onFailure(String msg);
}
