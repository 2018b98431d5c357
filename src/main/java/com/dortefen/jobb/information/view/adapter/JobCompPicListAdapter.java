/*
 * Lists picture url strings, one image view each, on top of the header and footer adapter. An
 * empty string hides the image. A string starting with "http" loads as is, and any other is
 * prefixed with Config.getTargetDownloadUrl(). Clicks on an image go to an optional listener,
 * which receives only the clicked view.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;

import java.util.List;

public class JobCompPicListAdapter extends HeaderAndFooterRecyclerAdapter<String> {

    private Context mContext;
    private OnImgClickListener onImgClickListener;

    /**
     * Receives only the clicked view, not the position or the url.
     */
    public interface OnImgClickListener {
        void onClick(@NonNull View v);
    }

    public JobCompPicListAdapter(PageInfo pageInfo, Context mContext, List<String> mDatas) {
        super(pageInfo, mContext,mDatas);
        this.mContext = mContext;
    }

    public void setOnImgClickListener(OnImgClickListener onImgClickListener) {
        this.onImgClickListener = onImgClickListener;
    }

    @Override
    public BaseViewHolder<String> doCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.zpb_information_comp_dtl_msg_pic_item_view, parent, false);
        return new PicViewHolder(view);
    }

    class PicViewHolder extends BaseViewHolder<String> {

        private SimpleDraweeView simpleDraweeView;

        public PicViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = findViewById(R.id.comp_dtl_pic_item_view);
        }

        @Override
        public void onBind(String data, int position) {
            super.onBind(data, position);
            // Visibility is set on both branches because holders are recycled: an image hidden for
            // an empty string must be shown again when the holder later gets a url.
            if(TextUtils.isEmpty(data)){
                simpleDraweeView.setVisibility(View.GONE);
            }else {
                if (data.startsWith("http")) {
                    Uri uri = Uri.parse(data);
                    simpleDraweeView.setImageURI(uri);
                } else {
                    Uri uri = Uri.parse(Config.getTargetDownloadUrl() + data);
                    simpleDraweeView.setImageURI(uri);
                }
                simpleDraweeView.setVisibility(View.VISIBLE);
            }
            // The listener field is read at click time, so a listener set after binding still gets
            // clicks; with none set, the click is dropped.
            simpleDraweeView.setOnClickListener(v -> {
                if (null == onImgClickListener) return;
                onImgClickListener.onClick(v);
            });
        }
    }

}
