/*
 * RecyclerView adapter that lists super-card products. Each row binds the name, the duration and
 * contact count with their units, and a price area whose layout depends on the showType set by the
 * caller. Selected items get an orange background and others a black one. Clicking a row hands its
 * item to the optional OnBtnClickListener.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.vo.JobPublishGjGuideVo;

import java.util.List;

public class JobGjSuperCardAdapter extends BaseRecyclerAdapter<JobPublishGjGuideVo.SuperCardData> {
    private Context mContext;
    /**
     * Defaults to 0 until setShowType is called; only the value 2 switches rows to the discount
     * layout.
     */
    private int showType;
    /**
     * Optional; while it is null, row clicks are ignored.
     */
    private OnBtnClickListener onBtnClickListener;

    public JobGjSuperCardAdapter(PageInfo pageInfo, Context context, List<JobPublishGjGuideVo.SuperCardData> mList) {
        super(pageInfo, context, mList);
        mContext = context;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.cm_jobpublish_gjsupercard_list_item, parent, false);
        return new ViewHolderItem(convertView);
    }

    class ViewHolderItem extends BaseViewHolder<JobPublishGjGuideVo.SuperCardData> {
        /**
         * Field initializers run after super(convertView) returns, so these lookups happen once
         * per holder on the inflated row.
         */
        private LinearLayout layoutBg = findViewById(R.id.layout_gjsupercard_item_bg);
        private TextView tvName = findViewById(R.id.tv_gjsupercard_item_name);
        private TextView tvTime = findViewById(R.id.tv_gjsupercard_item_time);
        private TextView tvTimeUnit = findViewById(R.id.tv_gjsupercard_item_timeunit);
        private TextView tvNum = findViewById(R.id.tv_gjsupercard_item_num);
        private TextView tvNumUnit = findViewById(R.id.tv_gjsupercard_item_numunit);
        private TextView tvOPrice = findViewById(R.id.tv_gjsupercard_item_oprice);
        private TextView tvDPrice = findViewById(R.id.tv_gjsupercard_item_dprice);
        private TextView tvDPriceUnit = findViewById(R.id.tv_gjsupercard_item_dprice_unit);
        private TextView tvDiscount = findViewById(R.id.tv_gjsupercard_item_discount);

        public ViewHolderItem(View convertView) {
            super(convertView);
        }

        @Override
        public void onBind(JobPublishGjGuideVo.SuperCardData item, int position) {
            super.onBind(item, position);
            // Both branches set a background, so a recycled holder never keeps the previous row's
            // selection color.
            if (item.isSelected) {
                layoutBg.setBackgroundResource(R.drawable.orange_4dp_radius_background);
            } else {
                layoutBg.setBackgroundResource(R.drawable.black_4dp_radius_background);
            }

            tvName.setText(item.name);
            tvTime.setText(item.showTime);
            tvTimeUnit.setText(item.showTimeDw);
            tvNum.setText(item.connect);
            tvNumUnit.setText(item.connectDw);

            // With a discount, for example discount "8", the struck-through original reads price
            // plus "元", the discount price is shown and the badge reads "限时8折". Without a discount
            // the badge is hidden, the struck text is cleared and the plain price fills the
            // discount-price slot.
            if (showType == 2) {
                //原价划线，展示折扣价
                tvOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvOPrice.getPaint().setAntiAlias(true);
                tvOPrice.setText(item.price + "元");
                tvDPrice.setText(item.discountPrice);
                tvDPrice.setVisibility(View.VISIBLE);
                tvDPriceUnit.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.discount)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText(String.format("限时%s折", item.discount));
                } else {
                    tvDiscount.setVisibility(View.GONE);
                    tvOPrice.setText("");
                    tvDPrice.setText(item.price);
                }
            } else {
                // Other showTypes put item.time in the original-price slot and hide the discount
                // price, its unit and the badge.
                tvOPrice.setText(item.time);
                tvDPrice.setVisibility(View.GONE);
                tvDPriceUnit.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
            }

            // The listener field is read at click time, so a listener set after binding still
            // receives clicks.
            itemView.setOnClickListener(v -> {
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClick(item);
                }
            });
        }
    }

    public interface OnBtnClickListener {
        void onClick(JobPublishGjGuideVo.SuperCardData item);
    }
}
