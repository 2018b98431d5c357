/*
 * Shows a single-choice list of stores that can be mixed with a sketch image. String items are
 * loaded as image URIs, and store items are drawn as selectable rows. The selection lives in two
 * places: each item's isSel flag and the adapter's selectedPosition. Binding a flagged row updates
 * selectedPosition. Tapping another row clears the old flag, sets the new one and redraws both
 * rows. getSelectStoreData reads the item at selectedPosition. The delete icon is hidden when its
 * row is created, but its click is still wired to the optional StoreSelectListener.
 */
package com.dortefen.zpb.storemrg.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreAllStoreListVo;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseRecyclerAdapter;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseViewHolder;

import java.util.List;

public class JobStoreListSelectAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * View types are chosen only by data class: String items use TYPE_SKETCH_MAP, and everything
     * else uses TYPE_STORE_ITEM.
     */
    public static final int TYPE_SKETCH_MAP = 1;
    public static final int TYPE_STORE_ITEM = 2;
    private StoreSelectListener storeSelectListener;


    /**
     * Starts at 0, so until a flagged row is bound getSelectStoreData looks at the first entry. If
     * that entry is a sketch String, the result is null.
     */
    private int selectedPosition = 0;

    public JobStoreListSelectAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder headerVH = null;
        View view = null;
        // Any view type other than TYPE_SKETCH_MAP gets a store row.
        if (viewType == TYPE_SKETCH_MAP) {
            view = getInflater().inflate(R.layout.cm_jobstore_sketch_map_view, parent, false);
            headerVH = new SketchMapItemViewHolder(view);
        } else {
            view = getInflater().inflate(R.layout.cm_jobstore_storesub_item_view, parent, false);
            headerVH = new StoreItemViewHolder(view);
        }
        return headerVH;
    }

    private class StoreItemViewHolder extends BaseViewHolder<Object> {

        private TextView isSelectTV;
        private TextView storeNameTV;
        private ImageView deleteIV;
        private LinearLayout isSelectRL;

        public StoreItemViewHolder(View itemView) {
            super(itemView);
            isSelectTV = (TextView) findViewById(R.id.store_is_select_pic);
            storeNameTV = (TextView) findViewById(R.id.store_name_textView);
            deleteIV = (ImageView) findViewById(R.id.store_delete_operation);
            // The delete icon is hidden on every row, so the delete listener set in onBind only
            // fires if the icon is made visible elsewhere.
            deleteIV.setVisibility(View.GONE);
            // 选择区域
            isSelectRL = (LinearLayout) findViewById(R.id.store_is_select_expand_click);
        }

        @Override
        public void onBind(final Object data, final int position) {
            // Data that is not a store item leaves the row untouched and sets no click listeners.
            if (null != data && data instanceof JobStoreAllStoreListVo.StoreListItemVo) {
                final JobStoreAllStoreListVo.StoreListItemVo storeSelectVo = (JobStoreAllStoreListVo.StoreListItemVo) data;
                if (storeSelectVo.isSel == true) {
                    isSelectTV.setBackgroundResource(R.drawable.cm_jobstore_select_store_pic);
                    storeNameTV.setText(storeSelectVo.typeName);
                    storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Binding moves the tracked selection to this row, so the selection follows
                    // the most recently bound row whose isSel is true.
                    selectedPosition = position;
                } else {
                    isSelectTV.setBackgroundResource(R.drawable.cm_jobstore_bg_f3f3f5_4dp);
                    storeNameTV.setText(storeSelectVo.typeName);
                    storeNameTV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                isSelectRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WmdaAgent.onViewClick(view);
                        // Tapping the row that is already selected does nothing, so a tap never
                        // clears the selection.
                        if (selectedPosition != position) {
                            // For example, with row 1 selected and row 3 tapped: item 1's isSel
                            // becomes false, item 3's becomes true, rows 1 and 3 are redrawn, and
                            // selectedPosition becomes 3.
                            Object selectedObj = getItemData(selectedPosition);
                            if (null != selectedObj) {
                                if (selectedObj instanceof JobStoreAllStoreListVo.StoreListItemVo) {
                                    JobStoreAllStoreListVo.StoreListItemVo item = (JobStoreAllStoreListVo.StoreListItemVo) selectedObj;
                                    item.isSel = false;
                                }
                            }

                            Object obj = getItemData(position);
                            if (null != obj) {
                                if (obj instanceof JobStoreAllStoreListVo.StoreListItemVo) {
                                    JobStoreAllStoreListVo.StoreListItemVo item = (JobStoreAllStoreListVo.StoreListItemVo) obj;
                                    item.isSel = true;
                                }
                            }
                            // The old row is notified before selectedPosition is overwritten,
                            // because the old index is still needed here.
                            notifyItemChanged(selectedPosition);
                            notifyItemChanged(position);
                            selectedPosition = position;
                        }
                    }
                });


                deleteIV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                        if (storeSelectListener != null) {
                            storeSelectListener.deleteStore(storeSelectVo, position);
                        }

                    }
                });


            }
        }
    }


    private class SketchMapItemViewHolder extends BaseViewHolder<Object> {

        private SimpleDraweeView sketchSDV;

        public SketchMapItemViewHolder(View itemView) {
            super(itemView);
            sketchSDV = (SimpleDraweeView) findViewById(R.id.store_dialog_display_pic);
        }

        @Override
        public void onBind(final Object data, int position) {
            // Only String data is shown; it is parsed as a URI and handed to the image view.
            if (null != data && data instanceof String) {
                Uri mUri = Uri.parse((String) data);
                sketchSDV.setImageURI(mUri);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        Object obj = getItemData(position);

        if (obj instanceof String) {
            return TYPE_SKETCH_MAP;
        } else {
            return TYPE_STORE_ITEM;
        }
    }

    /**
     * Returns null when the tracked position does not hold a store item.
     */
    public JobStoreAllStoreListVo.StoreListItemVo getSelectStoreData() {
        JobStoreAllStoreListVo.StoreListItemVo storeListItemVo = null;
        Object selectedObj = getItemData(selectedPosition);
        if (null != selectedObj) {
            if (selectedObj instanceof JobStoreAllStoreListVo.StoreListItemVo) {
                JobStoreAllStoreListVo.StoreListItemVo item = (JobStoreAllStoreListVo.StoreListItemVo) selectedObj;
                storeListItemVo = item;
            }
        }
        return storeListItemVo;
    }

    public void setStoreSelectListener(StoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }


    public interface StoreSelectListener {
        void deleteStore(JobStoreAllStoreListVo.StoreListItemVo storeListItemVo, int position);
    }
}
