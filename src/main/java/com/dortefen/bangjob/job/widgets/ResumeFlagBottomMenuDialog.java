/*
 * Shows a bottom-sheet dialog with four fixed resume feedback categories in a four-column grid.
 * Each cell's icon and title come from JobResumeFeedbackUtils, looked up by the cell's type code.
 * The constructor inflates the layout, wires the views and then fills the list. The caller
 * registers an OnMenuItemListener and can call updateState to highlight the current category.
 * Tapping a cell closes the dialog and passes that cell's type to the listener; the close button
 * and the dismiss area only close it.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class ResumeFlagBottomMenuDialog extends RxDialog {

    /**
     * Holds the MenuItemInfo objects that are also handed to the adapter; updateState changes
     * their selected flags here and then asks the adapter to redraw.
     */
    private List<MenuItemInfo> mList = new ArrayList<>();
    private PageInfo mPageInfo;
    private Context mContext;
    private MenuAdapter mMenuAdapter;
    private OnMenuItemListener mOnMenuItemListener;


    /**
     * One grid cell: type is the feedback code reported on tap, icon is a drawable resource id
     * used with setImageResource, and selected sets the selected state of three views in the cell.
     */
    public class MenuItemInfo {
        public int type;
        public int icon;
        public String title;
        public boolean selected;
    }


    public interface OnMenuItemListener{
        void onItemClick(int type);
    }


    public void setOnMenuItemListener(OnMenuItemListener l) {
        mOnMenuItemListener = l;
    }

    /**
     * The order matters: setContentView must run before initView so that findViewById finds the
     * views, and initView must run before initData because initData fills mMenuAdapter.
     */
    public ResumeFlagBottomMenuDialog(Context context) {
        super(context, R.style.dialog_pan);
        mContext = context;
        mPageInfo = PageInfo.get(mContext, this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.job_resume_flag_menu_view);
        initView();
        initData();
    }

    private void initView() {
        IMImageButton closeBtn = findViewById(R.id.btn_close);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        closeBtn.setOnClickListener(view -> {
            dismiss();
        });

        mMenuAdapter = new MenuAdapter(mPageInfo, mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mMenuAdapter);
        // The tap has an effect only when a listener is set; without one, tapping a cell neither
        // closes the dialog nor reports anything. The dialog is dismissed before the type is
        // handed on.
        mMenuAdapter.setOnItemClickListener((adapter, position, menuItemInfo) -> {
            if (mOnMenuItemListener != null) {
                dismiss();
                mOnMenuItemListener.onItemClick(menuItemInfo.type);
            }
        });

        View dismissView = findViewById(R.id.dismiss_view);
        dismissView.setOnClickListener(view -> {
            dismiss();
        });
    }

    /**
     * Builds the cells in display order 1, 2, 5, 3, so all four fit in one row of the four-column
     * grid. The method runs once, from the constructor; a second call would append a duplicate
     * set, because mList is never cleared.
     */
    private void initData() {
        MenuItemInfo menuItemInfo = new MenuItemInfo();
        menuItemInfo.type = 1;
        menuItemInfo.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawableNew(menuItemInfo.type);
        menuItemInfo.title = JobResumeFeedbackUtils.getFeedbackTypeName(menuItemInfo.type);
        mList.add(menuItemInfo);

        menuItemInfo = new MenuItemInfo();
        menuItemInfo.type = 2;
        menuItemInfo.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawableNew(menuItemInfo.type);
        menuItemInfo.title = JobResumeFeedbackUtils.getFeedbackTypeName(menuItemInfo.type);
        mList.add(menuItemInfo);

        menuItemInfo = new MenuItemInfo();
        menuItemInfo.type = 5;
        menuItemInfo.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawableNew(menuItemInfo.type);
        menuItemInfo.title = JobResumeFeedbackUtils.getFeedbackTypeName(menuItemInfo.type);
        mList.add(menuItemInfo);

        menuItemInfo = new MenuItemInfo();
        menuItemInfo.type = 3;
        menuItemInfo.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawableNew(menuItemInfo.type);
        menuItemInfo.title = JobResumeFeedbackUtils.getFeedbackTypeName(menuItemInfo.type);
        mList.add(menuItemInfo);

        mMenuAdapter.addData(mList);
        mMenuAdapter.notifyDataSetChanged();
    }


    /**
     * Exactly the item whose type equals the argument becomes selected and every other item is
     * cleared. A type with no cell, such as 4, leaves nothing highlighted.
     */
    public void updateState(int type) {
        if (mMenuAdapter == null) {
            return;
        }

        for (MenuItemInfo info : mList) {
            if (info.type == type) {
                info.selected = true;
            } else {
                info.selected = false;
            }
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    private class MenuAdapter extends ClickRecyclerAdapter<MenuItemInfo> {

        MenuAdapter(final PageInfo pageInfo, final Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder<MenuItemInfo> onCreateNormalViewHolder(final ViewGroup parent, final int viewType) {
            // The item is inflated against the parent with attach set to false, so the parent's
            // layout params apply while RecyclerView attaches the view itself.
            View view = mInflater.inflate(R.layout.job_resume_flag_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        class MenuViewHolder extends BaseViewHolder<MenuItemInfo> {

            IMImageView mIvIcon;
            IMTextView mTvTitle;
            RelativeLayout mContent;
            IMImageView mIvSel;

            MenuViewHolder(View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mContent = itemView.findViewById(R.id.item_content);
                mIvSel = itemView.findViewById(R.id.iv_sel);
            }

            /**
             * The same selected flag goes to the icon, the container and the mark view, so their
             * selector backgrounds switch together; a null item leaves the recycled views as they
             * were.
             */
            @Override
            public void onBind(MenuItemInfo data, int position) {
                super.onBind(data, position);
                if (data == null) {
                    return;
                }

                mTvTitle.setText(data.title);
                mIvIcon.setImageResource(data.icon);
                mIvIcon.setSelected(data.selected);
                mContent.setSelected(data.selected);
                mIvSel.setSelected(data.selected);
            }
        }

    }

}
