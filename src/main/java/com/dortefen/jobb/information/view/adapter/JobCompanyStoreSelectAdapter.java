/*
 * Shows a list in which String items render as a sketch-map picture and all other items as store
 * rows, each with a select circle and a delete button. Selection lives on each
 * CompanyStoreSelectVo's isSelected flag, and selectedPosition caches the last selected row,
 * updated when a selected row is bound and after each click. Clicking a row clears the flag on the
 * previously selected store, sets it on the clicked one and refreshes both rows, while
 * getSelectStoreData reads the cached position back. Deletion is only reported through
 * StoreSelectListener; the adapter does not remove the item itself.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyStoreSelectVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobCompanyStoreSelectAdapter extends BaseRecyclerAdapter<Object> {

    public static final int TYPE_SKETCH_MAP = 0X01;
    public static final int TYPE_STORE_ITEM = 0X02;

    private StoreSelectListener storeSelectListener;
    /**
     * Starts at 0, so before any selected store row has been bound it points at the first item,
     * which may be a sketch-map String.
     */
    private int selectedPosition = 0;

    public JobCompanyStoreSelectAdapter(PageInfo pageInfo, Context context, List<Object> list) {
        super(pageInfo, context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder ret = null;
        // Any view type other than TYPE_SKETCH_MAP, including TYPE_STORE_ITEM, gets the store row
        // layout.
        if (viewType == TYPE_SKETCH_MAP) {
            View convertView = getInflater().inflate(R.layout.zpb_information_comp_dtl_sketch_map_view, viewGroup, false);
            ret = new SketchMapItemViewHolder(convertView);
        } else {
            View convertView = getInflater().inflate(R.layout.zpb_information_comp_dtl_store_sub_item_view, viewGroup, false);
            ret = new StoreItemViewHolder(convertView);
        }
        return ret;
    }

    @Override
    public int getItemViewType(int position) {
        int ret = TYPE_STORE_ITEM;
        // The type depends only on the item's runtime class: a String becomes the sketch map, and
        // anything else becomes a store row.
        Object data = getItemData(position);
        if (data instanceof String) {//肯定是图片url
            ret = TYPE_SKETCH_MAP;
        }
        return ret;
    }

    /**
     * 获得选中的数据
     */
    public CompanyStoreSelectVo getSelectStoreData() {
        // Gives null when the cached position holds a non-store item; e.g. a list [url, storeA]
        // where no selected store has been bound yet leaves selectedPosition at 0, which is the
        // url.
        Object data = getItemData(selectedPosition);
        if (data != null && data instanceof CompanyStoreSelectVo) {
            return (CompanyStoreSelectVo) data;
        }
        return null;
    }

    /**
     * 设置门店选中监听器
     */
    public void setStoreSelectListener(StoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }

    /**
     * Scans from the top and returns the first store whose isSelected is true; if none is flagged,
     * it falls back to the cached selectedPosition.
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

    public interface StoreSelectListener {

        void deleteStore(CompanyStoreSelectVo selectVo,int position);
    }

    private class SketchMapItemViewHolder extends BaseViewHolder<Object> {

        private SimpleDraweeView sketchSDV;

        public SketchMapItemViewHolder(View itemView) {
            super(itemView);
            sketchSDV = itemView.findViewById(R.id.store_dialog_display_pic);
        }

        @Override
        public void onBind(Object o, int index) {
            if (o != null && o instanceof String) {
                sketchSDV.setImageURI(Uri.parse((String) o));
            }
        }
    }

    private class StoreItemViewHolder extends BaseViewHolder<Object> {

        private TextView isSelectTV;
        private TextView storeNameTV;
        private ImageView deleteIV;
        private LinearLayout isSelectRL;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            isSelectTV = itemView.findViewById(R.id.store_is_select_pic);
            storeNameTV = itemView.findViewById(R.id.store_name_textView);
            deleteIV = itemView.findViewById(R.id.store_delete_operation);
            isSelectRL = itemView.findViewById(R.id.store_is_select_expand_click);
        }

        @Override
        public void onBind(Object o, int index) {
            if (o != null && o instanceof CompanyStoreSelectVo) {
                CompanyStoreSelectVo storeSelectVo = (CompanyStoreSelectVo) o;
                if (storeSelectVo.isSelected) {
                    //显示圆圈被选中的图片、文字为加粗样式
                    isSelectTV.setBackgroundResource(R.drawable.zpb_information_comp_dtl_select_store_pic);
                    storeNameTV.setText(storeSelectVo.typeName);
                    storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Keeps the cache in step with the selected row on screen, so it holds the
                    // most recently bound selected store.
                    selectedPosition = index;
                } else {
                    //显示圆圈未被选中的图片、文字为常规样式
                    isSelectTV.setBackgroundResource(R.drawable.zpb_information_comp_dtl_bg_f3f3f5_4dp);
                    storeNameTV.setText(storeSelectVo.typeName);
                    storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                //单条门店的选中
                isSelectRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        // Recomputed from the data rather than taken from the cache, because the
                        // cache only changes when rows are bound or clicked.
                        selectedPosition = findSelectedPosition();
                        // Clicking the row that is already selected does nothing. Example: items
                        // [url, A selected, B]; clicking B at index 2 finds position 1, clears A,
                        // flags B, refreshes rows 1 and 2 and caches 2.
                        if (selectedPosition != index) {
                            Object preDataObj = getItemData(selectedPosition);
                            if (preDataObj != null && preDataObj instanceof CompanyStoreSelectVo) {
                                ((CompanyStoreSelectVo) preDataObj).isSelected = false;
                            }
                            Object itemDataObj = getItemData(index);
                            if (itemDataObj != null && itemDataObj instanceof CompanyStoreSelectVo) {
                                ((CompanyStoreSelectVo) itemDataObj).isSelected = true;
                            }
                            // Both rows are refreshed so that onBind redraws their circle image
                            // and bold or normal text from the new flags.
                            notifyItemChanged(selectedPosition);
                            notifyItemChanged(index);
                            selectedPosition = index;
                        }
                    }
                });
                deleteIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        if (storeSelectListener != null) {
                            // Passes the bound item and the index captured at bind time; removing
                            // the item from the list and refreshing are left to the listener.
                            storeSelectListener.deleteStore(storeSelectVo,index);
                        }
                    }
                });
            }
        }
    }
}
