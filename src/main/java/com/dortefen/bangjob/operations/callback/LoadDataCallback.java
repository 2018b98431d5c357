/*
 * A page callback that is passed to the data strategy's load to receive a type's OperationItem.
 */
package com.dortefen.bangjob.operations.callback;

import com.dortefen.bangjob.operations.model.OperationItem;

/**
 * desc   :用于给页面返回的callBack
 */
public interface LoadDataCallback {
    void onLoadComplete(String type, OperationItem item);
}
