package com.dortefen.certify;

import java.util.ArrayList;

/**
 * Receives the outcome of a certification query as certify items, each with its status set, or
 * the error.
 */
public interface QueryListListener {
    /**
     * This is the other outcome of a query: the failure's code and its description, in place of a
     * list.
     */
    void onError(int statusCode, String description);

    void onGetList(ArrayList<CertifyItem> certifyItems);
}
