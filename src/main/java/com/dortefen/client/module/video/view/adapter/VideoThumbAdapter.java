/*
 * Shows video frame thumbnails in a row; addBitmaps appends them one at a time and redraws the
 * whole list after each. Every tile is one ninth of EditorUtil's frame width, so nine thumbnails
 * fill that width.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.utils.EditorUtil;

import java.util.ArrayList;

public class VideoThumbAdapter extends HeaderAndFooterRecyclerAdapter<Bitmap> {

    private Context mContext;

    public VideoThumbAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
    }

    public void addBitmaps(Bitmap bitmap) {
        if (mData == null) {
            // mData may still be null before any data arrives, so the first add creates it.
            mData = new ArrayList<>();
        }
        mData.add(bitmap);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder<Bitmap> doCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.video_item_cutter_thumb_layout, parent, false);
        return new TrimmerViewHolder(inflate);
    }

    class TrimmerViewHolder extends BaseViewHolder<Bitmap> {

        IMImageView mImageView;

        TrimmerViewHolder(View itemView) {
            super(itemView);
            mImageView = (IMImageView) itemView.findViewById(R.id.iv_thumb);
        }

        @Override
        public void onBind(Bitmap data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            // The cast requires the image view's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
            // Example: a frame width of 900 px gives 100 px tiles; integer division drops any
            // remainder.
            layoutParams.width = EditorUtil.getFrameWidth(mContext)/9;
            mImageView.setLayoutParams(layoutParams);
            mImageView.setImageBitmap(data);
        }
    }
}
