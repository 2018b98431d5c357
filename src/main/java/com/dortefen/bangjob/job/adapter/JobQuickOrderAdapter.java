/*
 * Displays purchasable orders as single-select cards in a RecyclerView. Tapping a card calls
 * refreshData, which marks each item whose orderId equals the tapped one as selected, clears the
 * rest and redraws. onBind then swaps the card background by selection and changes the top margins
 * for recommended items. getIdStr reads the selection back as the first selected orderId, and the
 * listener is told about every tap, including repeated taps on a card that is already selected.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobQuickBuyVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobQuickOrderAdapter extends BaseRecyclerAdapter<JobQuickBuyVo.OrderList> {

    private Context mContext;
    // 按钮点击
    private OnBtnClickListener onBtnClickListener;

    public JobQuickOrderAdapter(PageInfo pageInfo, Context context, List<JobQuickBuyVo.OrderList> data) {
        super(pageInfo, context, data);
        this.mContext = context;
    }

    public JobQuickOrderAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.dialog_job_quick_pull_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Returns the orderId of the first selected item, or "" when the data is empty or nothing is
     * selected; the scan stops at the first null entry.
     */
    public String getIdStr(){
        if (getData() == null || getData().isEmpty())
            return "";

        for (JobQuickBuyVo.OrderList vo : getData()){
            if (vo == null)
                break;
            if (vo.isSelected)
                return vo.orderId;
        }

        return "";
    }

    public void refreshData(JobQuickBuyVo.OrderList vo){
        if (vo == null)
            return;
        // Compared with equals, so selection follows orderId values rather than object identity,
        // and every item sharing the tapped orderId is selected.
        String checkId = vo.orderId;
        for (JobQuickBuyVo.OrderList vo2 : getData()){
            if (vo2 == null)
                break;
            String id = vo2.orderId;
            if (checkId.equals(id)) {
                vo2.isSelected = true;
            }else
                vo2.isSelected = false;
        }

        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder<JobQuickBuyVo.OrderList> {

        private IMRelativeLayout container;
        private IMTextView titleTv;
        private IMTextView subTitleTv;
        private IMTextView priceTv;
        private View priceContainer;
        private IMTextView recommendTv;

        public ViewHolder(View itemView) {
            super(itemView);

            container = findViewById(R.id.job_quick_order_item_container);
            titleTv = findViewById(R.id.job_quick_order_title_tv);
            subTitleTv = findViewById(R.id.job_quick_order_subtitle_tv);
            priceTv = findViewById(R.id.job_quick_order_price_tv);
            priceContainer = findViewById(R.id.job_quick_order_price_container);
            recommendTv  = findViewById(R.id.job_quick_order_recommend_tv);
        }

        @Override
        public void onBind(JobQuickBuyVo.OrderList vo, int position) {
            super.onBind(vo, position);

            // A null item hides the whole card and skips the rest of binding, including the click
            // listener.
            if (vo == null){
                container.setVisibility(View.GONE);
                return;
            }

            container.setVisibility(View.VISIBLE);

            if (vo.isSelected){
                container.setBackground(mContext.getResources().getDrawable(R.drawable.ff704f_radius_8_bg));
            }else {
                container.setBackground(mContext.getResources().getDrawable(R.drawable.e5e5e5_radius_4_bg));
            }

            // These casts need the card's layout params to be RelativeLayout params and the
            // badge's to carry margins; otherwise binding throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) recommendTv.getLayoutParams();

            // A recommended card gets a 20dp top margin and its badge 10dp; other cards get 10dp
            // and 0dp. Both branches set both margins because holders are recycled.
            if (vo.isRecommend){
                recommendTv.setVisibility(View.VISIBLE);
                layoutParams.topMargin = ScreenUtils.dp2px(mContext, 20f);
                layoutParams2.topMargin = ScreenUtils.dp2px(mContext, 10f);
            }else {
                recommendTv.setVisibility(View.GONE);
                layoutParams.topMargin = ScreenUtils.dp2px(mContext, 10f);
                layoutParams2.topMargin = ScreenUtils.dp2px(mContext, 0f);
            }

            // The params are assigned back so the margin changes take effect.
            container.setLayoutParams(layoutParams);
            recommendTv.setLayoutParams(layoutParams2);

            if (TextUtils.isEmpty(vo.orderTitle)){
                titleTv.setVisibility(View.GONE);
            }else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(vo.orderTitle);
            }

            if (TextUtils.isEmpty(vo.orderSubTitle)){
                subTitleTv.setVisibility(View.GONE);
            }else {
                subTitleTv.setVisibility(View.VISIBLE);
                subTitleTv.setText(vo.orderSubTitle);
            }

            // With no price the whole price container is hidden, and the text is set only when it
            // is shown.
            if (TextUtils.isEmpty(vo.price)){
                priceContainer.setVisibility(View.GONE);
            }else {
                priceContainer.setVisibility(View.VISIBLE);
                priceTv.setText(vo.price);
            }

            // refreshData runs before the callback, so a listener calling getIdStr already sees
            // the tapped orderId.
            container.setOnClickListener(v -> {
                refreshData(vo);
                if (onBtnClickListener != null ){
                    onBtnClickListener.onClick(v, vo);
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void onClick(View view, JobQuickBuyVo.OrderList vo);
    }
}
