/*
 * Applies a parsed attribute map to a constraint-layout Guideline through a lazily created shared
 * Property that simply defers to the plain view Property, so a Guideline gets only the generic
 * view attributes and no guideline-specific keys are read.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.Guideline;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUGuidelineProxy extends BaseProxy<Guideline> {


    public DUGuidelineProxy(){

    }

    public DUGuidelineProxy(Guideline view){
        super(view);
    }
    public void initProperty(Context mContext, View view, Map<String, String> nodeMap){
        Property.getInstance().initProperty(mContext,view,nodeMap);
    }

    public static class Property extends DUViewProxy.Property implements DUViewInterface {

        private static Property instance;

        /**
         * Builds the instance on the first request and hands back that same object on every later
         * call.
         */
        public static Property getInstance(){
            if (instance == null){
                instance = new Property();
            }
            return instance;
        }
        @Override
        public void initProperty(android.content.Context context, android.view.View view, java.util.Map<String, String> nodeMap) {
            super.initProperty(context,view,nodeMap);
        }
    }
}
