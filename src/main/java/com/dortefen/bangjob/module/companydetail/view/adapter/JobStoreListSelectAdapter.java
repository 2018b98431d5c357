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
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreAllStoreListVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * Single-choice list of store types for the store picker: a String item is the sketch image, any
 * other a store row; tapping a row moves the one selection (isSel) to it.
 */
public class JobStoreListSelectAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * A String item is drawn as the sketch image; any other item, null included, is drawn as a
     * store row.
     */
    public static final int TYPE_SKETCH_MAP = 1;
    public static final int TYPE_STORE_ITEM = 2;

    /** Row of the item with isSel, as last bound. */
    private int selectedPosition = 0;
    private StoreSelectListener storeSelectListener;

    public JobStoreListSelectAdapter(PageInfo pageInfo, Context context, List<Object> data) {
        super(pageInfo, context, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SKETCH_MAP) {
            return new SketchMapItemViewHolder(getInflater().inflate(R.layout.cm_comp_dtl_sketch_map_view, parent, false));
        }
        return new StoreItemViewHolder(getInflater().inflate(R.layout.cm_comp_dtl_store_sub_item_view, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // This rule must match onCreateViewHolder. Any type other than TYPE_SKETCH_MAP gets a
        // store row.
        return getItemData(position) instanceof String ? TYPE_SKETCH_MAP : TYPE_STORE_ITEM;
    }

    /** The selected store, or null when the selected row is no store. */
    public StoreAllStoreListVo.StoreListItemVo getSelectStoreData() {
        // selectedPosition starts at 0. Until a selected row has been bound or tapped, this reads
        // row 0, and if row 0 is the sketch string it returns null.
        Object data = getItemData(selectedPosition);
        return data instanceof StoreAllStoreListVo.StoreListItemVo ? (StoreAllStoreListVo.StoreListItemVo) data : null;
    }

    public void setStoreSelectListener(StoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }

    public interface StoreSelectListener {
        void deleteStore(StoreAllStoreListVo.StoreListItemVo data, int position);
    }

    private class SketchMapItemViewHolder extends BaseViewHolder<Object> {
        private final SimpleDraweeView sketchSDV;

        SketchMapItemViewHolder(View itemView) {
            super(itemView);
            sketchSDV = (SimpleDraweeView) findViewById(R.id.store_dialog_display_pic);
        }

        @Override
        public void onBind(Object data, int position) {
            if (data instanceof String) {
                sketchSDV.setImageURI(Uri.parse((String) data));
            }
        }
    }

    private class StoreItemViewHolder extends BaseViewHolder<Object> {
        private final TextView isSelectTV;
        private final TextView storeNameTV;
        private final ImageView deleteIV;
        private final LinearLayout isSelectRL;

        StoreItemViewHolder(View itemView) {
            super(itemView);
            isSelectTV = (TextView) findViewById(R.id.store_is_select_pic);
            storeNameTV = (TextView) findViewById(R.id.store_name_textView);
            deleteIV = (ImageView) findViewById(R.id.store_delete_operation);
            deleteIV.setVisibility(View.GONE);
            isSelectRL = (LinearLayout) findViewById(R.id.store_is_select_expand_click);
        }

        @Override
        public void onBind(Object data, int position) {
            if (!(data instanceof StoreAllStoreListVo.StoreListItemVo)) {
                return;
            }
            StoreAllStoreListVo.StoreListItemVo store = (StoreAllStoreListVo.StoreListItemVo) data;
            storeNameTV.setText(store.typeName);
            // Holders are recycled, so both branches set the background and the typeface.
            // Otherwise a reused row would keep the last row's look.
            if (store.isSel) {
                isSelectTV.setBackgroundResource(R.drawable.cm_comp_dtl_select_store_pic);
                storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Binding a selected row records its position. If more than one item has isSel,
                // the last one bound wins.
                selectedPosition = position;
            } else {
                isSelectTV.setBackgroundResource(R.drawable.cm_comp_dtl_bg_f3f3f5_4dp);
                storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // position is captured at bind time. Tapping the row that is already selected does
            // nothing, so a selection can be moved but never cleared.
            isSelectRL.setOnClickListener(v -> {
                if (selectedPosition != position) {
                    // The old flag is cleared before the notify below, so the old row rebinds as
                    // unselected.
                    Object old = getItemData(selectedPosition);
                    if (old instanceof StoreAllStoreListVo.StoreListItemVo) {
                        ((StoreAllStoreListVo.StoreListItemVo) old).isSel = false;
                    }
                    store.isSel = true;
                    // This notify must come before the assignment below, because it uses the old
                    // selectedPosition to rebind the row that lost the selection.
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                    selectedPosition = position;
                }
            });
            // The delete icon is hidden at creation and this class never shows it. The listener is
            // wired on every bind regardless.
            deleteIV.setOnClickListener(v -> {
                if (storeSelectListener != null) {
                    storeSelectListener.deleteStore(store, position);
                }
            });
        }
    }
}
