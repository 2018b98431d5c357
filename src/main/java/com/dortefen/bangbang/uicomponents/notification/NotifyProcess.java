/*
 * Progress notification: adds a progress bar only when the configured maximum is positive, and
 * otherwise shows as a plain notification.
 */
package com.dortefen.bangbang.uicomponents.notification;

/**
 * 含有进度条通知样式，通常为了应用的运行过程进度,如APK下载等
 *
 */
@SuppressWarnings(value = "ALL")
public class NotifyProcess extends NotifyX {

    public NotifyProcess(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        if (mConfig.getmProgressMax() > 0) {
            mBuilder.setProgress(mConfig.getmProgressMax(), mConfig.getmProgress(),
                    mConfig.ismProgressIndeterminate());
        }
    }
}
