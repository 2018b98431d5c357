/*
 * Shows report tags as text chips whose colour marks whether each tag is enabled. Enabled chips
 * take one of two colours, picked by the adapter-wide isSuit flag. Tapping a chip first notifies
 * the optional listener, then flips the tag's enabled state and redraws every chip. The adapter
 * keeps its own list of the tags, which updateDataSource replaces and release drops.
 */
package com.dortefen.client.module.video.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.vo.AIVideoReportItemTag;

import java.util.ArrayList;
import java.util.List;

public class VideoSuitTagAdapter extends RecyclerView.Adapter<VideoSuitTagAdapter.GridViewHolder> {
    private Context mContext;

    private static final int TYPE_ADD_TAG = 1;
    private static final int TYPE_TAG = 2;
    /**
     * Copied from the caller's list rather than kept by reference; it becomes null after release,
     * which getItemCount and getCurrentData both handle.
     */
    private List<AIVideoReportItemTag> mSuitTags = new ArrayList<>();
    private boolean isSuit;//适合用绿色，不适合用红色

    //点击回调用的
    private VideoSuitTagAdapter.OnTagClickListener onTagClickListener;

    public void setTagOnClickListener(VideoSuitTagAdapter.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public VideoSuitTagAdapter(Context context, List<AIVideoReportItemTag> videoTags, boolean isSuit) {
        mContext = context;
        mSuitTags.addAll(videoTags);
        this.isSuit=isSuit;
    }

    //标签点击回调
    public interface OnTagClickListener {
        void onClick(View view, AIVideoReportItemTag suitTag);
    }

    @Override
    public int getItemCount() {
        return mSuitTags == null ? 0 : mSuitTags.size();
    }


    @Override
    public VideoSuitTagAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.video_item_tag, null);
        return new VideoSuitTagAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // An empty or released list binds nothing.
        if (mSuitTags != null && !mSuitTags.isEmpty()) {
            holder.setData(mSuitTags.get(position));
        } else {
            return;
        }

    }

    public List<AIVideoReportItemTag> getCurrentData() {
        // Returns the live internal list, so changes the caller makes to it alter what the adapter
        // shows; after release it returns a new empty list.
        return mSuitTags == null ? new ArrayList<>() : mSuitTags;
    }

    public void updateDataSource(List<AIVideoReportItemTag> videoTags, boolean isSuit) {
        // A null or empty update is ignored and the old tags and isSuit stay, so this method
        // cannot clear the list.
        if (videoTags == null || videoTags.isEmpty()) {
            return;
        }
        if (mSuitTags == null) {
            mSuitTags = new ArrayList<>();
        }
        mSuitTags.clear();
        mSuitTags.addAll(videoTags);
        this.isSuit=isSuit;
        notifyDataSetChanged();
    }

    /**
     * After release getItemCount returns 0, and a later updateDataSource creates a fresh list.
     */
    public void release() {
        mContext = null;
        if (mSuitTags != null) {
            mSuitTags.clear();
            mSuitTags = null;
        }
        onTagClickListener = null;
    }


    //item内部类
    public class GridViewHolder extends RecyclerView.ViewHolder {
        IMTextView textView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = (IMTextView) itemView.findViewById(R.id.video_item_tag_text);
        }

        //标签
        public void setData(final AIVideoReportItemTag suitTag) {
            if (suitTag == null) {
                return;
            }
            // The listener sees the tag before its enabled state flips; afterwards every chip is
            // redrawn.
            View.OnClickListener onClickListener=v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onClick(v, suitTag);
                }

                suitTag.changeEnable();
                notifyDataSetChanged();
            };
            itemView.setOnClickListener(onClickListener);
            textView.setText(suitTag.getValue());

            // Disabled tags get one neutral colour, whatever isSuit is.
            if (suitTag.isEnable()) {
                textView.setTextColor(Color.parseColor(isSuit?"#65bd4f":"#ff704f"));
            } else {
                textView.setTextColor(Color.parseColor("#555555"));
            }
        }
    }
}
