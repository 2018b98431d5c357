/*
 * Shows a horizontal strip of frame thumbnails from a video and lets the user pick one as the
 * cover. Call setCoverViewListener and initCoverView first; initCover then sets the thumbnail size
 * and filter and starts frame extraction on a pool thread, unless extraction already ran. Each
 * decoded frame is posted to the main thread. The first frame clears the list, becomes the default
 * cover, is reported to the listener and replaces the loading text with the strip. Tapping another
 * thumbnail reports it as the new cover and moves the selection frame to it.
 */
package com.dortefen.client.module.video.editor.commonview;

import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectCoverView;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;

import java.util.ArrayList;

public class EditorSelectCoverView extends LinearLayout {
    private IMTextView mLoadingTextView;
    private RecyclerView mRecyclerView;
    private Context mContext;
    private CoverAdapter mCoverAdapter;
    private IEditorSelectCoverView mIEditorSelectCoverView;
    private String mVideoPath;
    private long mVideoTime;
    private int mWidth, mHeight;
    /**
     * Frames are decoded off the main thread, so every adapter and view change goes through this
     * main-looper handler.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The bitmap last reported to the listener as the cover, either the first frame or the last
     * one tapped.
     */
    private Bitmap mCoverView;
    private Filter mFilter;
    /**
     * Guards initCover against starting a second extraction. It becomes true once extraction
     * begins, or when setInitFinish is called.
     */
    private boolean mInitFinish = false;

