package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dortefen.bangjob.databinding.LayoutMainMsgTopBarBinding;

/**
 * The top bar of the message page with its three group tabs (messages, talents, interviews). A
 * tap selects the tab and tells the listener its index; changeSelect only moves the selection.
 */
public class MainMsgTopBarView extends FrameLayout {

    /**
     * TITLES[i] labels mMenus[i] and is what the listener receives, so both arrays must keep three
     * entries.
     */
    private static final String[] TITLES = {"消息", "人才", "面试"};

    private final MsgTitleItemView[] mMenus;
    private MainMsgTabBarView.OnSelectListener mSelectListener;
    /**
     * Starts at -1 so the constructor's changeSelect(0) is not skipped as a repeat.
     */
    private int mSelected = -1;

    public MainMsgTopBarView(Context context) {
        this(context, null);
    }

    public MainMsgTopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMsgTopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutMainMsgTopBarBinding binding = LayoutMainMsgTopBarBinding.inflate(LayoutInflater.from(context), this, true);
        mMenus = new MsgTitleItemView[]{binding.utvMenu0, binding.utvMenu1, binding.utvMenu2};
        for (int i = 0; i < mMenus.length; i++) {
            final int index = i;
            mMenus[i].setTitle(TITLES[i]);
            mMenus[i].setOnClickListener(v -> {
                changeSelect(index);
                if (mSelectListener != null) {
                    // data is the tab's title String here, not a bean as in MainMsgTabBarView.
                    mSelectListener.onSelect(v, index, TITLES[index]);
                }
            });
        }
        // The first tab is selected at build time without calling any listener.
        changeSelect(0);
    }

    public void setSelectListener(MainMsgTabBarView.OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Selects the tab at index; an index outside the three tabs is ignored.
     */
    public void changeSelect(int index) {
        if (index < 0 || index >= mMenus.length || index == mSelected) {
            return;
        }
        mSelected = index;
        for (int i = 0; i < mMenus.length; i++) {
            mMenus[i].changeSelect(i == index);
        }
    }
}
