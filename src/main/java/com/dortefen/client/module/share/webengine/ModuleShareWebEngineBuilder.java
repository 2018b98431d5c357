/*
 * Supplies the share module's JS engine, building a new ModuleShareWebJsEngine for each call and
 * binding it to the given web view and activity.
 */
package com.dortefen.client.module.share.webengine;

import android.app.Activity;

import com.dortefen.client.framework.jump.webviews.IWebJSEngineBuilder;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.WebJSEngineBase;

/**
 * Create web JS engine for the share module
 */
public class ModuleShareWebEngineBuilder implements IWebJSEngineBuilder {
    @Override
    public WebJSEngineBase buildWebJSEngine(RichWebView webView, Activity activity) {
        // The engine constructor takes the activity first, then the web view.
        return new ModuleShareWebJsEngine(activity,webView);
    }
}
