package com.dortefen.bangbang.uicomponents.expandablecellview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.expandablecellview.callback.OnTagChangeListener;

/**
 * Rows of tags that can be found, replaced and removed by their tag number. A tap on a tag's
 * content (R.id.layout_tag_content) or on its button (R.id.layout_tag_btn) goes to the listener.
 */
public class IMAutoBreakUpdateViewGroup extends IMAutoBreakViewGroup {

    public static final int TAG_BTN_CLICK = 1;
    public static final int TAG_SELECTED = 2;

    /**
     * Keyed by tag number. SparseArray keeps keys sorted, so walking it by index gives ascending
     * tag order.
     */
    private final SparseArray<View> mAllViews = new SparseArray<>();
    private OnTagChangeListener<View> mListener;

    public IMAutoBreakUpdateViewGroup(Context context) {
        super(context);
    }

    public IMAutoBreakUpdateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMAutoBreakUpdateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addViewWithTag(View view, int tag) {
        // A tag used again replaces its entry here, but the view added before stays a child until
        // remoView or clearAllViews rebuilds the children.
        mAllViews.put(tag, view);
        view.setTag(tag);
        addView(view);
    }

    /**
     * Every added view gets its tap handlers here, tagged or not. Views added by plain addView are
     * not in mAllViews, so remoView's rebuild drops them.
     */
    @Override
    public void addView(final View view) {
        super.addView(view);
        View clickView = view.findViewById(R.id.layout_tag_content);
        if (clickView != null) {
            clickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the views were added
                    // still gets the taps.
                    if (mListener != null) {
                        mListener.onTagChange(view, TAG_SELECTED);
                    }
                }
            });
        }
        View cancelView = view.findViewById(R.id.layout_tag_btn);
        if (cancelView != null) {
            cancelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTagChange(view, TAG_BTN_CLICK);
                    }
                }
            });
        }
    }

    /**
     * The view added with this tag number, null if none.
     */
    public View getUpdateView(int tag) {
        return mAllViews.get(tag);
    }

    /**
     * Removes the view with this tag number; the others stay, in tag order.
     */
    public void remoView(int tag) {
        mAllViews.remove(tag);
        // All children are removed and re-added from the map, which also sets their tap handlers
        // again. Removing an unknown tag still rebuilds.
        removeAllViews();
        for (int i = 0; i < mAllViews.size(); i++) {
            addView(mAllViews.valueAt(i));
        }
    }

    public void clearAllViews() {
        mAllViews.clear();
        removeAllViews();
    }

    public void setTagChangeListenter(OnTagChangeListener<View> listener) {
        mListener = listener;
    }
}
