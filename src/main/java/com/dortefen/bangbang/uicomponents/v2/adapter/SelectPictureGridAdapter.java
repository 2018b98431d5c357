/*
 * Shows local images in a grid, each with either a checked icon or an unchecked icon from its
 * LocalImage.isSelected flag. The adapter is the click listener for all three child views of every
 * cell. On each click it first forwards the event to the external listener, then changes
 * isSelected and updates the icons in place without a full refresh. Each child view carries two
 * tags: the cell's holder, keyed by the view's own id, and its position as the plain tag. onClick
 * reads both. setCanAdd controls whether an unchecked image may be selected.
 */
package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.imselectpicture.LocalImage;

import java.util.ArrayList;

public class SelectPictureGridAdapter extends BaseAdapter implements View.OnClickListener{

    private Context mContext;
    private ArrayList<LocalImage> dataList;
    private View.OnClickListener mOnclickListener;
    
    /**
     * False by default, so until setCanAdd(true) a tap on the unchecked icon selects nothing.
     */
    private boolean mCanAdd;

    public SelectPictureGridAdapter(Context context, ArrayList<LocalImage> dataList, View.OnClickListener onclickListener) {
        mOnclickListener = onclickListener;
        mContext = context;
        this.dataList = dataList;
    }

    /**
     * Overload that replaces the list and then triggers the normal BaseAdapter refresh.
     */
    public void notifyDataSetChanged(ArrayList<LocalImage> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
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
        // Returns the image's path string, not the LocalImage.
        return dataList.get(position).path;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent without attaching, so the cell keeps its XML layout
            // params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_select_picture_grid_item, parent,false);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.select_picture_grid_item_image);
            holder.checkIcon = (IMImageView)convertView.findViewById(R.id.select_picture_grid_item_check);
            holder.nomalIcon = (IMImageView)convertView.findViewById(R.id.select_picture_grid_item_normal);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        LocalImage localImage =  dataList.get(position);
                
        String path = localImage.getPath();
        String uriStr = "file://" + path;
        holder.imageView.setImageURI(Uri.parse(uriStr));
        
        
        if(localImage.isSelected){
        	holder.checkIcon.setVisibility(View.VISIBLE);
        	holder.nomalIcon.setVisibility(View.GONE);
        }
        else{
        	holder.checkIcon.setVisibility(View.GONE);
        	holder.nomalIcon.setVisibility(View.VISIBLE);
        }
        // Listeners and tags are rebound on every bind, so a recycled cell always reports its
        // current position.
        holder.imageView.setOnClickListener(this);
        holder.checkIcon.setOnClickListener(this);
        holder.nomalIcon.setOnClickListener(this);
        
        //把viewhodler存入到对应控件中
        holder.imageView.setTag(R.id.select_picture_grid_item_image, holder);
        holder.checkIcon.setTag(R.id.select_picture_grid_item_check, holder);
        holder.nomalIcon.setTag(R.id.select_picture_grid_item_normal, holder);
        // The plain tag holds the position; it does not replace the keyed holder tags set above.
        holder.imageView.setTag(position);
        holder.checkIcon.setTag(position);
        holder.nomalIcon.setTag(position);
        convertView.setTag(holder);
        return convertView;
    }
    
    @Override
    public void onClick(View v) {
    	// The external listener runs first, so it sees isSelected as it was before this click.
    	mOnclickListener.onClick(v);
    	ViewHolder viewHodler = (ViewHolder)v.getTag(v.getId());
    	int position = (Integer)v.getTag();
    	LocalImage localImage =  dataList.get(position);
    	int id = v.getId();
    	// clicking the image itself only refreshes the icons
    	if (id == R.id.select_picture_grid_item_check) {
			localImage.isSelected = false;
		} else if (id == R.id.select_picture_grid_item_normal) {
			if(!getCanAdd()){
				return;
			}
			localImage.isSelected = true;
		}
        // Brings the icons in line with the new state without calling notifyDataSetChanged, so
        // only this cell changes on screen.
        if(localImage.isSelected){
        	viewHodler.checkIcon.setVisibility(View.VISIBLE);
        	viewHodler.nomalIcon.setVisibility(View.GONE);
        }else{
        	viewHodler.checkIcon.setVisibility(View.GONE);
        	viewHodler.nomalIcon.setVisibility(View.VISIBLE);
        }
    }
    
    
    /**
     * Non-static inner class; it holds the three child views that onClick updates directly.
     */
    private class ViewHolder {
        public SimpleDraweeView imageView;
        public IMImageView checkIcon;
        public IMImageView nomalIcon;
    }

}
