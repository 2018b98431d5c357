/*
 * Creates a WebJSEngineBase bound to one RichWebView and Activity; RichWebJSEngine calls it once
 * for each engine while it is being built.
 */
package com.dortefen.client.framework.jump.webviews;

import android.app.Activity;

import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;

public interface IWebJSEngineBuilder {

    WebJSEngineBase buildWebJSEngine(RichWebView webView, Activity act);

}