    public EditorSelectCoverView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EditorSelectCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EditorSelectCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.video_editor_select_cover_view, this);
        mLoadingTextView = findViewById(R.id.text_loading);
        mRecyclerView = findViewById(R.id.recycle_view_cover);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 初始化adapter
     *
     * @param videoPath 视频地址
     * @param videoTime 视频时长 单位ms
     */
    public void initCoverView(String videoPath, long videoTime) {
        mVideoPath = videoPath;
        mVideoTime = videoTime;
        // Each call builds a fresh adapter, so any thumbnails shown before are discarded.
        mCoverAdapter = new CoverAdapter(PageInfo.get(this), mContext);
        mCoverAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mCoverAdapter);
    }

    /**
     * 设置封面图尺寸和滤镜
     */
    public void initCover(int width, int height, Filter filter) {
        mWidth = width;
        mHeight = height;
        mFilter = filter;
        // Extraction runs at most once. If mVideoPath was empty, the flag stays false and a later
        // initCover can still start it.
        if (!mInitFinish) {
            getVideoThumbnails(mVideoPath, mVideoTime);
        }
    }

    public void setCoverViewListener(IEditorSelectCoverView iEditorSelectCoverView) {
        mIEditorSelectCoverView = iEditorSelectCoverView;
    }

    public void setInitFinish(boolean initFinish) {
        mInitFinish = initFinish;
    }

    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频地址
     * @param videotime 视频时长 单位ms
     */
    private void getVideoThumbnails(String videoPath, long videotime) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        // Set before the background task starts, so a repeated initCover during extraction does
        // not start a second run.
        mInitFinish = true;
        showLoading();
        ThreadPoolHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getVideoFrame(videoPath, videotime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void addBitmap(int position, Bitmap bitmap) {
        mMainHandler.post(() -> {
            // Position 0 marks the first frame of a run, so the strip is reset and this frame
            // becomes the default selected cover.
            if (position == 0) {
                mCoverAdapter.clearBitmap();
                mCoverView = bitmap;
                // Reports the default cover right away, which requires setCoverViewListener to
                // have been called before extraction.
                mIEditorSelectCoverView.onCoverClickView(mCoverView);
                mCoverAdapter.addBitmap(bitmap);
                showContent();
                mCoverAdapter.setSelection(position);
            } else {
                mCoverAdapter.addBitmap(bitmap);
            }
        });
    }


    /**
     * 每秒截取一帧视频图像，最多40帧
     *
     * @param videoPath 视频文件地址
     * @param videotime 单位ms
     */
    private void getVideoFrame(String videoPath, long videotime) {
        if (videotime <= 0) {
            return;
        }
        long current = 0;
        // The cast is applied to videotime, then the result is divided, truncating to whole
        // seconds. For example, 12500 ms gives 12 frames and 95000 ms is capped at 40. Under 1000
        // ms gives 0, so the loading text is never replaced.
        int time = (int) videotime / 1000;
        if (time >= 40) {
            time = 40;
        }

        for (int i = 0; i < time; i++) {
            try {
                // Frames are taken at 0, 1000, 2000 ms and so on, scaled to the size given in
                // initCover.
                Bitmap bitmap = ZenveLorUtils.getFrameAtTime(videoPath, current, mWidth, mHeight);
                if (mFilter == null) {
                    addBitmap(i, bitmap);
                } else {
                    // With a filter set, each frame is run through its bitmapJson before display,
                    // so the thumbnails match the filtered video.
                    addBitmap(i, ZenveLorUtils.processBitmap(bitmap, mFilter.bitmapJson));
                }
                current += 1000;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed frame stops the loop. Frames already posted stay in the strip.
                break;
            }
        }
    }

    private void showLoading() {
        mLoadingTextView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    private void showContent() {
        mLoadingTextView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }


    /**
     * Fires only for taps on an unselected thumbnail (see onBind), so it reports the tapped bitmap
     * as the new cover.
     */
    private OnItemClickListener<Bitmap> mOnItemClickListener = new OnItemClickListener<Bitmap>() {
        @Override
        public void onItemClick(View view, int position, Bitmap data) {
            mCoverView = data;
            mIEditorSelectCoverView.onCoverClickView(mCoverView);
        }
    };


    class CoverAdapter extends HeaderAndFooterRecyclerAdapter<Bitmap> {

        private OnItemClickListener<Bitmap> mOnItemClickListener;

        /**
         * Starts at 0 to match the first frame, which addBitmap also selects explicitly.
         */
        private int selected = 0;

        private CoverAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        private void addBitmap(Bitmap bitmap) {
            // mData comes from the base adapter and may not exist yet, so it is created on first
            // use.
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.add(bitmap);
            notifyDataSetChanged();
        }

        private void clearBitmap() {
            if (mData != null) {
                // Clears the list in place, and only notifies when a list exists.
                mData.clear();
                notifyDataSetChanged();
            }
        }

        public void setOnItemClickListener(OnItemClickListener<Bitmap> onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        private void setSelection(int selected) {
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder<Bitmap> doCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditorSelectCoverView.this.mContext).inflate(R.layout.video_item_cover_view, parent, false);
            return new CoverViewHolder(view);
        }

        class CoverViewHolder extends BaseViewHolder<Bitmap> {

            IMImageView mIvCover;
            IMImageView mIvFrame;

            CoverViewHolder(View itemView) {
                super(itemView);
                mIvCover = itemView.findViewById(R.id.iv_view_cover);
                mIvFrame = itemView.findViewById(R.id.iv_view_cover_frame);
            }

            @Override
            public void onBind(Bitmap data, int position) {
                super.onBind(data, position);
                if (data == null) {
                    return;
                }
                mIvCover.setImageBitmap(data);
                // Only the selected position shows the highlight frame. Every other row hides it,
                // since recycled holders may still show it.
                if (selected == position) {
                    mIvFrame.setVisibility(VISIBLE);
                } else {
                    mIvFrame.setVisibility(GONE);
                }

                itemView.setOnClickListener(v -> {
                    // Taps on the already-selected item are ignored. Otherwise the listener is
                    // told first, then setSelection redraws the strip to move the highlight.
                    if (mOnItemClickListener != null && selected != position) {
                        mOnItemClickListener.onItemClick(itemView, position, data);
                        setSelection(position);
                    }
                });
            }
        }

    }
}
