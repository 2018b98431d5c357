/*
 * Shows purchasable price options as selectable cards, each with a duration, a daily person count
 * and a price, plus a label, tips and a bonus line for special offers. The adapter keeps its own
 * reference to the list it hands to the base class and reads entries from it by position in
 * onBindViewHolder, which fills every view. The holder only finds its views and wires the row
 * click. Selection and special state come from flags on each entry, so the highlight frame moves
 * when an entry's isSelect changes and the rows are rebound.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.PriceSkuListDTO;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class GanjiChatBuyAdapter extends BaseRecyclerAdapter<PriceSkuListDTO> {
    /**
     * The same list object passed to the base class, so changes made to that list are seen through
     * both references.
     */
    private List<PriceSkuListDTO> mPriceSkuListDTOS;
    private OnItemClickListener<PriceSkuListDTO> mOnItemClickListener;

    public GanjiChatBuyAdapter(PageInfo pageInfo, Context context, List<PriceSkuListDTO> dataList,
                               OnItemClickListener<PriceSkuListDTO> onItemClickListener) {
        super(pageInfo, context, dataList);
        this.mPriceSkuListDTOS = dataList;
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = getInflater().inflate(R.layout.item_chat_bug_positon, viewGroup, false);
        return new GanjiChatBuyViewHolder(itemView, mOnItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GanjiChatBuyViewHolder viewHolder = (GanjiChatBuyViewHolder) holder;
        // Indexed directly by adapter position, so this list must hold at least as many entries as
        // the adapter reports.
        PriceSkuListDTO priceSkuListDTO = mPriceSkuListDTOS.get(position);
        // A null entry returns before any view is touched, so the card keeps whatever a previous
        // bind put there.
        if (priceSkuListDTO == null) {
            return;
        }
        if (priceSkuListDTO.isSelect) {
            viewHolder.rlContent.setBackgroundResource(R.drawable.bg_frame_ffff704f_4dp_cornor);
        } else {
            viewHolder.rlContent.setBackgroundResource(R.drawable.bg_frame_e5e5e5_4dp_cornor);
        }
        // All three special views are shown or hidden together on every bind, so a recycled card
        // never mixes the two states.
        if (priceSkuListDTO.isSpecial) {
            viewHolder.tvSpecialMark.setVisibility(View.VISIBLE);
            viewHolder.tvSpecialDetail.setVisibility(View.VISIBLE);
            viewHolder.tvSpecialReason.setVisibility(View.VISIBLE);

            viewHolder.tvSpecialMark.setText(priceSkuListDTO.label);
            viewHolder.tvSpecialDetail.setText(priceSkuListDTO.tips);
            viewHolder.tvSpecialReason.setText(priceSkuListDTO.give);
        } else {
            viewHolder.tvSpecialMark.setVisibility(View.GONE);
            viewHolder.tvSpecialDetail.setVisibility(View.GONE);
            viewHolder.tvSpecialReason.setVisibility(View.GONE);
        }
        viewHolder.tvTime.setText(priceSkuListDTO.effectiveTime);
        viewHolder.tvDailyPersonTimes.setText(priceSkuListDTO.dailyPersonTimes);
        viewHolder.tvPrice.setText(priceSkuListDTO.price);
        // Re-sets the listener on each bind; it is the same one already given to the holder's
        // constructor.
        viewHolder.setOnItemClickListener(mOnItemClickListener);
    }


    public class GanjiChatBuyViewHolder extends BaseViewHolder<PriceSkuListDTO> {
        private TextView tvTime;
        private TextView tvDailyPersonTimes;
        private TextView tvPrice;

        private TextView tvSpecialMark;
        private TextView tvSpecialReason;
        private TextView tvSpecialDetail;

        private RelativeLayout rlContent;


        public GanjiChatBuyViewHolder(View itemView, OnItemClickListener<PriceSkuListDTO> onItemClickListener) {
            super(itemView, onItemClickListener);
            initView();
        }

        @Override
        public void onBind(PriceSkuListDTO data, final int position) {
            super.onBind(data, position);
            // The holder is its own click handler for the whole row, and this is re-applied on
            // every bind.
            itemView.setOnClickListener(this);
        }

        private void initView() {
            tvSpecialMark = (TextView) findViewById(R.id.tv_special_mark);
            tvSpecialReason = (TextView) findViewById(R.id.tv_special_reason);
            tvSpecialDetail = (TextView) findViewById(R.id.tv_special_detail);
            rlContent = (RelativeLayout) findViewById(R.id.rl_content);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvDailyPersonTimes = (TextView) findViewById(R.id.tv_daily_person_times);
            tvPrice = (TextView) findViewById(R.id.tv_price);
        }
    }


}
