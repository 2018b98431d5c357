package com.dortefen.bangbang.uicomponents.v2.webviews;

import android.webkit.WebViewClient;

/**
 * WebViewClient of the component library.
 */
public class ZCMWebViewClient extends WebViewClient {
}
