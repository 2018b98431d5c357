package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.jobb.information.vo.protoconfig.CompanyVideoNewVo;

/**
 * 公司视频 滑动视图的RecycleView  Adapter
 */
public class JobCompanyVideoShowAdapter extends BaseRecyclerAdapter<CompanyVideoNewVo.CommonBean> {


    /**
     * The list is supplied later through the base adapter. This adapter has a single view type.
     */
    public JobCompanyVideoShowAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mInflater.inflate(R.layout.zpb_information_comp_dtl_company_show_item, parent, false);
        return new ViewHolder(convertView);
    }

    private class ViewHolder extends BaseViewHolder<CompanyVideoNewVo.CommonBean> {
        SimpleDraweeView sdvShowImage;
        ImageView ivVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            sdvShowImage = findViewById(R.id.sdv_show_image);
            ivVideoPlay = findViewById(R.id.iv_video_play);
        }

        @Override
        public void onBind(CompanyVideoNewVo.CommonBean commonBean, int pos) {
            super.onBind(commonBean, pos);

            String videoPicture = "";
            // Values that contain "http" anywhere are used as they are. Anything else is treated
            // as a relative path and prefixed with the download host. A null getVideoPicture()
            // would throw here.
            if (commonBean.getVideoPicture().contains("http")) {
                videoPicture = commonBean.getVideoPicture();
            } else {
                videoPicture = Config.getTargetDownloadUrl() + commonBean.getVideoPicture();
            }

            // 设置封面
            sdvShowImage.setImageURI(videoPicture);

            // 设置播放按钮 显示
            ivVideoPlay.setVisibility(View.VISIBLE);
        }
    }
}
