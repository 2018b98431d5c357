/*
 * RecyclerView adapter over a mixed list: String items show as sketch images and
 * CompanyStoreSelectVo items as selectable store rows. The selection lives in each item's
 * isSelected flag, while selectedPosition caches its index. The cache is updated when a selected
 * row binds and when a row is clicked. Clicking a row moves the flag from the currently flagged
 * item to the clicked one and redraws both rows. The delete icon hands the item to
 * StoreSelectListener.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyStoreSelectVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 门店入口的通用adapter
 */
public class JobCompanyStoreSelectAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * View type for String items, which show as a sketch image.
     */
    public static final int TYPE_SKETCH_MAP = 1;

    public static final int TYPE_STORE_ITEM = 2;
    /**
     * Starts at 0, so until a selected row binds or a row is clicked, getSelectStoreData reads
     * item 0.
     */
    private int selectedPosition = 0; // 选中的position

    private StoreSelectListener storeSelectListener;

    public JobCompanyStoreSelectAdapter(PageInfo pageInfo, Context context, List<Object> mData) {
        super(pageInfo, context, mData);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Any type other than TYPE_SKETCH_MAP gets the store row layout.
        if (viewType == TYPE_SKETCH_MAP) {
            View sketchView = getInflater().inflate(R.layout.cm_comp_dtl_sketch_map_view,
                    parent, false);
            holder = new SketchMapItemViewHolder(sketchView);
        } else {
            View itemView = getInflater().inflate(R.layout.cm_comp_dtl_store_sub_item_view,
                    parent, false);
            holder = new StoreItemViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item's class: a String gives the sketch map, and anything else,
        // including null, gives a store row.
        if (getItemData(position) instanceof String) {
            return TYPE_SKETCH_MAP;
        } else {
            return TYPE_STORE_ITEM;
        }
    }

    /**
     * Returns the item at the cached index only if it is a store, otherwise null. For example, it
     * returns null when index 0 holds a sketch string and nothing has been selected.
     */
    public CompanyStoreSelectVo getSelectStoreData() {
        Object dataObj = getItemData(selectedPosition);
        if (dataObj != null && dataObj instanceof CompanyStoreSelectVo) {
            return (CompanyStoreSelectVo) dataObj;
        }
        return null;
    }

    private class SketchMapItemViewHolder extends BaseViewHolder<Object> {
        private SimpleDraweeView sketchSDV;

        public SketchMapItemViewHolder(View itemView) {
            super(itemView);
            sketchSDV = (SimpleDraweeView) findViewById(R.id.store_dialog_display_pic);
        }

        @Override
        public void onBind(Object data, int position) {
            // Only String data is parsed as a URI and loaded; any other data leaves the previous
            // image in place.
            if (data != null && data instanceof String) {
                sketchSDV.setImageURI(Uri.parse((String) data));
            }
        }
    }

    private class StoreItemViewHolder extends BaseViewHolder<Object> {
        private TextView isSelectTV, storeNameTV;
        private ImageView deleteIV;
        private LinearLayout isSelectRL;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            isSelectTV = (TextView) findViewById(R.id.store_is_select_pic);
            storeNameTV = (TextView) findViewById(R.id.store_name_textView);
            deleteIV = (ImageView) findViewById(R.id.store_delete_operation);
            isSelectRL = (LinearLayout) findViewById(R.id.store_is_select_expand_click);
        }

        @Override
        public void onBind(Object data, int position) {
            // Data that is not a store returns early, before any click listeners are set.
            if (data == null || !(data instanceof CompanyStoreSelectVo)) return;
            CompanyStoreSelectVo storeSelectVo = (CompanyStoreSelectVo) data;
            if (storeSelectVo.isSelected) {
                isSelectTV.setBackgroundResource(R.drawable.cm_comp_dtl_select_store_pic);
                storeNameTV.setText(storeSelectVo.typeName);
                storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Binding a flagged row records its position, so the cache follows the data after
                // notifyItemChanged.
                selectedPosition = position;
            } else {
                isSelectTV.setBackgroundResource(R.drawable.cm_comp_dtl_bg_f3f3f5_4dp);
                storeNameTV.setText(storeSelectVo.typeName);
                storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            isSelectRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    // Rescans the flags first, because the cache can drift from the data between
                    // binds.
                    selectedPosition = findSelectedPosition();
                    // Clicking the row that is already selected changes nothing, but the click is
                    // still traced.
                    if (selectedPosition != position) {
                        Object dataObj = getItemData(selectedPosition);
                        if (dataObj != null && dataObj instanceof CompanyStoreSelectVo) {
                            ((CompanyStoreSelectVo) dataObj).isSelected = false;
                        }
                        Object dataCurrentObj = getItemData(position);
                        if (dataCurrentObj != null && dataCurrentObj instanceof CompanyStoreSelectVo) {
                            ((CompanyStoreSelectVo) dataCurrentObj).isSelected = true;
                        }
                        // Redraws the old row and the new one. For example, with item 3 selected
                        // and row 5 clicked, item 3 is cleared and item 5 flagged, rows 3 and 5
                        // rebind, and the cache becomes 5.
                        notifyItemChanged(selectedPosition);
                        notifyItemChanged(position);
                        selectedPosition = position;
                    }
                    ZCMTrace.trace(pageInfo(), "zcm_company_shop_pop_selected_click");
                }
            });
            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (storeSelectListener != null) {
                        // Passes the item and position captured at bind time. The adapter changes
                        // no data here; that is left to the listener.
                        storeSelectListener.deleteStore(storeSelectVo, position);
                    }
                }
            });
        }
    }


    public void setStoreSelectListener(StoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }

    /**
     * Returns the first flagged store, so if two items are flagged the lower index wins. If none
     * is flagged, it falls back to the cached index.
     */
    private int findSelectedPosition() {
        for (int i = 0; i < getItemCount(); i++) {
            Object data = getItemData(i);
            if (data instanceof CompanyStoreSelectVo && ((CompanyStoreSelectVo) data).isSelected) {
                return i;
            }
        }
        return selectedPosition;
    }

    /**
     * Callback the adapter invokes when a store row's delete icon is tapped.
     */
    public interface StoreSelectListener {
        void deleteStore(CompanyStoreSelectVo storeSelectVo, int position);
    }


}
