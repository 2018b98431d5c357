package com.dortefen.certify.out;

import com.dortefen.certify.CertifyItem;

/**
 * One entry of the certify list query: the certify type's id and its status.
 */
public class CertifyQueryItem {

    private String authType;

    private int status;

    private String name;

    public String getAuthType() {
        return authType;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    /** The certify item of this type, carrying this entry's status; null for a type the SDK has no item for. */
    public CertifyItem getCertifyItem() {
        // The status is written onto the item that CertifyItem.value returns, so callers read it
        // from that item. An unknown authType returns null with no status set.
        CertifyItem item = CertifyItem.value(authType);
        if (item != null) {
            item.setStatus(status);
        }
        return item;
    }
}
