/*
 * Shows company pictures in a grid or list from CompanyImageVo.CommonBean rows. Each bind turns
 * the bean's URL into a full address and loads it into a SimpleDraweeView.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobCompanyImageShowAdapter extends BaseRecyclerAdapter<CompanyImageVo.CommonBean> {
    /**
     * Stored from the constructor, while inflation uses the base class's mInflater.
     */
    private Context context;

    public JobCompanyImageShowAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same item layout as the company video adapter, which holds both an image view and a
        // play icon.
        View view = mInflater.inflate(R.layout.cm_comp_dtl_company_show_item, parent, false);
        return new ViewHolder(view);
    }


    private class ViewHolder extends BaseViewHolder<CompanyImageVo.CommonBean> {

        SimpleDraweeView sdvShowImage;
        ImageView ivVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvShowImage = (SimpleDraweeView) findViewById(R.id.sdv_show_image);
            // Looked up here, but this adapter's binding never changes the icon's visibility.
            ivVideoPlay = (ImageView) findViewById(R.id.iv_video_play);


        }

        @Override
        public void onBind(final CompanyImageVo.CommonBean data, int position) {
            super.onBind(data, position);
            // Nothing is loaded when the bean is null or its URL is null or empty.
            if (data == null || StringUtils.isEmpty(data.getUrl())) {
            } else {
                String avatarUrl = data.getUrl().contains("http") ? data.getUrl() : Config.getTargetDownloadUrl() + data.getUrl();
                sdvShowImage.setImageURI(avatarUrl);
                sdvShowImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

        }
    }
}
