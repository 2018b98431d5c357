/*
 * Wraps only a popup description for a shelf-down dialog.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobQWZShelfDownDialogVo {

    public JobQWZpopupVo popup;
}
