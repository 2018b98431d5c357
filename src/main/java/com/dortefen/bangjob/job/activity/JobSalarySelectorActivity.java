/*
 * Shows the salary levels in a single-choice action sheet, with the level whose id came in
 * INITIAL_VALUE preselected, and returns the tapped JobSalaryVo as the result. Levels come from
 * JobCache when it holds a list, otherwise from the JobGetSalaryLevels task. Before being shown,
 * each level gets a display string that the sheet reads through the salaryDisplay field.
 */
package com.dortefen.bangjob.job.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.JobGetSalaryLevels;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.constant.JobSalaryVo;

import java.util.ArrayList;

public class JobSalarySelectorActivity extends BaseActionSheetActivity{

	/**
	 * Extra holding the salary id to preselect; when it is absent, selectedId stays null and
	 * getCurrentPos gives -1.
	 */
	public static final String INITIAL_VALUE = "initial_Value";
	private SingleListActionSheet mActionSheet;
	private ArrayList<JobSalaryVo> mData;
	/**
	 * 当前选中的ID
	 */

	private String selectedId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onCreateActionSheet(ViewActionSheet vas) {
		mActionSheet = (SingleListActionSheet) vas;
		mActionSheet.setOnActionSheetListener(mSingleOnActionSheetListener);
		// The sheet shows each item's salaryDisplay, which formatData fills in before every load.
		mActionSheet.setDisplayField("salaryDisplay");
	}

	@Override
	protected String getDefaultTitleName() {
		return getResources().getString(R.string.salary_activity_title);
	}

	@Override
	protected ActionSheetType getActionSheetType() {
		return ActionSheetType.SingleList;
	}

	private void init(){
		if(getIntent().hasExtra(INITIAL_VALUE)){
			selectedId = getIntent().getStringExtra(INITIAL_VALUE);
		}
		if(JobCache.getInstance().getJobSalary() != null){
			mData = JobCache.getInstance().getJobSalary();
			// Loads only when the action sheet has already been assigned in onCreateActionSheet;
			// otherwise this call shows nothing.
			if(mData != null && mActionSheet != null){
				formatData();
				mActionSheet.loadListData(mData, getCurrentPos());
			}
		}else{
			initJobSalaryLevels();
		}
	}
	
	/**
	 * 异步加载数据
	 */
	private void initJobSalaryLevels(){
		JobGetSalaryLevels jobGetSalaryLevels = new JobGetSalaryLevels();
		addSubscription(submitForObservable(jobGetSalaryLevels).subscribe(new SimpleSubscriber<ArrayList<JobSalaryVo>>(){
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// Server errors wrapped as ErrorResult show their own message; anything else shows
				// the generic error.
				if (e instanceof ErrorResult) {
					ErrorResult errorResult = (ErrorResult) e;
						showMsg(errorResult.getMsg());
				} else{
					showErrormsg();
				}
			}

			@Override
			public void onNext(ArrayList<JobSalaryVo> items) {
				super.onNext(items);
				// A null or empty response is ignored and leaves the sheet as it is.
				if(items != null && items.size()>0){
					mData = items;
					if(mData != null && mActionSheet != null){
						formatData();
						mActionSheet.loadListData(mData, getCurrentPos());
					}
				}
			}
		}));
	}

    /**
     * 返回当前选中条目的位置,未找到时返回-1
     */
	private int getCurrentPos(){
		if(mData != null){
			for(int i=0;i<mData.size();i++){
				JobSalaryVo vo = mData.get(i);
				// A null selectedId never matches, so the result is -1 and no row is preselected.
				if(vo != null && vo.getSalaryId().equals(selectedId)){
					return i;
				}
			}
		}
		return -1;
	}

	private void formatData(){
		if(mData != null ){
			for(int i=0;i<mData.size();i++){
				JobSalaryVo vo = mData.get(i);
				// Levels with no salary string keep whatever display value they had.
				if(vo == null || vo.getSalaryStr() == null){
					continue;
				}
				else if("面议".equals(vo.getSalaryStr())){
					vo.setSalaryDisplay(vo.getSalaryStr());
				}
				else{
					// The suffix is built from salaryStr, not from the display field, so calling
					// this again does not add it twice: "3000-5000" always shows as "3000-5000/月",
					// and 面议 (negotiable) is shown as it is.
					vo.setSalaryDisplay(vo.getSalaryStr() + "/月");
				}
			}
		}
	}

	/**
	 * select listener
	 */
	private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {
		@Override
		public void onItemClick(int position) {
			// The chosen level is put on the activity's own start intent, which is then returned
			// as the result under "resultVo".
			final JobSalaryVo vo = mData.get(position);
			Intent intent = getIntent();
			intent.putExtra("resultVo",vo);
			setResult(Activity.RESULT_OK,intent);
			JobSalarySelectorActivity.this.finish();
		}
	};

}
