package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.vo.MsgTopTitleBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of sub tabs of a message group (e.g. "对我感兴趣", "人才推荐"). A tap selects the tab and
 * tells the listener its position and title bean; changeSelect only moves the selection.
 */
public class MainMsgTabBarView extends FrameLayout {

    /**
     * data is the tapped tab's title bean here. MainMsgTopBarView passes its title String through
     * the same interface, so a receiver shared by both must check the type.
     */
    public interface OnSelectListener {
        void onSelect(View view, int index, Object data);
    }

    private final RecyclerView mRecyclerView;
    private final TabAdapter mAdapter = new TabAdapter();
    private final List<MsgTopTitleBeen> mData = new ArrayList<>();
    private OnSelectListener mSelectListener;
    /**
     * Position in mData of the selected tab. It is 0 after every bindData, even when the list is
     * empty.
     */
    private int mSelected;

    public MainMsgTabBarView(Context context) {
        this(context, null);
    }

    public MainMsgTabBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainMsgTabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_msg_tab_bar_view, this);
        mRecyclerView = findViewById(R.id.rv_tag_container);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    public void bindData(List<MsgTopTitleBeen> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // The selection goes back to the first tab on every bind, and no listener is called for
        // it.
        mSelected = 0;
        mAdapter.notifyDataSetChanged();
    }

    public void setSelectListener(OnSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Selects the tab at index; an index outside the tabs is ignored.
     */
    public void changeSelect(int index) {
        // Returning on the current index means a tap on the selected tab redraws nothing but still
        // reaches the listener.
        if (index < 0 || index >= mData.size() || index == mSelected) {
            return;
        }
        mSelected = index;
        // The whole list is rebound, so both the old and the new tab refresh their typeface and
        // selected state.
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(index);
    }

    public void scroll2Last() {
        if (!mData.isEmpty()) {
            mRecyclerView.scrollToPosition(mData.size() - 1);
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<TabHolder> {

        @NonNull
        @Override
        public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_tab_item_view, parent, false);
            // Wrap-content params replace those inflate produced, so each tab is as wide as its
            // text and the row can scroll when tabs overflow.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TabHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabHolder holder, int position) {
            MsgTopTitleBeen bean = mData.get(position);
            boolean selected = position == mSelected;
            holder.value.setText(bean.getTitle());
            holder.value.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.itemView.setSelected(selected);
            // The listener reads the holder's current position instead of the bound one, since the
            // item may have moved. During an update it is NO_POSITION and the tap is dropped.
            holder.itemView.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is set before the listener runs, so the listener already sees the
                // new tab selected.
                changeSelect(index);
                if (mSelectListener != null) {
                    mSelectListener.onSelect(v, index, mData.get(index));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }
    }

    private static class TabHolder extends RecyclerView.ViewHolder {
        final TextView value;

        TabHolder(View itemView) {
            super(itemView);
            value = itemView.findViewById(R.id.tv_tab_value);
            // The unread mark of the item layout is hidden here, and nothing in this class shows
            // it again.
            itemView.findViewById(R.id.iv_tab_tip).setVisibility(GONE);
        }
    }
}
