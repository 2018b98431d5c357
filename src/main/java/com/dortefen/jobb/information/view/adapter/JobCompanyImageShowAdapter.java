/*
 * Shows company images from CompanyImageVo.CommonBean items in a RecyclerView, using one holder
 * type. Each non-empty url is loaded into a SimpleDraweeView. A url containing "http" is used
 * directly, and any other url is prefixed with Config.getTargetDownloadUrl(). Tapping an image
 * only reports the click through WmdaAgent, and nothing else handles it here.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class JobCompanyImageShowAdapter extends BaseRecyclerAdapter<CompanyImageVo.CommonBean> {
    private Context context;

    public JobCompanyImageShowAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =  mInflater.inflate(R.layout.zpb_information_comp_dtl_company_show_item, viewGroup, false);
        return new ViewHolder(view);
    }

    private class ViewHolder extends BaseViewHolder<CompanyImageVo.CommonBean> {

        /**
         * These field initializers run after the super(itemView) call returns, so findViewById
         * already has the item view to search.
         */
        SimpleDraweeView sdvShowImage = (SimpleDraweeView)findViewById(R.id.sdv_show_image);
        ImageView ivVideoPlay = (ImageView)findViewById(R.id.iv_video_play);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(CompanyImageVo.CommonBean commonBean, int position) {
            super.onBind(commonBean, position);
            // A null bean or an empty url skips both loading the image and setting the click
            // listener.
            if(commonBean != null && !TextUtils.isEmpty(commonBean.getUrl())){
                String url = commonBean.getUrl().contains("http") ? commonBean.getUrl() : Config.getTargetDownloadUrl() + commonBean.getUrl();
                sdvShowImage.setImageURI(url);
                sdvShowImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WmdaAgent.onViewClick(v);
                    }
                });
            }
        }
    }
}
