/*
 * Applies a parsed attribute map to a DuRecyclerView: the shared Property first lets the generic
 * view Property handle common attributes, then reads one list-specific key,
 * nestedScrollingEnabled, and sets it on the view.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;
import com.dortefen.job.dynamicupdate.view.DuRecyclerView;

import java.util.Map;

public class DURecyclerViewProxy extends BaseProxy<DuRecyclerView>{

    @Override
    public void initProperty(Context mContext, View view, Map<String, String> nodeMap){
        DURecyclerViewProxy.Property.getInstance().initProperty(mContext,view,nodeMap);
    }

    static class Property extends DUViewProxy.Property implements DUViewInterface {

        private static Property instance;

        public static Property getInstance(){
            if (instance == null){
                instance = new Property();
            }
            return instance;
        }
        public void initProperty(Context context, View view, Map<String, String> nodeMap) {
            super.initProperty(context,view,nodeMap);

            // The cast throws ClassCastException if a view of another type is passed, so this
            // proxy must only be paired with DuRecyclerView nodes.
            DuRecyclerView recyclerView  = (DuRecyclerView)view;
            if(nodeMap.containsKey("nestedScrollingEnabled")){
                String attribute=  nodeMap.get("nestedScrollingEnabled");
                // Matched ignoring case, so "TRUE" works; any other value, such as "yes", leaves
                // the view's current nested-scrolling setting untouched.
                if("true".equalsIgnoreCase(attribute)){
                    recyclerView.setNestedScrollingEnabled( true);
                }else if("false".equalsIgnoreCase(attribute)){
                    recyclerView.setNestedScrollingEnabled( false);
                }
            }

        }
    }
}
