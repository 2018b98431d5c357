/*
 * Copies the four coordinates of each JobScrollView scroll change into a ScrollChangedData object.
 * JsonUtils serialises that object, and the JSON goes to the inherited notifyJsListener.
 */
package com.dortefen.bangjob.du.view.listener;

import com.dortefen.bangjob.du.view.JobScrollView;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class ScrollViewListenerInterface extends DUListenerInterface implements JobScrollView.IOnScrollChangedListener {
    public ScrollViewListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The current position (l, t) and the previous one (oldl, oldt) are sent together, so the
        // receiver can work out the delta; for example, t 120 after oldt 100 gives a delta of 20.
        ScrollChangedData data = new ScrollChangedData();
        data.l = l;
        data.t = t;
        data.oldl = oldl;
        data.oldt = oldt;
        notifyJsListener(JsonUtils.toJson(data));
    }

    public static class ScrollChangedData{
        public int l;
        public int t;
        public int oldl;
        public int oldt;
    }
}
