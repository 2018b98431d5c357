/*
 * Shows company video entries as thumbnails with a play icon over them, using the same item layout
 * as the image adapter. Each bind resolves the bean's video picture URL and loads it into the
 * SimpleDraweeView.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobCompanyVideoShowAdapter extends BaseRecyclerAdapter<CompanyVideoNewVo.CommonBean> {

    public JobCompanyVideoShowAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This shares its row layout with JobCompanyImageShowAdapter, and here the play icon is
        // switched on.
        View view = mInflater.inflate(R.layout.cm_comp_dtl_company_show_item, parent, false);
        return new ViewHolder(view);
    }


    private class ViewHolder extends BaseViewHolder<CompanyVideoNewVo.CommonBean> {

        SimpleDraweeView sdvShowImage;
        ImageView ivVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvShowImage = (SimpleDraweeView) findViewById(R.id.sdv_show_image);
            ivVideoPlay = (ImageView) findViewById(R.id.iv_video_play);
        }

        @Override
        public void onBind(final CompanyVideoNewVo.CommonBean data, int position) {
            // The data and getVideoPicture() must be non-null, because unlike the image adapter
            // there is no null or empty guard.
            super.onBind(data, position);

            // A picture path containing "http" is used as it is, and a path such as "v/t.jpg" is
            // prefixed with Config.getTargetDownloadUrl().
            String avatarUrl = data.getVideoPicture().contains("http") ? data.getVideoPicture() : Config.getTargetDownloadUrl() + data.getVideoPicture();
            sdvShowImage.setImageURI(avatarUrl);
            // The play icon is made visible on every bound row, marking each one as a video.
            ivVideoPlay.setVisibility(View.VISIBLE);

        }
    }
}
