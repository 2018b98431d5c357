/*
 * Lets the user pick a company name from server search results or enter a new one. Each change in
 * the search bar text becomes a query. The results replace the contents of viewList, which the
 * adapter renders as a list. Tapping a row returns that row's GanjiCompanyNameIndexVo. The
 * header's right button returns the typed name as a new VO with id "0" once it passes validation.
 * Both paths return the VO under the "vo" extra with RESULT_OK.
 */
package com.dortefen.bangjob.ganji.company.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.RegularEditText;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.company.task.GanjiCompanyNameSearchListTask;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyNameIndexVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.rx.view.RxSearchBar;
import com.dortefen.client.framework.utils.GanjiJobPublishParamsCheckUtils;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 公司名称选择
 */
public class GanjiCompanyNameSelectActivity extends RxActivity implements
		IMHeadBar.IOnRightBtnClickListener, AdapterView.OnItemClickListener {
	
	private RxSearchBar searchBar;// 搜索框
	private IMListView listView;
	private IMHeadBar headBar;

	/**
	 * Shared by the subscriber, which refills it, and by the adapter and the item-click handler,
	 * which read it by position.
	 */
	private final List<GanjiCompanyNameIndexVo> viewList = new ArrayList<GanjiCompanyNameIndexVo>();
	private MyAdapter myAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first: initSearchViewEvent subscribes to searchBar, which initView assigns.
		initView();
		initRxEvent();
	}
	
	private void initRxEvent(){
		initSearchViewEvent();
	}
	
	private void initSearchViewEvent(){
		
		
		// switchMap drops any pending search when newer input arrives, so only the latest query's
		// results reach the list. Empty input maps straight to an empty list, clearing the rows.
		// retry resubscribes after an error so later input is still searched.
		addSubscription(searchBar.input().switchMap(new Func1<String, Observable<? extends List<GanjiCompanyNameIndexVo>>>() {

			@Override
			public Observable<? extends List<GanjiCompanyNameIndexVo>> call(String s) {
				if(TextUtils.isEmpty(s)){
					return Observable.just(new ArrayList<GanjiCompanyNameIndexVo>());
				}
				return submitForObservable(new GanjiCompanyNameSearchListTask(s));
			}
		}).retry().subscribe(simpleSubscriber));
		
	}
	
	/**
	 * A field initializer, so it already exists when initSearchViewEvent subscribes it.
	 */
	private SimpleSubscriber<List<GanjiCompanyNameIndexVo>> simpleSubscriber = new SimpleSubscriber<List<GanjiCompanyNameIndexVo>>(){
		@Override
		public void onNext(List<GanjiCompanyNameIndexVo> vos) {
			super.onNext(vos);
			viewList.clear();
			viewList.addAll(vos);
			myAdapter.notifyDataSetChanged();
		}
	};
	

	
	private void initView(){
		setContentView(R.layout.ganji_job_company_name_sel);
		searchBar = (RxSearchBar) findViewById(R.id.searchBar);
		
		// Installs a logging callback that does nothing.
		searchBar.getEditText().setLogInterface(new RegularEditText.LogInterface() {
			@Override
			public void onLog() {
			}
		});
		
		listView = (IMListView) findViewById(R.id.listView);
		headBar = (IMHeadBar) findViewById(R.id.headBar);
		headBar.enableDefaultBackEvent(this);
		headBar.setOnRightBtnClickListener(this);
		
		listView.setAdapter(myAdapter = new MyAdapter());
		listView.setOnItemClickListener(this);
		
		// Prefills the search text from the "name" extra only when it is non-empty.
		String name = getIntent().getStringExtra("name");
		if(!TextUtils.isEmpty(name)){
			searchBar.getEditText().setText(name);
		}
		
	}
	
	@Override
	public void onRightBtnClick(View v) {
		// An empty message means the name is valid. Otherwise the message is logged, shown as a
		// failure toast, and the page stays open.
		String msg = GanjiJobPublishParamsCheckUtils.checkNewCompanyName(searchBar.getCurrentText());
		if (TextUtils.isEmpty(msg)) {
			finish(new GanjiCompanyNameIndexVo("0", searchBar.getCurrentText()));
		} else {
			JobPublishParamsCheckUtils.companyNameLogger(pageInfo(),msg,"0");
			IMCustomToast.makeText(this, msg, IMCustomToast.TYPE_FAIL).show();
		}
	}

	/**
	 * 选择公司后回到前页
	 */
	private void finish(GanjiCompanyNameIndexVo companyInfo) {

		Intent intent = new Intent();
		intent.putExtra("vo", companyInfo);
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long row) {

		// The click position indexes viewList directly, the same list the adapter renders.
		finish(viewList.get(index));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public Object getItem(int index) {
			return viewList.get(index);
		}

		@Override
		public long getItemId(int index) {
			// The position doubles as the row id.
			return index;
		}

		@Override
		public View getView(int index, View view, ViewGroup group) {

			TextView textView;
			// A newly inflated row stores its TextView in the tag, so recycled rows skip
			// findViewById.
			if (null == view) {
				view = LayoutInflater.from(GanjiCompanyNameSelectActivity.this).inflate(R.layout.ganji_company_name_sel_item,
						null);
				textView = (TextView) view.findViewById(R.id.textView);
				view.setTag(textView);
			} else {
				textView = (TextView) view.getTag();
			}
			
			textView.setText(viewList.get(index).getName());

			return view;
		}
	}
}
