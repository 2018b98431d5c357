/*
 * Lists second-level trade categories for selection, each row showing the name and a selected
 * mark. Rows with isSelect() true get an orange name and a visible check icon, and other rows get
 * a dark name. Clicks go to an OnItemClickListener that the caller sets, with the row view, its
 * position and its bean. The caller changes the selection in the beans and rebinds the list.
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

/**
 * 选择行业二级行业列表
 */
public class JobCompTradeSecondAdapter extends BaseRecyclerAdapter<CompanyTradeVo.SecondLevelsBean> {

    /**
     * Stays -1 until a selected row is bound, then holds the position of the most recently bound
     * row whose isSelect() was true.
     */
    private int selectedPosition = -1;
    /**
     * Kept only for callers through the getter and setter, because onBind reads nothing from it.
     */
    private CompanyTradeVo companyTradeVo;
    /**
     * May be null, and it is read at click time, so the listener can be set before or after rows
     * are bound.
     */
    OnItemClickListener<CompanyTradeVo.SecondLevelsBean> onItemClickListener;


    public JobCompTradeSecondAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    public JobCompTradeSecondAdapter(PageInfo pageInfo, Context context, List<CompanyTradeVo.SecondLevelsBean> list) {
        super(pageInfo, context, list);
    }

    public CompanyTradeVo getCompanyTradeVo() {
        return companyTradeVo;
    }

    public void setCompanyTradeVo(CompanyTradeVo companyTradeVo) {
        this.companyTradeVo = companyTradeVo;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its parent's layout params and
        // leaves attaching to RecyclerView.
        View view = mInflater.inflate(R.layout.cm_comp_dtl_company_trade_item, parent, false);
        return new ViewHolder(view);
    }


    /**
     * An inner, non-static class, so onBind can write selectedPosition and read the adapter's
     * listener.
     */
    private class ViewHolder extends BaseViewHolder<CompanyTradeVo.SecondLevelsBean> {
        View itemView;
        TextView tvTradeFirst;
        ImageView ivTradeSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvTradeFirst = itemView.findViewById(R.id.tv_trade_first);
            ivTradeSelect = itemView.findViewById(R.id.iv_trade_select);
        }

        @Override
        public void onBind(final CompanyTradeVo.SecondLevelsBean data, final int position) {
            super.onBind(data, position);
            if (data.isSelect()) {
                selectedPosition = position;
            }
            // For a selected bean, for example, the name is drawn in #ff704f and the check icon is
            // visible, and otherwise the name is #111111 and the icon is GONE.
            String color = data.isSelect() ? "#ff704f" : "#111111";
            tvTradeFirst.setTextColor(Color.parseColor(color));
            tvTradeFirst.setText(data.getName());
            //选中
            ivTradeSelect.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
            // A new listener is set on each bind because holders are recycled, and it captures
            // this bind's position and bean.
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

    public void setOnItemClickListener(OnItemClickListener<CompanyTradeVo.SecondLevelsBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
