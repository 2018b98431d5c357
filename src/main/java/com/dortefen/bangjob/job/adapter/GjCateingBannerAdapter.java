/*
 * Feeds a banner with image URLs, showing one full-size, centre-cropped Fresco image view per
 * page, built in code with no layout file.
 */
package com.dortefen.bangjob.job.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * banner图
 */
public class GjCateingBannerAdapter extends BannerAdapter<String, GjCateingBannerAdapter.BannerImageHolder> {

    public GjCateingBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, String data, int position, int size) {
        // An empty or null URL returns early, so a reused page keeps the image it showed before.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // SimpleDraweeView parses the string as a URI and loads the image asynchronously.
        holder.imageView.setImageURI(data);
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public BannerImageHolder(View view) {
            super(view);
            // The holder's view is always the SimpleDraweeView built in onCreateHolder, which is
            // what makes this cast hold.
            imageView = (SimpleDraweeView) view;
        }
    }
}
