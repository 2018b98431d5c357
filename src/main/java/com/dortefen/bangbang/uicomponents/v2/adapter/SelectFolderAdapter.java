/*
 * Lists the image folders known to an ImageGallery, one row per folder path. Each row shows the
 * folder's name, its image count in parentheses and its first image as the cover. Rows follow
 * mFolderPathList, and the gallery supplies each folder's images when the row is bound. A Context
 * comes from the constructor or, if absent, from the parent view in getView. setData swaps the
 * gallery without refreshing, so callers must call notifyDataSetChanged for the new folders to
 * show.
 */
package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.imselectpicture.ImageGallery;
import com.dortefen.bangbang.uicomponents.imselectpicture.LocalImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户新版本上传图片
 *
 */
public class SelectFolderAdapter extends BaseAdapter{

    private Context mContext;
    
    private ImageGallery mImageGallery;
    /**
     * Drives getCount and getItem; each entry is also the key passed to the gallery to get that
     * folder's images.
     */
    private List<String> mFolderPathList;
    
    /**
     * Starts with an empty gallery and an empty path list, so the list shows no rows until setData
     * is called.
     */
    public SelectFolderAdapter(Context context){
        mContext = context;
        mImageGallery = new ImageGallery();
        mFolderPathList = new ArrayList<String>();
    }
    
    /**
     * This constructor does not set mContext; getView takes it from the parent view.
     * Use the Context constructor plus setData to bind rows.
     */
    public SelectFolderAdapter(ImageGallery imageGallery){
        mImageGallery = imageGallery;
        mFolderPathList = mImageGallery.getAllFoldersPath();
    }
    
    /**
     * Replaces the gallery and the path list taken from it, but does not notify observers.
     */
    public void setData(ImageGallery imageGallery){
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

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Needed when the ImageGallery constructor was used, since that one leaves mContext unset.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (convertView == null) {
            // Inflated without a parent, so the row's XML root layout params are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_activity_select_picture_folder_item, null);
            holder = new ViewHolder();
            holder.tvFolderName = (IMTextView) convertView.findViewById(R.id.tv_folder_name);
            holder.tvFolderImagesCount = (IMTextView) convertView
                    .findViewById(R.id.tv_folder_images_count);
            holder.ivFolder = (SimpleDraweeView) convertView.findViewById(R.id.iv_folder);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //文件夹的路径
        String folderPath = mFolderPathList.get(position);        
        // The shown name comes from the gallery's static helper, not from the raw path.
        String folderName = ImageGallery.getFolderNameByPath(mContext, folderPath);
        holder.tvFolderName.setText(folderName);
        
        List<LocalImage> imagesList = mImageGallery.getImagesByFolderPath(folderPath);
        int count = 0;
        String imagePath = null;
        // With no images list the count stays 0; otherwise the first image becomes the folder
        // cover.
        if(imagesList != null){
            
            count = imagesList.size();
            imagePath = imagesList.get(0).getPath();            
        }
        // Shown in parentheses, e.g. "(12)" for twelve images.
        holder.tvFolderImagesCount.setText("(" + count + ")");
        holder.ivFolder.setImageURI(Uri.parse("file://" + imagePath));
        
        return convertView;
    }

    private static class ViewHolder {
        private IMTextView tvFolderName;
        private IMTextView tvFolderImagesCount;
        private SimpleDraweeView ivFolder;
    }
}
