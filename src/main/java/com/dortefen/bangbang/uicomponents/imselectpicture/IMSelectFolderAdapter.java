/*
 * Backs a folder list for a picture picker, with one row per folder path taken from an
 * ImageGallery. Each row shows the folder name, its image count and a thumbnail of its first
 * image, and shows a check view only on the selected position. setData swaps in a new gallery but
 * does not call notifyDataSetChanged, so callers refresh the list view themselves. Selection is
 * kept only as an index. After release the list, gallery and context are dropped, so the adapter
 * must not be bound again.
 */
package com.dortefen.bangbang.uicomponents.imselectpicture;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;

import java.util.ArrayList;
import java.util.List;

public class IMSelectFolderAdapter extends BaseAdapter {
    private Context mContext;
    private int mPositionSelected = 0; // 默认选中第一个文件夹

    private ImageGallery mImageGallery;
    /**
     * Row order of the list; each position indexes this list directly and also serves as the item
     * id.
     */
    private List<String> mFolderPathList;

    /**
     * Starts with an empty path list, so getCount is zero until setData supplies a gallery.
     */
    public IMSelectFolderAdapter(Context context) {
        mContext = context;
        mImageGallery = new ImageGallery();
        mFolderPathList = new ArrayList<String>();
    }

    /**
     * Leaves mContext null; getView takes the parent's context on its first bind.
     */
    public IMSelectFolderAdapter(ImageGallery imageGallery) {
        mImageGallery = imageGallery;
        mFolderPathList = mImageGallery.getAllFoldersPath();
    }
    
    /**
     * mPositionSelected is kept as it is, so the old index may point at a different folder once
     * the new paths are in.
     */
    public void setData(ImageGallery imageGallery) {
        mImageGallery = imageGallery;
        mFolderPathList = mImageGallery.getAllFoldersPath();
    }

    @Override
    public int getCount() {
        return mFolderPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFolderPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        ViewHolder holder = null;
        // A recycled row brings its holder in its tag, which saves repeated findViewById calls;
        // only new rows are inflated and tagged.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_picture_folder, null);
            holder = new ViewHolder();
            holder.tvFolderName = (IMTextView) convertView.findViewById(R.id.tv_folder_name);
            holder.tvFolderImagesCount = (IMTextView) convertView.findViewById(R.id.tv_folder_images_count);
            holder.ivFolder = (SimpleDraweeView) convertView.findViewById(R.id.iv_folder);
            holder.ivFolderSelected = (IMImageView) convertView.findViewById(R.id.iv_folder_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        String folderPath = mFolderPathList.get(position);
        String folderName = ImageGallery.getFolderNameByPath(mContext, folderPath);
        holder.tvFolderName.setText(folderName);
        
        // A null image list gives a count of zero; otherwise the first image is the cover, e.g.
        // three images show a count of 3 with images.get(0) as the thumbnail.
        List<LocalImage> images = mImageGallery.getImagesByFolderPath(folderPath);
        int size = 0;
        String firstImagePath = null;
        if(images != null) {
            size = images.size();
            firstImagePath = images.get(0).getPath();
        }
        holder.tvFolderImagesCount.setText(mContext.getString(R.string.select_picture_images_count, size));
        
        holder.ivFolder.setImageURI(Uri.parse("file://" + firstImagePath));
        
        // Both branches set visibility because a recycled row keeps the check state of the
        // position it last showed.
        if(mPositionSelected == position)   {
            holder.ivFolderSelected.setVisibility(View.VISIBLE);
        }else {
            holder.ivFolderSelected.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    /**
     * Out-of-range positions, including every position while the list is empty, are ignored and
     * the old selection stays.
     */
    public void setSelected(int position) {
        if (position >= 0 && position < getCount()) {
            mPositionSelected = position;
        }
    }
    
    public int getSelected() {
        return mPositionSelected;
    }
    
    private static class ViewHolder {
        private IMTextView tvFolderName;
        private IMTextView tvFolderImagesCount;
        private SimpleDraweeView ivFolder;
        private IMImageView ivFolderSelected;
    }
    
    public void release() {
        if(mFolderPathList != null) {
            mFolderPathList.clear();
            mFolderPathList = null;
        }
        if(mImageGallery != null) {
            mImageGallery = null;
        }
        mContext = null;
    }
}
