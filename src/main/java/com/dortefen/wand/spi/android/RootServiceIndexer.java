/*
 * startAutomaticService has an empty body and useIndex always returns true.
 */
package com.dortefen.wand.spi.android;

public  final class RootServiceIndexer {
    public static void startAutomaticService(){
    }
    public static boolean useIndex(){
        return true;
    }
}
