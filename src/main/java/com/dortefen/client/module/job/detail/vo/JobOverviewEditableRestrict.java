/*
 * A read-only edit restriction: whether editing is allowed, and the message that getToastMsg
 * returns from edittoast.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobOverviewEditableRestrict {

    /**
     * editavailable : false
     * edittoast : 您删除中，不能编辑
     */

    private boolean editavailable;
    private String edittoast;

    public boolean isEditavailable() {
        return editavailable;
    }

    public String getToastMsg() {
        return edittoast;
    }
}
