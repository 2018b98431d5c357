/*
 * Holds a process-wide URL host check in a single enum constant. Add and check calls go to the
 * strategy given to setCheckStrategy, or to a default host set when none is given. The default
 * passes a URL only when its parsed host is in the set; noneCheckStrategy ignores additions and
 * passes every URL. Setting null restores the default along with its earlier additions.
 */
package com.dortefen.client.framework.jump.webviews;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum  WebUrlWhiteListUtil {
    INSTANCE;

    /**
     * Null means the default strategy is used.
     */
    private WhiteListCheckStrategy mCheckStrategy;

    private WhiteListCheckStrategy mDefCheckStrategy = new DefCheckStrategy();

    public static WebUrlWhiteListUtil getInstance() {
        return INSTANCE;
    }

    public void addWhiteUrl(String pUrl) {
        this.getCheckStrategy().addWhiteUrl(pUrl);
    }

    public void addWhiteUrls(Collection<String> pUrls) {
        this.getCheckStrategy().addWhiteUrls(pUrls);
    }

    public boolean check(String pUrl){
        return this.getCheckStrategy().check(pUrl);
    }

    private WhiteListCheckStrategy getCheckStrategy() {
        return mCheckStrategy == null ? mDefCheckStrategy : mCheckStrategy;
    }

    public void setCheckStrategy(WhiteListCheckStrategy pCheckStrategy) {
        mCheckStrategy = pCheckStrategy;
    }

    public static abstract class WhiteListCheckStrategy {
        public abstract void addWhiteUrl(String pUrl);

        public abstract void addWhiteUrls(Collection<String> pUrls);

        public abstract boolean check(String pUrl);
    }

    /**
     * Shared instance: additions are dropped and check returns true for every URL.
     */
    public static WhiteListCheckStrategy noneCheckStrategy = new WhiteListCheckStrategy() {
        @Override
        public void addWhiteUrl(String pUrl) {

        }

        @Override
        public void addWhiteUrls(Collection<String> pUrls) {

        }

        @Override
        public boolean check(String pUrl) {
            return true;
        }
    };
    private static class DefCheckStrategy extends WhiteListCheckStrategy {

        private Set<String> mWhiteUrlSet = new HashSet<>();

        DefCheckStrategy() {
            mWhiteUrlSet.add("");
        }

        @Override
        public void addWhiteUrl(String pUrl) {
            mWhiteUrlSet.add(pUrl);
        }

        @Override
        public void addWhiteUrls(Collection<String> pUrls) {
            // HashSet.addAll throws NullPointerException for a null collection.
            mWhiteUrlSet.addAll(pUrls);
        }

        @Override
        public boolean check(String pUrl) {
            if (TextUtils.isEmpty(pUrl)) {
                return false;
            } else {
                Uri uri = Uri.parse(pUrl);
                String host = uri.getHost();

                return mWhiteUrlSet.contains(host);
            }
        }
    }


}
