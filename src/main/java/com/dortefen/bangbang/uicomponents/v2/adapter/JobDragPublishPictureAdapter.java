/*
 * Shows a list of picture paths as square thumbnails in a drag-sortable grid, where the entry
 * "DEFAULT" stands for an add-picture button. The constructor fits four thumbnails across the
 * screen; setPicW can override that size. getView loads http/https paths through FrescoUtils and
 * other paths as local files. It fires the load-finished callbacks whenever the last cell is
 * bound. During a drag, setHideItem blanks the cell under the finger and reorderItems moves the
 * path within the shared list.
 */
package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.DragGridView.DragGridBaseAdapter;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanySelectView2;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;

import java.util.ArrayList;
import java.util.Collections;

public class JobDragPublishPictureAdapter extends BaseAdapter implements DragGridBaseAdapter {

	/**
	 * Sentinel entry: a path equal to this shows defaultAddPicResource instead of an image and
	 * never gets the head icon.
	 */
	private static final String DEFAULT_TAG = "DEFAULT";
	private Context mContext;
	private int picW;
	/**
	 * -1 matches no position, so no cell is hidden until setHideItem is called.
	 */
	private int mHidePosition = -1;
    private boolean hasHeadIcon = true;
	private ArrayList<String> mPics;
	private JobCompanySelectView2.ISelectPictureListener mSelectListener;
	
	private IPictureLoadListener pictureLoadListener;
	private int defaultAddPicResource = R.drawable.company_add_image;
	
	private boolean showBottomView = true;
	
	/**
	 * 设置图片宽度 单位px;
	 * @param picW
	 */
	public void setPicW(int picW) {
		this.picW = picW;
		this.notifyDataSetChanged();
	}
	
	public JobDragPublishPictureAdapter(Context context, ArrayList<String> pics){
		mContext = context;
		mPics = pics;
		
		int margin = dip2px(8); // 边距8dip 
		int separate = dip2px(8) * 3; // 三根竖线为24dip
			
		//得到屏幕宽度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();   
		// Width left for four pictures: screen minus 8dip on both sides and three 8dip gaps, e.g.
		// 1080px at density 3 gives 1080 - 48 - 72 = 960.
		int screenWidth = dm.widthPixels - margin * 2 - separate;
			
		// Integer division, so 960 / 4 = 240px per side; any remainder is dropped.
		picW = screenWidth / 4 ;
	}
	
	public void setDefaultAddPicResource(int value){
		defaultAddPicResource = value;
	}
	
	public void showBottomView(boolean show){
		this.showBottomView = show;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Adds 0.5 before truncating to round to the nearest pixel, e.g. 8dip at density 1.5 gives
	 * (int) 12.5 = 12.
	 */
	private int dip2px(float dpValue) {
	    final float scale = mContext.getResources().getDisplayMetrics().density;  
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
		Holder holder = null;
		if(convertView == null){
			// Inflated without a parent, so layout params from the XML root are not applied; the
			// picture's size is set explicitly below instead.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.job_company_item_select_picture_view, null);
			holder = new Holder();
			holder.mHeadIcon = (IMTextView)convertView.findViewById(R.id.head_image);
			holder.mPic = (SimpleDraweeView)convertView.findViewById(R.id.select_picture);
			
			ViewGroup.LayoutParams lp = holder.mPic.getLayoutParams();
			lp.width = picW;
			lp.height = picW;
			
			holder.mPic.setLayoutParams(lp);
		}else{
			// The holder comes back from the tag set at the end of every bind.
			holder = (Holder)convertView.getTag();
		}
		
		String path = mPics.get(position);
		
		// The head icon marks only the first cell, and only when it holds a real picture and the
		// bottom view is enabled.
		if(position == 0 && !DEFAULT_TAG.equals(path) && showBottomView){
			holder.mHeadIcon.setVisibility(View.VISIBLE);
		}else{
			holder.mHeadIcon.setVisibility(View.GONE);
		}

        // A false hasHeadIcon hides the icon whatever the check above decided.
        if (!hasHeadIcon) {
        	holder.mHeadIcon.setVisibility(View.GONE);
        }
		// Size is applied again on every bind so recycled cells pick up a picW changed through
		// setPicW.
		ViewGroup.LayoutParams lp = holder.mPic.getLayoutParams();
		if(lp != null){
			lp.width = picW;
			lp.height = picW;
			
			holder.mPic.setLayoutParams(lp);
		}
		
		if(DEFAULT_TAG.equals(path)){
			holder.mPic.setImageResource(defaultAddPicResource);
		}else{
			//如果是http或https的话
			if(UIStringUtils.isHttpOrHttpsUrl(path)){
				holder.mPic.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(path)));
			}else{
				holder.mPic.setImageURI(Uri.parse("file://" + path));
			}	
		}
		
		convertView.setTag(holder);
		
		// INVISIBLE rather than GONE keeps the cell's slot in the grid while it is being dragged.
		if(position == mHidePosition){
			convertView.setVisibility(View.INVISIBLE);
		}else{
			convertView.setVisibility(View.VISIBLE);
		}
		
		// Runs on every bind of the last position, so listeners can be called more than once, e.g.
		// after each notifyDataSetChanged.
		if(position == mPics.size() - 1){
			if(mSelectListener != null){
				mSelectListener.onFinishImageLoaderAllPictureSuccess();
			}
			
			if(pictureLoadListener != null){
				pictureLoadListener.onFinishImageLoaderAllPictureSuccess();
			}
		}
		
		return convertView;
	}

	/**
	 * A null list is ignored; otherwise the given list is used directly, so later changes to it
	 * show up in the grid.
	 */
	public void setListData(ArrayList<String> pics){
		if(pics == null){
            return;
        }
		mPics = pics;
		notifyDataSetChanged();
	}

	private static class Holder{
		private SimpleDraweeView mPic;
		private IMTextView mHeadIcon;
	}
	
	@Override
	public void reorderItems(int originalPosition, int newPosition) {
		if(mPics == null){
			return;
		}
		
		if(originalPosition < 0 || originalPosition >= mPics.size()){
			return;
		}
		
		Logger.d("jon", "DragPublicPictureAdapter: recordItems " + originalPosition + " :" + newPosition);
		
		String temp = mPics.get(originalPosition);
		if(originalPosition < newPosition){
			for(int i = originalPosition; i < newPosition; i++){
				Collections.swap(mPics, i, i + 1);
			}
		}else if(originalPosition > newPosition){
			for(int i = originalPosition; i > newPosition; i--){
				Collections.swap(mPics, i, i - 1);
			}
		}
		mPics.set(newPosition, temp);
	}
	
	@Override
	public void setHideItem(int hidePosition) {
		mHidePosition = hidePosition;
		notifyDataSetChanged();
	}
	
	public void setCustomListener(JobCompanySelectView2.ISelectPictureListener listener){
		mSelectListener = listener;
	}

    /**
     * Only stored; it takes effect at the next bind.
     */
    public void setHasHeadIcon(Boolean hasHeadIcon) {
        this.hasHeadIcon = hasHeadIcon;
    }
	
	public void setPictureLoadListener(IPictureLoadListener listener){
		pictureLoadListener = listener;
	}
	
	public interface IPictureLoadListener{
		public void onFinishImageLoaderAllPictureSuccess();
		public void onFinishImageLoaderAllPictureFail();
	}
}
