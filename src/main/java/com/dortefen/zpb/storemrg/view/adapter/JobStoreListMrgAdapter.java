/*
 * Binds the rows of a store-management list. Each row shows the store name with its city and area,
 * a type line built from the shop and scale names, an audit status text and icon, and delete and
 * edit controls. Taps are forwarded to an optional OnItemClickListener, which is set through
 * setOnItemClickListener. Items whose auditStatus is 4 hide the edit button and ignore taps on the
 * type line. Delete and edit taps also send a trace event. Row views come from doCreateViewHolder,
 * called by the header/footer-capable base adapter.
 */
package com.dortefen.zpb.storemrg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseViewHolder;
import com.dortefen.zpb.storemrg.view.adapter.base.HeaderAndFooterRecyclerAdapter;

import java.util.List;

public class JobStoreListMrgAdapter extends HeaderAndFooterRecyclerAdapter<JobStoreListManagerVo.StoreListItemVo> {
    /**
     * The field is read when a tap happens, not when the row is bound, so a listener set after
     * binding still takes effect. While it is null, taps do nothing.
     */
    OnItemClickListener onItemClickListener;
    public JobStoreListMrgAdapter(Context context, List<JobStoreListManagerVo.StoreListItemVo> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder<JobStoreListManagerVo.StoreListItemVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = mInflater.inflate(R.layout.cm_jobstore_storelist_item, parent, false);
        return new JobStoreListMrgAdapter.ViewHolder(mItemView);
    }

    private class ViewHolder extends BaseViewHolder<JobStoreListManagerVo.StoreListItemVo> {
        View itemView;
        TextView tvName;
        TextView tvType;
        SimpleDraweeView tvStatusSd;
        TextView tvStatus;
        TextView tvDel;
        TextView tvEdit;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.job_storelist_name_tv);
            tvType = (TextView) itemView.findViewById(R.id.job_storelist_type_tv);
            tvStatusSd = (SimpleDraweeView) itemView.findViewById(R.id.job_storelist_status_sd);
            tvStatus = (TextView) itemView.findViewById(R.id.job_storelist_status_tv);
            tvDel = (TextView) itemView.findViewById(R.id.job_storelist_del_tv);
            tvEdit = (TextView) itemView.findViewById(R.id.job_storelist_edit_tv);
        }

        @Override
        public void onBind(final JobStoreListManagerVo.StoreListItemVo vo, final int position) {
            super.onBind(vo, position);
            if (null == vo) {
                return;
            }

            // The store name is followed by a full-width bar and the location. With both city and
            // area set it reads "Shop｜CityX.AreaY". With only one of them it reads "Shop｜CityX".
            // With neither it is just the store name.
            if (!TextUtils.isEmpty(vo.cityName) && !TextUtils.isEmpty(vo.areaName)) {
                tvName.setText(String.format("%s｜%s.%s", vo.storeName, vo.cityName, vo.areaName));
            } else if (!TextUtils.isEmpty(vo.cityName)) {
                tvName.setText(String.format("%s｜%s", vo.storeName, vo.cityName));
            } else if (!TextUtils.isEmpty(vo.areaName)) {
                tvName.setText(String.format("%s｜%s", vo.storeName, vo.areaName));
            } else {
                tvName.setText(vo.storeName);
            }

            // Uses the same separator when both shop and scale names exist. The final branch
            // clears the text so a recycled row does not keep the previous item's type line.
            if (!TextUtils.isEmpty(vo.shopName) && !TextUtils.isEmpty(vo.scaleName)) {
                tvType.setText(String.format("%s｜%s", vo.shopName, vo.scaleName));
            } else if (!TextUtils.isEmpty(vo.shopName)) {
                tvType.setText(vo.shopName);
            } else if (!TextUtils.isEmpty(vo.scaleName)) {
                tvType.setText(vo.scaleName);
            } else {
                tvType.setText("");
            }

            tvStatus.setText(vo.auditStatusName);
            // When auditIcon is empty the image view is left as it was.
            if (!TextUtils.isEmpty(vo.auditIcon)) {
                tvStatusSd.setImageURI(vo.auditIcon);
            }

            // Status 4 hides the edit action, and the type-line handler below checks the same
            // value, so both edit entry points agree.
            if (vo.auditStatus == 4) {
                tvEdit.setVisibility(View.GONE);
            } else {
                tvEdit.setVisibility(View.VISIBLE);
            }
            // The type line is a second way to start an edit, but unlike the edit button it sends
            // no trace event.
            tvType.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    if (vo.auditStatus != 4) {
                        onItemClickListener.onEditClick(position, vo);
                    }
                }

            });

            // The position handed to the listener is the one captured when this row was bound.
            tvDel.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onDeleteClick(position, vo);
                    TraceHelper.trace(tvDel.getContext(), "b_store_management_delete_click", "zp_b_store_management", "click", null);
                }
            });

            tvEdit.setOnClickListener(v -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onEditClick(position, vo);
                    TraceHelper.trace(tvDel.getContext(), "b_store_management_edit_click", "zp_b_store_management", "click", null);
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDeleteClick(int poiton, JobStoreListManagerVo.StoreListItemVo item);
        void onEditClick(int position, JobStoreListManagerVo.StoreListItemVo item);
        void onItemClick(int position, JobStoreListManagerVo.StoreListItemVo item);
    }

}
