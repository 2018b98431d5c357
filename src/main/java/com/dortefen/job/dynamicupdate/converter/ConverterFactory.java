/*
 * Maps the type names used in dynamic update data to Converter classes and hands out one shared
 * instance per name. getConverter creates an instance by reflection the first time a name is
 * requested and then caches it. addConverter registers further names or replaces the class for an
 * existing name. Both maps are static and shared by all callers.
 */
package com.dortefen.job.dynamicupdate.converter;

import android.text.TextUtils;

import com.dortefen.job.dynamicupdate.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成转化器工厂类
 */
public class ConverterFactory {

    private static final String TAG = "ConverterFactory";

    /**
     * Caches created converters by type name; this class never removes or replaces an entry.
     */
    private static Map<String,Converter> singleMap = new HashMap<>();
    /**
     * Registry from type name to converter class; names are case-sensitive, e.g. "int" and
     * "String".
     */
    private static Map<String,Class> converterClasses;

    static {
        converterClasses = new HashMap<String,Class>() {{
            put("int", IntConverter.class);
            put("float", FloatConverter.class);
            put("double", DoubleConverter.class);
            put("boolean", BooleanConverter.class);
            put("long", LongConverter.class);
            put("byte", ByteConverter.class);
            put("short", ShortConverter.class);
            put("char", CharConverter.class);
            put("String", StringConverter.class);
            put("CharSequence", CharSequenceConverter.class);
            put("ObjectArray", ObjectArrayConverter.class);
            put("uri", URIConverter.class);
            put("animation", AnimationConverter.class);
            put("adapter", AdapterConverter.class);
            put("color", ColorConverter.class);
            put("drawable", DrawableConverter.class);
            put("view", ViewConverter.class);
            put("context", ContextConverter.class);
            put("AActivity", ActivityConverter.class);
            put("resId", ResourceIdConverter.class);
            put("PhotoIntent", PhotoIntentConverter.class);
            put("DialIntent", DialIntentConverter.class);
            put("AddedView", AddedViewConverter.class);
            put("ViewBuilder", ViewBuilderConverter.class);
            put("assetTypeface", AssetTypefaceConverter.class);
            put("StringArray", StringArrayConverter.class);
            put("IntArray", IntArrayConverter.class);
            put("html", HtmlConverter.class);
        }};
    }

    /**
     * 获取 Converter对象
     */
    public static Converter getConverter(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        Converter converter = singleMap.get(type);
        if (converter != null) {
            return converter;
        }
        try {
            // An unknown name is only logged and returns null; nothing is cached, so the lookup is
            // repeated on every call.
            Class neededClass = converterClasses.get(type);
            if (neededClass == null) {
                throw new Exception(type + " Converter is not found");
            }
            // newInstance needs a public no-argument constructor; a failure here is logged the
            // same way.
            converter = (Converter) neededClass.newInstance();
        } catch (Exception e) {
            Logger.e(TAG,"ConverterFactory_getClass_exception:", e);
        }
        if (converter != null) {
            singleMap.put(type,converter);
        }
        return converter;
    }

    /**
     * Must run before the first getConverter call for that name; once an instance is cached, the
     * new class is ignored for that name.
     */
    public static void addConverter(String type, Class clazz) {
        try {
            Object instance = clazz.newInstance();
            if (!(instance instanceof Converter)) {
                throw new Exception(type + " must implement interface Converter");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The class is registered even when the check above failed; the check only prints a stack
        // trace.
        converterClasses.put(type,clazz);
    }


}
