/*
 * Applies a parsed attribute map to a ConstraintLayout by forwarding it to one shared Property
 * instance. That Property adds no handling of its own and passes everything to the view-group
 * Property it extends, so a ConstraintLayout accepts exactly the attributes that parent
 * understands.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUConstraintLayoutProxy extends BaseProxy<ConstraintLayout> {


    public DUConstraintLayoutProxy(){

    }

    public DUConstraintLayoutProxy(ConstraintLayout view){
          super(view);
    }

    /**
     * Works on the view passed in, not on any view given to the constructor, so the same proxy can
     * configure any ConstraintLayout handed to it.
     */
    public void initProperty(Context mContext, View view, Map<String, String> nodeMap){
        Property.getInstance().initProperty(mContext,view,nodeMap);
    }

    public static class Property extends DUViewGroupProxy.Property implements DUViewInterface {

        private static Property instance;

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
