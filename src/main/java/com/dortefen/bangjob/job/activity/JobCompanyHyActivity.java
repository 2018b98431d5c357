/*
 * Lets the user pick one company attribute, chosen by the integer extra kept in mTitle: industry
 * as a bubble multi-select of up to three, or company nature, company size or staff scale as a
 * single-choice list. onCreate reads the extras, sets the proxy's pick limit and starts
 * CompanyGetPropertyTask. Its result becomes mArrayList, whose items' selected flags are the
 * shared state: the sheet listeners change them and the proxy reads them back. Every exit returns
 * result code 1 and an intent with comma-joined "id" and "value" extras; the back path returns the
 * ids and names it was given.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.mulitplebubble.MultipleBubbleActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.multiplechoice.MultipleChoiceActionSheet;
import com.dortefen.bangbang.uicomponents.actionsheets.singlelist.SingleListActionSheet;
import com.dortefen.bangjob.common.rx.task.job.CompanyGetPropertyTask;
import com.dortefen.bangjob.job.proxy.JobCompanyDetailProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class JobCompanyHyActivity extends BaseActionSheetActivity {

	/**
	 * Values of mTitle, taken from the "key_select_ladel_title" extra; each picks a task URL, a
	 * sheet type and a pick limit.
	 */
	public static int SELECT_INDUSTRY = 1;  //行业
	public static int SELECT_GSXZ = 2;      //公司性质
	public static int SELECT_GSGM = 3;      //公司规模
	public static int SELECT_YGGM = 4;      //员工规模

	/**
	 * Result intent aimed at JobCompanyDetailActivity; it is created in onCreate, so the listeners
	 * and onBackClick must not run before that.
	 */
	private Intent mIntent;

	/**
	 * Set in onCreateActionSheet and cast back to the concrete sheet type in onNext; it stays null
	 * when mTitle matches none of the four modes.
	 */
	private ViewActionSheet mActionSheet;

	private JobCompanyDetailProxy mJobCompanyDetailProxy = new JobCompanyDetailProxy(getProxyCallbackHandler(), this);


	/**
	 * Options from the last fetch, in display order; each item's selected flag holds the current
	 * pick, and sheet indices are positions in this list.
	 */
	private ArrayList<JobCompanyItemDataVo> mArrayList = new ArrayList<>();
	/**
	 * Scratch lists for separateListDataArray, one for chosen items and one for the rest; both are
	 * cleared on each use.
	 */
	private ArrayList<JobCompanyItemDataVo> mIsPushedArray = new ArrayList<>();  //已选中的行业
	private ArrayList<JobCompanyItemDataVo> mLeftArray = new ArrayList<>();

	private int mTitle;  //Acitivity传值
	private String mExtraIds, mExtraNames, mTopTitleName;
	/**
	 * Indices from the "select_index" extra; handleReopenSelect applies them once and then sets
	 * this to null.
	 */
	private List<Integer> lastSelected;

	/**
	 * Indices that resetSelectedValues restores as selected, taken from mArrayList as it stands
	 * when onCreate ends.
	 */
	private ArrayList<Integer> oldSelectedList;

	// 单选列表
	private SingleListActionSheet.OnActionSheetListener mSingleOnActionSheetListener = new SingleListActionSheet.OnActionSheetListener() {
		// Clears every flag before setting the tapped one, so only the tapped item is flagged when
		// the proxy gathers ids and names; the page then finishes.
		@Override
		public void onItemClick(int index) {
			//清空选中
			mJobCompanyDetailProxy.clearSelected(mArrayList);
			mJobCompanyDetailProxy.setHyArrayValue(mArrayList.get(index), true, mArrayList);
			HashMap<String, ArrayList<String>> hyList = mJobCompanyDetailProxy.getHyArrayValue(mArrayList);
			mIntent.putExtra("id", StringUtils.join(hyList.get("ids"), ","));
			mIntent.putExtra("value", StringUtils.join(hyList.get("names"), ","));

			setResult(1, mIntent);
			finish();
		}
	};

	// 多选列表完成按钮
	private MultipleBubbleActionSheet.OnActionSheetListener mOnClickCompleteListener = new MultipleBubbleActionSheet.OnActionSheetListener() {
		// Builds the result from the flags that onItemClick keeps in mArrayList and finishes. When
		// the pick is below the maximum, it turns off the industry bubble preference, which is
		// keyed per user by appending the uid.
		@Override
		public void onClickComplete(List<Integer> currentSelectlist, boolean isSelectMax) {
			HashMap<String, ArrayList<String>> hyList = mJobCompanyDetailProxy.getHyArrayValue(mArrayList);
			mIntent.putExtra("id", StringUtils.join(hyList.get("ids"), ","));
			mIntent.putExtra("value", StringUtils.join(hyList.get("names"), ","));

			//设置结果并关闭页面
			setResult(1, mIntent);
			finish();

			//不再显示行业气泡
			if (!isSelectMax) {
				SpManager.getSP().setBoolean(JobSharedKey.JOB_COMPANY_BUBBLE_INDUSTRY_SHOW + User.getInstance().getUid(), false);
			}

		}

		// Mirrors each toggle into the item so that onClickComplete sees the current choice.
		@Override
		public void onItemClick(int index, boolean isSelected) {
			mArrayList.get(index).setSelected(isSelected);
		}
	};

	/**
	 * Splits mExtraIds on commas and needs an exact match of a whole id, so "12" matches "3,12"
	 * but not "123".
	 */
	private boolean isExtraIdChosen(String id) {
		for (String extraId : mExtraIds.split(",")) {
			if (extraId.equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * In industry mode only, reorders mArrayList so chosen items come first, keeping their
	 * relative order in both groups: with items A,B,C,D and mExtraIds "C,A" the result is A,C,B,D.
	 */
	private void separateListDataArray() {
		if (SELECT_INDUSTRY == mTitle) {
			mIsPushedArray.clear();
			mLeftArray.clear();
			for (int i = 0; i < mArrayList.size(); i++) {
				JobCompanyItemDataVo item = mArrayList.get(i);
				// Each id in the comma-joined id string is compared exactly with the item's id;
				// mExtraIds must be non-null here.
				if (isExtraIdChosen(item.getId())) {
					mIsPushedArray.add(item);
				} else {
					mLeftArray.add(item);
				}
			}
			mArrayList.clear();
			mArrayList.addAll(mIsPushedArray);
			mArrayList.addAll(mLeftArray);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate so that mTitle is already set if the base class
		// calls getActionSheetType or onCreateActionSheet while it runs.
		if (getIntent().hasExtra("key_select_ladel_title")) {
			mTitle = getIntent().getExtras().getInt("key_select_ladel_title");
		}
		if (getIntent().hasExtra("key_select_ladel_id")) {
			mExtraIds = getIntent().getStringExtra("key_select_ladel_id");
		}
		if (getIntent().hasExtra("key_select_ladel_content")) {
			mExtraNames = getIntent().getStringExtra("key_select_ladel_content");
		}
		if (getIntent().hasExtra("key_select_ladel_name")) {
			mTopTitleName = getIntent().getStringExtra("key_select_ladel_name");
		}
		if (getIntent().hasExtra("select_index")) {
			lastSelected = new ArrayList<>();
			// The indices arrive joined by "-", the format getSelectStr writes; a piece that isn't
			// a number is skipped, so "0-2-x" gives [0, 2].
			String operate_list = getIntent().getStringExtra("select_index");
			for (String value : operate_list.split("-")) {
				try {
					lastSelected.add(Integer.parseInt(value));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		super.onCreate(savedInstanceState);

		mIntent = new Intent(this, JobCompanyDetailActivity.class);

		// Industry allows three picks, matching setChoiceMaxCount(3) on the bubble sheet, and the
		// other modes allow one; an unknown mTitle starts no fetch.
		if (SELECT_INDUSTRY == mTitle) {
			User.getInstance();
			mJobCompanyDetailProxy.setmLimitNum(3);
			initCompanyProperty(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_INDUSTRY);
		} else if (SELECT_GSXZ == mTitle) {
			mJobCompanyDetailProxy.setmLimitNum(1);
			initCompanyProperty(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_NOB);
		} else if (SELECT_GSGM == mTitle) {
			mJobCompanyDetailProxy.setmLimitNum(1);
			initCompanyProperty(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_SIZE);
		} else if (SELECT_YGGM == mTitle) {
			mJobCompanyDetailProxy.setmLimitNum(1);
			initCompanyProperty(JobRetrofitEncrptyInterfaceConfig.COMPANY_GET_SCALE);
		}

		oldSelectedList = mJobCompanyDetailProxy.getSelectedHyList(mArrayList);
	}

	/**
	 * 恢复上次打开时的选中项
	 */
	private void handleReopenSelect(List<Integer> selectIndex) {
		// Runs only while saved indices remain. All flags are cleared, then each saved index
		// inside the list is flagged and added to selectIndex, and an index outside it is dropped,
		// so "2-9" with five items flags only item 2.
		if (null != lastSelected && !lastSelected.isEmpty()) {
			if (null == selectIndex || selectIndex.isEmpty()) {
				selectIndex = new ArrayList<>();
			} else {
				selectIndex.clear();
			}
			for (JobCompanyItemDataVo item : mArrayList) {
				item.setSelected(false);
			}
			for (int index : lastSelected) {
				if (index >= 0 && index < mArrayList.size()) {
					mArrayList.get(index).setSelected(true);
					selectIndex.add(index);
				}
			}
			// Clearing and nulling makes the restore happen once, so a later fetch keeps the
			// choices from mExtraIds.
			lastSelected.clear();
			lastSelected = null;
		}
	}

	private void initCompanyProperty(String url) {
		// The bubble flag is read once per fetch and defaults to true until onClickComplete turns
		// it off for this user.
		final boolean isShowBubble = SpManager.getSP().getBoolean(JobSharedKey.JOB_COMPANY_BUBBLE_INDUSTRY_SHOW + User.getInstance().getUid(), true);

		addSubscription(submitForObservableWithBusy(new CompanyGetPropertyTask(url)).subscribe(new SimpleSubscriber<ArrayList<JobCompanyItemDataVo>>() {
			@Override
			public void onNext(final ArrayList<JobCompanyItemDataVo> entity) {
				super.onNext(entity);
				// A null or empty reply leaves the sheet without data and mArrayList unchanged.
				if (null == entity || entity.size() <= 0) {
					return;
				}

				// The reply replaces mArrayList and chosen ids move to the front, then each chosen
				// item is flagged and its new position recorded. Only a chosen "其他行业" item gets a
				// bubble, and only while the preference allows it.
				if (SELECT_INDUSTRY == mTitle) {
					mArrayList = entity;
					//将已经选过的列表抽离出来
					separateListDataArray();
					int size = mArrayList.size();
					List<Integer> selectIndex = new ArrayList<>();
					for (int i = 0; i < size; i++) {
						JobCompanyItemDataVo item = mArrayList.get(i);
						if (isExtraIdChosen(item.getId())) {
							selectIndex.add(i);
							item.setSelected(true);
							if(isShowBubble && "其他行业".equals(item.getData())){
								item.setShowBubble(true);
							}
						}
					}

					// Saved indices, when present, override the choices from mExtraIds before the
					// list is loaded.
					handleReopenSelect(selectIndex);

					((MultipleBubbleActionSheet) mActionSheet).loadListData(mArrayList, selectIndex, isShowBubble, "其他行业");

				} else if (SELECT_GSXZ == mTitle || SELECT_GSGM == mTitle || SELECT_YGGM == mTitle) {
					mArrayList = entity;
					int size = mArrayList.size();
					// -1 means nothing is preselected: either mExtraIds is empty or no item's id
					// equals the whole string.
					int selectIndex = -1;
					for (int i = 0; i < size; i++) {
						if (!StringUtils.isEmpty(mExtraIds) && mExtraIds.equals(mArrayList.get(i).getId())) {
							selectIndex = i;
							break;
						}
					}

					((SingleListActionSheet) mActionSheet).loadListData(mArrayList, selectIndex);
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// An ErrorResult carries its own message to show; any other error gets the generic
				// one.
				if (e instanceof ErrorResult) {
					ErrorResult errorResult = (ErrorResult) e;
					showMsg(errorResult.getMsg());
				} else {
					showErrormsg();
				}
			}
		}));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Cancels the pick: in industry mode the flags go back to oldSelectedList, and the caller gets
	 * back the ids and names it passed in, still with result code 1.
	 */
	public void onBackClick(View view) {
		if (SELECT_INDUSTRY == mTitle) {
			resetSelectedValues();
		}

		mIntent.putExtra("id", mExtraIds);
		mIntent.putExtra("value", mExtraNames);

		setResult(1, mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the same cancel path as the head bar button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.onBackClick(null);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 重置选中标签
	 */
	private void resetSelectedValues() {
		// Each position is flagged true exactly when its index is in oldSelectedList.
		int size = mArrayList.size();
		for (int i = 0; i < size; i++) {
			if (oldSelectedList.contains(i)) {
				mArrayList.get(i).setSelected(true);
			} else {
				mArrayList.get(i).setSelected(false);
			}
		}
	}

	@Override
	protected String getDefaultTitleName() {
		// Returns null when no title name extra was passed or it is empty.
		if (!StringUtils.isEmpty(mTopTitleName)) {
			return mTopTitleName;
		} else {
			return null;
		}
	}

	@Override
	protected ActionSheetType getActionSheetType() {
		// Industry uses the bubble multi-select; every other value, an unknown one included, falls
		// back to a single list.
		if (SELECT_INDUSTRY == mTitle) {
			return ActionSheetType.MultipleBubbleChoice;
		} else if (SELECT_GSXZ == mTitle) {
			return ActionSheetType.SingleList;
		} else if (SELECT_GSGM == mTitle) {
			return ActionSheetType.SingleList;
		} else if (SELECT_YGGM == mTitle) {
			return ActionSheetType.SingleList;
		}
		return ActionSheetType.SingleList;
	}

	@Override
	protected void onCreateActionSheet(ViewActionSheet sheet) {
		// Each branch wires the listener for its sheet kind, and single lists show each item's
		// "data" field.
		if (SELECT_INDUSTRY == mTitle) {
			mActionSheet = (MultipleBubbleActionSheet) sheet;
			((MultipleBubbleActionSheet) mActionSheet).setOnActionSheetListener(mOnClickCompleteListener);
			((MultipleBubbleActionSheet) mActionSheet).showCompleteButton(true);
			((MultipleBubbleActionSheet) mActionSheet).setChoiceMaxCount(3);
		} else if (SELECT_GSXZ == mTitle) {
			mActionSheet = (SingleListActionSheet) sheet;
			((SingleListActionSheet) mActionSheet).setOnActionSheetListener(mSingleOnActionSheetListener);
			((SingleListActionSheet) mActionSheet).setDisplayField("data");
		} else if (SELECT_GSGM == mTitle) {
			mActionSheet = (SingleListActionSheet) sheet;
			((SingleListActionSheet) mActionSheet).setOnActionSheetListener(mSingleOnActionSheetListener);
			((SingleListActionSheet) mActionSheet).setDisplayField("data");
		} else if (SELECT_YGGM == mTitle) {
			mActionSheet = (SingleListActionSheet) sheet;
			((SingleListActionSheet) mActionSheet).setOnActionSheetListener(mSingleOnActionSheetListener);
			((SingleListActionSheet) mActionSheet).setDisplayField("data");
		}
	}

	@Override
	protected String getSelectStr() {
		// For a MultipleChoiceActionSheet the current indices are joined with "-", e.g. [0, 2, 5]
		// gives "0-2-5", the form onCreate parses from "select_index"; otherwise the base value is
		// used.
		if (mActionSheet instanceof MultipleChoiceActionSheet) {
			List<Integer> selectIndexs = ((MultipleChoiceActionSheet) mActionSheet).getCurrentSelectIndex();
			if (null != selectIndexs && !selectIndexs.isEmpty()) {
				StringBuffer sb = new StringBuffer();
				for (int index : selectIndexs) {
					sb.append(String.valueOf(index));
					sb.append("-");
				}
				if (sb.length() > 0) {
					sb.deleteCharAt(sb.length() - 1);
				}
				return sb.toString();
			}
		}
		return super.getSelectStr();
	}
}
