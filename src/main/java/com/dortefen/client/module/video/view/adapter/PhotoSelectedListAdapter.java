/*
 * Shows the chosen images as thumbnails, each with a close button. The owner keeps the data: on
 * close the adapter only announces the removal and reports the position through
 * OnEventClickListener.onRemoved. Long presses pass the holder to onLongClick, and taps report the
 * holder's current adapter position to the OnItemClickListener.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

public class PhotoSelectedListAdapter extends HeaderAndFooterRecyclerAdapter<FileInfoVo> {

    private Context mContext;

    private OnEventClickListener mOnEventClickListener;

    private OnItemClickListener<FileInfoVo> mOnItemClickListener;

    public PhotoSelectedListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.mContext = context;
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        mOnEventClickListener = listener;
    }

    public void setOnItemViewClick(OnItemClickListener<FileInfoVo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public SelectedViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.video_item_selected_photo_view, parent, false);
        return new SelectedViewHolder(view);
    }

    public class SelectedViewHolder extends BaseViewHolder<FileInfoVo> {
        SimpleDraweeView mImageViewCover;
        IMImageButton mBtnClose;

        SelectedViewHolder(View itemView) {
            super(itemView);
            mImageViewCover = itemView.findViewById(R.id.iv_cover);
            mBtnClose = itemView.findViewById(R.id.btn_close);
        }

        @Override
        public void onBind(FileInfoVo fileInfoVo, int position) {
            super.onBind(fileInfoVo, position);
            if (fileInfoVo == null) {
                return;
            }

            // Thumbnail loaded from a local path.
            mImageViewCover.setImageURI(Uri.parse("file://" + fileInfoVo.filePath));
            mBtnClose.setOnClickListener(v -> {
                if (mOnEventClickListener != null) {
                    // The position is read at click time, not bind time, because earlier removals
                    // shift rows. A negative value (NO_POSITION, e.g. while layout is pending) is
                    // ignored.
                    int pos = getAdapterPosition();
                    if (pos < 0) {
                        return;
                    }
                    // The adapter removes nothing from its data here; it announces the row's
                    // removal before onRemoved hands pos to the listener.
                    notifyItemRemoved(pos);
                    mOnEventClickListener.onRemoved(pos);
                }
            });
            itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int pos = getAdapterPosition();
                    if (pos < 0) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(itemView, pos, fileInfoVo);
                }
            });

            // Returning false leaves the long press unconsumed.
            itemView.setOnLongClickListener(view -> {
                if (mOnEventClickListener != null) {
                    mOnEventClickListener.onLongClick(this);
                }
                return false;
            });
        }
    }

    /**
     * Callbacks for the owner: onLongClick receives the pressed holder, and onRemoved the position
     * whose close button was tapped.
     */
    public interface OnEventClickListener {
        void onLongClick(SelectedViewHolder viewHolder);

        void onRemoved(int pos);
    }
}
