/*
 * Shows a loading label, then a horizontal strip of thumbnails taken from a video, and lets the
 * user pick one as the cover. initCoverView stores the path and duration and installs a fresh
 * adapter. initCover then stores the frame size and optional filter and, unless mInitFinish is
 * already set, starts frame extraction on the shared thread pool. The worker pulls frames,
 * optionally runs each through the filter's bitmapJson, and posts them one by one to the main
 * thread through mMainHandler. The first posted frame clears the strip, becomes the default cover,
 * is reported to the listener and replaces the loading label; later taps report the tapped bitmap
 * through IEditorSelectCoverView.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;

import java.util.ArrayList;

/**
 * 封面选择
 */
public class EditorSelectCoverView extends LinearLayout {
    /**
     * 封面控件、上下文、路径等
    */
    private Context mContext;
    private TextView mLoadingTextView;
    private RecyclerView mRecyclerView;
    private CoverAdapter mCoverAdapter;

    private IEditorSelectCoverView mIEditorSelectCoverView;

    /**
     * Set by initCoverView and read only when extraction starts, so initCoverView has to run
     * before initCover.
     */
    private String mVideoPath;
    private long mVideoTime;
    /**
     * Frame size handed to getFrameAtTime; initCover sets it before extraction starts.
     */
    private int mWidth;
    private int mHeight;

    /**
     * Bitmap currently chosen as cover: the first frame once it arrives, then whichever thumbnail
     * is tapped.
     */
    private Bitmap mCoverView;
    /**
     * Set true as extraction starts so later initCover calls do not queue a second run;
     * setInitFinish can also set it from outside to skip extraction.
     */
    private boolean mInitFinish = false;
    /**
     * The worker thread posts each frame here because the adapter and views are changed only on
     * the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * When non-null, every extracted frame goes through processBitmap with this filter's
     * bitmapJson before it is shown.
     */
    private Filter mFilter;

