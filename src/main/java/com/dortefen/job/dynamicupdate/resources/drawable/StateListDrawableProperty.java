/*
 * Configures StateListDrawable objects and turns state attribute maps into the signed state arrays
 * that StateListDrawable matches against. setPropertiesToDrawable and initDrawableProperties only
 * forward a non-null drawable to the DrawableContainerProperty logic. The static getState is
 * independent of the shared instance and can be called once for each item of a state list.
 */
package com.dortefen.job.dynamicupdate.resources.drawable;

import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StateListDrawableProperty extends DrawableContainerProperty{
    /**
     * Lazily created shared instance used by setPropertiesToDrawable.
     */
    private static StateListDrawableProperty instance = null;
    public static StateListDrawableProperty getInstance() {
        if (null == instance) {
            instance = new StateListDrawableProperty();
        }
        return instance;
    }
    public static void setPropertiesToDrawable(StateListDrawable drawable, LinkedHashMap<String, String> mMap) {
        getInstance().initDrawableProperties(drawable, mMap);
    }
    public void initDrawableProperties(StateListDrawable drawable,
                                                       LinkedHashMap<String, String> mMap) {
        // A null drawable is ignored silently rather than passed to the parent class.
        if(null == drawable) return;
        super.initDrawableProperties(drawable, mMap);
    }
    /**
     * Builds the state specification for one item. Each recognized key adds the matching
     * android.R.attr id: positive when the value is exactly the lowercase string "true", and
     * negated otherwise, which StateListDrawable reads as "this state must be off". Unknown keys
     * are skipped, so a map with no state keys yields an empty array, which matches any state.
     * Example: {state_pressed=true, state_enabled=false} gives [state_pressed, -state_enabled].
     */
    public static int[] getState(LinkedHashMap<String, String> mMap) {
        ArrayList<Integer> mList = new ArrayList<Integer>();
        // The LinkedHashMap is walked in insertion order, so the array keeps the order in which
        // the attributes were written.
        for(String key : mMap.keySet()) {
            String value = mMap.get(key);
            // state_activated counts only on HONEYCOMB or later; on older versions the key falls
            // through every branch and is skipped.
            if("state_activated".equals(key)&&Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_activated);
                }else{
                    mList.add(-android.R.attr.state_activated);
                }
            }else if("state_active".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_active);
                }else{
                    mList.add(-android.R.attr.state_active);
                }
            }else if("state_checkable".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_checkable);
                }else{
                    mList.add(-android.R.attr.state_checkable);
                }
            }else if("state_checked".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_checked);
                }else{
                    mList.add(-android.R.attr.state_checked);
                }
            }else if("state_enabled".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_enabled);
                }else{
                    mList.add(-android.R.attr.state_enabled);
                }
            }else if("state_first".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_first);
                }else{
                    mList.add(-android.R.attr.state_first);
                }
            }else if("state_focused".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_focused);
                }else{
                    mList.add(-android.R.attr.state_focused);
                }
            }else if("state_last".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_last);
                }else{
                    mList.add(-android.R.attr.state_last);
                }
            }else if("state_middle".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_middle);
                }else{
                    mList.add(-android.R.attr.state_middle);
                }
            }else if("state_pressed".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_pressed);
                }else{
                    mList.add(-android.R.attr.state_pressed);
                }
            }else if("state_selected".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_selected);
                }else{
                    mList.add(-android.R.attr.state_selected);
                }
            }else if("state_single".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_single);
                }else{
                    mList.add(-android.R.attr.state_single);
                }
            }else if("state_window_focused".equals(key)) {
                if("true".equals(value)){
                    mList.add(android.R.attr.state_window_focused);
                }else{
                    mList.add(-android.R.attr.state_window_focused);
                }
            }
        }

        // Unboxes the list into the primitive int[] form that StateListDrawable.addState takes.
        Object[] objs = mList.toArray();
        int[] tempInts = new int[objs.length];
        for(int i=0; i<tempInts.length; i++){
            tempInts[i] = (Integer)objs[i];
        }
        return tempInts;
    }
}
