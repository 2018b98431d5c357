/*
 * Applies a parsed attribute map to an android.widget.Space by routing it through a lazily created
 * shared Property that adds nothing beyond the generic view Property it extends, so only the
 * common view attributes take effect.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.Space;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUSpaceProxy extends BaseProxy<Space> {


    public DUSpaceProxy(){

    }

    public DUSpaceProxy(Space view){
        super(view);
    }
    @Override
    public void initProperty(Context mContext, View view, Map<String, String> nodeMap){
        Property.getInstance().initProperty(mContext,view,nodeMap);
    }

    public static class Property extends DUViewProxy.Property implements DUViewInterface {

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