    public EditorSelectCoverView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EditorSelectCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EditorSelectCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.zpb_information_video_editor_select_cover_view, this);
        mLoadingTextView = findViewById(R.id.text_loading);
        mRecyclerView = findViewById(R.id.recycle_view_cover);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Each call builds a new adapter, dropping any thumbnails shown so far; extraction later
     * writes into this adapter, so it must exist before initCover.
     */
    public void initCoverView(String videoPath, long videoTime) {
        this.mVideoPath = videoPath;
        this.mVideoTime = videoTime;

        mCoverAdapter = new CoverAdapter(PageInfo.get(this), mContext);
        mCoverAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mCoverAdapter);
    }

    /**
     * Size and filter are stored even when extraction is skipped, but they only affect frames
     * extracted after this call.
     */
    public void initCover(int width, int height, Filter filter) {
        this.mWidth = width;
        this.mHeight = height;
        this.mFilter = filter;
        if (!mInitFinish) {
            getVideoThumbnails(mVideoPath, mVideoTime);
        }
    }

    public void setCoverViewListener(IEditorSelectCoverView clickListener) {
        this.mIEditorSelectCoverView = clickListener;
    }

    /**
     * Records the tapped bitmap as cover and forwards it; the adapter calls this only for a
     * position other than the highlighted one.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<Bitmap>() {
        @Override
        public void onItemClick(View view, int position, Bitmap bitmap) {
            mCoverView = bitmap;
            mIEditorSelectCoverView.onCoverClickView(mCoverView);
        }
    };

    /**
     * selected is the index of the highlighted thumbnail and starts at 0, so the first frame is
     * highlighted as it arrives.
     */
    class CoverAdapter extends HeaderAndFooterRecyclerAdapter<Bitmap> {

        private OnItemClickListener<Bitmap> mOnItemClickListener;
        private int selected = 0;

        private CoverAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        /**
         * Creates the list on first use and redraws the whole strip for every frame added.
         */
        private void addBitmap(Bitmap bitmap) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.add(bitmap);
            notifyDataSetChanged();
        }

        private void clearBitmap() {
            if (mData != null) {
                mData.clear();
                notifyDataSetChanged();
            }
        }

        public void setOnItemClickListener(OnItemClickListener<Bitmap> listener) {
            mOnItemClickListener = listener;
        }

        private void setSelection(int selection) {
            selected = selection;
            notifyDataSetChanged();
        }

        @Override
        public BaseViewHolder<Bitmap> doCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_video_item_cover_view,
                            parent, false);
            return new CoverViewHolder(mView);
        }

        class CoverViewHolder extends BaseViewHolder<Bitmap> {
            ImageView mIvCover;
            ImageView mIvFrame;

            CoverViewHolder(View itemView) {
                super(itemView);
                mIvCover = itemView.findViewById(R.id.iv_view_cover);
                mIvFrame = itemView.findViewById(R.id.iv_view_cover_frame);
            }

            @Override
            public void onBind(Bitmap bitmap, int position) {
                super.onBind(bitmap, position);

                // A null frame returns before the image, frame overlay and click listener are set,
                // so the row keeps what it showed before.
                if (bitmap == null) {
                    return;
                }
                mIvCover.setImageBitmap(bitmap);
                if (selected == position) {
                    mIvFrame.setVisibility(VISIBLE);
                } else {
                    mIvFrame.setVisibility(GONE);
                }

                // The listener is replaced on every bind so the captured position and bitmap match
                // the row's current item; tapping the highlighted row does nothing.
                itemView.setOnClickListener(view -> {
                    if (mOnItemClickListener != null && selected != position) {
                        mOnItemClickListener.onItemClick(itemView, position, bitmap);
                        setSelection(position);
                    }
                });
            }
        }
    }

    public void setInitFinish(boolean initFinish) {
        mInitFinish = initFinish;
    }

    /**
     * An empty path returns before the flag is set, so a later initCover with a path can still
     * start extraction.
     */
    private void getVideoThumbnails(String videoPath, long videoTime) {
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        mInitFinish = true;
        showLoading();
        // Errors on the worker are only logged; if no frame is ever posted the loading label stays
        // visible.
        ThreadPoolHelper.getThreadPool().execute(() -> {
            try {
                getVideoFrame(videoPath, videoTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts run on the main thread in the order they were made, so frame 0 always arrives first:
     * it clears any old thumbnails, becomes the reported cover, reveals the list and takes the
     * highlight.
     */
    private void addBitmap(int i, Bitmap bitmap) {
        mMainHandler.post(() -> {
            if (i == 0) {
                mCoverAdapter.clearBitmap();
                mCoverView = bitmap;
                mIEditorSelectCoverView.onCoverClickView(bitmap);
                mCoverAdapter.addBitmap(bitmap);
                showContent();
                mCoverAdapter.setSelection(i);
            } else {
                mCoverAdapter.addBitmap(bitmap);
            }
        });
    }

    /**
     * Runs on the worker thread; each frame is posted as soon as it is read, so thumbnails appear
     * one at a time.
     */
    private void getVideoFrame(String video_path, long video_duration){
        if (video_duration <= 0) {
            return;
        }
        long timeUs = 0;
        // Example: a duration of 25000 gives 25 frames taken at 0, 1000, … 24000; 90000 is capped
        // to 40 frames, the last at 39000; anything under 1000 gives none and the loading label
        // stays.
        int frameCount = (int) video_duration / 1000;
        if (frameCount >= 40) {
            frameCount = 40;
        }
        try {
            for (int i = 0; i < frameCount; i++) {
                Bitmap bitmap =
                        ZenveLorUtils.getFrameAtTime(video_path,
                                timeUs, mWidth, mHeight);
                //处理bitmap
                if(mFilter == null){
                    // The loop index doubles as the adapter position, so frame 0 is the one that
                    // resets the strip.
                    addBitmap(i, bitmap);
                } else {
                    addBitmap(i, ZenveLorUtils.processBitmap(bitmap,mFilter.bitmapJson));
                }
                timeUs += 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the strip while frames are extracted; showContent reverses this when frame 0 arrives.
     */
    private void showLoading() {
        mLoadingTextView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    private void showContent() {
        mLoadingTextView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }
}
