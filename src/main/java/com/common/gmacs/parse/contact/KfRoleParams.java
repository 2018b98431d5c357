/*
 * An immutable pair of a kf id and source, fixed at construction and read through getters.
 */
package com.common.gmacs.parse.contact;

public class KfRoleParams {
    private String kfId;
    private int kfSource;

    public KfRoleParams(String kfId, int kfSource) {
        this.kfId = kfId;
        this.kfSource = kfSource;
    }

    public String getKfId() {
        return kfId;
    }

    public int getKfSource() {
        return kfSource;
    }
}
