/*
 * Lists local picture folders for a folder picker, one row per folder path, showing the folder's
 * name, its image count and its first image as a cover. The data comes from an ImageGallery: its
 * folder path list drives getCount and getItem, and its per-folder image lists fill each row.
 * setData swaps the gallery without notifying, so callers must refresh the list afterwards.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.ImageGallery;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.LocalImage;

import java.util.ArrayList;
import java.util.List;

public class SelectFolderAdapter extends BaseAdapter {


    private ImageGallery mImageGallery;

    private List<String> mFolderPathList;

    private Context mContext;

    public SelectFolderAdapter(Context context) {
        mContext = context;
        // This constructor starts with an empty list, so it shows nothing until setData is called.
        // The other constructor leaves mContext null; getView then takes it from the parent view.
        mImageGallery = new ImageGallery();
        mFolderPathList = new ArrayList<>();
    }

    public SelectFolderAdapter(ImageGallery imageGallery) {
        mImageGallery = imageGallery;
        mFolderPathList = mImageGallery.getAllFoldersPath();
    }

    public void setData(ImageGallery imageGallery) {
        mImageGallery = imageGallery;
        // Only replaces the data; notifyDataSetChanged must be called afterwards for the list to
        // redraw.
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // init view
        ViewHolder holder;
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (convertView == null) {
            // Inflated with a null parent, so layout params declared on the item's root view are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_activity_select_picture_folder_item, null);
            holder = new ViewHolder();
            holder.tvFolderName = (TextView) convertView.findViewById(R.id.tv_folder_name);
            holder.tvFolderImagesCount = (TextView) convertView.findViewById(R.id.tv_folder_images_count);
            holder.ivFolder = (SimpleDraweeView) convertView.findViewById(R.id.iv_folder);

            // The holder is stored on the row so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // draw view detail
        String folderPath = mFolderPathList.get(position);
        String folderName = ImageGallery.getFolderNameByPath(mContext, folderPath);
        holder.tvFolderName.setText(folderName);

        List<LocalImage> images = mImageGallery.getImagesByFolderPath(folderPath);
        // Without an image list, the count stays 0 and the cover path stays null.
        int imageCount = 0;
        String imagePath = null;
        if (images != null) {
            imageCount = images.size();
            imagePath = images.get(0).getPath();
        }

        // The count is shown in brackets, e.g. 12 images gives "(12)".
        holder.tvFolderImagesCount.setText("(" + imageCount + ")");

        holder.ivFolder.setImageURI(Uri.parse("file://" + imagePath));
        return convertView;
    }

    private static class ViewHolder {
        private SimpleDraweeView ivFolder;

        private TextView tvFolderName;

        private TextView tvFolderImagesCount;
    }
}
