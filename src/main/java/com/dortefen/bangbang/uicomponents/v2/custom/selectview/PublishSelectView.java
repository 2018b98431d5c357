/*
 * Shows picked picture paths in a draggable grid, or a standalone add button when there are none.
 * mImageList holds the paths plus a trailing DEFAULT_TAG entry, which the adapter shows as an add
 * tile, while the count is below maxPictureCount. Tapping the add button or that tile notifies the
 * listener and opens a two-choice action sheet. The choice comes back as a take-picture or
 * select-picture callback, and the caller then passes the chosen paths to addPictureData. Tile
 * size comes from the parent width read after layout, minus margins, padding and gaps, split by
 * the column count.
 */
package com.dortefen.bangbang.uicomponents.v2.custom.selectview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMDragGridView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.other.ActionSheet;
import com.dortefen.bangbang.uicomponents.other.IActionSheetListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.JobDragPublishPictureAdapter;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 选择照片展示
 * 
 */
public class PublishSelectView extends LinearLayout implements
        IActionSheetListener,IMDragGridView.OnClickItemListener{
	private final String TAG = "PublishSelectView";

	/**
	 * Sentinel path marking the add tile in mImageList; getPictureData strips it.
	 */
	private final static String DEFAULT_TAG = "DEFAULT";
	/**
	 * Item limit given to the grid in addPictureData, separate from maxPictureCount.
	 */
	private final int DEFAULT_COUNT = 9;

	private static final String[] mActionSheetTitle = new String[] { "拍照",
	        "从相册选择" };

	private IMDragGridView mGridView;

	private IMImageView mAddPhotoIv;

	private IMLinearLayout mAddLayout;

	/** 支持选择的最大图片数 */
	private int maxPictureCount = -1;

	private FragmentManager mFragmentManager;

	private List<View> viewPagerData = new ArrayList<View>();

	/** 点击图片后的回调函数 */
	private ISelectPictureListener mListener;

	private JobDragPublishPictureAdapter mAdapter;

	private ArrayList<String> mImageList = new ArrayList<String>();
	
	public ViewGroup mParentSV;// 父控件滚动条

	private int numberColumns = -1; // 列数

	private int verticalSpacing = 0; // 图片上下间隔

	private int horizontalSpacing = 0; // 图片左右间隔
	private int parentWidth = 0;

	public PublishSelectView(Context context) {
		this(context, null);
	}

	public PublishSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PublishSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// In the layout editor nothing is inflated, so the child view fields stay null.
		if (isInEditMode()) {
			return;
		}
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);

		View parent = View.inflate(getContext(),
		        R.layout.publish_select_view_layout, this);

		mAddLayout = (IMLinearLayout) parent.findViewById(R.id.add_layout);
		mAddPhotoIv = (IMImageView) parent
		        .findViewById(R.id.publish_add_picture_iv);
		mAddPhotoIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//添加图片的点击事件 回调
				if (mListener != null) {
					mListener.onAddPicBtnClick();
				}
				// Uses the manager given to setFragmentManager; the chosen row returns through
				// onOtherButtonClick on this view.
				ActionSheet.createBuilder(getContext(), mFragmentManager)
				        .setCancelButtonTitle(R.string.cancel)
				        .setOtherButtonTitles(mActionSheetTitle)
				        .setCancelableOnTouchOutside(true)
				        .setListener(PublishSelectView.this).show();
			}
		});

		mAdapter = new JobDragPublishPictureAdapter(getContext(), new ArrayList<String>());
		mAdapter.setDefaultAddPicResource(R.drawable.publish_add_picture);
		mAdapter.showBottomView(false);
		mGridView = (IMDragGridView) parent.findViewById(R.id.pic_grid);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnClickItemListener(this);
		mGridView.setDragResponseMS(600);
		// The parent width is read in a posted runnable because it is only known after the parent
		// is laid out; before that getWidth returns 0.
		ViewParent p = mGridView.getParent();
		if(p instanceof View){
		    ((View) p).post(new Runnable() {
		     @Override
		     public void run() {
		    	parentWidth = ((View) p).getWidth();
		      calculateHorizontalUi();
		     }
		    });
		}
	}
	
	/**
	 * 监听GridView内部点击
	 */
	@Override
	public void onClickItem(int position) {
		// The position indexes mImageList directly, so grid order must match the list handed to
		// the adapter.
		String picPath = mImageList.get(position);
		if (DEFAULT_TAG.equals(picPath)) {
			// 点击的是默认布局的view，此时回调添加回调
			if (mListener != null) {
				mListener.onAddPicBtnClick();
			}
			ActionSheet.createBuilder(getContext(), mFragmentManager)
			        .setCancelButtonTitle(R.string.cancel)
			        .setOtherButtonTitles(mActionSheetTitle)
			        .setCancelableOnTouchOutside(true).setListener(this).show();
		} else {
			if (mListener != null) {
				mListener.onClickPicture(getPictureData(), picPath);
			}
		}
		
	}

	/**
	 * 清除默认图片路径字符串 DEFAULT_TAG.
	 */
	private ArrayList<String> cleanPictureDataDefault(ArrayList<String> dataList) {
		// Removes every occurrence, not just the first, and changes the passed list in place.
		int defaultIndex = dataList.indexOf(DEFAULT_TAG);
		while (defaultIndex >= 0) {
			dataList.remove(defaultIndex);
			defaultIndex = dataList.indexOf(DEFAULT_TAG);
		}
		return dataList;
	}

	/**
	 * 获取视图中的图片地址数据
	 */
	public ArrayList<String> getPictureData() {
		// Works on a copy, so callers can change the result without touching the shown list.
		ArrayList<String> result = new ArrayList<String>();
		if (mImageList != null) {
			result.addAll(mImageList);
		}
		// 清除默认图片
		result = cleanPictureDataDefault(result);
		return result;
	}
	
	/**
	 * The count includes the DEFAULT_TAG entry when the add tile is shown.
	 */
	public int getPicDataCount(){
		if(mImageList == null){
			return 0;
		}
		return mImageList.size();
	}

	/**
	 * 在视图中添加图片
	 * 
	 * @param data 新的图片路径
	 * @param clean 为true时替换现有数据
	 */
	public void addPictureData(List<String> data, boolean clean) {
		// Ignored until setMaxPicture gives a non-negative limit, since maxPictureCount starts at
		// -1.
		if (data == null || viewPagerData == null || maxPictureCount < 0) {
			return;
		}
		
		this.showData("ADDbefore");
		
		if (clean) {
			// 清除现有数据
			mImageList = new ArrayList<String>(data);
		} else {
			// 去掉现有数据中与新数据重复的路径后追加新数据
			ArrayList<String> tempList = new ArrayList<String>(mImageList);
			// Walks backward so removing index i does not shift entries not yet checked.
			for (int i = tempList.size()-1; i >= 0; i--) {
				String path = tempList.get(i);
				for(String item : data){
					if(item.equals(path)){
						tempList.remove(i);
						break;
					}
				}
			}
			// Re-added paths move to the end; e.g. [a, b, DEFAULT] plus [b, c] gives [a, DEFAULT,
			// b, c], and then [a, b, c] after the sentinel cleanup.
			tempList.addAll(data);
			mImageList = tempList;
		}

		// 清除原有默认图片
		cleanPictureDataDefault(mImageList);

		// 如果当前图片列表没有任何图片，显示添加按钮布局
		if (mImageList.size() == 0) {
			// An empty list swaps the grid for the standalone add layout and clears the adapter,
			// returning before any sentinel is added.
			mAddLayout.setVisibility(View.VISIBLE);
			mAdapter.setListData(new ArrayList<String>());
			mGridView.setVisibility(View.GONE);
			return;
		} else {
			mAddLayout.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
		}
		mGridView.setMaxCount(DEFAULT_COUNT);
		// The item count is set before the sentinel is appended, so it counts real pictures only.
		mGridView.setItemCount(mImageList.size());
		
		// 检查是否显示默认添加图片
		if (mImageList.size() < maxPictureCount) {
			// With a maximum of 9, [a, b, c] becomes [a, b, c, DEFAULT]; at 9 pictures no add tile
			// is appended.
			mImageList.add(DEFAULT_TAG);
		}
		
		this.showData("ADDafter");
		
		mAdapter.setListData(mImageList);
	}

	@Override
	public void onDismiss(Fragment dialogFragment, boolean cancel) {
		// Do Nothing.
	}

	@Override
	public void onOtherButtonClick(Fragment dialogFragment, int index) {
		// Chooses by title text: index 0 ("拍照", take photo) calls onClickTakePicture, and any
		// other index calls onSelectPicture.
		if (mActionSheetTitle[index].equals("拍照")) {
			if (mListener != null) {
				mListener.onClickTakePicture();
			}
		} else {
			if (mListener != null) {
				mListener.onSelectPicture();
			}
		}

	}

	public void setParentSV(ScrollView scrollView) {
		if (scrollView == null) {
			return;
		}
		this.mParentSV = scrollView;
		if (mGridView != null) {
			mGridView.setParentSV(scrollView);
		}
	}
	
	/** 
	 * @Description : 设置列数
	 */
	public void setNumColumns(int numberColumns) {
		this.numberColumns = numberColumns;
		mGridView.setNumColumns(numberColumns);
		calculateHorizontalUi();
	}

	/**
	 * @Description : 这里动态计算图片的宽和高
	 */
	private void calculateHorizontalUi() {
		// The width left after margins, grid padding and gaps is split evenly. It is applied to
		// the add button as a square and to the adapter as the picture width. E.g. parent 1080,
		// margins 20 each, no padding, 4 columns, spacing 10: (1040 - 30) / 4 = 252 px after
		// integer division.
		ViewGroup.LayoutParams params = mGridView.getLayoutParams();
		if (!(params instanceof ViewGroup.MarginLayoutParams)) {
			return;
		}

		int availableWidth = parentWidth;
		ViewGroup.MarginLayoutParams pp = (ViewGroup.MarginLayoutParams) params;
		availableWidth = availableWidth - pp.leftMargin - pp.rightMargin;
		availableWidth -= mGridView.getPaddingLeft()
		        + mGridView.getPaddingRight();
		int spacingWidth = 0;
		// A single column has no gaps to subtract.
		if(numberColumns > 1){
			spacingWidth = (numberColumns - 1) * horizontalSpacing;
		}

		ViewGroup.LayoutParams paramPic = mAddPhotoIv.getLayoutParams();
		if (paramPic != null) {
			int itemWidth = (availableWidth - spacingWidth) / numberColumns;
			paramPic.width = itemWidth;
			paramPic.height = itemWidth;

			mAddPhotoIv.setLayoutParams(paramPic);

			mAdapter.setPicW(itemWidth);
		}
	}

	/**
	 * Vertical spacing does not affect tile width, so nothing is resized here.
	 */
	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
		mGridView.setVerticalSpacing(verticalSpacing);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		mGridView.setHorizontalSpacing(horizontalSpacing);
		calculateHorizontalUi();
	}

	/**
	 * setFragmentManager.
	 * 
	 * @param fragmentManager
	 */
	public void setFragmentManager(FragmentManager fragmentManager) {
		mFragmentManager = fragmentManager;
	}

	/**
	 * 最大图片张数.
	 * 
	 * @param max
	 */
	public void setMaxPicture(int max) {
		maxPictureCount = max;
	}

	public int getMaxPicture() {
		return maxPictureCount;
	}

	/**
	 * 绑定选择图片的回调
	 * 
	 * @param listener
	 */
	public void setSelectPictureListener(ISelectPictureListener listener) {
		this.mListener = listener;
	}

	/**
	 * Logs the list size and each entry under the given step label.
	 */
	private void showData(String step) {
		if (mImageList != null) {
			Logger.d("BUGFIX", "CarSelect " + step +" size " + mImageList.size());
			for (int i = 0; i < mImageList.size(); i++) {
				Logger.d("BUGFIX", i + " " + mImageList.get(i));
			}
		} else {
			Logger.d("BUGFIX", step + " list is null");
		}
	}
	
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// Reuses the stored parentWidth rather than reading it again, then redraws the grid.
		calculateHorizontalUi();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Non-positive widths are ignored; the new width is used at the next resize, not applied here.
	 */
	public void changeParentWidth(int w){
		if(w > 0){
			parentWidth = w;
		}
	}
}
