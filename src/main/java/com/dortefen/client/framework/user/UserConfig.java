/*
 * Carries the listener that UserComponent.init registers and defines that listener's callbacks.
 * The listener is held weakly, so the caller must keep a strong reference or it will be dropped.
 * OnUserInfoChangeListener is a class with empty hooks, so subclasses override only the events
 * they need. ChatFunctionMark is a serializable bean with a title, a show flag and a URL.
 */
package com.dortefen.client.framework.user;

import android.content.Context;

import com.dortefen.client.framework.docker.ComponentConfig;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class UserConfig implements ComponentConfig {
    private WeakReference<OnUserInfoChangeListener> onUserInfoChangeListener;

    public UserConfig setOnUserInfoChangeListener(OnUserInfoChangeListener onUserInfoChangeListener) {
        // Each call replaces the earlier reference; returns this so calls can chain.
        this.onUserInfoChangeListener = new WeakReference<>(onUserInfoChangeListener);
        return this;
    }


    public WeakReference<OnUserInfoChangeListener> getOnUserInfoChangeListener() {
        return onUserInfoChangeListener;
    }

    /**
     * 用户信息变化的回调
     */
    public static class OnUserInfoChangeListener {

        /**
         * ZPInfo更新
         */
        public void onZpInfoUpdate() {


        }

        public void onLogoutFromFramework() {


        }

        /**
         * 用户login成功的回调
         */
        public void onLoginsuccess(Context context) {
        }

        public void onAutoLoginsuccess(Context context) {
        }

        public void onAutoLoginFail() {
        }
    }

    /**
     * 会话界面功能标记
     */
    public static class ChatFunctionMark implements Serializable {
        private static final long serialVersionUID = 8173695948657956282L;
        /**
         * Values for showmark.
         */
        public static final int SHOW = 1;
        public static final int HIDE = 0;
        private String title;
        private int showmark;
        private String markurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getShowmark() {
            return showmark;
        }

        public void setShowmark(int showmark) {
            this.showmark = showmark;
        }

        public String getMarkurl() {
            return markurl;
        }

        public void setMarkurl(String markurl) {
            this.markurl = markurl;
        }

    }
}
