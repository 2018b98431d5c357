/*
 * Shows a two-part filter panel for the chat list: a grid choosing all or unread messages and a
 * grid choosing a candidate mark, each three cells wide. Taps only move the pending choices held
 * in msgBean and markBean and rebind that grid so the chosen cell is highlighted. Nothing reaches
 * the SelectListener until the confirm button runs ok, which closes the window, traces both
 * choices and reports them. The reset button and the constructor select the first cell of each
 * grid.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.popup.AbsPopupWindow;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.vo.FilterBean;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgPopupWindow extends AbsPopupWindow {

    /**
     * Type of the first mark cell; it differs from every message type and from the four mark
     * types, so highlighting by type never matches two cells.
     */
    public static final int TYPE_MARK_ALL_MSG = -2;
    public static final int TYPE_ALL_MSG = 10;
    public static final int TYPE_UNREAD_MSG = 11;
    private View parent;
    private View clickView;
    private RecyclerView markRecyclerView;
    private RecyclerView msgRecyclerView;
    private BaseRecyclerAdapter<FilterBean> msgAdapter;
    private BaseRecyclerAdapter<FilterBean> markAdapter;
    /**
     * Pending choices, matched to cells by type rather than by identity, so a bean passed in from
     * outside highlights the cell of the same type.
     */
    private FilterBean msgBean;
    private FilterBean markBean;
    private SelectListener selectListener;
    private PageInfo pageInfo;


    /**
     * A null bean is ignored and the current choice kept. This needs the adapter to exist, as do
     * setMarkBean and reset.
     */
    public void setMsgBean(FilterBean bean) {
        if (bean != null) {
            this.msgBean = bean;
            msgAdapter.notifyDataSetChanged();
        }
    }

    public void setMarkBean(FilterBean bean) {
        if (bean != null) {
            this.markBean = bean;
            markAdapter.notifyDataSetChanged();
        }
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public ChatMsgPopupWindow(Context context, PageInfo pageInfo) {
        super(context);
        this.pageInfo = pageInfo;
        // reset reads row 0 of both adapters, so they must already be built by this point.
        reset();
    }

    @Override
    public View initView() {
        parent = LayoutInflater.from(mContext).inflate(R.layout.job_filter_all, null);
        clickView = parent.findViewById(R.id.clickView);
        clickView.setOnClickListener(view -> {
            if (isShowing()) {
                dismiss();
            }
        });

        // Reset restores the default choices without closing the window or telling the listener.
        parent.findViewById(R.id.reset).setOnClickListener(v -> {
            ZCMTrace.trace(pageInfo, "zcm_msg_list_select_window_reset_click");
            reset();
        });
        parent.findViewById(R.id.ok).setOnClickListener(v -> ok());

        msgRecyclerView = parent.findViewById(R.id.msg_recycler_view);
        markRecyclerView = parent.findViewById(R.id.mark_recycler_view);
        initMsgView(mContext);
        initMarkView(mContext);
        return parent;
    }

    @Override
    public void refreshData() {

    }

    /**
     * Row 0 is TYPE_ALL_MSG in the message grid and TYPE_MARK_ALL_MSG in the mark grid, so reset
     * means "no filter" only while those stay first in their lists.
     */
    private void reset() {
        msgBean = msgAdapter.getItemData(0);
        markBean = markAdapter.getItemData(0);
        msgAdapter.notifyDataSetChanged();
        markAdapter.notifyDataSetChanged();
    }

    /**
     * Closes first, then traces and reports. Example: choosing all messages and the cell of type 1
     * traces msg "0" and mark "1", then passes both beans to the listener.
     */
    private void ok() {
        dismiss();
        String msg = msgBean != null && msgBean.type == TYPE_UNREAD_MSG ? "1" : "0"; //0 全部消息  1 未读消息
        // The fallback "0" applies only when markBean is null; the all-marks cell traces as its
        // own type.
        String mark = markBean != null ? String.valueOf(markBean.type) : "0";//-2 全部 1 可面试 2 待定 3 不合适 5 未接通
        ZCMTrace.trace(pageInfo, "zcm_msg_list_select_window_sure_click", msg, mark);
        if (selectListener != null) {
            selectListener.onSelected(msgBean, markBean);
        }

    }

    private void initMsgView(Context context) {
        // Order matters: reset takes the first entry as the default.
        FilterBean filterBean1 = new FilterBean(TYPE_ALL_MSG, "全部消息");
        FilterBean filterBean2 = new FilterBean(TYPE_UNREAD_MSG, "未读消息");

        List<FilterBean> list = new ArrayList<>();
        list.add(filterBean1);
        list.add(filterBean2);
        msgAdapter = new BaseRecyclerAdapter<FilterBean>(pageInfo, context) {

            @Override
            public BaseViewHolder<FilterBean> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.layout_chat_filter_pop_item, parent, false);
                return new ItemViewHolder1(view);
            }
        };

        // Three columns, so these two cells share one row.
        msgRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Each cell gets 8dp on both sides and 6dp above and below, giving 16dp between
        // neighbouring cells and 12dp between rows.
        msgRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtils.dp2px(getContext(), 8);
                outRect.top = ScreenUtils.dp2px(getContext(), 6);
                outRect.right = ScreenUtils.dp2px(getContext(), 8);
                outRect.bottom = ScreenUtils.dp2px(getContext(), 6);
            }
        });

        msgAdapter.setData(list);
        msgRecyclerView.setAdapter(msgAdapter);
    }

    private void initMarkView(Context context) {
        // Cells are shown in list order, not type order (1, 2, 5, 3 after the all-marks cell), and
        // the five cells fill a row of three and a row of two.
        FilterBean filterBean1 = new FilterBean(TYPE_MARK_ALL_MSG, "全部消息");
        FilterBean filterBean2 = new FilterBean(1, "可面试");
        FilterBean filterBean3 = new FilterBean(2, "待定");
        FilterBean filterBean4 = new FilterBean(5, "未接通");
        FilterBean filterBean5 = new FilterBean(3, "不合适");
        List<FilterBean> list = new ArrayList<>();
        list.add(filterBean1);
        list.add(filterBean2);
        list.add(filterBean3);
        list.add(filterBean4);
        list.add(filterBean5);
        markAdapter = new BaseRecyclerAdapter<FilterBean>(pageInfo, context) {

            @Override
            public BaseViewHolder<FilterBean> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.layout_chat_filter_pop_item, parent, false);
                return new ItemViewHolder2(view);
            }
        };

        markRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        markRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtils.dp2px(getContext(), 8);
                outRect.top = ScreenUtils.dp2px(getContext(), 6);
                outRect.right = ScreenUtils.dp2px(getContext(), 8);
                outRect.bottom = ScreenUtils.dp2px(getContext(), 6);
            }
        });

        markAdapter.setData(list);
        markRecyclerView.setAdapter(markAdapter);
    }

    public interface SelectListener {
        void onSelected(FilterBean msg, FilterBean mark);
    }

    /**
     * Message-grid cell: highlighted when its type equals msgBean's type.
     */
    private class ItemViewHolder1 extends BaseViewHolder<FilterBean> {

        private TextView content;

        public ItemViewHolder1(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_cotent);
        }

        @Override
        public void onBind(FilterBean filterBean, int position) {
            super.onBind(filterBean, position);
            content.setText(filterBean.content);
            if (msgBean != null && msgBean.type == filterBean.type) {
                content.setBackgroundResource(R.drawable.bg_fff2ef_shape_4dp);
                content.setTextColor(Color.parseColor("#FFFF704F"));
            } else {
                content.setBackgroundResource(R.drawable.bg_ffffff_shape_4dp);
                content.setTextColor(Color.parseColor("#FF555555"));
            }
            // A tap changes only the pending choice and rebinds the whole grid so the previous
            // highlight is cleared.
            itemView.setOnClickListener(v -> {
                msgBean = filterBean;
                msgAdapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Mark-grid cell: same binding as ItemViewHolder1, but driven by markBean and markAdapter.
     */
    private class ItemViewHolder2 extends BaseViewHolder<FilterBean> {

        private TextView content;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_cotent);
        }

        @Override
        public void onBind(FilterBean filterBean, int position) {
            super.onBind(filterBean, position);
            content.setText(filterBean.content);
            if (markBean != null && markBean.type == filterBean.type) {
                content.setBackgroundResource(R.drawable.bg_fff2ef_shape_4dp);
                content.setTextColor(Color.parseColor("#FFFF704F"));
            } else {
                content.setBackgroundResource(R.drawable.bg_ffffff_shape_4dp);
                content.setTextColor(Color.parseColor("#FF555555"));
            }
            itemView.setOnClickListener(v -> {
                markBean = filterBean;
                markAdapter.notifyDataSetChanged();
            });
        }
    }
}
