/*
 * Decides whether a URL may be opened by checking its host against an allow list held by a
 * process-wide enum singleton. Every add and check call is forwarded to a pluggable strategy
 * chosen at call time. When no custom strategy is set, a default set-based strategy is used. Hosts
 * added while one strategy is active stay in that strategy and are not carried over when another
 * is installed.
 */
package com.dortefen.bangjob.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Web URL WhiteList Util
 */
public enum WebUrlWhiteListUtil {
    INSTANCE;

    /**
     * Custom strategy set through setCheckStrategy; null means the default strategy answers.
     */
    private WhiteListCheckStrategy mCheckStrategy;
    private WhiteListCheckStrategy mDefCheckStrategy;
    /**
     * Strategy that accepts every URL and discards additions; install it with setCheckStrategy to
     * turn checking off.
     */
    public static WhiteListCheckStrategy noneCheckStrategy = new WhiteListCheckStrategy() {
        @Override
        public void addWhiteUrl(String url) {

        }

        @Override
        public void addWhiteUrls(Collection<String> urls) {

        }

        @Override
        public boolean check(String url) {
            return true;

        }
    };

    private WebUrlWhiteListUtil() {
        mDefCheckStrategy = new DefCheckStrategy();
    }

    public static WebUrlWhiteListUtil getInstance() {
        return INSTANCE;
    }

    public void addWhiteUrl(String url) {
        getCheckStrategy().addWhiteUrl(url);
    }

    public void addWhiteUrls(Collection<String> urls) {
        getCheckStrategy().addWhiteUrls(urls);
    }

    public boolean check(String url) {
        return getCheckStrategy().check(url);
    }

    /**
     * Chosen on every call, so setting null later brings back the default strategy along with the
     * hosts already added to it.
     */
    private WhiteListCheckStrategy getCheckStrategy() {
        return mCheckStrategy == null ? mDefCheckStrategy : mCheckStrategy;
    }

    public void setCheckStrategy(WhiteListCheckStrategy strategy) {
        this.mCheckStrategy = strategy;
    }

    public static abstract class WhiteListCheckStrategy {
        public abstract boolean check(String url);

        public abstract void addWhiteUrl(String url);

        public abstract void addWhiteUrls(Collection<String> urls);
    }

    /**
     * default check url strategy
     */
    private static class DefCheckStrategy extends WhiteListCheckStrategy {
        private Set<String> mWhiteUrlSet;

        DefCheckStrategy() {
            mWhiteUrlSet = new HashSet<String>();
            mWhiteUrlSet.add("");
        }

        @Override
        public void addWhiteUrl(String url) {
            mWhiteUrlSet.add(url);
        }

        @Override
        public void addWhiteUrls(Collection<String> urls) {
            mWhiteUrlSet.addAll(urls);
        }

        @Override
        public boolean check(String url) {

            // A null or empty URL is rejected before parsing.
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            return mWhiteUrlSet.contains(host);
        }
    }
}
