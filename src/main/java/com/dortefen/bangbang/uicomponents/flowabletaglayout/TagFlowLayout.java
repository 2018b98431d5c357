package com.dortefen.bangbang.uicomponents.flowabletaglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Rows of tags from a TagAdapter that a tap selects or unselects, up to a maximum count (with a
 * maximum of one, a tap moves the selection). The select listener is told the selected positions.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mAdapter;
    /**
     * -1, or any value of 0 or less, means no limit.
     */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        mAdapter = adapter;
        // A new adapter starts from no selection; the old selection is not carried over.
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            // Preselected tags are marked without calling the select listener, and
            // setMaxSelectCount does not limit them.
            if (adapter.getPreCheckedList().contains(i)) {
                tagView.setSelected(true);
                mSelectedView.add(i);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the click listener runs; its return value is
                    // not used.
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View view, int position) {
        // The view's selected state decides the toggle; mSelectedView follows it.
        if (view.isSelected()) {
            view.setSelected(false);
            mSelectedView.remove(position);
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer previous = mSelectedView.iterator().next();
            // Positions double as child indexes, because setAdapter adds exactly one child per
            // position, in order.
            getChildAt(previous).setSelected(false);
            mSelectedView.clear();
            view.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            view.setSelected(true);
            mSelectedView.add(position);
        } else {
            // At the limit, a tap on an unselected tag changes nothing and the select listener is
            // not called.
            return;
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not touch this layout's selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
