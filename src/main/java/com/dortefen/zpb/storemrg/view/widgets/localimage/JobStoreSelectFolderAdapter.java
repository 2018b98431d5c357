/*
 * Feeds a list of picture folders to an AdapterView: each row shows a folder's display name, its
 * image count in parentheses and a thumbnail from the folder's first image. Folder paths come from
 * a JobStoreImageGallery, given to the constructor or set later through setData. getView asks that
 * same gallery for each folder's images, so the path list and the gallery must stay paired. Rows
 * are recycled through a ViewHolder kept in the row's tag.
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹列表适配器
 */
public class JobStoreSelectFolderAdapter extends BaseAdapter {
    /**
     * Source of both the folder path list and the per-folder image lists read in getView.
     */
    private JobStoreImageGallery mImageGallery;

    private Context mContext;
    private List<String> mFolderPathList;

    /**
     * Starts with an empty gallery and an empty path list, so getCount returns 0 until setData is
     * called.
     */
    public JobStoreSelectFolderAdapter(Context context) {
        mContext = context;
        mImageGallery = new JobStoreImageGallery();
        mFolderPathList = new ArrayList<>();
    }

    /**
     * This constructor leaves mContext null; getView takes it from the parent view.
     */
    public JobStoreSelectFolderAdapter(JobStoreImageGallery imageGallery) {
        mImageGallery = imageGallery;
        mFolderPathList = imageGallery.getAllFoldersPath();
    }

    /**
     * Replaces the gallery and the path list together but does not notify observers; the caller
     * must call notifyDataSetChanged for the list to redraw.
     */
    public void setData(JobStoreImageGallery imageGallery) {
        mImageGallery = imageGallery;
        mFolderPathList = imageGallery.getAllFoldersPath();
    }

    @Override
    public int getCount() {
        return mFolderPathList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the folder path string at that position, not an image.
        return mFolderPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (convertView == null) {
            // Inflating with a null root means the item layout's own root layout params are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobstore_select_picture_folder_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvFolderName = (TextView) convertView.findViewById(R.id.tv_folder_name);
            viewHolder.tvFolderImagesCount = (TextView) convertView.findViewById(R.id.tv_folder_images_count);
            viewHolder.ivFolder = (SimpleDraweeView) convertView.findViewById(R.id.iv_folder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String folderPath = mFolderPathList.get(position);
        String folderName = JobStoreImageGallery.getFolderNameByPath(mContext, folderPath);
        viewHolder.tvFolderName.setText(folderName);

        List<JobStoreLocalImage> allImagesOfFolder = mImageGallery.getImagesByFolderPath(folderPath);
        int imagesCount = 0;
        String firstImagePath = null;
        // When the gallery has no image list for the folder, the count stays 0 and no thumbnail
        // path is set.
        if (allImagesOfFolder != null) {
            imagesCount = allImagesOfFolder.size();
            JobStoreLocalImage firstImage = allImagesOfFolder.get(0);
            firstImagePath = firstImage.getPath();
        }
        viewHolder.tvFolderImagesCount.setText("(" + imagesCount + ")");
        // The drawee loads the thumbnail from a file URI built from the first image's path.
        viewHolder.ivFolder.setImageURI(Uri.parse("file://" + firstImagePath));
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvFolderName;
        private TextView tvFolderImagesCount;
        private SimpleDraweeView ivFolder;
    }
}
