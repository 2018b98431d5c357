/*
 * Applies list-view properties to the ListView inside a PullToRefreshListView rather than to the
 * wrapper itself. The proxy forwards each call to one shared Property instance.
 */
package com.dortefen.bangjob.du.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.job.dynamicupdate.view.proxy.BaseProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUListViewProxy;

import java.util.Map;

public class JobRefreshListViewProxy extends BaseProxy<PullToRefreshListView>{

    @Override
    public void initProperty(Context context, View view, Map<String, String> properties) {
        Property.getInstance().initProperty(context, view, properties);
    }

    public static class Property extends DUListViewProxy.Property {

        private static Property instance;

        /**
         * Lazily creates the single instance on first call and reuses it afterwards.
         */
        public static Property getInstance() {
            if(instance == null){
                instance = new Property();
            }
            return instance;
        }

        @Override
        public void initProperty(Context context, View view, Map<String, String> properties) {
            // Any view that is not a PullToRefreshListView is ignored entirely, including the
            // inherited handling, because super is only called inside this branch.
            if(view instanceof PullToRefreshListView){
                PullToRefreshListView ptrv = (PullToRefreshListView) view;
                // The cast expects getRefreshableView to return a ListView; any other type throws
                // ClassCastException here.
                super.initProperty(context,(ListView) ptrv.getRefreshableView(),properties);
            }
        }
    }
}
