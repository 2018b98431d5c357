/*
 * Implements both pull-to-refresh listener interfaces. Each callback is reported as a fixed JSON
 * string whose type field names the event: onPullDown, onPullUp or onRefresh.
 */
package com.dortefen.bangjob.du.view.listener;

import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class RefreshListViewListener extends DUListenerInterface implements PullToRefreshBase.OnRefreshListener2,PullToRefreshBase.OnRefreshListener{

    public RefreshListViewListener(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The payload is a literal and is not built from refreshView, so the view instance never
        // reaches the receiver.
        notifyJsListener("{\"type\":\"onPullDown\"}");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        notifyJsListener("{\"type\":\"onPullUp\"}");
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        notifyJsListener("{\"type\":\"onRefresh\"}");
    }
}
