/*
 * Shows a bottom action sheet with two linked wheels for choosing an age range: a minimum age and
 * a maximum age. init() builds the fixed minimum list and, for each minimum, its own list of
 * allowed maximums in map. builder() then inflates the layout and gives the wheels their adapters
 * and listeners. When the minimum wheel stops scrolling, the maximum wheel gets the list for the
 * new minimum. Confirm reports both chosen strings. The constructor must call init() before
 * builder(), because builder() reads minAgeList.get(0) and map.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.actionsheets.BaseActionSheet;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelScrollListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobTimePickerWheelAdapter;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class AgeSectionSelectPicker extends BaseActionSheet {

    private OnConfirmListener onConfirmListener;

    private JobWheelView minAgeView;

    private JobWheelView maxAgeView;

    private IMTextView confirm;
    
    private ArrayList<String> minAgeList;
    private ArrayList<String> maxAgeList;
    private HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

	public AgeSectionSelectPicker(Context mContext) {
		super(mContext);
		// Order matters: builder() indexes minAgeList and map, which are empty or null until
		// init() has run.
		init();
		builder();
	}

	@Override
	public BaseActionSheet builder() {
		 // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.job_action_sheet_age_section_picker, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(mDisplay.getWidth());

        minAgeView = (JobWheelView) view.findViewById(R.id.min_age);
        maxAgeView = (JobWheelView) view.findViewById(R.id.max_age);

        confirm = (IMTextView) view.findViewById(R.id.confirm);
        
        minAgeView.setViewAdapter(new JobTimePickerWheelAdapter(mContext, minAgeList, minAgeView));
        // The maximum wheel starts with the list keyed by the first minimum ("18"), which holds
        // every maximum.
        maxAgeView.setViewAdapter(new JobTimePickerWheelAdapter(mContext, map.get(minAgeList.get(0)), maxAgeView));
        
        // Both wheels share one changing listener and one scroll listener; only the scroll
        // listener checks which wheel fired.
        minAgeView.addChangingListener(onWheelChangedListener);
        maxAgeView.addChangingListener(onWheelChangedListener);
        
        minAgeView.addScrollingListener(onWheelScrollListener);
        maxAgeView.addScrollingListener(onWheelScrollListener);
        
        // 确定
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	// The sheet is dismissed before the callback runs, and it is dismissed even when
            	// no listener is set.
            	dismiss();
                if (onConfirmListener != null) {
                	int minCurrentIndex = minAgeView.getCurrentItem();
                	int maxCurrentIndex = maxAgeView.getCurrentItem();
                	// The maximum index is resolved against the list for the current minimum, the
                	// same list the maximum wheel was last given.
                	ArrayList<String> currentList = map.get(minAgeList.get(minCurrentIndex));
                    onConfirmListener.onClick(AgeSectionSelectPicker.this, minAgeList.get(minCurrentIndex), currentList.get(maxCurrentIndex));
                }
            }
        });
        mDialog.setContentView(view);
        return this;
	}
	
	private void init(){
		// Both checks pass on construction because the fields have no initializer, so the default
		// lists are always built here.
		if(minAgeList == null){
			minAgeList = new ArrayList<String>();
			minAgeList.add("18");
			minAgeList.add("30");
			minAgeList.add("40");
			minAgeList.add("50");
		}
		if(maxAgeList == null){
			maxAgeList = new ArrayList<String>();
			maxAgeList.add("不限");
			maxAgeList.add("30");
			maxAgeList.add("40");
			maxAgeList.add("50");
			maxAgeList.add("60");
		}
		
		// Trace: "18" gets [不限,30,40,50,60], "30" gets [不限,40,50,60], "40" gets [不限,50,60] and
		// "50" gets [不限,60]. Each list keeps 不限 first and offers only maximums above its minimum.
		for(int i=0;i<minAgeList.size();i++){
			// A copy is taken before the removal below, so lists already stored in map keep their
			// entries.
			ArrayList<String> currentList = new ArrayList<String>(maxAgeList);
			map.put(minAgeList.get(i), currentList);
			// Index 1 is always the smallest remaining numeric maximum; index 0 (不限) is never
			// removed.
			maxAgeList.remove(1);
		}
		
	}
	
	private void refreshSelectItemColor(JobWheelView parent, int newValue) {
		JobTimePickerWheelAdapter adapter = (JobTimePickerWheelAdapter)parent.getViewAdapter();
		// All items are cleared first, so only the item at newValue stays selected; a null
		// TextView leaves nothing selected.
		adapter.initAllToUnSelect();
		TextView tv = adapter.getTextViewByIndex(newValue);
		if(tv!=null){
			tv.setSelected(true);
		}
	}
	
	/** 监听滚轮改变联动方法 **/
	private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
		@Override
		public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
			refreshSelectItemColor(wheel,newValue);
		}
	};
	
	/** 监听滚轮结束联动方法 **/
	private IJobOnWheelScrollListener onWheelScrollListener = new IJobOnWheelScrollListener() {
		@Override
		public void onScrollingUnChanged(JobWheelView wheel) {}
		@Override
		public void onScrollingStarted(JobWheelView wheel) {}
		@Override
		public void onScrollingFinished(JobWheelView wheel) {
			// Runs for both wheels; only the minimum wheel triggers a rebuild of the maximum
			// wheel.
			refreshSelectItemColor(wheel,wheel.getCurrentItem());
			if (wheel == minAgeView) {
				int minCurrentIndex = minAgeView.getCurrentItem();
				ArrayList<String> list = map.get(minAgeList.get(minCurrentIndex));
				maxAgeView.setViewAdapter(new JobTimePickerWheelAdapter(mContext, list, maxAgeView));
				// Clamp example: the maximum wheel sits at index 4 ("60") under "18", and the
				// minimum moves to "40". The new list has size 3 and 3 < 5, so the selection moves
				// to index 2, which is still "60".
				if (list.size()<maxAgeView.getCurrentItem()+1) {
					maxAgeView.setCurrentItem(list.size()-1);
				}
			}
		}
	};
    
    
    /**
     * Receives the sheet and the selected minimum and maximum as the displayed strings.
     */
    public interface OnConfirmListener {
        void onClick(AgeSectionSelectPicker actionSheet, String minAge,String maxAge);
    }
    
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }
}
