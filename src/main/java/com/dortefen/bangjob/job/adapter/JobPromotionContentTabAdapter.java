/*
 * Shows business tabs as a single-choice grid in a RecyclerView and reports tab changes to a
 * listener set by the caller. Tapping a tab calls refreshData, which rewrites isCheck on the items
 * and redraws the grid; onBind then styles checked tabs bold with a visible marker. getIdStr and
 * getNameStr read the same isCheck flags back as joined strings, so they reflect the latest tap.
 * currentPosition is shared by all holders and holds back the listener when the same position is
 * tapped twice in a row.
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

public class JobPromotionContentTabAdapter extends BaseRecyclerAdapter<BusinessTabListVo> {

    private Context mContext;
    // 按钮点击
    private OnBtnClickListener onBtnClickListener;
    private String reportKey;
    /**
     * Position last reported to the listener; -1 means none yet, so the first tap on any position
     * always fires.
     */
    private int currentPosition = -1;

    public JobPromotionContentTabAdapter(PageInfo pageInfo, Context context, List<BusinessTabListVo> data) {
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
        View itemView = mInflater.inflate(R.layout.job_promotion_content_top_gridview_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Joins the tabId of checked items with commas and drops the trailing comma, e.g. checked ids
     * 3 and 7 give "3,7". Returns "" when there is no data or nothing is checked, and the scan
     * stops at the first null item.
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
     * Same scan as getIdStr but joins tabName with "/", so checked tabs "A" and "B" give "A/B".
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
        // Each item up to the first null is cleared, then set again if its tabId equals the tapped
        // one, so every item sharing that id ends up checked.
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

            container = findViewById(R.id.job_promotion_select_content_container);
            nameTv = findViewById(R.id.job_promotion_select_content_title_name);
            hintView  = findViewById(R.id.job_promotion_select_content_check_view);
        }

        @Override
        public void onBind(BusinessTabListVo vo, int position) {
            super.onBind(vo, position);

            Logger.e("JobPromotionTopAdapter", "JobPromotionTopAdapter");



            if (vo == null || TextUtils.isEmpty(vo.tabName)){
                nameTv.setVisibility(View.GONE);
            }else {

                nameTv.setVisibility(View.VISIBLE);

                // Checked state drives colour, weight and marker together; INVISIBLE keeps the
                // marker's space, so the row does not shift between states.
                if (vo.isCheck){
                    nameTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
                    nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    hintView.setVisibility(View.VISIBLE);
                }else {
                    nameTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
                    nameTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    hintView.setVisibility(View.INVISIBLE);
                }

                nameTv.setText(vo.tabName);

                // The listener is replaced on every bind so it captures this item and position.
                // The selection is refreshed on every tap before the callback, so a listener
                // calling getIdStr already sees it. The callback fires only when position differs
                // from currentPosition, so tapping the reported tab again redraws without
                // notifying.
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
