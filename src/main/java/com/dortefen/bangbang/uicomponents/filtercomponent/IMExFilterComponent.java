/*
 * Builds a horizontal row of filter tabs. For the tapped tab it shows a drop-down PopupWindow
 * holding the view the caller supplied for that tab. setValue creates, per position, a toggle
 * button and a popup frame (a dim background plus a container wrapping the caller's view), stored
 * at the same index in parallel lists. A button click passes the intercept checks and reaches
 * startAnimation, which creates or resizes the one shared popup. It then either shows the tab's
 * frame through showPopup, or plays the hide animations in hideView and dismisses 200 ms later.
 * Switching tabs while open chains hideView and onDismiss, so the new tab opens only after the old
 * popup is gone.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 筛选控件
 *
 */
public class IMExFilterComponent extends IMLinearLayout implements OnDismissListener{
	
	/**
	 * Tab labels, read by index when setValue fills in each button's text.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String>(); 
	/**
	 * Per-tab containers that hold the caller's view as child 0; the index equals the tab
	 * position, and these are what showPopup and hideView animate.
	 */
	private ArrayList<IMRelativeLayout> mViewArray = new ArrayList<IMRelativeLayout>();
	/**
	 * Per-tab popup content frames: child 0 is the dim background view and child 1 the matching
	 * container from mViewArray.
	 */
	private ArrayList<IMFrameLayout> mParentViewArray = new ArrayList<IMFrameLayout>();
	/**
	 * Toggle buttons in tab order; each button's tag holds the same position as its index here.
	 */
	private ArrayList<IMFilterToggleButton> mToggleButton = new ArrayList<IMFilterToggleButton>();

	private Context mContext;
	/**
	 * One popup shared by all tabs; after it is first created, only its content view, size and
	 * dismissal listener change.
	 */
	private PopupWindow popupWindow;
	private OnButtonClickListener mOnButtonClickListener;

	/**
	 * Passed to setAnimationStyle so the window adds no animation of its own; the views are
	 * animated directly instead.
	 */
	private final int SMALL = 0;
	/**
	 * Tab whose popup is open or opening, read back from the clicked button's tag.
	 */
	private int selectPosition;
	private IMFilterToggleButton selectedButton;

