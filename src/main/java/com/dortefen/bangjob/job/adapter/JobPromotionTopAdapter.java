/*
 * Drives a RecyclerView grid of top-level business tabs in which one tab at a time is picked and a
 * caller-set listener hears about changes. A tap runs refreshData, which rewrites isCheck on the
 * data and redraws; onBind then colours the checked tab, makes it bold and shows its marker.
 * getIdStr and getNameStr build their strings from those isCheck flags, so they follow the latest
 * tap. currentPosition is shared by every holder and stops the listener from firing twice for
 * consecutive taps on one position.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.BusinessTabListVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobPromotionTopAdapter extends BaseRecyclerAdapter<BusinessTabListVo> {

    private Context mContext;
    // 按钮点击
    private OnBtnClickListener onBtnClickListener;
    private String reportKey;
    /**
     * Last position passed to the listener; starting at -1 means the first tap anywhere is always
     * reported.
     */
    private int currentPosition = -1;

    public JobPromotionTopAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public JobPromotionTopAdapter(PageInfo pageInfo, Context context, List<BusinessTabListVo> data) {
        super(pageInfo, context, data);
        this.mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.job_promotion_top_gridview_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Collects the tabId of every checked item as a comma list without a trailing comma, e.g. ids
     * 2 and 5 give "2,5". Empty data or no checked item gives "", and a null item ends the scan
     * early.
     */
    public String getIdStr(){
        if (getData() == null || getData().isEmpty())
            return "";

        StringBuilder str = new StringBuilder();
        for (BusinessTabListVo vo : getData()){
            if (vo == null)
                break;
            if (vo.isCheck){
                str.append(vo.tabId+",");
            }
        }

        if (str.length()<1)
            return "";

        return str.deleteCharAt(str.length()-1).toString();
    }

    /**
     * Works like getIdStr with tabName and a "/" separator, so checked "X" and "Y" give "X/Y".
     */
    public String getNameStr(){
        if (getData() == null || getData().isEmpty())
            return "";

        StringBuilder str = new StringBuilder();
        for (BusinessTabListVo vo : getData()){
            if (vo == null)
                break;
            if (vo.isCheck){
                str.append(vo.tabName+"/");
            }
        }

        if (str.length()<1)
            return "";

        return str.deleteCharAt(str.length()-1).toString();
    }

    public void refreshData(BusinessTabListVo vo){
        if (vo == null)
            return;
        // Every item before the first null is unchecked, then rechecked when its tabId matches the
        // tapped one, so all items with that id become checked.
        int checkId = vo.tabId;
        for (BusinessTabListVo vo2 : getData()){
            if (vo2 == null)
                break;
            int id = vo2.tabId;
            vo2.isCheck = false;
            if (checkId == id)
                vo2.isCheck = true;
        }

        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<BusinessTabListVo> {

        private IMLinearLayout container;
        private IMTextView nameTv;
        private View hintView;

        public ViewHolder(View itemView) {
            super(itemView);

            container = findViewById(R.id.job_promotion_select_container);
            nameTv = findViewById(R.id.job_promotion_select_title_name);
            hintView  = findViewById(R.id.job_promotion_select_check_view);
        }

        @Override
        public void onBind(BusinessTabListVo vo, int position) {
            super.onBind(vo, position);

            Logger.e("JobPromotionTopAdapter", "JobPromotionTopAdapter");



            if (vo == null || TextUtils.isEmpty(vo.tabName)){
                nameTv.setVisibility(View.GONE);
            }else {

                nameTv.setVisibility(View.VISIBLE);

                // Colour, typeface and marker all follow isCheck; the unchecked marker is
                // INVISIBLE rather than GONE, so its space is kept and the title does not move.
                if (vo.isCheck){
                    nameTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
                    nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    hintView.setVisibility(View.VISIBLE);
                }else {
                    nameTv.setTextColor(mContext.getResources().getColor(R.color.color_5));
                    nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    hintView.setVisibility(View.INVISIBLE);
                }

                nameTv.setText(vo.tabName);

                // Set again on each bind so the lambda holds this item and position. refreshData
                // runs on every tap and before the callback, so getIdStr called from the listener
                // returns the new choice. The callback is skipped when position equals
                // currentPosition, so re-tapping the reported tab only redraws.
                container.setOnClickListener(v -> {

                    refreshData(vo);
                    if (onBtnClickListener != null && currentPosition != position){
                        currentPosition = position;
                        onBtnClickListener.onClick(v, vo);
                    }
                });
            }

        }
    }

    public interface OnBtnClickListener {
        void onClick(View view, BusinessTabListVo vo);
    }
}
