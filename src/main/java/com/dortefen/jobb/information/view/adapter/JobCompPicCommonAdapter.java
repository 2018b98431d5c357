/*
 * Shows selectable common album pictures, drawing each image and a select or unselect icon from
 * the item's isSelect flag. A tap on either the picture frame or the icon hands the item to one
 * listener. The adapter never changes the flag itself. After the caller changes it,
 * updatePicSelect triggers a partial rebind so the icon is redrawn.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.jobb.information.vo.CompanyAlbumPicVoCommon;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobCompPicCommonAdapter extends BaseRecyclerAdapter<CompanyAlbumPicVoCommon> {
    Context context;
    OnItemClickListener onItemClickListener;

    public JobCompPicCommonAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but does not attach, since the
        // RecyclerView attaches the view itself.
        View itemView = mInflater.inflate(R.layout.zpb_information_comp_dtl_img_up_item_pic_v3_common, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The icon is set again from mData after the base binding, so a payload bind from
        // updatePicSelect still shows the current isSelect value.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof VH) {
            ((VH) holder).cbSelect.setBackground(context.getResources().getDrawable(mData.get(position).isSelect() ? R.drawable.zpb_information_common_select : R.drawable.zpb_information_common_unselect));
        }
    }

    class VH extends BaseViewHolder<CompanyAlbumPicVoCommon> {
        public FrameLayout flCommonPic;
        public SimpleDraweeView sdvCompanyCommon;
        public ImageView cbSelect;

        public VH(View itemView) {
            super(itemView);
            flCommonPic = itemView.findViewById(R.id.fl_common_pic);
            sdvCompanyCommon = itemView.findViewById(R.id.sdv_company_common);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }

        @Override
        public void onBind(final CompanyAlbumPicVoCommon data, int position) {
            super.onBind(data, position);
            String coverUrl;
            // A url containing "http" is used as is; any other url is taken as relative to
            // Config.getTargetDownloadUrl().
            if(data.getCommonBean().getUrl().contains("http")){
                coverUrl = data.getCommonBean().getUrl();
            }else{
                coverUrl = Config.getTargetDownloadUrl() + data.getCommonBean().getUrl();
            }
            sdvCompanyCommon.setImageURI(coverUrl);
            cbSelect.setBackground(context.getResources().getDrawable(data.isSelect() ? R.drawable.zpb_information_common_select : R.drawable.zpb_information_common_unselect));
            // Listeners are set again on every bind so they capture the item this recycled holder
            // shows now.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
            flCommonPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WmdaAgent.onViewClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }


    }

    public void updatePicSelect(int position){
        // Sends a payload so the row rebinds through the payload path, redrawing its select icon
        // from the current isSelect value.
        notifyItemChanged(position, 1);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CompanyAlbumPicVoCommon selectVo);
    }
}
