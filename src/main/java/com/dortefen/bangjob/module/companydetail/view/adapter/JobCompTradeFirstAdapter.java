/*
 * Lists first-level trades, showing one current row in a different text color and a check icon on
 * each trade whose own select flag is set. The current row is kept as an index in
 * selectedCurrentPos, which updateViewSelected writes and getSelectedCurrentPos and every bind
 * read. Taps pass the view, position and item to the registered OnItemClickListener.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobCompTradeFirstAdapter extends BaseRecyclerAdapter<CompanyTradeVo> {
    OnItemClickListener<CompanyTradeVo> onItemClickListener;
    /**
     * -1 matches no position, so no row gets the current-row color until updateViewSelected is
     * called.
     */
    private int selectedCurrentPos = -1;

    public JobCompTradeFirstAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public JobCompTradeFirstAdapter(PageInfo pageInfo, Context context, List<CompanyTradeVo> list) {
        super(pageInfo, context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cm_comp_dtl_company_trade_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Only stores the index; rows change color after the caller triggers a rebind.
     */
    public void updateViewSelected(int position){
        selectedCurrentPos = position;
    }

    public int getSelectedCurrentPos(){
        return selectedCurrentPos;
    }

    public void setOnItemClickListener(OnItemClickListener<CompanyTradeVo> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private class ViewHolder extends BaseViewHolder<CompanyTradeVo>{
        TextView tvTradeFirst;
        ImageView ivTradeSelect;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTradeFirst = (TextView) itemView.findViewById(R.id.tv_trade_first);
            ivTradeSelect = (ImageView)itemView.findViewById(R.id.iv_trade_select);
        }

        @Override
        public void onBind(final CompanyTradeVo data, final int position) {
            super.onBind(data, position);

            // The text color follows selectedCurrentPos while the check icon follows the item's
            // select flag, so the two can mark different rows.
            tvTradeFirst.setTextColor(Color.parseColor(position == selectedCurrentPos?"#ff704f":"#111111"));
            tvTradeFirst.setText(data.getFirstLevelName());
            ivTradeSelect.setVisibility(data.isSelect()?View.VISIBLE:View.GONE);
            // The click handler captures the position and item from this bind. Taps made before a
            // listener is set do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(itemView,position,data);
                    }
                }
            });

        }
    }
}
