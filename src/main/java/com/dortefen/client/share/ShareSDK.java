/*
 * Publishes a configuration for ShareConfiguration.getInstance; a second call replaces the first.
 */
package com.dortefen.client.share;

public class ShareSDK {

    public static void init(ShareConfiguration shareConfiguration) {
        ShareConfiguration.INSTANCE = shareConfiguration;
    }
}
