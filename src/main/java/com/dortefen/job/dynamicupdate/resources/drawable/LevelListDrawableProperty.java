/*
 * Applies base container attributes to an existing LevelListDrawable through the shared singleton.
 * It also offers static helpers that read the minLevel and maxLevel entries from a template map as
 * integers.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.LevelListDrawable;

import com.dortefen.job.dynamicupdate.utils.DUStringUtils;

import java.util.LinkedHashMap;

/**
 * LevelListDrawable property类
 *
 */
public class LevelListDrawableProperty extends DrawableContainerProperty {

    private static LevelListDrawableProperty instance;

    public static LevelListDrawableProperty getInstance(){
        if(instance == null){
            instance = new LevelListDrawableProperty();
        }
        return instance;
    }

    public static void setPropertiesToDrawable(LevelListDrawable levelListDrawable, LinkedHashMap<String, String> drawableMap){
        getInstance().initDrawableProperties(levelListDrawable, drawableMap);
    }

    /**
     * A null drawable returns at once, without running the base container pass.
     */
    public void initDrawableProperties(LevelListDrawable levelListDrawable, LinkedHashMap<String, String> drawableMap){
        if(levelListDrawable == null){
            return;
        }

        super.initDrawableProperties(levelListDrawable, drawableMap);
    }

    /**
     * A missing or empty "minLevel" gives 0. A non-integer prints a stack trace and also gives 0.
     */
    public static int getMinLevel(LinkedHashMap<String, String> drawableMap){
        int minLevel = 0;
        String strMinLevel = drawableMap.get("minLevel");
        if(DUStringUtils.isNotEmpty(strMinLevel)){
            try {
                minLevel = Integer.parseInt(strMinLevel);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return minLevel;
    }

    /**
     * This follows the same rules as getMinLevel, but independently: a missing "maxLevel" gives 0
     * even when minLevel is set, for example minLevel "5" with no maxLevel returns 0 here.
     */
    public static int getMaxLevel(LinkedHashMap<String, String> drawableMap){
        int maxLevel = 0;
        String strMaxLevel = drawableMap.get("maxLevel");
        if(DUStringUtils.isNotEmpty(strMaxLevel)){
            try {
                maxLevel = Integer.parseInt(strMaxLevel);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
        return maxLevel;
    }
}
