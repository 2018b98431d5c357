/*
 * Turns each ViewPager page-change callback into an OnPageChangeData object, which JsonUtils
 * serialises before it goes to the inherited notifyJsListener. The method field names the callback
 * that fired.
 */
package com.dortefen.bangjob.du.view.listener;

import androidx.viewpager.widget.ViewPager;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.view.DUListenerInterface;

public class ViewPagerListenerInterface extends DUListenerInterface implements ViewPager.OnPageChangeListener {

    public ViewPagerListenerInterface(String pattern, String pageName, String pageinstanceId, String target) {
        super(pattern, pageName, pageinstanceId, target);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled fires repeatedly while the pager scrolls, so this path builds and
        // serialises a new object on every call.
        OnPageChangeData data = new OnPageChangeData();
        data.method = "onPageScrolled";
        data.position = position;
        data.positionOffset = positionOffset;
        data.positionOffsetPixels = positionOffsetPixels;
        notifyJsListener(JsonUtils.toJson(data));
    }

    @Override
    public void onPageSelected(int position) {
        OnPageChangeData data = new OnPageChangeData();
        // Fields that are not set keep their Java default of 0, so positionOffset,
        // positionOffsetPixels and state carry no meaning for this event.
        data.method = "onPageSelected";
        data.position = position;
        notifyJsListener(JsonUtils.toJson(data));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        OnPageChangeData data = new OnPageChangeData();
        data.method = "onPageScrollStateChanged";
        // state carries the ViewPager scroll state. position stays 0 here and must not be read as
        // a page index.
        data.state = state;
        notifyJsListener(JsonUtils.toJson(data));
    }

    private static class OnPageChangeData{
        public String method;
        public int position;
        public float positionOffset;
        public int positionOffsetPixels;
        public int state;
    }
}
