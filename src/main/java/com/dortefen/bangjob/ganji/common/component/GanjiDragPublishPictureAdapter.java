/*
 * Backs a drag-sortable grid of picture thumbnails whose data is a list of strings: each entry is
 * either the DEFAULT placeholder (shown as an add-image tile), an http(s) URL loaded through a
 * webp URL, or a local file path. Every tile is a square whose side picW is computed by
 * changeScreenWidth, and Force_Chnage_Size makes recycled views pick up a new side once. The drag
 * grid calls setHideItem to blank the tile under the dragged item and reorderItems to move an
 * entry in mPics. Binding the last position notifies the select listener, so setCustomListener
 * must be called before the grid first draws.
 */
package com.dortefen.bangjob.ganji.common.component;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.DragGridView.DragGridBaseAdapter;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 拖拽排序的图片适配器
 */
public class GanjiDragPublishPictureAdapter extends BaseAdapter implements
        DragGridBaseAdapter {
    /**
     * Marker entry for the "add picture" tile; it never gets the head icon and shows a drawable
     * instead of an image URI.
     */
    private static final String DEFAULT_TAG = "DEFAULT";
    private ArrayList<String> mPics;
    private int picW;
    /**
     * Position drawn INVISIBLE while a drag passes over it; -1 matches no position, so nothing is
     * hidden.
     */
    private int mHidePosition = -1;
    private Context mContext;
    private boolean hasHeadIcon = true;
    private GanjiCompanySelectView2.ISelectPictureListener mSelectListener;

    // 图片宽度变化后，强制刷新一次图片大小
    private boolean Force_Chnage_Size = false;

    public GanjiDragPublishPictureAdapter(final Context context,
                                          final ArrayList<String> pics) {
        mContext = context;
        this.mPics = pics;
        // picW must be known before the first getView, because fresh views are sized from it.
        changeScreenWidth(context.getResources().getDisplayMetrics().widthPixels, false);
    }

    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 8dp at density 2.75 gives
        // 22.5, which becomes 22.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public int getCount() {
        return mPics.size();
    }

    @Override
    public Object getItem(int position) {
        return mPics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_company_item_select_picture_view, parent, false);
            holder = new Holder();
            holder.mHeadIcon = convertView.findViewById(R.id.head_image);
            holder.mPic = convertView.findViewById(R.id.select_picture);
            // Only fresh views get sized unconditionally; recycled views keep their old size
            // unless the resize flag is set.
            setPicLayoutParams(holder.mPic);
        } else {
            holder = (Holder) convertView.getTag();
            // The flag stays set until the last position is bound, so every recycled view drawn in
            // that pass is resized before the flag is cleared.
            if (Force_Chnage_Size) {
                setPicLayoutParams(holder.mPic);
                if (position == mPics.size() - 1) {
                    Force_Chnage_Size = false;
                }
            }

        }

        final String pic = mPics.get(position);
        // The head icon marks the first real picture; a placeholder in slot 0 gets none.
        if (position == 0 && !DEFAULT_TAG.equals(pic)) {
            holder.mHeadIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mHeadIcon.setVisibility(View.GONE);
        }
        // Turning the head icon off overrides the position check above for every tile.
        if (!hasHeadIcon) {
            holder.mHeadIcon.setVisibility(View.GONE);
        }
        if (DEFAULT_TAG.equals(pic)) {
            holder.mPic.setImageResource(R.drawable.company_add_image);
        } else if (StringUtils.isHttpOrHttpsUrl(pic)) {
            holder.mPic.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(pic)));
        } else {
            // Anything that is neither the placeholder nor an http(s) URL is treated as a local
            // file path.
            holder.mPic.setImageURI(Uri.parse("file://" + pic));
        }
        convertView.setTag(holder);
        // 在拖拽item经过时，隐藏自身所在item
        if (position == mHidePosition) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        // Reaching the last position counts as every picture having been bound; a null listener
        // here would throw.
        if (position == mPics.size() - 1) {
            mSelectListener.onFinishImageLoaderAllPictureSuccess();
        }
        return convertView;
    }

    private static class Holder {
        private IMTextView mHeadIcon;
        private SimpleDraweeView mPic;

    }

    private void setPicLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = picW;
        params.height = picW;
        view.setLayoutParams(params);
    }

    /**
     * A null list is ignored and the current data is kept; otherwise the caller's list becomes the
     * backing list without a copy.
     */
    public void setListData(ArrayList<String> mListData) {
        if (mListData == null) {
            return;
        }
        this.mPics = mListData;
        notifyDataSetChanged();
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        Logger.td("jon", "DragPublicPictureAdapter: recordItems " + oldPosition + " :" + newPosition);
        String temp = mPics.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(mPics, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(mPics, i, i - 1);
            }
        }
        mPics.set(newPosition, temp);
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public void setCustomListener(GanjiCompanySelectView2.ISelectPictureListener listener) {
        mSelectListener = listener;
    }

    public void setHasHeadIcon(Boolean hasHeadIcon) {
        this.hasHeadIcon = hasHeadIcon;
    }

    /**
     * Divides the width left after two outer and three inner 8dp gaps among 4 columns. Example:
     * 1080px at density 3 gives 24px per gap, and (1080 - 48 - 72) / 4 = 240px.
     */
    public void changeScreenWidth(int screenWidth, boolean fromPublish) {
        //布局图片 GridView 左右为8dpi,总共3个8dpi的间距，
        int Margin = 8;
        int temp = (screenWidth - dip2px(Margin) * 2 - dip2px(Margin) * 3) / 4;
        // The resize flag is set only when the computed side really changes, so repeated calls
        // with the same width cost nothing.
        if (temp != picW) {
            Force_Chnage_Size = true;
            picW = temp;
        }
    }
}
