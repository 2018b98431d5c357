/*
 * Shows local images in a grid where each cell has a picture plus a check icon and a plus icon,
 * and the image's isSelected flag decides which icon is visible. Every click on the picture or
 * either icon comes to this adapter, which first forwards it to the outer listener. It then flips
 * isSelected and swaps the icons in place without rebinding. Selecting a new image is allowed only
 * while canAdd is true, which the owner sets; the adapter does not count selections itself.
 */
package com.dortefen.jobb.information.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.view.widgets.view.imselectpicture.LocalImage;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

/**
 * 选择图片GridView的Adapter
 */
public class SelectPictureGridAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<LocalImage> dataList;
    private Context mContext;
    private View.OnClickListener mOnclickListener;
    /**
     * Defaults to false, so plus-icon clicks are ignored until setCanAdd(true) is called.
     */
    private boolean mCanAdd;

    public SelectPictureGridAdapter(Context context, ArrayList<LocalImage> dataList, View.OnClickListener onClickListener) {
        mContext = context;
        this.dataList = dataList;
        mOnclickListener = onClickListener;
    }

    /**
     * Replaces the list reference and then redraws every cell.
     */
    public void notifyDataSetChanged(ArrayList<LocalImage> imgList) {
        this.dataList = imgList;
        notifyDataSetChanged();
    }

    public void setCanAdd(boolean canAdd) {
        mCanAdd = canAdd;
    }

    public boolean getCanAdd() {
        return mCanAdd;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the image's path, not the LocalImage itself.
        return dataList.get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewholder;
        if (convertView == null) {
            viewholder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_common_select_picture_grid_item, parent, false);
            viewholder.imageView = (SimpleDraweeView) view.findViewById(R.id.select_picture_grid_item_image);
            viewholder.checkIcon = (ImageView) view.findViewById(R.id.select_picture_grid_item_check);
            viewholder.nomalIcon = (ImageView) view.findViewById(R.id.select_picture_grid_item_normal);
        } else {
            view = convertView;
            // Recycled cells carry their holder as the plain tag, which is set at the end of this
            // method.
            viewholder = (ViewHolder) convertView.getTag();
        }
        LocalImage localImage = dataList.get(position);
        String imageStr = "file://" + localImage.getPath();
        viewholder.imageView.setImageURI(Uri.parse(imageStr));
        if (localImage.isSelected) {
            viewholder.checkIcon.setVisibility(View.VISIBLE);
            viewholder.nomalIcon.setVisibility(View.GONE);
        } else {
            viewholder.checkIcon.setVisibility(View.GONE);
            viewholder.nomalIcon.setVisibility(View.VISIBLE);
        }
        // All three views use this adapter as their listener, and each gets two tags so that
        // onClick can find both its holder and its row.
        viewholder.imageView.setOnClickListener(this);
        viewholder.checkIcon.setOnClickListener(this);
        viewholder.nomalIcon.setOnClickListener(this);
        // Keyed tags use each view's own id, which matches view.getId() in onClick, so the lookup
        // there returns this holder.
        viewholder.imageView.setTag(R.id.select_picture_grid_item_image, viewholder);
        viewholder.checkIcon.setTag(R.id.select_picture_grid_item_check, viewholder);
        viewholder.nomalIcon.setTag(R.id.select_picture_grid_item_normal, viewholder);
        // The plain tag is rewritten on every bind, so a recycled cell always reports its current
        // position.
        viewholder.imageView.setTag(position);
        viewholder.checkIcon.setTag(position);
        viewholder.nomalIcon.setTag(position);
        view.setTag(viewholder);
        return view;
    }

    @Override
    public void onClick(View view) {
        /**
         * 定位itemview
         */
        WmdaAgent.onViewClick(view);
        // The outer listener runs first, before the flag changes; it also runs for plus clicks
        // that canAdd then rejects.
        mOnclickListener.onClick(view);
        ViewHolder vh = (ViewHolder) view.getTag(view.getId());
        int position = (Integer) view.getTag();
        LocalImage temp = dataList.get(position);
        int id = view.getId();
        // A picture click changes nothing; the icons are just redrawn from the current flag.
        if (id == R.id.select_picture_grid_item_image) {
            // 点击预览的为第几个item
        } else if (id == R.id.select_picture_grid_item_check) {
            // Tapping the check icon deselects the image.
            temp.isSelected = false;
        } else if (id == R.id.select_picture_grid_item_normal) {
            // 点击加号
            if (!getCanAdd()) {
                // Returns before the icons are touched, so the cell stays unselected.
                return;
            }
            temp.isSelected = true;
        }
        // The icons are updated directly on the holder instead of notifying the adapter, so only
        // this cell changes.
        if (temp.isSelected) {
            vh.checkIcon.setVisibility(View.VISIBLE);
            vh.nomalIcon.setVisibility(View.GONE);
        } else {
            vh.checkIcon.setVisibility(View.GONE);
            vh.nomalIcon.setVisibility(View.VISIBLE);
        }
    }

    // 定义一个组件ViewHolder类
    private class ViewHolder {
        public SimpleDraweeView imageView;
        public ImageView checkIcon;
        public ImageView nomalIcon;
    }

}
