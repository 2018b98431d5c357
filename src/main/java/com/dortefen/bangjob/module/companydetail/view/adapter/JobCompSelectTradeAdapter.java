/*
 * Lists the second-level trades already chosen, each shown as a label with its name followed by "
 * ×". A tap on a label passes the view, position and item to the registered OnItemClickListener.
 * deleteSelectTrade removes an entry by position; the list and the inflater are inherited from
 * BaseRecyclerAdapter.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyTradeVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobCompSelectTradeAdapter extends BaseRecyclerAdapter<CompanyTradeVo.SecondLevelsBean> {
    OnItemClickListener<CompanyTradeVo.SecondLevelsBean> onItemClickListener;

    public JobCompSelectTradeAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public JobCompSelectTradeAdapter(PageInfo pageInfo, Context context, List<CompanyTradeVo.SecondLevelsBean> list) {
        super(pageInfo, context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cm_comp_dtl_company_select_trade_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Removes the entry at the given index from the inherited list. The full refresh then rebinds
     * every row, so the positions captured by the click handlers match the list again.
     */
    public void deleteSelectTrade(int pos) {
        mData.remove(pos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<CompanyTradeVo.SecondLevelsBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class ViewHolder extends BaseViewHolder<CompanyTradeVo.SecondLevelsBean> {
        TextView tvTradeSelect;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTradeSelect = (TextView) findViewById(R.id.tv_trade_select);
        }

        @Override
        public void onBind(final CompanyTradeVo.SecondLevelsBean data, final int position) {
            super.onBind(data, position);

            // The suffix is added only at display time; the name stored in data is unchanged.
            tvTradeSelect.setText(data.getName() + " ×");
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position, data);
                    }
                }
            });
        }
    }
}
