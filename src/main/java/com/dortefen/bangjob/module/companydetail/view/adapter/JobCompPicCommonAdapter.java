/*
 * Lists common pictures, each with a select mark, on top of BaseRecyclerAdapter, which supplies
 * mData and mInflater. onBind loads the image and wires clicks on both the mark and the picture
 * frame to the same OnItemClickListener, passing the item. The adapter never changes isSelect
 * itself. updatePicSelect re-notifies one position with payload 1, and the payload overload of
 * onBindViewHolder then redraws the select icon from mData.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVoCommon;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobCompPicCommonAdapter extends BaseRecyclerAdapter<CompanyAlbumPicVoCommon> {

    Context context;

    public JobCompPicCommonAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.cm_comp_dtl_img_up_item_pic_v3_common, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof VH) {
            ((VH) holder).cbSelect.setBackground(context.getResources().getDrawable(mData.get(position).isSelect() ? R.drawable.icon_common_select : R.drawable.icon_common_unselect));
        }

    }

    public void updatePicSelect(int position) {
        notifyItemChanged(position, 1);
    }

    class VH extends BaseViewHolder<CompanyAlbumPicVoCommon> {


        public SimpleDraweeView sdvCompanyCommon;
        public IMFrameLayout flCommonPic;
        public IMImageView cbSelect;


        public VH(View itemView) {
            super(itemView);
            flCommonPic = itemView.findViewById(R.id.fl_common_pic);
            sdvCompanyCommon = itemView.findViewById(R.id.sdv_company_common);
            cbSelect = itemView.findViewById(R.id.cb_select);
        }

        @Override
        public void onBind(CompanyAlbumPicVoCommon data, int position) {
            super.onBind(data, position);
            // A url containing "http" is used as is; anything else is taken as a path and prefixed
            // with Config.getTargetDownloadUrl(), so "a/b.jpg" becomes that base followed by
            // "a/b.jpg".
            String url = data.getCommonBean().getUrl().contains("http") ? data.getCommonBean().getUrl() : Config.getTargetDownloadUrl() + data.getCommonBean().getUrl();
            sdvCompanyCommon.setImageURI(url);

            cbSelect.setBackground(context.getResources().getDrawable(data.isSelect() ? R.drawable.icon_common_select : R.drawable.icon_common_unselect));
            // Both listeners are rebuilt on each bind so they report the item currently bound to
            // this holder, not one from an earlier recycle.
            cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });

            flCommonPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(data);
                    }
                }
            });
        }

    }

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(CompanyAlbumPicVoCommon data);
    }

}