	/**
	 * True during the 200 ms between starting the hide animations and the dismiss; button clicks
	 * in that window are undone instead of acted on.
	 */
	boolean isRunningAnim = false;
	/**
	 * When true, the popup closes on outside touches, and a dismissal listener unchecks the button
	 * and records the time so isFastDismiss can spot the click that caused it.
	 */
	private boolean touchable = false;
	private static final int MIN_DISMISS_INTERVAL = 200;
    /**
     * Time of the last dismissal, set by the touchable listener or by isFastDismiss;
     * ReopenWithDelayTime zeroes it so the next click cannot count as fast.
     */
    private long mLastDismissTime;
    private final int AnimDelayTime = 200;
	/**
	 * Intercept settings read by each button's click listener; interceptNum -1 matches no tab
	 * because positions start at 0.
	 */
	boolean isIntercept = false;
	int interceptNum = -1;
	public IMExFilterComponent(Context context) {
		super(context);
		init(context);
	}
	public IMExFilterComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public IMExFilterComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context){
		mContext = context;
		setOrientation(IMLinearLayout.HORIZONTAL);
	}

	/**
	 * Receives the tab index of a click that was intercepted instead of opening a popup.
	 */
	public interface OnInterceptItemClick{
		public void onItemClick(int position);
	}
	OnInterceptItemClick onInterceptItemClick;
	/**
	 * The popup copies this into setOutsideTouchable only when it is created, so later changes
	 * affect click handling and dismissal listeners but not an existing window.
	 */
	public void setOutsideTouchable(boolean show){
		this.touchable = show;
	}

	/**
	 * Out-of-range indexes are ignored.
	 */
	public void setTitle(String title,int index){
		if(index > -1 && index < mToggleButton.size())
			mToggleButton.get(index).setText(title);
	}

	/**
	 * A title equal to resetTitle means the filter is cleared: the button text is emptied and the
	 * option name is shown. Any other title hides the option name. index must not be negative.
	 */
	public void setTitle(String title,int index,String resetTitle){
		if(index < mToggleButton.size()){
			if(TextUtils.equals(title,resetTitle)){
				mToggleButton.get(index).setText("");
				mToggleButton.get(index).setOptionVisibility(View.VISIBLE);
			}else{
				mToggleButton.get(index).setText(title);
				mToggleButton.get(index).setOptionVisibility(View.GONE);
			}
		}
	}

	public void performItemClick(int index){
		if (index < mToggleButton.size() && index >= 0)
			mToggleButton.get(index).performClick();
	}

	/**
	 * Closes any open popup, then clicks tab index again after the same 200 ms the hide takes.
	 * Zeroing mLastDismissTime first stops isFastDismiss from swallowing that click.
	 */
	public void ReopenWithDelayTime(final int index){
		if (index < mToggleButton.size() && index >= 0) {
			onPressBack();
			postDelayed(new Runnable() {
				@Override
				public void run() {
					mLastDismissTime = 0;
					performItemClick(index);
				}
			},AnimDelayTime);
		}
	}

	/**
	 * 1,intercept 为true 的时候，拦截所有的点击事件
	 * 2,isIntercept 为false并且interceptNum为一个不小于0的数的时候，拦截其中的一个点击事件
	 * @param isIntercept
	 * @param onInterceptItemClick
	 */
	public void interceptItemViewClick(boolean isIntercept,OnInterceptItemClick onInterceptItemClick){
		this.onInterceptItemClick = onInterceptItemClick;
		this.isIntercept = isIntercept;
	}

	/**
	 * 拦截其中的一个click事件
	 * @param interceptNum
	 * @param onInterceptItemClick
	 */
	public void interceptNumItemViewClick (int interceptNum,OnInterceptItemClick onInterceptItemClick){
		this.onInterceptItemClick = onInterceptItemClick;
		this.interceptNum = interceptNum;
	}

	/**
	 * titleArray needs at least one entry per button; each entry becomes that button's option name
	 * and the button text is cleared. A null or empty titleArray keeps the labels from mTextArray.
	 */
	public void setValue(ArrayList<String> titleArray,ArrayList<String> mTextArray, ArrayList<View> mViewArray) {

		if(mContext == null){
			return;
		}
		setValue(mTextArray,mViewArray);
		if (titleArray == null || titleArray.size() == 0)
			return;
		for (int i = 0; i < mToggleButton.size(); i++) {
			mToggleButton.get(i).setOptionName(titleArray.get(i));
			mToggleButton.get(i).setText("");
		}
	}

	/**
	 * Drops every tab view and reference so setValue can rebuild from scratch; the shared popup
	 * itself is kept.
	 */
	private void clearCache(){
		removeAllViews();
		mParentViewArray.clear();
		mViewArray.clear();
		mToggleButton.clear();
	}

	/**
	 * mTextArray needs at least one label per view. Each tab button gets weight 1, so the tabs
	 * share the row width equally.
	 */
	public void setValue(ArrayList<String> mTextArray, ArrayList<View> mViewArray) {
		if(mContext == null){
			return;
		}

		this.mTextArray = mTextArray;
		clearCache();
		for(int position = 0; position < mViewArray.size(); position++){
			//Parent view
			FrameLayout.LayoutParams mParentLayoutParams = new FrameLayout.LayoutParams(IMFrameLayout.LayoutParams.MATCH_PARENT, IMFrameLayout.LayoutParams.MATCH_PARENT); 
			IMFrameLayout mParentView = new IMFrameLayout(mContext);
			mParentViewArray.add(mParentView);
			View mChildView = new View(mContext);
			mChildView.setBackgroundResource(R.color.popup_main_background);
			mParentView.addView(mChildView,mParentLayoutParams);

			//popup content view
			IMRelativeLayout mPopupView = new IMRelativeLayout(mContext);

			RelativeLayout.LayoutParams mPopupLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// The 100 px bottom margin leaves part of the container uncovered; a click there
			// reaches the container's listener below and closes the popup.
			mPopupLayoutParams.setMargins(0, 0, 0, 100);
			mPopupView.addView(mViewArray.get(position),mPopupLayoutParams);
			this.mViewArray.add(mPopupView);
			mPopupView.setTag(0);
			mParentView.addView(mPopupView,mParentLayoutParams);

			//Button View
			IMLinearLayout.LayoutParams mWrapParams2 = new IMLinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mWrapParams2.weight = 1;

			IMLinearLayout mLinearView = new IMLinearLayout(mContext);
			mLinearView.setOrientation(IMLinearLayout.HORIZONTAL);
			mLinearView.setGravity(Gravity.CENTER_HORIZONTAL);
			mLinearView.setLayoutParams(mWrapParams2);


			IMFilterToggleButton listToggleButton = new IMFilterToggleButton(mContext);
			listToggleButton.setGravity(Gravity.CENTER_HORIZONTAL);

			mWrapParams2 = new IMLinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mWrapParams2.weight = 1;

			listToggleButton.setLayoutParams(mWrapParams2);

			mLinearView.addView(listToggleButton);
			this.addView(mLinearView);
			mToggleButton.add(listToggleButton);
			// The tag carries the position that the click listener reads back into selectPosition.
			listToggleButton.setTag(position);
			listToggleButton.setText(this.mTextArray.get(position));
			final int currentPosition = position;

			mPopupView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onPressBack();
				}
			});
			// Transparent so the dim background view behind it stays visible.
			mPopupView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
			listToggleButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// An intercepted click undoes the toggle and reports the index without opening
					// anything; isIntercept covers every tab, interceptNum only its one tab.
					if (isIntercept) {
						((IMFilterToggleButton) v).setChecked(false);
						onInterceptItemClick.onItemClick(mToggleButton.indexOf(v));
						return;
					}
					if (interceptNum == currentPosition) {
						((IMFilterToggleButton) v).setChecked(false);
						onInterceptItemClick.onItemClick(mToggleButton.indexOf(v));
						return;
					}
					IMFilterToggleButton tempButton = ((IMFilterToggleButton) v);
					// Acts unless outside touches are enabled and the same button is clicked
					// within 200 ms of a dismissal. In that case the touch on the button, being
					// outside the popup, has already closed it, so the click only unchecks.
					// isFastDismiss runs only in this same-button case, and a false result also
					// resets mLastDismissTime.
					if(!touchable || selectedButton!=tempButton || (selectedButton == tempButton && !isFastDismiss())){
						// While the 200 ms hide is running, the click is undone so the button
						// state matches the closing popup.
						if(isRunningAnim){
							tempButton.setChecked(false);
							return;
						}

						// Keeps at most one tab checked.
						if(selectedButton != null && selectedButton != tempButton) {
							selectedButton.setChecked(false);
						}

						selectedButton= tempButton;
						selectPosition= (Integer) selectedButton.getTag();
						// The listener hears only clicks that open a tab; a click that unchecks
						// leaves isChecked false.
						if(mOnButtonClickListener != null && tempButton.isChecked()) {
                            mOnButtonClickListener.onClick(selectPosition);
                        }
						startAnimation();
					} else {
						if(selectedButton!=null) {
                            selectedButton.setChecked(false);
                        }
					}

				}
			});
		}
		
	}
	
	/**
	 * Returns true only when a popup was showing and its hide was started; the dismiss itself
	 * happens 200 ms later.
	 */
	public boolean onPressBack(){
		if(popupWindow!=null && popupWindow.isShowing()){
			hideView();
			if(selectedButton!=null) {
                selectedButton.setChecked(false);
            }
			return true;
		}
		return false;
	}

	public interface OnButtonClickListener{
		/**
		 * 点击回调监听
		 * @param position 当前点击的位置
		 */
		public void onClick(int position);
	}

	/** 设置点击回调监听
	 * @param listener
	 */
	public void setOnTabClickListener(OnButtonClickListener listener){

		this.mOnButtonClickListener = listener;
	}
	/** 开始执行所点击的button相对应的动画 */
	private void startAnimation(){
		// On the first open, the window is built with the tab's container as content; showPopup
		// swaps in the frame before showing.
		if(popupWindow == null){
			// Above API level M, the popup height is the space below this row. For example, a
			// display height of 1920 and a row bottom at 400 give a height of 1520. A nonzero
			// value from getDecorTopLayoutHeight replaces the display height.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				int[] location = new int[2];
				getLocationInWindow(location);
				int showY = location[1] + getHeight();
				WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				@SuppressWarnings("deprecation")
				final int navHeight = manager.getDefaultDisplay().getHeight();
				int navigation = ScreenUtils.getDecorTopLayoutHeight(mContext);
				int height = 0;
				if (navigation == 0) {
					height = navHeight - showY;
				} else {
					height = navigation - showY;
				}
				popupWindow = new PopupWindow(mViewArray.get(selectPosition),LayoutParams.MATCH_PARENT,height,true);
			} else {
				popupWindow = new PopupWindow(mViewArray.get(selectPosition),LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
			}
			popupWindow.setAnimationStyle(SMALL);
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(this.touchable);
		}else{
			// Later opens recompute that height from the row's current position.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
				int[] location = new int[2];
				getLocationInWindow(location);
				int showY = location[1] + getHeight();
				WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				@SuppressWarnings("deprecation")
				final int navHeight = manager.getDefaultDisplay().getHeight();
				int navigation = ScreenUtils.getDecorTopLayoutHeight(mContext);
				int height = 0;
				if (navigation == 0) {
					height = navHeight - showY;
				} else {
					height = navigation - showY;
				}
				popupWindow.setWidth(LayoutParams.MATCH_PARENT);
				popupWindow.setHeight(height);
			}
		}
		// Installed on every open, because switching tabs temporarily replaces it with this
		// component's own onDismiss.
		if(touchable){
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					if(selectedButton!=null) {
                        selectedButton.setChecked(false);
                    }
					mLastDismissTime = System.currentTimeMillis();
				}
			});
		}
		// The button's checked state after the click decides. Checked and closed opens the popup.
		// Checked while open means another tab was picked, so the old popup hides and onDismiss
		// then opens the new one. Unchecked closes.
		if (selectedButton.isChecked()) {
			if(!popupWindow.isShowing()){
				showPopup(selectPosition);	
			}else {
				popupWindow.setOnDismissListener(this);
				hideView();	
			}
		}else {
			if (popupWindow.isShowing()) {
				hideView();	
			}
		}
	}

	/**
	 * Tells a ViewBaseAction content view it is being shown and puts the tab's frame into the
	 * popup. It then drops the popup below this row, fading in the background while the container
	 * plays the show animation. Callers pass selectPosition, which is also read directly.
	 */
	private void showPopup(int position){

		final View view = mViewArray.get(selectPosition).getChildAt(0);
		if(view instanceof ViewBaseAction){
			((ViewBaseAction) view).showMenu();
		}
		if(popupWindow.getContentView()!=mParentViewArray.get(position)){
			popupWindow.setContentView(mParentViewArray.get(position));
		}
		popupWindow.showAsDropDown(IMExFilterComponent.this);
		mParentViewArray.get(selectPosition).getChildAt(0).startAnimation(AnimationUtils.loadAnimation(
    			mContext,R.anim.fade_in));
		mViewArray.get(selectPosition).startAnimation(AnimationUtils.loadAnimation(
    			mContext,R.anim.im_filter_com_popshow_anim));
	}

	/**
	 * The tab to animate is found from the popup's current content, so the right frame closes even
	 * after selectPosition has moved on; selectPosition is the fallback when the content is not
	 * one of the frames.
	 */
	private void hideView(){
		int position = mParentViewArray.indexOf(popupWindow.getContentView());
		if (position < 0) {
			position = selectPosition;
		}
		View view = mViewArray.get(position).getChildAt(0);
		mParentViewArray.get(
				position).getChildAt(0).startAnimation(
						AnimationUtils.loadAnimation(mContext, R.anim.fade_out));
		mViewArray.get(position).startAnimation(AnimationUtils.loadAnimation(
				mContext,R.anim.im_filter_com_pophidden_anim));
		// Cleared only when the delayed dismiss runs, matching the click-ignoring window in the
		// button listener.
		isRunningAnim = true;
		postDelayed(new Runnable() {
			@Override
			public void run() {
				popupWindow.dismiss();
				isRunningAnim = false;
			}
		},AnimDelayTime);
		if(view instanceof ViewBaseAction){
			((ViewBaseAction) view).hideMenu();
		}
	}
	/**
	 * Reached on the tab-switch path: it opens the newly selected tab once the old popup has
	 * dismissed, then swaps itself out so later dismissals do not reopen anything.
	 */
	@Override
	public void onDismiss() {
		this.showPopup(selectPosition);
		popupWindow.setOnDismissListener(null);
		if(touchable){
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					if(selectedButton!=null) {
                        selectedButton.setChecked(false);
                    }
					mLastDismissTime = System.currentTimeMillis();
				}
			});
		}
	}

	public boolean isPopWindowShow() {
		if (popupWindow!=null) {
			return popupWindow.isShowing();
		}
		return false;
	}

	/**
	 * Returns true when called within 200 ms of mLastDismissTime, for example 150 ms after a
	 * dismissal. Otherwise it stores the current time, so a second call right after a false result
	 * returns true.
	 */
	private boolean isFastDismiss(){
        long currentTime = System.currentTimeMillis();
        if(currentTime - mLastDismissTime < MIN_DISMISS_INTERVAL){
            return true;
        } else {
            mLastDismissTime = currentTime;
            return false;
        }
    }

	
}
