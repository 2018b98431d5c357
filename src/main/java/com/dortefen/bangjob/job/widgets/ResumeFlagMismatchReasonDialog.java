/*
 * Shows a dialog listing mismatch reasons supplied by the caller in a two-column grid, with each
 * cell showing the reason's desc text. Tapping a cell reports the reason's code and then closes
 * the dialog. The close button and the dismiss area both log the click through WmdaAgent, report
 * onDismissCancle and then close. The dialog starts empty, so the caller must call addData after
 * constructing it and must set a listener for any of these taps to close it.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.ResumeFeedbackStateVo;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.ClickRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class ResumeFlagMismatchReasonDialog extends RxDialog {


    private PageInfo mPageInfo;
    private Context mContext;
    private MenuAdapter mMenuAdapter;
    /**
     * When this is null, taps on cells, on the close button and on the dismiss area all leave the
     * dialog open. The back key and touches outside still cancel it, but they do not call
     * onDismissCancle.
     */
    private OnItemListener mOnMenuItemListener;


    public interface OnItemListener {
        void onItemClick(int type);
        void onDismissCancle();
    }


    public void setOnItemListener(OnItemListener l) {
        mOnMenuItemListener = l;
    }

    /**
     * setContentView runs before initView so that the view lookups in initView succeed; no data is
     * loaded here.
     */
    public ResumeFlagMismatchReasonDialog(Context context) {
        super(context, R.style.dialog_pan);
        mContext = context;
        mPageInfo = PageInfo.get(mContext, this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.job_resume_flag_mismatch_reason_view);
        initView();
    }

    private void initView() {
        IMImageButton closeBtn = findViewById(R.id.btn_close);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);

        mMenuAdapter = new MenuAdapter(mPageInfo, mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(mMenuAdapter);
        // The listener is called first and the dialog is dismissed after, the reverse of the order
        // used in ResumeFlagBottomMenuDialog.
        mMenuAdapter.setOnItemClickListener((adapter, position, menuItemInfo) -> {
            if (mOnMenuItemListener != null) {
                mOnMenuItemListener.onItemClick(menuItemInfo.code);
                dismiss();
            }
        });

        View dismissView = findViewById(R.id.dismiss_view);
        // Treats a tap on the dimmed area as a cancel, distinct from choosing a reason, so the
        // caller can tell the two outcomes apart through onDismissCancle.
        dismissView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if(mOnMenuItemListener!=null) {
                    mOnMenuItemListener.onDismissCancle();
                    dismiss();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                if(mOnMenuItemListener!=null){
                    mOnMenuItemListener.onDismissCancle();
                    dismiss();
                }
            }
        });
    }

    /**
     * A null or empty list returns early and leaves whatever the adapter already shows; otherwise
     * the list goes to setData and the grid redraws.
     */
    public void addData(List<ResumeFeedbackStateVo.MismatchReasonVo> list) {
        if (list == null || list.size() <= 0) {
            return;
        }

        mMenuAdapter.setData(list);
        mMenuAdapter.notifyDataSetChanged();
    }

    private class MenuAdapter extends ClickRecyclerAdapter<ResumeFeedbackStateVo.MismatchReasonVo> {

        MenuAdapter(final PageInfo pageInfo, final Context context) {
            super(pageInfo, context);
        }

        @Override
        public BaseViewHolder<ResumeFeedbackStateVo.MismatchReasonVo> onCreateNormalViewHolder(final ViewGroup parent, final int viewType) {
            View view = mInflater.inflate(R.layout.job_resume_detail_mismatch_reason_item_view, parent, false);
            return new MenuViewHolder(view);
        }

        class MenuViewHolder extends BaseViewHolder<ResumeFeedbackStateVo.MismatchReasonVo> {

            IMTextView mTvTitle;

            MenuViewHolder(View itemView) {
                super(itemView);
                mTvTitle = itemView.findViewById(R.id.tv_title);
            }

            @Override
            public void onBind(ResumeFeedbackStateVo.MismatchReasonVo data, int position) {
                super.onBind(data, position);
                if (data == null) {
                    return;
                }

                // Only desc is shown in the cell; the reason's code is what is reported when the
                // cell is tapped.
                mTvTitle.setText(data.desc);
            }
        }
    }

}
