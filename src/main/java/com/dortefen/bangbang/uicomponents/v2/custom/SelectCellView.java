/*
 * Lays out child views left to right and wraps to a new row when the next child plus right padding
 * would pass the width. Any child that would fall below max_line rows is hidden. onMeasure stores
 * the tallest child height in line_height, and onLayout then advances every row by that height.
 * Children come from addView or from a ViewAdapter: setAdapter links the adapter back to this
 * view, and setAdapter or updateAll rebuild all children from it.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 选择条件流式为View
 *
 */
public class SelectCellView extends ViewGroup {
	protected int max_line = 5; // 最大行数

	protected int row_space = 0; // 二维间距，行间距
	protected int col_space = 0; // 二维间距，列间距

	/**
	 * Tallest measured child height from the last onMeasure; onLayout steps each row down by this
	 * plus row_space.
	 */
	protected int line_height;// 单行行高

	public SelectCellView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SelectCellView(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Attributes are read with a null namespace, as plain "row_space" and "col_space" values in dp
	 * converted to pixels; absent ones stay 0.
	 */
	private void init(Context context, AttributeSet att) {
		// 在此处得到自定义属性的设置值
		if (att != null) {
			row_space = (int) dp2px(context,
					att.getAttributeFloatValue(null, "row_space", 0));
			col_space = (int) dp2px(context,
					att.getAttributeFloatValue(null, "col_space", 0));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

		int mWidth = sizeWidth;
		int mHeight = sizeHeight;

		int childCount = getChildCount();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingButtom = getPaddingBottom();

		int nowLineHeight = 0; // 当前行行高
		int rows = 0; // 换行次数

		// 循环测量所有摆放的view的宽和高
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// 跳过为gone的View
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// Each child may use up to this view's full width and any height; the child's own
			// layout params are not read here.
			child.measure(
					MeasureSpec.makeMeasureSpec(mWidth,
							MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(mHeight,
							MeasureSpec.UNSPECIFIED));

			// 得到测量后的子布局宽和高
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			// 获取最大的行高
			nowLineHeight = Math.max(nowLineHeight, childHeight);
			// For example, width 300, no padding, col_space 10, child widths 100, 120, 100: x goes
			// 0, 110, 240, then 240 + 100 > 300, so the third child starts row two at x 0.
			if (x + childWidth + paddingRight > mWidth) {
				x = getPaddingLeft();
				y += row_space + nowLineHeight;
				rows++;
			}
			// 移动到下一个子布局的x
			x += childWidth + col_space;
		}

		line_height = nowLineHeight;
		// Height is rebuilt from the wrap count, counting every row as tall as the tallest child
		// seen.
		y = getPaddingTop() + rows * (row_space + nowLineHeight);

		// UNSPECIFIED takes the content height, AT_MOST takes the smaller of content and limit,
		// and EXACTLY keeps the given size; width is always the given size.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			mHeight = y + nowLineHeight + paddingButtom;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			int lintHeight = y + nowLineHeight + paddingButtom;
			// 比较两者的大小，取小的值
			if (lintHeight < sizeHeight) {
				mHeight = lintHeight;
			} else {
				mHeight = sizeHeight;
			}
		}

		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new ViewGroup.LayoutParams(1, 1);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof ViewGroup.LayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int paddingRight = getPaddingRight();
		int width = r - l;// 子view可用宽度

		int line = 1;
		// 循环判断子view的位置
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			// Past max_line, each remaining child is set GONE, and because onMeasure and this loop
			// skip GONE children, they stay hidden until made visible elsewhere.
			if (line > max_line) {
				child.setVisibility(View.GONE);
				continue;
			}
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childWidth = child.getMeasuredWidth();
			int childHeigh = child.getMeasuredHeight();
			// 如果已经超出最长的宽度的时候进行换行切割
			if (x + childWidth + paddingRight > width) {
				x = getPaddingLeft();
				y += line_height + row_space;
				line++;
			}
			// Checked again after a wrap, so the child that would start row max_line + 1 is hidden
			// too.
			if (line > max_line) {
				child.setVisibility(View.GONE);
				continue;
			}
			// 调用每个view的layout方法确定位置
			child.layout(x, y, x + childWidth, y + childHeigh);
			x += childWidth + col_space;
		}
	}

	public void setMaxLine(int max_line) {
		this.max_line = max_line;
	}

	/**
	 * The scale is densityDpi / 160; e.g. 480 dpi gives 3.0, so 8 dp becomes 24 px.
	 */
	public static float dp2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
		return (dpValue * scale);
	}

	/**
	 * Stored in pixels and used at the next measure and layout, which this setter does not
	 * request.
	 */
	public void setRow_space(float row_space) {
		this.row_space = (int) dp2px(getContext(), row_space);
	}

	public void setCol_space(float col_space) {
		this.col_space = (int) dp2px(getContext(), col_space);
	}
	
	/**
	 * The adapter must be non-null; its views replace all current children.
	 */
	public void setAdapter(ViewAdapter adapter){
		mAdapter  = adapter;
		mAdapter.setParentView(this);
		
		processAddViews();
	}
	
	/**
	 * Indexes outside the child range are ignored, and isChildSelected returns false for them.
	 */
	public void setChildSelected(int i, boolean selected){
		if(i < 0 || i >= getChildCount()){
			return;
		}
		getChildAt(i).setSelected(selected);
	}
	
	boolean isChildSelected(int i){
		if(i < 0 || i >= getChildCount()){
			return false;
		}
		return getChildAt(i).isSelected();
	}
	
	
	
	ViewAdapter mAdapter;
	
	/**
	 * Removes every child, then adds one view per adapter position in order; with no adapter,
	 * children are left as they are.
	 */
	void processAddViews(){
		if(mAdapter == null){
			return;
		}
		removeAllViews();
		for(int i = 0; i < mAdapter.getCount(); i++){
			View v = mAdapter.getView(i, SelectCellView.this);
			addView(v);
		}
	}
	
	public static abstract class ViewAdapter<T>{
		private SelectCellView view;
		private void setParentView(SelectCellView v){
			view = v;
		}
		
		public abstract View getView(int position,
	            ViewGroup parent); 
		
		public abstract int getCount();
		
		public abstract T getItem(int position);

		
		/**
		 * Works only after setAdapter has linked this adapter to a view; it rebuilds all children.
		 */
		public void updateAll(){
			view.processAddViews();
		}		
	}
}
