/*
 * Applies dynamic-update style maps to a GradientDrawableTextView. initProperty delegates to a
 * lazily created shared Property, which first applies the inherited text view properties, then
 * parses bgStartColor and bgEndColor with Color.parseColor and passes both to
 * setGradientBgTextColor. A missing or unparsable color stays at Integer.MIN_VALUE, the view's
 * unset sentinel, so the background gradient is replaced only when both values parse.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.dortefen.bangjob.du.view.GradientDrawableTextView;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUTextViewProxy;

import java.util.Map;

/**
 * Desc: GradientDrawableTextView 的属性代理，设置背景渐变色。
 */
public class GradientDrawableTextViewProxy extends BaseProxy<GradientDrawableTextView> {

    private static final String TAG = "GradientDrawableTextViewProxy ";

    @Override
    public void initProperty(Context context, View view, Map<String, String> dataMap) {
        GradientDrawableTextViewProxy.Property.getInstance().initProperty(context, view, dataMap);
    }

    static class Property extends DUTextViewProxy.Property implements DUViewInterface {
        private static Property instance;

        @Override
        public void initProperty(final Context context, View view, Map<String, String> nameValuesStyle) {
            super.initProperty(context, view, nameValuesStyle);
            // The cast assumes this proxy is bound only to GradientDrawableTextView; any other
            // view type throws ClassCastException here.
            GradientDrawableTextView mGradientDrawableTextView = (GradientDrawableTextView) view;

            // Integer.MIN_VALUE matches GradientDrawableTextView.defaultGradientColor, which
            // setGradientBgTextColor treats as unset.
            int startColor = Integer.MIN_VALUE;
            int endColor = Integer.MIN_VALUE;

            if (nameValuesStyle.containsKey("bgStartColor")) {
                String startColorRGB = nameValuesStyle.get("bgStartColor");
                try {
                    // parseColor accepts strings such as "#FF8800" (opaque orange); a malformed or
                    // null value throws, is logged, and leaves the sentinel in place.
                    startColor = Color.parseColor(startColorRGB);
                } catch (Exception exception) {
                    Logger.td(TAG, "GradientDrawableTextViewProxy startColor is error.");
                }
            }

            if (nameValuesStyle.containsKey("bgEndColor")) {
                String endColorRGB = nameValuesStyle.get("bgEndColor");
                try {
                    endColor = Color.parseColor(endColorRGB);
                } catch (Exception exception) {
                    Logger.td(TAG, "GradientDrawableTextViewProxy endColor is error.");
                }
            }
            Logger.td("GradientDrawableTextView", "当前的startColor:" + startColor + ",当前的endColor:" + endColor);
            mGradientDrawableTextView.setGradientBgTextColor(startColor, endColor);
        }

        /**
         * Creates the shared instance on the first call and reuses it afterwards; the null check
         * is not synchronized.
         */
        public static Property getInstance() {
            if (instance == null) {
                instance = new Property();
            }
            return instance;
        }
    }
}
