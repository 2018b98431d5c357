package com.dortefen.bangjob.job.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.banner.adapter.BannerAdapter;
import com.dortefen.bangjob.job.model.vo.JobTaskOperaionVo;

import java.util.List;

/**
 * The banner of the integral task screen: one picture a task operation.
 */
public class BannerImgAdapter extends BannerAdapter<JobTaskOperaionVo, BannerImgAdapter.BannerImageHolder> {

    /**
     * The list is handed on to BannerAdapter, which owns the paging.
     */
    public BannerImgAdapter(List<JobTaskOperaionVo> datas) {
        super(datas);
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, so the holder's view is always a
        // SimpleDraweeView.
        SimpleDraweeView imageView = new SimpleDraweeView(parent.getContext());
        // Fills the banner page and crops the picture to cover it, without stretching.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, JobTaskOperaionVo data, int position, int size) {
        // A null entry skips binding, and the recycled view keeps its old picture.
        if (data == null) {
            return;
        }
        holder.imageView.setImageURI(data.operationImg);
    }


    /**
     * Static, unlike the string banner holder, since it needs no reference to the adapter.
     */
    static class BannerImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;

        public BannerImageHolder(View view) {
            super(view);
            // The cast relies on onCreateHolder passing a SimpleDraweeView as the item view.
            imageView = (SimpleDraweeView) view;
        }
    }
}
