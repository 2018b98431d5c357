/*
 * Lists local video files as square cover tiles with their duration, three per row, and lets the
 * user pick one. init works out the tile side from the screen width, both at construction and in
 * onScreenChangeNotify, which then rebinds every row so the new size applies. A tap reaches the
 * item listener only when the video lasts 6000 to 90999 ms and is no larger than 200×1024×1024
 * bytes. Otherwise a failure toast names the limit that was broken.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

public class VideoPickerListAdapter extends HeaderAndFooterRecyclerAdapter<FileInfoVo> {
    /**
     * Side length in pixels of each square cover, recomputed by init.
     */
    private int IMAGE_WIDTH;
    private Context mContext;
    private static final int MAX_SIZE_IN_LINE = 3;

    private OnItemClickListener<FileInfoVo> mOnItemClickListener;

    public VideoPickerListAdapter(PageInfo pageInfo,Context context) {
        super(pageInfo,context);
        mContext = context;
        init();
    }

    public void setOnItemViewClick(OnItemClickListener<FileInfoVo> listener) {
        mOnItemClickListener = listener;
    }

    private void init() {
        int screenWidth = DensityUtil.gettDisplayWidth(mContext);
        int space = DensityUtil.dip2px(mContext, 1);
        int margin = DensityUtil.dip2px(mContext, 30);
        // Example: a 1080 px wide screen with 1 dp = 3 px gives space 3 and margin 90, so (1080 -
        // 9 - 90) / 3 = 327 px.
        IMAGE_WIDTH = (screenWidth - space * MAX_SIZE_IN_LINE - margin) / MAX_SIZE_IN_LINE;
    }

    @Override
    public VideoHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.video_item_video_picker, parent, false);
        return new VideoHolder(inflate);
    }

    class VideoHolder extends BaseViewHolder<FileInfoVo> {

        IMTextView mTextViewTime;
        SimpleDraweeView mImageViewCover;

        VideoHolder(View itemView) {
            super(itemView);
            mTextViewTime = itemView.findViewById(R.id.text_time);
            mImageViewCover = itemView.findViewById(R.id.image_cover);
        }

        @Override
        public void onBind(final FileInfoVo data, final int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            // New square LayoutParams are built on every bind, so a size changed by
            // onScreenChangeNotify also reaches recycled holders.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(IMAGE_WIDTH, IMAGE_WIDTH);
            mImageViewCover.setLayoutParams(layoutParams);
            mTextViewTime.setText(TimeUtil.getVideoTime(data.duration));
            mImageViewCover.setImageURI(Uri.parse("file://" + data.filePath));
            itemView.setOnClickListener(v -> {
                // With no listener set, a tap does nothing at all: no trace event and no toast.
                if (mOnItemClickListener != null) {
                    ZCMTrace.trace(pageInfo(),"zcm_video_select_video_click");
                    // Durations are in milliseconds: 5500 is too short, 90999 still passes, and
                    // 91000 is too long; the size check runs only after both duration checks pass.
                    if (data.duration < 6 * 1000) {
                        IMCustomToast.makeText(mContext.getApplicationContext(), "选取视频长度最短为6秒哦~", IMCustomToast.TYPE_FAIL).show();
                    } else if (data.duration > 90.999 * 1000) {
                        IMCustomToast.makeText(mContext.getApplicationContext(), "选取视频长度最长为90秒哦~", IMCustomToast.TYPE_FAIL).show();
                    } else if (data.fileSize > 200 * 1024 * 1024) {
                        IMCustomToast.makeText(mContext.getApplicationContext(), "选取视频长度不可大于200M哦~", IMCustomToast.TYPE_FAIL).show();
                    } else {
                        // The position passed on is the one captured when the holder was bound.
                        mOnItemClickListener.onItemClick(itemView, position, data);
                    }
                }
            });
        }
    }

    public void onScreenChangeNotify(){
        // Recomputes the tile size after the display width changes, then rebinds all items.
        init();
        notifyDataSetChanged();
    }
}
