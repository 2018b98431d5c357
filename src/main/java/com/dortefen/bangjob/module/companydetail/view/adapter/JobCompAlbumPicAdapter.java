/*
 * Feeds a RecyclerView of album thumbnails from its own copy of a CompanyAlbumPicVo list. While
 * the album holds fewer than countTime entries, the list can end with an upload placeholder of
 * type -1. Binding shows either the upload guide or the picture, and the selected picture gets the
 * orange frame. Clicks go out through OnAlbumItemClickListener. The host then calls refreshItem,
 * refresh or deletePic, which keep the items' selected flags, the selected index and the
 * placeholder in step before notifyDataSetChanged.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.listener.OnAlbumItemClickListener;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 缩略图adapter
 */
public class JobCompAlbumPicAdapter extends RecyclerView.Adapter<JobCompAlbumPicAdapter.ViewHolder> {

    /**
     * The list object passed in is never modified, but the vo objects are shared, so selection
     * flags set here also show on the caller's items.
     */
    private List<CompanyAlbumPicVo> mData = new ArrayList<>();
    /**
     * getSelectedItem reads mData at this index, so it has to stay below mData.size().
     */
    private int selected = 0; //默认的选中是第一个
    private OnAlbumItemClickListener mItemClickListener;
    private final int TYPE_UPLOAD = -1;
    /**
     * The one-argument constructor leaves this at 0, so no upload placeholder is ever added in
     * that case.
     */
    private int countTime = 0;


    public JobCompAlbumPicAdapter(List<CompanyAlbumPicVo> list) {
        mData.addAll(list);
        checkUploadBtn();
    }

    public JobCompAlbumPicAdapter(List<CompanyAlbumPicVo> list, int countTime) {
        mData.addAll(list);
        this.countTime = countTime;
        checkUploadBtn();
    }

    /**
     * Adds at most one placeholder, because a trailing one is detected first. Example: with
     * countTime 9 and 3 pictures the list holds 4 items; with 9 pictures nothing is added.
     */
    private void checkUploadBtn() {
        if (mData.size() < countTime) {
            // An empty list gets the placeholder; otherwise the last element is checked.
            if (mData.isEmpty() || mData.get(mData.size() - 1).getType() != TYPE_UPLOAD) {
                CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
                vo.setType(TYPE_UPLOAD);
                mData.add(vo);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_album_pic_item, null);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (mData == null || mData.isEmpty()) {
            return;
        }

        final CompanyAlbumPicVo vo = mData.get(position);

        // A placeholder item shows only the upload guide, with the picture root and right margin
        // hidden.
        if (vo.getType() < 0) {
            holder.mUpGuide.setVisibility(View.VISIBLE);
            holder.mPicRoot.setVisibility(View.GONE);
            holder.mPicRightMargin.setVisibility(View.GONE);

            holder.mUpGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onPicGuideClick();
                    }
                }
            });
        } else {
            holder.mUpGuide.setVisibility(View.GONE);
            holder.mPicRoot.setVisibility(View.VISIBLE);
            holder.mPicRightMargin.setVisibility(View.VISIBLE);
        }

        // Binding stops here for the placeholder, so it gets no background, image or picture click
        // listener.
        if (vo.getType() < 0) {
            return;
        }


        if (vo.isSeleted()) {
            holder.mPicRoot.setBackgroundResource(R.drawable.cm_comp_dtl_album_pic_shape_orange);
        } else {
            holder.mPicRoot.setBackgroundResource(R.drawable.cm_comp_dtl_album_pic_shape_trans);

        }

        if (!TextUtils.isEmpty(vo.getUrl())) {
            String picPath;
            // A file size of zero or less is taken as "no local file", so the url is loaded as a
            // server path after domain; otherwise it is loaded as a local file URI.
            if (FileUtil.getFileSize(vo.getUrl()) <= 0) {
                picPath = vo.getDomain() + vo.getUrl();
            } else {
                picPath = "file://" + vo.getUrl();
            }
            holder.mPic.setImageURI(Uri.parse(picPath));
        }

        holder.mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the default 0 for every position, so the placeholder and the pictures share one
     * layout and differ only by visibility.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    public void setItemClickListener(OnAlbumItemClickListener listener) {
        mItemClickListener = listener;
    }


    public void refreshItem(int position) { //刷新列表并选中position
        if (position == mData.size() - 1 && mData.get(position).getType() == TYPE_UPLOAD) {
            return; // 如果点最后一个且是上传模式不刷新
        }
        updateSelect(position);//更新index需要重新选中
        notifyDataSetChanged();
    }

    private void updateSelect(int index) { //需要在更新列表之前更新
        if (index < 0 || index >= mData.size()) {
            return;
        }
        // All flags are cleared first, so only one item is marked selected.
        for (CompanyAlbumPicVo vo : mData) {
            vo.setSeleted(false);
        }

        mData.get(index).setSeleted(true);
        selected = index;
    }

    public void refresh(List<CompanyAlbumPicVo> list) { //列表刷新，这里是集合，所以select需要重新检查
        mData.clear();
        mData.addAll(list);
        checkUploadBtn();
        // The first flagged item wins, or index 0 when none is flagged, so callers set the flag on
        // the vo they want before passing the list.
        selected = checkDataSelect();
        notifyDataSetChanged();
    }

    private int checkDataSelect() {//返回被选中的item索引
        int index = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSeleted()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public CompanyAlbumPicVo getItem(int position) {
        // A position past the end returns null, just like the placeholder.
        if (position <= mData.size() - 1) {
            if (mData.get(position).getType() == TYPE_UPLOAD) { //如果点击最后一个上传模式，返回null 仅作为上传
                return null;
            }
            return mData.get(position);
        }
        return null;
    }

    public CompanyAlbumPicVo getSelectedItem() {
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        return mData.get(selected);
    }

    public int getCurrentSelect() {
        return selected;
    }

    public void deletePic(int position) {
        // The item before the deleted one becomes selected, or the new first item when position 0
        // is deleted. Example: deleting position 3 selects 2.
        int select = 0;
        if (position > 0) {
            select = position - 1;
        }
        mData.remove(position);
        // Covers the list becoming empty after its only entry is removed.
        if (mData.size() > select) {
            mData.get(select).setSeleted(true);
        }
        selected = select;
        // Skips checkUploadBtn when the list is empty.
        if (mData.size() > 0) {
            checkUploadBtn();
        }
        notifyDataSetChanged();
    }

    public int getAlbumCount() { //只获取相册数量不包括上传按钮
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        if (mData.get(mData.size() - 1).getType() == TYPE_UPLOAD) {
            return mData.size() - 1;
        } else {
            return mData.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mPicRoot; //item容器
        public SimpleDraweeView mPic; //占位pic
        public View mPicRightMargin; //右侧间距
        public LinearLayout mUpGuide; //引导布局

        public ViewHolder(View itemView) {
            super(itemView);
            mPicRoot = itemView.findViewById(R.id.ll_album_pic_root);
            mPic = itemView.findViewById(R.id.sdv_pic_content);
            mPicRightMargin = itemView.findViewById(R.id.v_pic_right_margin);
            mUpGuide = itemView.findViewById(R.id.ll_up_guide);

        }
    }


}
