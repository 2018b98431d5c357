/*
 * Keeps tagged child views in a SparseArray beside the inherited wrapping layout, so items can be
 * looked up, removed and rebuilt by tag. Each child added gets click handlers on its content and
 * button areas, and these pass the child and a state code to the one listener. Removing a tag
 * clears every child and re-adds the stored views, which reattaches their handlers.
 */
package com.dortefen.client.module.number.publish.view.widgets.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.view.widgets.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.wmda.autobury.WmdaAgent;

public class AutoBreakUpdateViewGroup extends AutoBreakViewGroup {
    /**
     * State codes passed to the listener: 1 for the button area, 2 for the content area.
     */
    public static final int TAG_BTN_CLICK = 1;
    public static final int TAG_SELECTED = 2;
    /**
     * Filled only by addViewWithTag; views added through plain addView are not stored here.
     */
    private SparseArray<View> mAllViews;
    private OnTagChangeListener<View> mListenter;

    public AutoBreakUpdateViewGroup(Context context) {
        super(context);

    }

    public AutoBreakUpdateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViewWithTag(View view, int tag) {
        if (mAllViews == null)
            mAllViews = new SparseArray<>();
        // A repeated tag replaces the stored view, and the view is tagged with its key so a
        // listener can read it back.
        mAllViews.append(tag, view);
        view.setTag(tag);
        addView(view);
    }

    @Override
    public void addView(final View view) {
        super.addView(view);
        if (view == null) {
            return;
        }
        // Handlers capture the whole child, so the listener gets the item rather than the tapped
        // subview; a child lacking either id gets no handler for it.
        View clickView = view.findViewById(R.id.layout_tag_content);
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (mListenter != null) {
                        mListenter.onTagChange(view, TAG_SELECTED);
                    }
                }
            });
        }
        View cancelView = view.findViewById(R.id.layout_tag_btn);
        if (cancelView != null) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (mListenter != null) {
                        mListenter.onTagChange(view, TAG_BTN_CLICK);
                    }
                }
            });
        }
    }

    public View getUpdateView(int tag) {
        if (mAllViews != null)
            return mAllViews.get(tag);
        return null;
    }

    public void remoView(int tag) {
        if (mAllViews != null)
            mAllViews.remove(tag);
        // Children are rebuilt in ascending tag order, because SparseArray iterates by key, so an
        // item added later with a lower tag moves ahead of earlier ones.
        removeAllViews();
        if (mAllViews == null)
            return;
        for (int i = 0; i < mAllViews.size(); i++) {
            View view = mAllViews.valueAt(i);
            if (view != null)
                addView(view);
        }
    }

    public void clearAllViews() {
        if (mAllViews != null)
            mAllViews.clear();
        removeAllViews();
    }

    public void setTagChangeListenter(OnTagChangeListener<View> listenter) {
        this.mListenter = listenter;
    }
}
