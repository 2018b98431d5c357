/*
 * Shows local videos as a grid of square cover thumbnails, three to a row, each with its duration
 * as hours, minutes and seconds. The cell size is worked out once from the screen width and read
 * by every holder as it binds. It is worked out again in onScreenChangeNotify. A tap first checks
 * the video's duration and file size against the picker limits. A video that passes goes to the
 * registered item listener, and one that fails shows a toast instead.
 */
package com.dortefen.jobb.information.view.activity.video.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoPickerListAdapter extends HeaderAndFooterRecyclerAdapter<FileInfoVo> {

    private static final int MAX_SIZE_IN_LINE = 3;
    /**
     * These products are computed in int arithmetic before widening to long. They stay below
     * Integer.MAX_VALUE: 300 * 1024 * 1024 is 314572800.
     */
    public static final long MIN_SDCARD_AVAILABLE_SIZE = 300 * 1024 * 1024;     // 300M
    public static final long MIN_MEMORY_AVAILABLE_SIZE = 10 * 1024 * 1024;      // 10M
    /**
     * Durations are in milliseconds, so anything up to 90.999 s passes, and a 90.5 s clip is
     * accepted.
     */
    public static final long MAX_VIDEO_DURATION_PICKER = 90999L; //最大允许视频长度
    public static final long MIN_VIDEO_DURATION_PICKER = 6 * 1000;//最小支持视频长度6秒
    public static final long MAX_VIDEO_SIZE_PICKER = 200 * 1024 * 1024;//最大支持视频大小200M

    private OnItemClickListener<FileInfoVo> mOnItemClickListener;
    /**
     * Side length in pixels of each square cover, shared by all holders.
     */
    private int IMAGE_WIDTH;
    private Context mContext;

    public VideoPickerListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;

        init();
    }

    public void setOnItemViewClick(OnItemClickListener<FileInfoVo> listener) {
        mOnItemClickListener = listener;
    }

    private void init() {
        int screenW = ScreenUtils.getScreenWidth(mContext);
        int lineW = ScreenUtils.dp2px(1.0f);
        // Removes one 1dp line per column and 30dp of padding, then splits the rest three ways.
        // Take a 1080 px screen where 1dp is 3 px: (1080 - 9 - 90) / 3 = 327 px.
        IMAGE_WIDTH = (screenW - (lineW * (MAX_SIZE_IN_LINE)) - ScreenUtils.dp2px(30f)) / MAX_SIZE_IN_LINE;
    }

    @Override
    public VideoHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.zpb_information_video_item_video_picker, parent, false);
        return new VideoHolder(view);
    }

    /**
     * Takes away the minutes already counted in whole hours and the seconds already counted in
     * whole minutes. For example, 3725000 ms becomes 1 h, 62 - 60 = 2 min and 3725 - 3720 = 5 s,
     * shown as "01:02:05".
     */
    public static String getVideoTime(long time) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
    }

    /**
     * Recomputes the cell width for the new screen size, then rebinds every item so each holder
     * applies it.
     */
    public void onScreenChangeNotify() {
        init();
        notifyDataSetChanged();
    }

    class VideoHolder extends BaseViewHolder<FileInfoVo> {

        TextView mTextViewTime;
        SimpleDraweeView mImageViewCover;

        VideoHolder(View v) {
            super(v);

            mTextViewTime = (TextView) v.findViewById(R.id.text_time);
            mImageViewCover = (SimpleDraweeView) v.findViewById(R.id.image_cover);
        }


        @Override
        public void onBind(final FileInfoVo vo, final int position) {
            super.onBind(vo, position);
            if (vo == null) {
                return;
            }
            // New params carry no RelativeLayout rules, so any positioning rules from the item
            // layout XML are replaced along with the size.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    IMAGE_WIDTH, IMAGE_WIDTH);
            mImageViewCover.setLayoutParams(params);
            mTextViewTime.setText(getVideoTime(vo.duration));
            mImageViewCover.setImageURI(Uri.parse("file://" + vo.filePath));
            // The checks run at tap time, in order: too short, then too long, then too large. Only
            // the first rule that fails shows its toast.
            itemView.setOnClickListener(v -> {
                // With no listener registered, a tap does nothing at all, and no toast appears
                // even for a video that breaks the rules.
                if (mOnItemClickListener == null) {
                    return;
                }
                if (vo.duration < MIN_VIDEO_DURATION_PICKER) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "选取视频长度最短为6秒哦~");
                } else if (vo.duration > MAX_VIDEO_DURATION_PICKER) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "选取视频长度最长为90秒哦~");
                } else if (vo.fileSize > MAX_VIDEO_SIZE_PICKER) {
                    ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(mContext, "选取视频长度不可大于200M哦~");
                } else {
                    mOnItemClickListener.onItemClick(itemView, position, vo);
                }
            });
        }
    }
}
