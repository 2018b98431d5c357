/*
 * Loads a font file from the app's assets, through the ProtocolManager context, into a Typeface,
 * returning null when loading fails.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.graphics.Typeface;

import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

/**
 * 加载Asset目录下的字体文件为Typeface对象
 */
public class AssetTypefaceConverter implements Converter {

    @Override
    public Object convert(String assetPath) {
        Typeface font = null ;
        try {
            // The path is relative to the assets root, e.g. "fonts/a.ttf".
            font = Typeface.createFromAsset(ProtocolManager.getInstance().getContext().getAssets(), assetPath);
        } catch (Exception e) {
            //Ignore
        }
        return font ;
    }

    @Override
    public Class getType(String s) {
        return Typeface.class;
    }
}
