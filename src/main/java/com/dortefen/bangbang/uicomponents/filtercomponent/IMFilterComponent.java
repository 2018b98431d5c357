/*
 * Shows a row of buttons, one per key of the descriptor's filter data, and a full-screen popup
 * listing that key's options below the row. initializeData stores the descriptor and listener,
 * then notifyDataChanged builds the buttons. Tapping a button calls onTopClick, which opens the
 * popup, marks that button open and loads its options into one shared adapter. Picking a row
 * stores the value under the button's key in chooseFilterEntities, retitles the button, closes the
 * popup and passes the whole map to the listener. Open flags live in isTopViewClick and
 * key-to-button lookup in topViews; every close path resets arrows and flags.
 */
package com.dortefen.bangbang.uicomponents.filtercomponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMFilterComponent extends LinearLayout {
	private final static String tag = IMFilterComponent.class.getSimpleName();
	private IMLinearLayout filter_content_view;
	private IMListView lv_filter_content;// 用于填充所有的内容框架
	private IMLinearLayout ll_filter_top_views, ll_filter_top_root;// ll_filter_top_views：头部按钮跟布局
	private IMLinearLayout ll_filter_holder;// ll_filter_holder全屏的放置一个透明部分，用来解决点击弹框内容应该恢复，以及点出去不应该响应area问题
	/**
	 * Open flag per top button; onTopClick sets only the tapped one true, and every close path
	 * sets them false, so at most one is true.
	 */
	private Map<View, Boolean> isTopViewClick = new HashMap<View, Boolean>();
	/**
	 * Filter key to its top button; handlers recover a button's key by scanning these values for
	 * the clicked view.
	 */
	private Map<String, View> topViews = new HashMap<String, View>();
	private View boderView;
	private PopupWindow mPopWindow;
	private Context mContext;
	private LayoutParams boderViewLayoutParam;
	private Map<String, ArrayList<Object>> mFilterDatas;
	private IMFilterListAdapter mFilterAdapter;
	/**
	 * Chosen value per filter key, filled by row clicks and cleared per key by
	 * updateFilterItemData; the listener receives this same map.
	 */
	private Map<String, Object> chooseFilterEntities = new HashMap<String, Object>();
	private IMFilterComponentDescriptor mDescriptor;
	private IFilterDataChangeListener mFilterListener;

	@SuppressWarnings("deprecation")
	private void initializeView(Context context) {
		mContext = context;
		setOrientation(VERTICAL);
		// The top row is inflated into this view, while the option list is inflated with no parent
		// because it becomes the popup's content.
		LayoutInflater.from(context).inflate(R.layout.filter_component, this);
		ll_filter_top_views = (IMLinearLayout) findViewById(R.id.ll_filter_top_views);
		ll_filter_top_root = (IMLinearLayout) findViewById(R.id.ll_filter_top_root);
		filter_content_view = (IMLinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.filter_list, null);
		lv_filter_content = (IMListView) filter_content_view
				.findViewById(R.id.lv_filter_content);
		ll_filter_holder = (IMLinearLayout) filter_content_view
				.findViewById(R.id.ll_filter_holder);

		// The popup takes focus and fills the parent size; the transparent background keeps the
		// area outside the list see-through.
		mPopWindow = new PopupWindow(filter_content_view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopWindow.setFocusable(true);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow
				.setBackgroundDrawable(new ColorDrawable(
						android.graphics.Color.TRANSPARENT));
		boderView = new View(mContext);
		boderView.setBackgroundColor(getResources().getColor(
				R.color.dividing_line));
		boderViewLayoutParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
	}

	private void setListener() {
		// Any dismissal resets every arrow to "down" and clears the open flags in isTopViewClick.
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				for (Map.Entry<View, Boolean> entry : isTopViewClick
						.entrySet()) {
					changeStatus((Button) entry.getKey(), false);
					entry.setValue(false);
				}
			}
		});

		lv_filter_content
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Row 0 is the first option of every list; choosing it still stores that
						// item but puts the bare key back as the title.
						Object value = parent.getItemAtPosition(position);
						for (Map.Entry<View, Boolean> entry : isTopViewClick
								.entrySet()) {
							// Only the open button takes the choice, and its key is found by
							// scanning topViews for that same button.
							if (entry.getValue()){
								IMButton target = (IMButton) entry.getKey();
								String key = null;
								for (Map.Entry<String, View> keyEntry : topViews
										.entrySet()) {
									View js = keyEntry.getValue();
									if (target.equals(js)) {
										key = keyEntry.getKey();
										chooseFilterEntities
												.put(key, value);
									}
								}
								if (position == 0) {
									target.setText(key);
								} else {
									if (value instanceof BaseFilterEntity) {
										
										BaseFilterEntity entity = (BaseFilterEntity) value;
										// Same rule as notifyDataChanged: with one or two filters
										// titles keep their full text, with three or more they are
										// shortened.
										if (mFilterDatas.size() != 1
												&& mFilterDatas.size() != 2) {
											setTopTitle(entity.getmName(), target,true);
										}else {
											setTopTitle(entity.getmName(), target,false);
										}
									} else {
										// Values that are not entities always go through the
										// shortening overload, whatever the filter count.
										setTopTitle(value.toString(), target);
									}
								}
								changeStatus(target, false);
								mPopWindow.dismiss();
								isTopViewClick.put(entry.getKey(), false);
								break;
							}
						}
						// Runs after every row click, even when no button was open, so the
						// listener must have been given to initializeData first.
						mFilterListener
								.onFilterDataChange(chooseFilterEntities);
					}
				});
		// The holder fills the popup area outside the list, so tapping it closes the popup and
		// resets every button.
		ll_filter_holder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopWindow.dismiss();
				for (Map.Entry<View, Boolean> entry : isTopViewClick
						.entrySet()) {
					changeStatus((Button) entry.getKey(), false);
					isTopViewClick.put(entry.getKey(), false);
				}
			}
		});
		/**
		 * 解决当弹出菜单则响应所有弹出框内容事件 
		 */
		mPopWindow.getContentView().setOnTouchListener(
				new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Touches reaching the content view itself reset every arrow; for the open
						// button, onTopClick sees its true flag and takes the closing branch.
						for (Map.Entry<View, Boolean> entry : isTopViewClick
								.entrySet()) {
							changeStatus((Button) entry.getKey(), false);
							if (entry.getValue()) {
								Button q = (Button) entry.getKey();
								for (Map.Entry<String, View> key : topViews
										.entrySet()) {
									View js = key.getValue();
									if (q.equals(js)) {
										onTopClick(q, key.getKey());
										break;
									}
								}
							}
						}
						// Returning true consumes the touch.
						return true;
					}
				});
	}

	public IMFilterComponent(Context context) {
		super(context);
		initializeView(context);
		setListener();
	}

	public IMFilterComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
		setListener();
	}

	public IMFilterComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
		setListener();
	}

	/**
	 * Bounds are set by hand because setCompoundDrawables draws each drawable at its current
	 * bounds; up means yellow text with the up arrow, down means black text with the down arrow.
	 */
	public void changeStatus(Button tv, boolean isUp) {
		Drawable up = getResources().getDrawable(R.drawable.zp_tab_up);
		Drawable down = getResources().getDrawable(R.drawable.zp_tab_down);
		if (isUp) {
			up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
			tv.setCompoundDrawables(null, null, up, null);
			tv.setTextColor(getResources().getColor(R.color.yellow_background));
		} else {
			down.setBounds(0, 0, down.getMinimumWidth(),
					down.getMinimumHeight());
			tv.setCompoundDrawables(null, null, down, null);
			tv.setTextColor(Color.BLACK);
		}
	}

	public void initializeData(IMFilterComponentDescriptor descripotor,
			IFilterDataChangeListener listener) {
		this.mDescriptor = descripotor;
		this.mFilterListener = listener;
	}

	public boolean notifyDataChanged() {
		// A null descriptor hides the whole component and returns false.
		if (mDescriptor == null) {
			setVisibility(View.GONE);
			return false;
		}
		mFilterDatas = mDescriptor.getmFilterDatas();
		for (String key : mFilterDatas.keySet()) {
			// With one or two keys, buttons wrap their text and keep full titles; with three or
			// more they share spare row width by weight 1 and get shortened titles.
			if (mFilterDatas.size() == 1 || mFilterDatas.size() == 2) {
				addTopView(key, false);
			} else {
				addTopView(key, true);
			}
		}
		// Preselected titles are applied only after all buttons exist.
		changeTopViewTitle();
		return true;
	}

	private void changeTopViewTitle() {
		Map<String, Object> hasChosenDataMap = mDescriptor.getHasChosenDataMap();
		if (hasChosenDataMap ==null || hasChosenDataMap.size()<=0) {
			return;
		}
		// Preselected values replace titles without shortening and are not copied into
		// chooseFilterEntities; each value is cast to BaseFilterEntity.
		for (Map.Entry<String, Object> entry : hasChosenDataMap.entrySet()) {
			String filterKey = entry.getKey();
			String filterText = ((BaseFilterEntity) entry.getValue()).getmName();
			for (Map.Entry<String, View> key : topViews
					.entrySet()) {
				if (filterKey.equals(key.getKey())) {
					IMButton temp = (IMButton) key
							.getValue();
					temp.setText(filterText);
					topViews.put(key.getKey(), temp);
				}
			}
		}		
	}

	/**
	 * Builds one top button for key, registers it in topViews and isTopViewClick, and appends it
	 * to the row; flg gives weight 1 and shortened titles.
	 */
	private void addTopView(final String key, boolean flg) {
		final IMButton tv = new IMButton(mContext);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		if (flg) {
			lp.weight = 1;
		}
		tv.setCompoundDrawablePadding(15);

		lp.rightMargin = 3;

		tv.setBackgroundColor(getResources().getColor(
				R.color.white_button_normal_background));

		// The dimension is already in pixels, so the size is set in pixels to avoid scaling it
		// twice.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.size_14_text));
		tv.setTextColor(getResources().getColor(R.color.normal_text));
		tv.setSingleLine(true);
		setTopTitle(key, tv, flg);

		// Each button starts closed, with the down arrow.
		changeStatus(tv, false);
		topViews.put(key, tv);
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				for (Map.Entry<String, View> entry : topViews.entrySet()) {
					View js = entry.getValue();
					if (js.equals(v)) {
						onTopClick((Button) v, entry.getKey());
						break;
					}
				}
			}
		});
		ll_filter_top_views.addView(tv, lp);
		isTopViewClick.put(tv, false);
	}

	private void setTopTitle(String key, IMButton tv, boolean flg) {
		if (!flg) {
			tv.setText(key);
		}else {
			setTopTitle(key, tv);	
		}
			
	}
	/**
	 * Keys containing '-' keep 6 characters, others 3, then '..' follows; e.g. '3000-5000' becomes
	 * '3000-5..', 'Area' becomes 'Are..', and 'Pay' stays 'Pay'.
	 */
	private void setTopTitle(String key, IMButton tv) {
		if (key.contains("-")) {
			if (key.length() > 6){
				tv.setText(key.substring(0,6)+"..");
			}else {
				tv.setText(key);
			}
		} else {
			if (key.length() > 3) {
				tv.setText(key.substring(0, 3) + "..");
			} else {
				tv.setText(key);
			}
		}
	}

	protected void onTopClick(Button view, String clickType) {
		// A closed button opens the popup under the top row, becomes the only open button with an
		// up arrow, and shows its options; an open button closes instead.
		if (!isTopViewClick.get(view)) {
			mPopWindow.showAsDropDown(ll_filter_top_root);
			for (Map.Entry<View, Boolean> entry : isTopViewClick.entrySet()) {
				if (!(entry.getKey().equals(view))) {
					changeStatus((Button) entry.getKey(), false);
					isTopViewClick.put(entry.getKey(), false);
				} else {
					isTopViewClick.put(entry.getKey(), true);
					changeStatus(view, true);
				}
			}
			ArrayList<Object> test = mFilterDatas.get(clickType);
			// One adapter is created on first open and reused; later keys only swap its dataset.
			if (mFilterAdapter == null) {
				mFilterAdapter = new IMFilterListAdapter<Object>(mContext, test);
				lv_filter_content.setAdapter(mFilterAdapter);
			}else {
				mFilterAdapter.updateDataset(test);
			}
		} else {
			mPopWindow.dismiss();
			isTopViewClick.put(view, false);
			changeStatus(view, false);
		}
	}

	/**
	 * 更新过滤条目的数据 
	 * 
	 * @param descriptor
	 * @param key
	 */
	public void updateFilterItemData(IMFilterComponentDescriptor descriptor, String key,
			boolean flg) {
		// Replaces option data but keeps the buttons; the matching title resets to its key only
		// when flg is true, and its stored choice is dropped either way, without notifying the
		// listener.
		this.mFilterDatas = descriptor.getmFilterDatas();
		if (topViews.size() > 0)
			for (Map.Entry<String, View> entry : topViews.entrySet()) {
				if (entry.getKey().equals(key)) {
					if (flg) {
						Button b = (Button) entry.getValue();
						b.setText(key);
					}
					chooseFilterEntities.remove(key);
					break;
				}
			}
	}

	/**
	 * Resets the title and drops the stored choice of each listed key.
	 */
	public void updateFilterItemData(IMFilterComponentDescriptor descriptor, List<String> keys) {
		for (String key : keys) {
			updateFilterItemData(descriptor, key, true);
		}
	}

	/**
	 * Returns the component's own map, not a copy.
	 */
	public Map<String, Object> getChooseFilterEntities() {
		return chooseFilterEntities;
	}

	public boolean isShow() {
		return mPopWindow.isShowing();
	}

	/**
	 *  供外部调用，关闭pop
	 */
	public void dismiss() {
		mPopWindow.dismiss();
	}


}
