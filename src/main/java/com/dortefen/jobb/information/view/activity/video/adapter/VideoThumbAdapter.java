/*
 * Holds the row of video frame thumbnails for the trimming view. Frames arrive one at a time
 * through addBitmaps, which appends each frame and refreshes the list. Each holder sizes its
 * ImageView to a ninth of the frame width from EditorUtil, so nine thumbnails span that width.
 */
package com.dortefen.jobb.information.view.activity.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.utils.EditorUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;

import java.util.ArrayList;

public class VideoThumbAdapter extends HeaderAndFooterRecyclerAdapter<Bitmap> {

    private Context mContext;

    public VideoThumbAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
    }

    public void addBitmaps(Bitmap res) {
        // The list is created on first use, so the frames can be added before any data is set.
        if (mData == null) {
            mData = new ArrayList<>();
        }

        mData.add(res);
        // Each appended frame triggers a full refresh rather than a single insert.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<Bitmap> doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.zpb_information_video_item_cutter_thumb_layout, parent, false);
        return new TrimmerViewHolder(view);
    }

    class TrimmerViewHolder extends BaseViewHolder<Bitmap> {

        ImageView mImageView;

        TrimmerViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.iv_thumb);
        }

        @Override
        public void onBind(Bitmap res, final int position) {
            super.onBind(res, position);
            if (res == null) {
                return;
            }
            // This cast needs the thumbnail's parent in the item layout to be a LinearLayout. Any
            // other parent would throw ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // For example, a 900 px frame width gives thumbnails 100 px wide.
            lp.width = EditorUtil.getFrameWidth(mContext) / 9;
            mImageView.setLayoutParams(lp);
            mImageView.setImageBitmap(res);
        }
    }
}
