/*
 * Lets the user pick one of three chat status labels from a three-column grid and reports the
 * chosen type to a listener. onCreate builds the views and the adapter, wires the clicks and then
 * fills mList. That list is both the adapter's data and what updateState rewrites to mark a single
 * item selected. Picking an item closes the dialog and passes on the item's type. The close button
 * only dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

public class ChatUserStateLabelDialog extends RxDialog {

    private IMImageView closeBtn;
    private RecyclerView stateRV;
    private MenuAdapter mMenuAdapter;
    private List<MenuItemInfo> mList = new ArrayList<>();
    private OnMenuItemListener mOnMenuItemListener;
    private PageInfo mPageInfo;

    public ChatUserStateLabelDialog(PageInfo pageInfo, Context context, OnMenuItemListener onMenuItemListener) {
        super(context, R.style.client_framework_dialog_goku);
        this.mPageInfo = pageInfo;
        this.mOnMenuItemListener = onMenuItemListener;
        // Traced at construction, before any show, so an instance that is built but never shown is
        // still counted.
        ZCMTrace.trace(pageInfo(), "zcm_im_voice_done_show");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initListener needs mMenuAdapter from initView, and initData fills that
        // adapter.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        setContentView(R.layout.chat_user_state_label_layout);
        closeBtn = findViewById(R.id.user_state_label_dialog_close);
        stateRV = findViewById(R.id.user_state_label_recyclerView);
        mMenuAdapter = new MenuAdapter(mPageInfo, context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        stateRV.setLayoutManager(layoutManager);
        // The 8.5dp gap is converted to pixels for the screen density.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 8.5f), false);
        stateRV.addItemDecoration(gridSpacingItemDecoration);
        stateRV.setAdapter(mMenuAdapter);
    }

    private void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                dismiss();
            }
        });
        mMenuAdapter.setOnItemClickListener(new OnItemClickListener<MenuItemInfo>() {
            @Override
            public void onItemClick(View view, int position, MenuItemInfo data) {
                // With a null listener, tapping an item neither closes the dialog nor reports
                // anything. Otherwise the dialog is dismissed before the callback runs.
                if (mOnMenuItemListener != null) {
                    ChatUserStateLabelDialog.this.dismiss();
                    mOnMenuItemListener.onItemClick(data.type);
                }
            }
        });
    }

    private void initData() {
        // Types 1, 2 and 3 go through the same two helpers for icon and title, so the entries
        // differ only by type. The add order is the grid order.
        MenuItemInfo submit = new MenuItemInfo();
        submit.type = 1;
        submit.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(submit.type);
        submit.title = IMUtils.getChatMarkStatusText(submit.type);

        mList.add(submit);

        MenuItemInfo interview = new MenuItemInfo();
        interview.type = 2;
        interview.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(interview.type);
        interview.title = IMUtils.getChatMarkStatusText(interview.type);
        mList.add(interview);

        MenuItemInfo entry = new MenuItemInfo();
        entry.type = 3;
        entry.icon = JobResumeFeedbackUtils.getFeedbackTypeDrawable(entry.type);
        entry.title = IMUtils.getChatMarkStatusText(entry.type);
        mList.add(entry);

        // initData runs once per instance from onCreate, so the three items are appended once.
        mMenuAdapter.addData(mList);
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Before onCreate the adapter is null and the call is ignored, so the state must be applied
     * after the dialog is shown. For example, currentState 2 marks only the type-2 item selected.
     * A value outside 1 to 3 leaves all three unselected.
     */
    public void updateState(int currentState) {
        if (mMenuAdapter == null) {
            return;
        }
        for (MenuItemInfo itemInfo : mList) {
            itemInfo.selected = itemInfo.type == currentState;
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * One grid entry. type is what the listener receives, and selected drives the highlighted look
     * when the entry is bound.
     */
    public class MenuItemInfo {

        public int type;
        public String title;
        public int icon;
        public boolean selected;

    }

    private class MenuAdapter extends ClickRecyclerAdapter<MenuItemInfo> {

        MenuAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder<MenuItemInfo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            // Each cell inflates job_chat_unfit_item_view. Click dispatch to the listener set in
            // initListener is handled by ClickRecyclerAdapter.
            View view = mInflater.inflate(R.layout.job_chat_unfit_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        class MenuViewHolder extends BaseViewHolder<MenuItemInfo> {
            RelativeLayout mContent;
            IMImageView mIvIcon;
            IMTextView mTvTitle;
            IMImageView ivUnfitMark;

            MenuViewHolder(View itemView) {
                super(itemView);
                mContent = itemView.findViewById(R.id.item_content);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                ivUnfitMark = itemView.findViewById(R.id.iv_unfit_mark);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onBind(MenuItemInfo data, int position) {
                super.onBind(data, position);
                // A null item returns early and keeps whatever the recycled view showed before.
                if (data == null) {
                    return;
                }
                // The selected flag is pushed onto the container, title and icon, so any
                // state-based styling in the layout follows it. The mark view appears only on the
                // selected entry.
                mContent.setSelected(data.selected);
                mTvTitle.setSelected(data.selected);
                mTvTitle.setText(data.title);
                mIvIcon.setImageResource(data.icon);
                mIvIcon.setSelected(data.selected);
                ivUnfitMark.setVisibility(data.selected ? View.VISIBLE : View.GONE);
            }

        }

    }

    public interface OnMenuItemListener {
        /**
         * Receives the type of the tapped item: 1, 2 or 3.
         */
        void onItemClick(int type);
    }

}
