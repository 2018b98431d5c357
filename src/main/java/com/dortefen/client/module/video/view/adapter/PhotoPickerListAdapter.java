/*
 * Backs a three-column grid of local images for picking a video cover, each cell with a checkbox.
 * Cell size comes from the screen width, computed by init at construction and again by
 * onScreenChangeNotify. The caller's OnCheckedChangeListener decides each toggle, and its return
 * value becomes both the shown state and the item's isSelected. Plain taps go to the
 * OnItemClickListener.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

/**
 * 视频封面图库
 */
public class PhotoPickerListAdapter extends HeaderAndFooterRecyclerAdapter<FileInfoVo> {
    private static final int MAX_SIZE_IN_LINE = 3;
    private Context mContext;
    private int IMAGE_WIDTH;

    private OnItemClickListener<FileInfoVo> mOnItemClickListener;

    private OnCheckedChangeListener<FileInfoVo> mOnCheckedChangeListener;

    public PhotoPickerListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;
        init();
    }

    /**
     * Cell width = (screen width − 3 one-dp gutters − 30 dp) / 3; e.g. 1080 px at density 3 gives
     * (1080 − 99) / 3 = 327 px, with integer division dropping any remainder.
     */
    private void init() {
        int w = DensityUtil.gettDisplayWidth(mContext);
        int i = DensityUtil.dip2px(mContext, 1);
        int val = i * MAX_SIZE_IN_LINE + DensityUtil.dip2px(mContext, 30);
        IMAGE_WIDTH = (w - val) / MAX_SIZE_IN_LINE;
    }

    public void setOnItemViewClick(OnItemClickListener<FileInfoVo> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener<FileInfoVo> onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public PhotoHolder doCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.video_item_photo_picker, parent, false);
        return new PhotoHolder(view);
    }

    class PhotoHolder extends BaseViewHolder<FileInfoVo> {
        SimpleDraweeView mImageViewCover;
        IMCheckBox mCoverCheckBox;

        PhotoHolder(View itemView) {
            super(itemView);
            mImageViewCover = itemView.findViewById(R.id.image_cover);
            mCoverCheckBox = itemView.findViewById(R.id.cb_cover);
        }

        @Override
        public void onBind(FileInfoVo fileInfoVo, int position) {
            super.onBind(fileInfoVo, position);
            if (fileInfoVo == null) {
                return;
            }

            // A square cell of the computed width is applied on each bind, so a width change also
            // reaches recycled views.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IMAGE_WIDTH, IMAGE_WIDTH);
            mImageViewCover.setLayoutParams(params);
            mImageViewCover.setImageURI(Uri.parse("file://" + fileInfoVo.filePath));
            // The listener is cleared before the checked state is restored, so the old listener of
            // a recycled view does not fire for a different item.
            mCoverCheckBox.setOnCheckedChangeListener(null);
            mCoverCheckBox.setChecked(fileInfoVo.isSelected);
            // With no listener set, the box toggles on screen but isSelected is left unchanged.
            mCoverCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (mOnCheckedChangeListener != null) {
                    boolean select = mOnCheckedChangeListener.onCheckedChanged(isChecked, fileInfoVo);
                    mCoverCheckBox.setChecked(select);
                    fileInfoVo.isSelected = select;
                }
            });
            itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // Passes the position captured at bind time.
                    mOnItemClickListener.onItemClick(itemView, position, fileInfoVo);
                }
            });
        }

    }

    /**
     * Returns the checked state to keep, which may differ from the requested one.
     */
    public interface OnCheckedChangeListener<T> {
        boolean onCheckedChanged(boolean isChecked, T t);
    }

    /**
     * Call after the screen width changes: recomputes the cell width and rebinds all cells.
     */
    public void onScreenChangeNotify() {
        init();
        notifyDataSetChanged();
    }
}
