/*
 * Lets the user choose a job position to publish, either by typing into a search box or by tapping
 * a recommended tag fetched at startup. onCreate binds the views and reads the intent extras, then
 * wires the search stream and requests the tags. Search matches and tags take turns on screen: a
 * non-empty match list hides the tags, and an empty one shows them again. A chosen item either
 * builds a JobPublishVO locally from a typed name or a JSON payload, or asks the publish service
 * for category info. goBack then delivers that VO with a type code according to fromWhere and
 * finishes. Busy state is set before each category request and cleared on its reply or its error.
 */
package com.dortefen.client.module.job.publish.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.expandablecellview.callback.OnTagChangeListener;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakUpdateViewGroup;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.service.job.JobTypeDataService;
import com.dortefen.client.framework.utils.JobPublishParamsCheckUtils;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.common.JobNameMatchHelper;
import com.dortefen.client.module.job.publish.view.adapter.JobNameFilterAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class JobPublishPositionSelectActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, OnTagChangeListener<View> {
	
	/**
	 * Value of fromWhere that makes goBack hand the choice back through setResult on the incoming
	 * intent.
	 */
	public static final String JOB_PUBLICSH_TYPE = "cm_jobpublish_publish_activity" ;

	/**
	 * Value of fromWhere that makes goBack start JobPublishActivity with the choice instead.
	 */
	public static final String JOB_SELECTOR_TYPE = "job_publish_selector_activity";

	/**
	 * Intent extra key for the city; a missing or non-positive value leaves the city at 1.
	 */
	public static final String CITY_ID = "cityid";
	/**输入框的默认值*/
	public static final String JOB_NAME = "title";

	/**
	 * Intent extra key that decides how goBack delivers the choice; with any other value goBack
	 * only finishes.
	 */
	public static final String FROM_WHERE = "fromWhere";
	/**标题*/
	private IMHeadBar headBar;
	/**搜索框*/
	private IMEditText positionText;
	/**结果区展示列表*/
	private IMListView listView;
	private JobNameFilterAdapter adapter;

	/**
	 * City id sent with every category info request.
	 */
	private int cityid = 1;
	private String defaultName;

	private TextView mTagTitle;
	private IMAutoBreakUpdateViewGroup mTagContainer;
	/**
	 * Tags from the last non-empty server reply; isShowRecommendTag shows the tag area only when
	 * this holds entries.
	 */
	private List<JobTagRespVo> respTagData;
	/**
	 * Tags keyed by their list index; the same index is the tag of each child view, so onTagChange
	 * can map a tapped view back to its VO.
	 */
	private SparseArray<JobTagRespVo> mData;
	private String fromWhere;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.cm_jobpublish_position_select_act);
			headBar = (IMHeadBar) findViewById(R.id.job_publish_position_headBar);
			positionText = (IMEditText) findViewById(R.id.job_publish_position_txt);
			listView = (IMListView) findViewById(R.id.job_publish_position_list);
			mTagContainer = (IMAutoBreakUpdateViewGroup) findViewById(R.id.job_publish_tag_container);
			mTagTitle = (TextView) findViewById(R.id.tag_container_title);
			
			ZCMTrace.trace(pageInfo(), "bjob_publish_select_position");
			// initData creates the adapter and the default text that the search callbacks set up
			// in initView use, so it must run first.
			initData();
			initView();
			initListener();
			initTagEvent();
	}

	private void initTagEvent(){
		JobPublishService service = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
		if (service != null){
			Subscription subscription = service.getCateByEntName("").subscribe(new SimpleSubscriber<List<JobTagRespVo>>(){
				@Override
				public void onNext(List<JobTagRespVo> tags) {
					super.onNext(tags);
					handleServerResp(tags);
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
				}
			});
			addSubscription(subscription);
		}

	}
	
	/**
	 * 职位推荐
	 */
	private void handleServerResp(List<JobTagRespVo> tags){
		// A null or empty reply keeps whatever tags were received before.
		if(tags == null || tags.isEmpty()){
			return;
		}
		if(respTagData == null){
			respTagData = new ArrayList<>() ;
		}else{
			respTagData.clear();
		}
		respTagData.addAll(tags);
		if(tags != null  && !tags.isEmpty()){
			// The order matters: initRespData attaches a request to each VO, initTagData assigns
			// the index and layout, and addTags inflates views from that layout and index.
			initRespData(tags);
			initTagData();
			addTags() ;
			return ;
		}
	}

	private void addTags(){
		if(mTagContainer == null || mData == null ){
			return;
		}
		mTagContainer.setTagChangeListenter(this);
		mTagContainer.setVisibility(View.VISIBLE);
		for (int i = 0; i <  mData.size(); i++) {
			JobTagRespVo vo = mData.valueAt(i);
			// Each tag inflates the layout set in initTagData; when the value is empty, the text
			// stays as the layout has it.
			View child = LayoutInflater.from(mTagContainer.getContext()).inflate(vo.getLayoutID(), null) ;
			TextView content = (TextView)child.findViewById(R.id.layout_tag_content);
			if(content != null && !TextUtils.isEmpty(vo.getValue())){
				content.setText(vo.getValue());
			}
			// The VO index becomes the view's tag, which onTagChange reads back.
			mTagContainer.addViewWithTag(child,  vo.getIndex());
		}
	}

	private void initRespData(List<JobTagRespVo> list){
		// 注册请求数据的服务
		if (!Docker.hasService(JobTypeDataService.class)) {
			Docker.registerService(JobTypeDataService.class, null);
		}
		JobTypeDataService service = Docker.getService(JobTypeDataService.class);

		for (JobTagRespVo vo : list) {
			String typeId = vo.getTypeid();
			if (service != null) {
				// Each VO gets the job description request for its typeid; if no service is found,
				// the VOs get no request.
				vo.setRequest(service.getJobDescription(typeId));
			}
		}
	}
	
	private void initTagData() {
		if (mData == null) {
			mData = new SparseArray<JobTagRespVo>();
		}
		for (int i = 0; i < respTagData.size(); i++) {
			JobTagRespVo vo = respTagData.get(i);
			// Indexes follow response order: three tags get keys 0, 1 and 2. So mData.size() is
			// the largest key plus one, which the bounds check in onTagChange relies on.
			vo.setIndex(i);
			vo.setEnable(false);
			vo.setLayoutID(R.layout.cm_jobpublish_select_tag_item_layout);
			mData.append(vo.getIndex(), vo);

		}
	}
	
	private void initData(){
		adapter = new JobNameFilterAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemButtonOnClickListener());
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra(JOB_NAME)) {
				defaultName = intent.getStringExtra(JOB_NAME);
			}
			if (intent.hasExtra(CITY_ID)) {
				cityid = intent.getIntExtra(CITY_ID, 1);
				// For example, an extra of 0 or -5 becomes 1, while 42 stays 42.
				cityid = cityid > 0 ? cityid : 1;
			}
			if (intent.hasExtra(FROM_WHERE)) {
				fromWhere = intent.getStringExtra(FROM_WHERE);
			}
		}
		if(!StringUtils.isNullOrEmpty(defaultName)){
			positionText.setText(defaultName);

			try {
				Editable etext = positionText.getText();
				// Puts the cursor after the default text so typing continues it.
				Selection.setSelection(etext, etext.length());
			}catch (Exception e){

			}
		}
	}


	/**
	 * true shows the tag title and tags, but only when tags were received, and hides the result
	 * list; false shows the list and hides the tags.
	 */
	private void isShowRecommendTag(boolean isShow) {
		if(respTagData != null && !respTagData.isEmpty()){
			mTagTitle.setVisibility(isShow ? View.VISIBLE : View.GONE);
			mTagContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}else {
			mTagTitle.setVisibility(View.GONE);
			mTagContainer.setVisibility(View.GONE);
		}
		listView.setVisibility(isShow ? View.GONE : View.VISIBLE);
	}

	/**
	 * 监听搜索框输入变化并作出相应
	 */
	private void initView() {
		// JobNameMatchHelper watches positionText and emits match lists; the listener handles the
		// keyboard's search key.
		addSubscription(JobNameMatchHelper.getInstance(). getRecommendJob(positionText, new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					// The sampled list may lag the typed text, so it is rebuilt from the text now.
					setAdapterData(JobNameMatchHelper.getInstance().transformFromCharSequenceToList(positionText.getText().toString()));
					// A single match is taken at once, as if row 0 were tapped; otherwise only the
					// keyboard is hidden so the user can pick a row.
					if(adapter != null && adapter.getCount()==1){
						new ItemButtonOnClickListener().onItemClick(listView, null, 0, 0);

					}else{
						hideIMSoftKeyboard();
					}
				}
				// Returning false lets the system also handle the action in its default way.
				return false;
			}
		}).subscribe(new SimpleSubscriber<ArrayList<JobNameFilterVO>>(){
			@Override
			public void onNext(ArrayList<JobNameFilterVO> jobNameFilterVOS) {
				// A non-empty match list replaces the adapter data and hides the tags. An empty or
				// null result clears the adapter data and hides the list, so the tags show
				// again.
				if(jobNameFilterVOS!=null && jobNameFilterVOS.size()>0){
					setAdapterData(jobNameFilterVOS);
					isShowRecommendTag(false);
				}else {
					setAdapterData(new ArrayList<JobNameFilterVO>());
					isShowRecommendTag(true);
				}
			}
		}));


	}
	
	
	
	private void initListener(){
		headBar.setOnBackClickListener(this);
	};
	
	@Override
	protected void onResponse(ProxyEntity proxyEntity) {
		super.onResponse(proxyEntity);
	}
	
	@Override
	public void onBackClick(View v) {
		finish();
	}



	@Override
	public void onTagChange(View child, int position) {
		// The tag was set by addViewWithTag in addTags; the range check keeps a key outside mData
		// from being looked up.
		int key = (Integer)child.getTag();
		if(mData != null && key >= 0 && key < mData.size()){
			JobTagRespVo vo = mData.get(key);
			// Busy is cleared by handleCategotyInfoResponse on a reply or by onError on a failure.
			setOnBusy(true);
			requestCategotyInfoFromServer(vo.getTypeid(), cityid, vo.getName());

			ZCMTrace.trace(pageInfo(), "bjob_publish_recommend_position_click");
		}
	}

    /**
	 * 请求发布职位的信息
	 */
	private void requestCategotyInfoFromServer(String typeID, int cityID, String jobName) {
		JobPublishService api = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
		if(api != null){
			Subscription subscribe = api.requestCategotyInfoFromServer(typeID, cityID, jobName).subscribe(new Subscriber<JobPublishVO>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					// A failure only clears the busy state; no message is shown and the activity
					// stays open.
					setOnBusy(false);
				}

				@Override
				public void onNext(JobPublishVO jobPublishVO) {

					// A null reply still clears the busy state but does not leave the screen.
					handleCategotyInfoResponse(jobPublishVO);
				}
			});
			addSubscription(subscribe);
		}

	}
	
	private void handleRespError(String json){
		setOnBusy(false);
		if(!TextUtils.isEmpty(json)){
			IMCustomToast.makeText(this, json, IMCustomToast.TYPE_FAIL).show();
		}
	}
	
	private void handleCategotyInfoResponse(JobPublishVO vo){
		setOnBusy(false);
		if(vo != null){
			goBack(vo, 1);
		}
	}

	
	/**
	 * Row clicks by type: 2 is a typed name, 3 carries a JSON JobPublishVO in data, and any other
	 * type is looked up on the server by cateID. A non-empty keyword is traced first.
	 */
	private class ItemButtonOnClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try {
				if (!StringUtils.isNullOrEmpty(positionText.getText().toString())) {
					ZCMTrace.traceWithContent(pageInfo(), "bjob_zwss_gjc", positionText.getText().toString(), null, null, null);
				}
				JobNameFilterVO data = adapter.getDataList().get(position);
				if (data.type == 2) {
					clickInputTextPosition(data);
				} else if (data.type == 3) {
					ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwss_mingc_click", "2");
					beforGoBack(data.type, data.data);
				} else {
					setOnBusy(true);
					requestCategotyInfoFromServer(data.cateID,cityid, data.jobName);
					// Type 1 is traced as "1" and every other server-looked-up type as "0".
					String str = data.type == 1 ? "1" : "0";
					ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwss_mingc_click", str);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void clickInputTextPosition(JobNameFilterVO data){
		try {
			// Traced as "3" when the list has more than this row, and as "4" when it is the only
			// row.
			String str = adapter.getDataList().size()>1?"3":"4";
			ZCMTrace.trace(pageInfo(), "bjob_ptfb_zwss_mingc_click", str);
			// An empty or null result from checkJobName means the name passes; otherwise the
			// message is shown as a toast and the user stays on this screen.
			String result = JobPublishParamsCheckUtils.checkJobName(data.jobName);
			if(StringUtils.isNullOrEmpty(result)){
				beforGoBack(data.type, data.jobName);
			}else {
				IMCustomToast.makeText(this, result, IMCustomToast.TYPE_FAIL).show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Type 2 wraps the name with templateType 0. Type 3 parses the JSON and falls back to an empty
	 * VO with templateType 0 if parsing throws. Any other type sends an empty VO.
	 */
	private void beforGoBack(int type, String name){
		JobPublishVO vo = new JobPublishVO() ;
		if(type == 2){
			vo.templateType = 0;
			vo.jobName = name ;
		}else if(type == 3){
			try{
				vo = JsonUtils.getDataFromJson(name, JobPublishVO.class) ;
			}catch(Exception e){
				vo = new JobPublishVO() ;
				vo.templateType = 0;
			}
		}
		goBack(vo, type);
	}
	
	private void setAdapterData(List<JobNameFilterVO> listdata){
		// A null list is ignored, so the rows already shown stay.
		if(null != listdata){
			adapter.setDataList(listdata);
			adapter.notifyDataSetChanged();
		}
	}
	
	private void getCategoryInfoResult(ProxyEntity proxyEntity){
		setOnBusy(false);
		if(proxyEntity.getErrorCode() != 0){
			IMCustomToast.makeText(this, proxyEntity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
		}else{
			JobPublishVO vo = null ;
			try{
				vo = (JobPublishVO) proxyEntity.getData() ;
			}catch(Exception ex){

			}
			if(vo != null){
				goBack(vo, 1);
			}
		}
	}
	
	/**
	 * Packs the choice as "type" and "data"; for example, a tapped tag or a server-looked-up row
	 * arrives here with type 1.
	 */
	private void goBack(JobPublishVO vo, int type){
		Bundle bundle = new Bundle() ;
		bundle.putInt("type", type) ;
		bundle.putSerializable("data", vo);
		if(JOB_SELECTOR_TYPE.equals(fromWhere)) {
			Intent currentIntent = getIntent();
			Intent intent = new Intent(JobPublishPositionSelectActivity.this, JobPublishActivity.class);
			intent.putExtras(bundle);
			// Carries new_user_operate_act_flag forward, defaulting to false when the incoming
			// intent lacks it.
			if (currentIntent != null) {
				intent.putExtra("new_user_operate_act_flag",
						currentIntent.getBooleanExtra("new_user_operate_act_flag", false));
			}
			startActivity(intent);
		}else if(JOB_PUBLICSH_TYPE.equals(fromWhere)){
			// Reuses the incoming intent, which already holds the original extras, as the result
			// intent.
			Intent intent = getIntent();
			intent.putExtras(bundle);
			setResult(Activity.RESULT_OK, intent);
		}

		// Runs for every fromWhere, including values that match neither constant, where nothing is
		// started and no result is set.
		finish();
	}
	
}
