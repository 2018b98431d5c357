/*
 * Plain notification: relies entirely on NotifyX.init's shared setup and adds no styling.
 */
package com.dortefen.bangbang.uicomponents.notification;

/**
 * 常规通知，不带任何额外属性
 */
class NotifyNormal extends NotifyX {

    NotifyNormal(NotifyConfig config) {
        super(config);
    }

    @Override
    protected void configNotify() {
        //这里因为是因为默认常规通知，所以什么都不做
    }
}
