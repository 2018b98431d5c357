/*
 * A DUViewPager that can take touches from a parent view and refresh its pages from JSON. Both
 * refresh methods act only when the adapter is a CommonPagerAdapter, passing the JSON to
 * PagerAdapterProtocolParser; with any other adapter, or none, they do nothing.
 */
package com.dortefen.bangjob.du.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.dortefen.bangjob.du.view.pageradapter.CommonPagerAdapter;
import com.dortefen.bangjob.du.view.pageradapter.PagerAdapterProtocolParser;
import com.dortefen.bangjob.du.view.pageradapter.PagerAdapterRefreshInterface;
import com.dortefen.bangjob.du.view.pageradapter.PagerAdapterRefreshItemInterface;

public class GalleryViewPager extends DUViewPager implements PagerAdapterRefreshInterface, PagerAdapterRefreshItemInterface {

    private View parent;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void interceptParentTouchEvent(View parent) {
        this.parent = parent;
        if (parent != null) {
            // Touches on the parent are fed to this pager's dispatchTouchEvent, so swiping the
            // parent turns pages, and the pager's handled flag becomes the listener's return
            // value. A null parent sets no listener and leaves any earlier one in place.
            parent.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return GalleryViewPager.this.dispatchTouchEvent(event);
                }
            });
        }
    }

    @Override
    public void refreshData(String json, boolean isAnim) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CommonPagerAdapter) {
            PagerAdapterProtocolParser.refresh(json, (CommonPagerAdapter) adapter, isAnim);
        }
    }

    @Override
    public void refreshItem(int index, String json) {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof CommonPagerAdapter) {
            PagerAdapterProtocolParser.refreshItem(index, json, (CommonPagerAdapter) adapter);
        }
    }

}
