/*
 * Shows a list of local paths or web URLs as pages of zoomable photos, with a head bar title such
 * as "2 / 5". setImages keeps the caller's list, rewrites web URLs to their big variant and hands
 * the copy to the inner adapter. The adapter builds each page on demand and loads its image
 * through Fresco. Pages named by setRefreshPage are rebuilt on the next update, because
 * getItemPosition reports them as gone, so that call must come before setImages. The tap and
 * long-click listeners are read when a page is built, so set them before the images are shown.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.photoview.PhotoViewAttacher;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class JobCircleLocalImagePager extends FrameLayout implements
		ViewPager.OnPageChangeListener {

	private HackyViewPager mHackyViewPager;

	private LayoutInflater mInflater;

	private IMHeadBar.IOnBackClickListener mOnBackClickListener;

	private ImagePagerAdapter mPageAdapter;

	/**
	 * The caller's list as passed in. The title counts it, while the adapter holds its own
	 * rewritten copy.
	 */
	private List<String> mImageList;

	private IMHeadBar mHeadBar;

	private Context mContext;

	/**
	 * Page positions to rebuild on the next adapter update. getItemPosition consumes them one at a
	 * time, and update clears whatever is left.
	 */
	private List<Integer> mRefreshPosition;

	private OnItemLongClickListener onItemLongClickListener;

	public JobCircleLocalImagePager(Context context) {
		this(context, null);
	}

	public JobCircleLocalImagePager(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		mInflater = LayoutInflater.from(context);

		mInflater.inflate(R.layout.job_circle_image_pager, this);

		mHackyViewPager = (HackyViewPager) findViewById(R.id.job_circle_image_pager_viewpager);
		mHackyViewPager.setOnPageChangeListener(this);
		mPageAdapter = new ImagePagerAdapter();
		mHackyViewPager.setAdapter(mPageAdapter);
		mHackyViewPager.setCurrentItem(0);

		mHeadBar = (IMHeadBar)findViewById(R.id.circle_image_pager_headbar);
		// The cast requires the layout to place the head bar in a LinearLayout. The top margin
		// pushes the bar below the status bar.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mHeadBar.getLayoutParams();
		params.setMargins(0, getSystemStatusBarHeight(context), 0, 0);
		mHeadBar.setLayoutParams(params);
	}

	public JobCircleLocalImagePager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Reads the id of the internal status_bar_height dimension by reflection and converts it to
	 * pixels. Any failure is caught and gives 0, which leaves no margin.
	 */
	private static int getSystemStatusBarHeight(Context context) {
		int result = 0;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object clzObject = clazz.newInstance();
			String height = clazz.getField("status_bar_height").get(clzObject).toString();
			int resourceId = Integer.parseInt(height);
			result = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void setOnBackClickListener(
			final IMHeadBar.IOnBackClickListener onBackClickListener) {
		// A null listener is ignored, so this method can't clear a listener that was set earlier.
		if (onBackClickListener != null) {
			mOnBackClickListener = onBackClickListener;
			mHeadBar.setOnBackClickListener(mOnBackClickListener);
		}

	}

	public void setImagePosition(int position) {
		if (mHackyViewPager == null) {
			return;
		}

		// Positions at or past the end are ignored. For example, with 3 images a call with
		// position 3 does nothing.
		if (mImageList == null || mImageList.size() <= position) {
			return;
		}

		mHackyViewPager.setCurrentItem(position);
		changeTitle(position);
	}

	public void setImages(List<String> imageList) {
		mImageList = imageList;
		if (mPageAdapter != null) {
			mPageAdapter.update(getBigImageUrl());
		}
	}

	public List<String> getImages() {
		return mImageList;
	}

	/**
	 * Replaces any pending refresh positions with this single one.
	 */
	public void setRefreshPage(int position) {
		if (mRefreshPosition == null) {
			mRefreshPosition = new ArrayList<Integer>();
		} else {
			mRefreshPosition.clear();
		}

		mRefreshPosition.add(position);
	}

	public void setRefreshPage(List<Integer> positions) {
		if (mRefreshPosition == null) {
			mRefreshPosition = new ArrayList<Integer>();
		} else {
			mRefreshPosition.clear();
		}

		if (positions != null){
			mRefreshPosition.addAll(positions);
		}
	}

	/**
	 * Drops pending refreshes and installs an empty adapter. The pager shows no pages until
	 * setImages fills the new adapter.
	 */
	public void setWipePage() {
		if (mRefreshPosition != null) {
			mRefreshPosition.clear();
		}

		mPageAdapter = new ImagePagerAdapter();
		mHackyViewPager.setAdapter(mPageAdapter);
	}

	/**
	 * For web URLs only, the first step is replaced. For example ".../tiny/a.jpg" becomes
	 * ".../big/a.jpg", and a local path stays as it is. A null list gives null, which update turns
	 * into an empty adapter.
	 */
	private List<String> getBigImageUrl() {
		if (mImageList == null) {
			return null;
		}

		List<String> reslist = new ArrayList<String>();

		for (String imgUrl : mImageList) {

			String temp = imgUrl;
			if (UIStringUtils.isHttpOrHttpsUrl(imgUrl)) {
				temp = imgUrl.replace("/tiny/", "/big/");
			}

			reslist.add(temp);
		}

		return reslist;
	}

	public interface IImageRefresh {

		public void onImagePositionChanged(List<String> list, int position);

		public void onImageDelete(List<String> list, int position);
	}

	public static interface OnItemLongClickListener {
		boolean onLongClick(View v, String imgUrl);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		changeTitle(position);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private List<String> mImages;

		ImagePagerAdapter(){
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			return mImages != null ? mImages.size() : 0;
		}

		private List<String> getImages() {
			return mImages;
		}

		/**
		 * Copies the entries into the adapter's own list and then notifies. getItemPosition runs
		 * for the live pages during the notify, which turns pending refresh positions into rebuilt
		 * pages, and the list is cleared afterwards.
		 */
		private void update(List<String> imageList) {
			if (mImages == null) {
				mImages = new ArrayList<String>();
			} else {
				mImages.clear();
			}

			if (imageList != null) {
				mImages.addAll(imageList);
			}

			notifyDataSetChanged();

			if (mRefreshPosition != null) {
				mRefreshPosition.clear();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View itemLayout = mInflater.inflate(
					R.layout.common_im_image_pager_item, container, false);
			// The position tag is what getItemPosition later reads to decide whether to rebuild
			// this page.
			itemLayout.setTag(Integer.valueOf(position));

			final IMPhotoView imageView = (IMPhotoView) itemLayout
					.findViewById(R.id.common_im_image_pager_item_photoview);

			// The listener is checked once per page build, so pages built before
			// setOnBackClickListener get no tap handler.
			if (mOnBackClickListener != null) {
				imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

					@Override
					public void onViewTap(View view, float x, float y) {
						if (mOnBackClickListener != null) {
							mOnBackClickListener.onBackClick(view);
						}
					}
				});
			}

			if(onItemLongClickListener != null){
				imageView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// The position is fixed when the page is built, so the URL passed comes
						// from the adapter list at that index.
						return onItemLongClickListener.onLongClick(imageView, mImages.get(position));
					}
				});
			}

			final ProgressBar loading = (ProgressBar) itemLayout
					.findViewById(R.id.common_im_image_pager_item_loading);
			// The spinner is always hidden, and image loading feedback is left to Fresco.
			loading.setVisibility(View.GONE);

			try {
				String uri = mImages.get(position);
				if (UIStringUtils.notHttpOrHttpsUrl(uri)) {
					uri = "file://" + uri;
				}
				FrescoUtils.displayImage(uri,imageView);
			} catch (Exception tr) {
				tr.printStackTrace();
				// On failure the page is still added without an image, and a failure toast is
				// shown.
				IMCustomToast.makeText(mContext,
						mContext.getString(R.string.load_picture_fail), 1000, IMCustomToast.TYPE_FAIL).show();
			}

			((ViewPager) container).addView(itemLayout, 0);
			return itemLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public int getItemPosition(Object object) {
			// The tag is the Integer set in instantiateItem.
			Integer position = (Integer) (((View) object).getTag());

			if (position >= 0 && mRefreshPosition != null
					&& mRefreshPosition.contains(position)) {
				// Passing an Integer selects remove(Object), which deletes the value rather than
				// the index, so each requested position rebuilds once.
				mRefreshPosition.remove(position);
				return PagerAdapter.POSITION_NONE;
			}

			// The default keeps the existing page in place.
			return super.getItemPosition(object);
		}
	}

	private void changeTitle(int position){
		if (mHeadBar != null){
			// Positions are zero-based, so position 0 with 5 images reads "1 / 5".
			mHeadBar.setTitle((position + 1) + " / " + mImageList.size());
		}
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
	}
}
