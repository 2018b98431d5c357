/*
 * Lists video tags as clickable chips for the publish screen. It adds a trailing "+ 添加标签" entry
 * unless the context is a VideoPublishActivity that reports isFromNewVideoPage. The item count and
 * view type both depend on that same check, so the add entry can only ever be the last position.
 * Tag entries report their tag to the tag listener. The add entry uses the plain click listener
 * registered through setOnAddClickListener.
 */
package com.dortefen.jobb.information.view.activity.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.view.activity.video.activity.VideoPublishActivity;
import com.dortefen.jobb.information.view.activity.video.vo.VideoTag;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class VideoTagAdapter extends RecyclerView.Adapter<VideoTagAdapter.GridViewHolder> {

    private final static int TYPE_TAG = 2;
    private final static int TYPE_ADD_TAG = 1;

    /**
     * The adapter reads this list but does not copy it. The caller must call a notify method after
     * changing it.
     */
    private List<VideoTag> mVideoTags;
    private Context mContext;
    private OnTagClickListener onTagClickListener;
    private View.OnClickListener onAddClickListener;

    public VideoTagAdapter(Context context, List<VideoTag> videoTags) {
        this.mContext = context;
        this.mVideoTags = videoTags;
    }

    public interface OnTagClickListener {
        void onClick(View v, VideoTag tag);
    }

    @Override
    public int getItemCount() {
        // On the new-video page there is no extra slot, so the count equals the number of tags.
        if (mContext instanceof VideoPublishActivity && ((VideoPublishActivity) mContext).isFromNewVideoPage()) {
            return mVideoTags.size();
        }
        return mVideoTags.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With the extra slot, the last position is the add entry. For example, 3 tags give a
        // count of 4, and position 3 is the add entry.
        if (position == getItemCount() - 1) {
            if (mContext instanceof VideoPublishActivity && ((VideoPublishActivity) mContext).isFromNewVideoPage()){
                return TYPE_TAG;
            }
            return TYPE_ADD_TAG;
        } else {
            return TYPE_TAG;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        LogProxy.d("videotag=====", "itemViewType" + viewType);
        if (viewType == TYPE_TAG) {
            // The position can index the tag list directly, because the add entry always sits
            // after every tag.
            holder.setData(mVideoTags.get(position));
        } else if (viewType == TYPE_ADD_TAG){
            holder.setTagAdd();
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent means the root's layout_ size attributes in the XML are not
        // applied to this view.
        View view = View.inflate(mContext, R.layout.zpb_information_video_item_tag, null);
        return new GridViewHolder(view);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.video_item_tag_text);
        }

        public void setData(final VideoTag videoTag) {
            if (videoTag == null) {
                return;
            }
            // The listener holds the bound tag, so it is rebuilt on each bind. It reads
            // onTagClickListener only when tapped, so setting that listener later still takes
            // effect without a rebind.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (onTagClickListener != null) {
                        onTagClickListener.onClick(view, videoTag);
                    }
                }
            };
            itemView.setOnClickListener(onClickListener);
            textView.setText(videoTag.name);

            // The selected state follows the tag's isSelected flag, so the chip's look must be
            // refreshed by rebinding after the flag changes.
            if (videoTag.isSelected) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }

        public void setTagAdd(){
            textView.setText("+ 添加标签");
            // The add listener is attached only if it was set before this bind. Setting it later
            // needs a rebind.
            if (onAddClickListener != null){
                itemView.setOnClickListener(onAddClickListener);
            }
        }
    }

    public void setOnAddClickListener(View.OnClickListener onAddClickListener){
        this.onAddClickListener = onAddClickListener;
    }

    public void setTagOnClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }
}
