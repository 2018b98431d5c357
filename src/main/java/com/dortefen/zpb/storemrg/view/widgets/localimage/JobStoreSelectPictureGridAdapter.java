/*
 * Backs a picture-picker grid where each cell shows a local image loaded from a file URI plus one
 * of two icons: a check icon when the item is selected, a normal icon when it is not. The adapter
 * registers itself as the click listener on all three views of every cell. onClick forwards to the
 * listener given to the constructor, then sets JobStoreLocalImage.isSelected directly on the
 * shared list and updates the icons in place without rebinding. setCanAdd decides whether new
 * selections are allowed, and notifyDataSetChanged(list) swaps the list and redraws.
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;

import java.util.ArrayList;

public class JobStoreSelectPictureGridAdapter extends BaseAdapter implements android.view.View.OnClickListener {

    /**
     * Outer listener, called on every click before this adapter changes selection state, so it
     * sees the old isSelected value.
     */
    private View.OnClickListener mOnclickListener;

    /**
     * When false, tapping the normal icon does nothing, while deselecting through the check icon
     * still works; defaults to false.
     */
    private boolean mCanAdd;

    private Context mContext;

    /**
     * Held by reference, so isSelected changes made in onClick are visible to whoever owns the
     * list.
     */
    private ArrayList<JobStoreLocalImage> dataList;

    public JobStoreSelectPictureGridAdapter(Context context,
                                            ArrayList<JobStoreLocalImage> data,
                                            View.OnClickListener listener) {
        mContext = context;
        dataList = data;
        this.mOnclickListener = listener;
    }

    public void notifyDataSetChanged(ArrayList<JobStoreLocalImage> data) {
        this.dataList = data;
        super.notifyDataSetChanged();
    }

    public void setCanAdd(boolean canAdd) {
        this.mCanAdd = canAdd;
    }

    public boolean getCanAdd() {
        return mCanAdd;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        // Returns the image's path string rather than the JobStoreLocalImage itself.
        return dataList.get(position).path;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobstore_select_picture_grid_item, parent, false);

            viewHolder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.select_picture_grid_item_image);
            viewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.select_picture_grid_item_check);
            viewHolder.nomalIcon = (ImageView) convertView.findViewById(R.id.select_picture_grid_item_normal);

        } else viewHolder = (ViewHolder) convertView.getTag();

        JobStoreLocalImage item = dataList.get(position);
        String url = "file://" + item.getPath();
        viewHolder.imageView.setImageURI(Uri.parse(url));

        if (item.isSelected) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.nomalIcon.setVisibility(View.GONE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.nomalIcon.setVisibility(View.VISIBLE);
        }

        viewHolder.imageView.setOnClickListener(this);
        viewHolder.checkIcon.setOnClickListener(this);
        viewHolder.nomalIcon.setOnClickListener(this);

        // Each clickable view stores the holder under a key equal to its own view id, which lets
        // onClick fetch it with v.getTag(v.getId()).
        viewHolder.imageView.setTag(R.id.select_picture_grid_item_image, viewHolder);
        viewHolder.checkIcon.setTag(R.id.select_picture_grid_item_check, viewHolder);
        viewHolder.nomalIcon.setTag(R.id.select_picture_grid_item_normal, viewHolder);

        // The plain tag carries the position and is rewritten on every bind, so a recycled cell
        // reports its current item.
        viewHolder.imageView.setTag(position);
        viewHolder.checkIcon.setTag(position);
        viewHolder.nomalIcon.setTag(position);

        convertView.setTag(viewHolder);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        mOnclickListener.onClick(v);
        ViewHolder viewHolder = (ViewHolder) v.getTag(v.getId());
        int position = (Integer) v.getTag();
        JobStoreLocalImage item = dataList.get(position);
        int id = v.getId();
        // Tapping the image itself changes nothing and only reapplies icon visibility. The check
        // icon deselects. The normal icon selects unless adding is blocked, in which case the
        // method returns before touching the icons.
        if (id != R.id.select_picture_grid_item_image) {
            if (id == R.id.select_picture_grid_item_check) {
                item.isSelected = false;
            } else if (id == R.id.select_picture_grid_item_normal) {
                if (!getCanAdd()) return;
                item.isSelected = true;
            }
        }
        if (item.isSelected) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            viewHolder.nomalIcon.setVisibility(View.GONE);
        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.nomalIcon.setVisibility(View.VISIBLE);
        }
    }

    private class ViewHolder {
        public SimpleDraweeView imageView;
        public ImageView checkIcon;
        public ImageView nomalIcon;
    }

}
