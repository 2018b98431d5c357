/*
 * Shows editable video tags as chips, usually followed by one extra "+ 添加标签" chip whose tap goes
 * to onAddClickListener. If the context is a VideoPublishActivity that reports isFromNewVideoPage,
 * the extra chip is left out: getItemCount does not count it, and getItemViewType treats the last
 * position as a normal tag. The adapter uses the caller's list directly, so the caller's changes
 * show up on the next refresh. Each chip's selected look comes from the tag's isSelected flag, and
 * tag taps and add taps go to separate listeners.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.view.activity.VideoPublishActivity;
import com.dortefen.client.module.video.vo.VideoTag;

import java.util.List;

public class VideoTagAdapter extends RecyclerView.Adapter<VideoTagAdapter.GridViewHolder> {
    private Context mContext;

    private static final int TYPE_ADD_TAG = 1;
    private static final int TYPE_TAG = 2;
    /**
     * The caller's list itself, not a copy.
     */
    private List<VideoTag> mVideoTags;

    //点击回调用的
    private VideoTagAdapter.OnTagClickListener onTagClickListener;
    private View.OnClickListener onAddClickListener;

    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setTagOnClickListener(VideoTagAdapter.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public VideoTagAdapter(Context context, List<VideoTag> videoTags) {
        mContext = context;
        mVideoTags = videoTags;
    }

    //标签点击回调
    public interface OnTagClickListener {
        void onClick(View view, VideoTag videoTag);
    }

    @Override
    public int getItemCount() {
        // Example: 3 tags give 4 items (three tags and the add chip), or 3 items when the publish
        // activity reports the new-video page.
        if (mContext instanceof VideoPublishActivity) {
            VideoPublishActivity activity = (VideoPublishActivity) mContext;
            if (activity.isFromNewVideoPage()) {
                return mVideoTags.size();
            }
        }
        return mVideoTags.size() + 1;
    }


    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.video_item_tag, null);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        Log.d("devlog=====", "itemViewType" + itemViewType);
        if (itemViewType == TYPE_TAG) {
            holder.setData(mVideoTags.get(position));
        } else if (itemViewType == TYPE_ADD_TAG) {
            holder.setTagAdd();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the add chip; with 3 tags plus the add chip, position 3 is
        // TYPE_ADD_TAG and positions 0 to 2 are TYPE_TAG.
        if (position == getItemCount() - 1) {
            if (mContext instanceof VideoPublishActivity) {
                VideoPublishActivity activity = (VideoPublishActivity) mContext;
                if (activity.isFromNewVideoPage()) {
                    return TYPE_TAG;
                }
            }
            return TYPE_ADD_TAG;
        } else {
            return TYPE_TAG;
        }
    }


    //item内部类
    public class GridViewHolder extends RecyclerView.ViewHolder {
        IMTextView textView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (IMTextView) itemView.findViewById(R.id.video_item_tag_text);
        }

        //标签
        public void setData(final VideoTag videoTag) {
            if (videoTag == null) {
                return;
            }
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onClick(v, videoTag);
                    }
                }
            };
            itemView.setOnClickListener(onClickListener);
            textView.setText(videoTag.name);
            // The selected state is set in both branches because a recycled holder may still carry
            // the previous tag's state.
            if (videoTag.isSelected) {
                itemView.setSelected(true);

            } else {
                itemView.setSelected(false);
            }
        }

        // 添加标签
        public void setTagAdd() {
            textView.setText("+ 添加标签");
            // With no add listener set, any click listener the view already had is left in place.
            if (onAddClickListener != null) {
                itemView.setOnClickListener(onAddClickListener);
            }
        }
    }
}
