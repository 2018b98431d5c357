/*
 * Full-width bottom popup that lists mismatch reasons in a two-column grid. Unlike the feedback
 * menu, it starts empty. The caller supplies ResumeFeedbackStateVo.MismatchReasonVo items through
 * addData, and each cell shows the item's desc. A tap reports the item's code to the
 * OnItemListener and then closes the popup.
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
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.popup.RelativePopupWindow;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class ResumeDetailMismatchReasonView extends RelativePopupWindow {

    private Context mContext;
    private OnItemListener mOnMenuItemListener;
    private MenuAdapter mMenuAdapter;
    private PageInfo mPageInfo;

    public ResumeDetailMismatchReasonView(Context context) {
        mContext = context;
        mPageInfo = PageInfo.get(context, this);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View contentView = LayoutInflater.from(context).inflate(R.layout.job_resume_detail_mismatch_reason_view, null);

        // initView creates the adapter inside the constructor, so addData can be called at any
        // time after construction.
        initView(contentView);
        setContentView(contentView);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.mOnMenuItemListener = listener;
    }

    private void initView(View view) {
        IMImageButton btnClose = view.findViewById(R.id.btn_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycle_view);

        btnClose.setOnClickListener(v -> dismiss());

        //设置adapter
        mMenuAdapter = new MenuAdapter(mPageInfo, mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mMenuAdapter);

        // Without a listener a tap does nothing; with one, the code is reported first and the
        // popup closes afterwards.
        mMenuAdapter.setOnItemClickListener((view1, position, vo) -> {
            if (mOnMenuItemListener != null) {
                mOnMenuItemListener.onItemClick(vo.code);
                dismiss();
            }
        });
    }

    /**
     * Null or empty lists are ignored, so the reasons already shown stay; otherwise setData
     * replaces them and every cell rebinds.
     */
    public void addData(List<ResumeFeedbackStateVo.MismatchReasonVo> list) {
        if (list != null && list.size() > 0) {
            mMenuAdapter.setData(list);
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    private class MenuAdapter extends ClickRecyclerAdapter<ResumeFeedbackStateVo.MismatchReasonVo> {

        MenuAdapter(PageInfo page, Context context) {
            super(page, context);
        }

        @Override
        public BaseViewHolder<ResumeFeedbackStateVo.MismatchReasonVo> onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.job_resume_detail_mismatch_reason_item_view, parent, false);
            return new MenuViewHolder(itemView);
        }

        /**
         * Binds only desc; the item's code is read in the click handler.
         */
        class MenuViewHolder extends BaseViewHolder<ResumeFeedbackStateVo.MismatchReasonVo> {

            IMTextView mTvTitle;

            MenuViewHolder(View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onBind(ResumeFeedbackStateVo.MismatchReasonVo item, int position) {
                super.onBind(item, position);
                if (item == null) {
                    return;
                }
                mTvTitle.setText(item.desc);
            }
        }
    }

    public interface OnItemListener {
        void onItemClick(int code);
    }
}
