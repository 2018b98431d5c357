/*
 * Full-width bottom popup listing four resume feedback types in a four-column grid. The
 * constructor inflates the layout and builds the adapter in initView. initData then fills the
 * adapter with types 1, 2, 5 and 3, in that display order, taking each icon and title from
 * JobResumeFeedbackUtils. A tap closes the popup and hands the item's type to the
 * OnMenuItemListener, and updateState marks which type is shown as selected.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ResumeDetailBottomMenuView extends RelativePopupWindow {

    private Context mContext;
    private OnMenuItemListener mOnMenuItemListener;
    private MenuAdapter mMenuAdapter;
    private PageInfo mPageInfo;
    private List<MenuItemInfo> mList = new ArrayList<>();

    public ResumeDetailBottomMenuView(Context context) {
        mContext = context;
        mPageInfo = PageInfo.get(context, this);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Focusable, with input-method mode NEEDED and adjust-resize, so the popup resizes when
        // the soft keyboard shows.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = LayoutInflater.from(context).inflate(R.layout.job_resume_detail_bottom_menu_view, null);

        // initView must run before initData, because initData adds items to the adapter created
        // there.
        initView(contentView);
        setContentView(contentView);
        initData();
    }

    public void setOnMenuItemListener(OnMenuItemListener listener) {
        this.mOnMenuItemListener = listener;
    }

    private void initView(View view) {
        IMImageButton btnClose = view.findViewById(R.id.btn_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);

        btnClose.setOnClickListener(v -> dismiss());

        //设置adapter
        mMenuAdapter = new MenuAdapter(mPageInfo, mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mMenuAdapter);

        // With no listener set the tap is ignored and the popup stays open; otherwise the popup
        // closes before the listener runs.
        mMenuAdapter.setOnItemClickListener((itemView, position, vo) -> {
            if (mOnMenuItemListener != null) {
                dismiss();
                mOnMenuItemListener.onItemClick(vo.type);
            }
        });
    }

    /**
     * The order of the adds sets the grid order, so type 5 appears before type 3.
     */
    private void initData() {
        MenuItemInfo info = new MenuItemInfo();
        info.type = 1;
        info.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(info.type);
        info.title = JobResumeFeedbackUtils.getFeedbackTypeName(info.type);
        mList.add(info);

        info = new MenuItemInfo();
        info.type = 2;
        info.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(info.type);
        info.title = JobResumeFeedbackUtils.getFeedbackTypeName(info.type);
        mList.add(info);

        info = new MenuItemInfo();
        info.type = 5;
        info.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(info.type);
        info.title = JobResumeFeedbackUtils.getFeedbackTypeName(info.type);
        mList.add(info);

        info = new MenuItemInfo();
        info.type = 3;
        info.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(info.type);
        info.title = JobResumeFeedbackUtils.getFeedbackTypeName(info.type);
        mList.add(info);

        mMenuAdapter.addData(mList);
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * The four types are distinct, so at most one item becomes selected and an unknown type clears
     * them all; notifyDataSetChanged then rebinds every cell.
     */
    public void updateState(int type) {
        if (mMenuAdapter == null) {
            return;
        }
        for (MenuItemInfo info : mList) {
            info.selected = info.type == type;
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * One grid cell: type is the feedback code passed to the listener, icon is a drawable resource
     * id, and selected is set by updateState.
     */
    public class MenuItemInfo {
        public int type;
        public int icon;
        public String title;
        public boolean selected;
    }

    private class MenuAdapter extends ClickRecyclerAdapter<MenuItemInfo> {

        MenuAdapter(PageInfo page, Context context) {
            super(page, context);
        }

        @Override
        public BaseViewHolder<MenuItemInfo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.job_resume_detail_bottom_item_view, parent, false);
            return new MenuViewHolder(itemView);
        }

        class MenuViewHolder extends BaseViewHolder<MenuItemInfo> {

            IMImageView mIvIcon;
            IMTextView mTvTitle;

            MenuViewHolder(View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onBind(MenuItemInfo item, int position) {
                super.onBind(item, position);
                if (item == null) {
                    return;
                }
                mTvTitle.setText(item.title);
                mIvIcon.setImageResource(item.icon);
                // Applies the selected flag as the icon view's selected state.
                mIvIcon.setSelected(item.selected);
            }
        }
    }

    public interface OnMenuItemListener {
        void onItemClick(int type);
    }
}
