/*
 * Callback pair for a certify query: an error with status code and description, or the list of
 * items found.
 */
package com.dortefen.certify.out;

import java.util.ArrayList;

public interface QueryListener {
    public void onError(int statusCode, final String description);
    public void onGetList(ArrayList<CertifyQueryItem> certifyQueryItemList);
}
