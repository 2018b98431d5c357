package com.dortefen.zpb.storemrg.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreListManagerVo;
import com.dortefen.zpb.storemrg.view.adapter.base.BaseViewHolder;
import com.dortefen.zpb.storemrg.view.adapter.base.HeaderAndFooterRecyclerAdapter;

import java.util.List;

/**
 * Stores open to claim. Each row shows the name with its city and area, and the type and scale; a
 * tap opens the store.
 */
public class JobStoreTakeListAdapter extends HeaderAndFooterRecyclerAdapter<JobStoreListManagerVo.StoreListItemVo> {
    private OnItemClickListener onItemClickListener;

    public JobStoreTakeListAdapter(Context context, List<JobStoreListManagerVo.StoreListItemVo> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder<JobStoreListManagerVo.StoreListItemVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.cm_jobstore_storetakelist_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class ViewHolder extends BaseViewHolder<JobStoreListManagerVo.StoreListItemVo> {
        private final TextView tvName;
        private final TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = findViewById(R.id.job_storelist_name_tv);
            tvType = findViewById(R.id.job_storelist_type_tv);
        }

        @Override
        public void onBind(final JobStoreListManagerVo.StoreListItemVo vo, final int position) {
            // A null item leaves the row as it was last bound, including its click listener.
            if (vo == null) {
                return;
            }
            // City and area are joined with "." first, then joined to the name with "｜": "Shop",
            // "A", "B" gives "Shop｜A.B". With no city or area, the text is just "Shop".
            tvName.setText(join(vo.storeName, join(vo.cityName, vo.areaName, ".")));
            tvType.setText(join(vo.shopName, vo.scaleName));
            // The listener is read at click time, so one set after binding still gets the click.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, vo);
                }
            });
        }
    }

    private static String join(String first, String second) {
        return join(first, second, "｜");
    }

    /**
     * The non-empty parts joined, e.g. "a｜b", or the one part there is, or "".
     */
    private static String join(String first, String second, String separator) {
        // TextUtils counts null as empty, so null parts are dropped just like "" ones.
        if (TextUtils.isEmpty(first)) {
            return TextUtils.isEmpty(second) ? "" : second;
        }
        return TextUtils.isEmpty(second) ? first : first + separator + second;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, JobStoreListManagerVo.StoreListItemVo item);
    }
}
