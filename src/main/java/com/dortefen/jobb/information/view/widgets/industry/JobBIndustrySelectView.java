/*
 * Shows industry items as a three-column grid of tappable labels and keeps each item's selected
 * flag on the item itself. A tap flips the flag, redraws that cell and forwards the item to the
 * registered IIndustrySelect. A save request gathers every flagged item and passes them to onSave,
 * or shows a toast when none is flagged. The list given to the constructor is kept by reference,
 * so flag changes are visible to whoever supplied it.
 */
package com.dortefen.jobb.information.view.widgets.industry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.utils.GridSpaceItemDecoration;
import com.dortefen.client.module.number.publish.view.adapter.recycler.AbsItemDelegationAdapter;
import com.dortefen.client.module.number.publish.view.adapter.recycler.DefaultAdapterItemDelegate;
import com.dortefen.jobb.information.vo.IndustryItem;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import java.util.ArrayList;
import java.util.List;

/**
* 选择行业列表选择
*/

public class JobBIndustrySelectView extends LinearLayout {
    /**
     * Receives tap and save callbacks; while it is null, taps still toggle items but setOnSaveClk
     * does nothing.
     */
    private IIndustrySelect industrySelectImpl;
    private Context mContext;
    private RecyclerView industryRecycler;
    AbsItemDelegationAdapter<List<IndustryItem>, IndustryItem> adapter;

    /**
     * Backing list for the adapter; each item's flag is the only record of selection. It stays
     * empty for the XML constructors.
     */
    private List<IndustryItem> mIndustryItems = new ArrayList<>();

    public JobBIndustrySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    public JobBIndustrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Stores the caller's list reference, so toggles here change the caller's items.
     */
    public JobBIndustrySelectView(Context context, List<IndustryItem> industryItems) {
        super(context);
        this.mContext = context;
        this.mIndustryItems = industryItems;
        init();
    }

    /**
     * The layout must be inflated first, because initView looks up the recycler inside it.
     */
    void init() {
        LayoutInflater.from(mContext).inflate(R.layout.zpb_information_view_select_industry, this, true);
        initView();
    }

    private void initView() {
        industryRecycler = (RecyclerView) findViewById(R.id.industry_recycler);
        // The 15dp gap is passed as both spacing arguments; with 3 columns, seven items fill rows
        // of 3, 3 and 1.
        int spaceInPx = ScreenUtils.dp2px(15.0f);
        industryRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        industryRecycler.addItemDecoration(new GridSpaceItemDecoration(3, spaceInPx, spaceInPx));
        adapter = new AbsItemDelegationAdapter<List<IndustryItem>, IndustryItem>() {

        };
        // Items are set before the delegate is registered, and the posted refresh at the end
        // rebinds once the delegate exists.
        adapter.setItems(mIndustryItems);
        industryRecycler.setAdapter(adapter);
        adapter.getAdapterDelegatesManager().addDelegate(
                new DefaultAdapterItemDelegate<List<IndustryItem>, IndustryItem>() {
                    @Override
                    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_industry_list_item, viewGroup, false);
                        return new IndustryViewHolder(view);
                    }

                    @Override
                    protected void onBindItemViewHolder(final IndustryItem item, List<IndustryItem> industryItems, final int position, RecyclerView.ViewHolder viewHolder, List<Object> list) {
                        super.onBindItemViewHolder(item, industryItems, position, viewHolder, list);
                        if (viewHolder instanceof IndustryViewHolder && null != item) {
                            IndustryViewHolder holder = (IndustryViewHolder) viewHolder;
                            holder.tvName.setText(item.getName());
                            // Colour and selected state are reapplied on every bind because
                            // holders are recycled.
                            if (item.getSelected()) {
                                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.jobb_primary_color));
                            } else {
                                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.jobb_font_d1_color));
                            }
                            holder.tvName.setSelected(item.getSelected());
                            holder.tvName.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WmdaAgent.onViewClick(v);
                                    // setOnSaveClk later reads this flag, and notifyItemChanged
                                    // rebinds the cell so its colour follows the new value.
                                    item.setSelected(!item.getSelected());
                                    adapter.notifyItemChanged(position);
                                    if (null != industrySelectImpl) {
                                        industrySelectImpl.onSelectItem(item);
                                    }
                                }
                            });
                        }
                    }
                });
        // Deferred to the view's message queue, so the full refresh runs after construction has
        // finished.
        post(new Runnable() {
            @Override
            public void run() {
                showMainPanelListView();
            }
        });
    }

    /**
     * Collects flagged items in list order. For example, with A, B and C where A and C are
     * selected, onSave receives [A, C]. The empty-selection toast appears only when a listener is
     * set.
     */
    public void setOnSaveClk() {
        ArrayList<IndustryItem> selectedItems = new ArrayList<>();
        for (IndustryItem item : mIndustryItems) {
            if (item.getSelected()) {
                selectedItems.add(item);
            }
        }
        if (null != industrySelectImpl) {
            if (CollectionUtil.isEmpty(selectedItems)) {
                ZPToast.showToast("请至少选择一个行业");
                return;
            }
            industrySelectImpl.onSave(selectedItems);
        }
    }

    public void showMainPanelListView() {
        adapter.notifyDataSetChanged();
    }

    public void setIndustrySelectListener(IIndustrySelect listener) {
        this.industrySelectImpl = listener;
    }

    private class IndustryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.industry_name);
        }
    }
}
