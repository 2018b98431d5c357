/*
 * Binds a list of image path strings into picture views on top of the header-and-footer base
 * adapter. Each holder hides its picture for an empty string and otherwise loads it. Every picture
 * tap goes to OnImgClickListener with only the tapped view, not the position or the string.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * @description:公司图片列表
 */
public class JobCompPicListAdapter extends HeaderAndFooterRecyclerAdapter<String> {
    private Context mContext;
    private OnImgClickListener onImgClickListener;

    public JobCompPicListAdapter(PageInfo pageInfo, Context context, List<String> data) {
        super(pageInfo, context, data);
        mContext = context;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public BaseViewHolder<String> doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.cm_comp_dtl_msg_pic_item_view, parent, false);
        return new PicViewHolder(view);
    }

    class PicViewHolder extends BaseViewHolder<String> {
        private SimpleDraweeView simpleDraweeView;

        public PicViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView =  findViewById(R.id.comp_dtl_pic_item_view);
        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);
            // An empty entry hides the view, and the else branch sets it visible again, so a
            // recycled holder shows correctly for the next non-empty entry.
            if (TextUtils.isEmpty(data)){
                simpleDraweeView.setVisibility(View.GONE);
            }else {
                // Strings starting with "http" load as is; others are paths prefixed with
                // Config.getTargetDownloadUrl().
                if (data.startsWith("http")){
                    simpleDraweeView.setImageURI(Uri.parse(data));
                }else {
                    simpleDraweeView.setImageURI(Uri.parse(Config.getTargetDownloadUrl()+data));
                }

                simpleDraweeView.setVisibility(View.VISIBLE);
            }
            // The listener field is read at click time, so one set after binding is still used;
            // with none set the tap does nothing.
            simpleDraweeView.setOnClickListener(v -> {
                if (onImgClickListener == null) {
                    return;
                }
                onImgClickListener.onClick(v);
            });
        }
    }

    public interface OnImgClickListener {
        void onClick(View v);
    }
}
