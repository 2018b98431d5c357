/*
 * Shows a paged resume search list with four filter tabs (area, job category, age and more), all
 * of which write into one shared filter object, mFilterVo. onCreateView registers the action
 * callback and requests page 1, then wires the views. It then subscribes to bus events and starts
 * loading the category, more-filter and district data, and finally builds the filter tabs.
 * Confirming any tab updates mFilterVo, after which completeFiltrateData requests page 1 again and
 * closes the popup. Pulling from the end appends the next page, while bus events and action
 * callbacks patch single items in mArrayList. The host activity supplies city and keyword through
 * IJobSearchInfoInterface.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshBase;
import com.dortefen.bangbang.uicomponents.pulltorefresh.PullToRefreshListView;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseFilterDoubleListView;
import com.dortefen.bangbang.uicomponents.v2.adapter.BaseMutliFilterListData;
import com.dortefen.bangbang.uicomponents.v2.adapter.DoubleListSelectedData;
import com.dortefen.bangbang.uicomponents.v2.adapter.FilterDoubleListViewData;
import com.dortefen.bangbang.uicomponents.v2.adapter.IFilterDoubleListerListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.IMutliFilterListener;
import com.dortefen.bangbang.uicomponents.v2.adapter.MutliFilterData;
import com.dortefen.bangbang.uicomponents.v2.custom.BaseMutliFilterView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.JobLayerView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.rx.bus.event.PositionEvent;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.dialog.GanjiGuideAuthDialog;
import com.dortefen.bangjob.ganji.common.utils.GanjiResumeSharedPreferencesUtil;
import com.dortefen.bangjob.ganji.job.vo.GanjiLocalInfos;
import com.dortefen.bangjob.ganji.resume.action.GanjiActionFractory;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetCateAndMoreInfoTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetLocalListByCityTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetResumeListTask;
import com.dortefen.bangjob.ganji.resume.task.GanjiGetUserNowFindListTask;
import com.dortefen.bangjob.ganji.resume.vo.GanjiMoreFilterVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRichResumeListVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchFilterVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiSearchResumeConditionVo;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.model.vo.TreeMetaData;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.NonNullSubscriber;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.mvp.impl.ActionViewCallBack;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Handles list item clicks and pull-to-refresh itself, and answers the search-info interface by
 * delegating to the host activity when it implements it.
 */
public class GanjiResumeFilterFragment extends RxActionFragment implements
		IJobSearchInfoInterface<GanjiSearchResumeConditionVo>,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<IMListView> {
	private String TAG = "GanjiResumeFilterFragment";
	private ArrayList<GanjiResumeListItemVo> mArrayList = new ArrayList<GanjiResumeListItemVo>();
	private PullToRefreshListView mResumeListView;
	/**
	 * Holds a 0-based list index when set from the invite button, but the raw adapter position
	 * (index plus one) when set from onItemClick.
	 */
	private int clickPosition = -1;
	/**
	 * Item whose invite button was pressed last; ViewCallBack replaces it with the updated copy an
	 * action returns.
	 */
	private GanjiResumeListItemVo vo;
	private GanjiResumeFilterAdapter mGanjiResumeFilterAdapter;
	private IMLinearLayout mNullTipsView;
	private JobLayerTextView jobLayerTextView;
	/**
	 * Starts at -1 so the first initLayerView call sees a change for any non-negative count.
	 */
	private int showInviteNum = -1;
	private IMLinearLayout mAuthContainer;
	private IMTextView mAuthTitle;
	private IMTextView mAuthSubTitle;
	// 记录弹窗结构
	private GanjiGuideAuthVo mGanjiGuideAuthVo;

	private GanjiGetResumeListTask mGanjiGetResumeListTask;

	/**
	 * Single request filter shared by every filter callback, startSearch and onCityChange;
	 * setParaAndGetData sends it with each page request.
	 */
	GanjiSearchFilterVo mFilterVo = new GanjiSearchFilterVo();


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ganji_fragment_resume_filter, container,
				false);
		// The first page is requested before views are looked up; its result is handled
		// asynchronously in setParaAndGetData.
		initData();
		initView(view);
		initBusEvent();
		initFilter();
		return view;
	}

	private void initData() {
		this.rigistCallBack(new ViewCallBack());
		// Loads page 1 with whatever mFilterVo holds at creation time.
		setParaAndGetData(1);
		getIsGuideAuth();
	}

	private void initView(View view) {
		mResumeListView = (PullToRefreshListView) view
				.findViewById(R.id.fragment_resumeprof);
		mNullTipsView = (IMLinearLayout) view
				.findViewById(R.id.fragment_resume_list_zero_tip);
		mAuthContainer = (IMLinearLayout) view
				.findViewById(R.id.fragment_resumefilter_auth_container);
		mAuthTitle = (IMTextView) view
				.findViewById(R.id.fragment_resumefilter_title);
		mAuthSubTitle = (IMTextView) view
				.findViewById(R.id.fragment_resumefilter_subtitle);
		jobLayerTextView = (JobLayerTextView) view.findViewById(R.id.job_layer_view);
		mFilterComponent = (IMExFilterComponent)view.findViewById(R.id.fragment_resumefilter);
		// The invite button's tag carries the item index as text; a tag that fails to parse or an
		// index outside mArrayList is caught and only printed.
		mGanjiResumeFilterAdapter = new GanjiResumeFilterAdapter(getIMActivity(), mArrayList, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ZCMTrace.trace(pageInfo(),"gj_resumeinvite_invite_button_click");
				try {
					clickPosition = Integer.valueOf(view.getTag().toString());
					vo = mArrayList.get(clickPosition);
					doInviteBtnClickEvent(clickPosition);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mResumeListView.getRefreshableView().setDividerHeight(
				DensityUtil.dip2px(getIMActivity(), 10));
		mResumeListView.setAdapter(mGanjiResumeFilterAdapter);
		mResumeListView.setOnItemClickListener(this);
		// Only pulling from the end is enabled, which onRefresh turns into a request for the next
		// page.
		mResumeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mResumeListView.setOnRefreshListener(this);
		mAuthContainer.setOnClickListener(this);

		jobLayerTextView = (JobLayerTextView) view.findViewById(R.id.job_layer_view);
		jobLayerTextView.setOnCloseBtnClickListener(new JobLayerView.OnCloseBtnClickListener() {
			@Override
			public void onClick() {
				ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_bottom_close_click");
			}
		});			
		
		// Must follow the lookup of jobLayerTextView, which initLayerView dereferences.
		initLayerView();
	}


	/**
	 * Subscribes to the auth-refresh and detail-update bus events and starts the category and
	 * district loads for the host's current city.
	 */
	private void initBusEvent() {
		initAuthGuide();
		this.initUpdateBeforeInviteEvent();
		this.initCateAndMoreInfo();
		this.initLocalList(getSelectCityId(),getSelectCityName());
	}
	private IMExFilterComponent mFilterComponent;
	private FilterOnTabClickListener mTabClickListener;
	private ArrayList<String> titleArr;
	private ArrayList<View> mViewArray;
	/**
	 * Tab titles from a startSearch call made before mFilterComponent existed; initFilter uses
	 * each once and then clears it.
	 */
	private String mTempCateName= null;
	private String mTempLocalName = null;

	/**
	 * Tab order is fixed: index 0 area, 1 job category, 2 age, 3 more. mViewArray, titleArr, the
	 * trace switch and the setTitle indexes in the change handlers all rely on it. For example,
	 * setTitle(title, 2) always retitles the age tab.
	 */
	private void initFilter(){
		titleArr =new ArrayList<>();
		mViewArray=new ArrayList<>();

		localListView = new BaseFilterDoubleListView<>(getActivity());
		localListView.setDisplayField("name");
		localListView.setFilterField("id");
		localListView.setListener(new IFilterDoubleListerListener() {
			@Override
			public void firstListOnclick(DoubleListSelectedData data, int position) {
				Logger.td("xyz",data.getFirstData().toString()+"   position="+position);
			}

			@Override
			public void callback(DoubleListSelectedData data) {
				Logger.td("xyz",data.getFirstData().toString()+"   最后点击的数据");
				onMutliFilterChangeCity(data);
				completeFiltrateData();
			}
		});
		jobListView = new BaseFilterDoubleListView<>(getActivity());
		jobListView.setDisplayField("name");
		jobListView.setFilterField("id");
		jobListView.setListener(new IFilterDoubleListerListener() {
			@Override
			public void firstListOnclick(DoubleListSelectedData data, int position) {
				Logger.td("xyz",data.getFirstData().toString()+"   position="+position);
			}

			@Override
			public void callback(DoubleListSelectedData data) {
				Logger.td("xyz",data.getFirstData().toString()+"   最后点击的数据");
				onMutliFilterChangeCate(data);
				completeFiltrateData();
			}
		});
		moreListView = new BaseMutliFilterView(getIMActivity());
		moreListView.setListener(new IMutliFilterListener() {
			@Override
			public void onConfirmClick(List<MutliFilterData> list) {
				Logger.td("liming", "onConfirmClick: " + list);
				onMutliFilterChangeMore(list);
				completeFiltrateData();
			}
		});

		ageListView = new BaseMutliFilterView(getIMActivity());
		ageListView.setListener(new IMutliFilterListener() {
			@Override
			public void onConfirmClick(List<MutliFilterData> list) {
				onMutliFilterChangeAge(list);
				completeFiltrateData();
			}
		});

		mViewArray.add(localListView);
		mViewArray.add(jobListView);
		mViewArray.add(ageListView);
		mViewArray.add(moreListView);

		// For example, if startSearch stashed a street name, the area tab opens with that name
		// instead of "区域", and the stash is cleared so a later rebuild shows the default.
		if(TextUtils.isEmpty(mTempLocalName)){
			titleArr.add("区域");
		}else{
			titleArr.add(mTempLocalName);
			mTempLocalName = null;
		}
		if(TextUtils.isEmpty(mTempCateName)){
			// The category tab's default title comes from filterName key "0" and the age tab's
			// from key "3", the same key whose group handleCateData gives to the age tab.
			titleArr.add(GanjiMoreFilterVo.filterName.get("0"));
		}else{
			titleArr.add(mTempCateName);
			mTempCateName= null;
		}
		titleArr.add(GanjiMoreFilterVo.filterName.get("3"));
		titleArr.add("更多");

		mTabClickListener = new FilterOnTabClickListener();
		mFilterComponent.setOnTabClickListener(mTabClickListener);

		mFilterComponent.setValue(titleArr, mViewArray);
		// Sends a different trace event for each tab index.
		mFilterComponent.setOnTabClickListener(new IMExFilterComponent.OnButtonClickListener() {
			@Override
			public void onClick(int index) {
				switch (index) {
					case 0:
						ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_area_click");
						break;
					case 1:
						ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_job_click");
						break;
					case 2:
						ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_age_click_");
						break;
					case 3:
						ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_more_click");
						break;
				}

			}
		});


}	public void hideFilterView(){
	if(mFilterComponent != null) {
		mFilterComponent.onPressBack();
		lastShowenFilterIndex = -1;
	}
}


	/**
	 * The tab content views, created in initFilter and filled asynchronously by handleCateData and
	 * initLocalList.
	 */
	BaseFilterDoubleListView<TreeMetaData> localListView;
	BaseFilterDoubleListView<TreeMetaData> jobListView;
	BaseMutliFilterView ageListView;
	BaseMutliFilterView moreListView;


	/**
	 * Closes the popup first, then stores the selection. With only a district chosen, the street
	 * is cleared. For example, picking district "12" alone gives districtid "12" and streetId "".
	 * Picking street "34" under it gives districtid "12" and streetId "34", and the area tab shows
	 * the street's name.
	 */
	private void onMutliFilterChangeCity(DoubleListSelectedData<TreeMetaData> data){
		if(data.getSecondData() == null){
			Logger.td(TAG,data.getFirstData().toString()+"   最后点击的数据");
		}else{
			Logger.td(TAG,data.getSecondData().toString()+"   最后点击的数据");
		}
		this.mFilterComponent.onPressBack();
		lastShowenFilterIndex = -1;
		TreeMetaData metaData;
		if(data.getSecondData() == null){
			metaData = data.getFirstData();
			mFilterVo.districtid = data.getFirstData().id;
			mFilterVo.streetId = "";
		}else{
			metaData = data.getSecondData();
			mFilterVo.districtid = data.getFirstData().id;
			mFilterVo.streetId = data.getSecondData().id;
		}
		this.mFilterComponent.setTitle(metaData.name,0);
	}
	/**
	 * A first-level pick sets major and clears tag. A second-level pick sets both. A first-level
	 * "不限" (id "-1", pid "0") resets the title to filterName "0". A second-level "不限" shows the
	 * parent's name, and because initCateAndMoreInfo gave it the parent's id, tag equals major.
	 */
	private void onMutliFilterChangeCate(DoubleListSelectedData<TreeMetaData> data){
		if(data.getSecondData() == null){
			Logger.td(TAG,data.getFirstData().toString()+"   最后点击的数据");
		}else{
			Logger.td(TAG,data.getSecondData().toString()+"   最后点击的数据");
		}
		if(data.getSecondData() == null) {
			TreeMetaData metaData = data.getFirstData();
			if("不限".equals(metaData.name)){
				this.mFilterComponent.setTitle(GanjiMoreFilterVo.filterName.get(metaData.pid),1);
			}else{
				this.mFilterComponent.setTitle(metaData.name,1);
			}
			mFilterVo.major = data.getFirstData().id;
			mFilterVo.tag = "";
		}else{
			if("不限".equals(data.getSecondData().name)){
				this.mFilterComponent.setTitle((data.getFirstData().name),1);
			}else{
				this.mFilterComponent.setTitle((data.getSecondData().name),1);
			}
			mFilterVo.major = data.getFirstData().id;
			mFilterVo.tag = data.getSecondData().id;
		}
	}

	/**
	 * Only groups with a selected label write a field; unselected groups leave earlier values in
	 * mFilterVo.
	 */
	private void onMutliFilterChangeMore(List<MutliFilterData> list){


		for (int i = 0; i < list.size(); i++) {

			MutliFilterData datas = list.get(i);

			getMoreParams(datas);


		}
		ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_more_ok_click");
	}
	/**
	 * Maps the group's cateId to a filter field: "1" exper, "2" edu, "3" age, "4" updatetime, "5"
	 * gender. Edu, gender and updatetime stop at the first selected label. Experience keeps
	 * overwriting, so with labels a and b both selected exper ends as b. Age appends each selected
	 * label id. An unknown cateId returns at its first selected label without writing anything.
	 */
	private void getMoreParams(MutliFilterData datas){
		for (int j = 0; j < datas.getTList().size(); j++) {
			MutliFilterData.LabelInfo info = datas.getTList().get(j);
			if (info.isSelect) {

				String cateId = datas.getCateId();
				int mType = -1;
				switch (cateId) {
					case "1":
						mType = 0;
						break;
					case "2":
						mType = 1;
						break;
					case "3":
						mType = 4;
						break;
					case "4":
						mType = 3;
						break;
					case "5":
						mType = 2;
						break;
				}
				// experience and age keep scanning the remaining labels
				switch (mType){
					case 0:
						mFilterVo.exper = info.id;
						break;
					case 1:
						mFilterVo.edu = info.id;
						return;
					case 2:
						mFilterVo.gender = info.id;
						return;
					case 3:
						mFilterVo.updatetime = info.id;
						return;
					case 4:
						mFilterVo.age.add(info.id);
						break;
					default:
						return;
				}



			}
		}
	}
	/**
	 * Clears the age list first so it reflects only this confirmation, because getMoreParams
	 * appends to it. The tab title is computed only when exactly one non-null group is confirmed.
	 */
	private void onMutliFilterChangeAge(List<MutliFilterData> list){
		mFilterVo.age.clear();
		for (int i = 0; i < list.size(); i++) {
			MutliFilterData datas = list.get(i);
			getMoreParams(datas);
		}
		if (list != null && list.size() == 1 && list.get(0) != null) {
			MutliFilterData data = list.get(0);
			// If getSelectNum() is above 1 the title is "多年龄段". If it is exactly 1 and the first
			// label is not selected, the title is the first selected label's name, and the
			// labelled break stops the search there. Otherwise it stays "年龄".
			String title = data.getSelectNum() > 1 ? "多年龄段" : "年龄";
			titleSearch:
			if (data.getSelectNum() == 1) {
				if (!data.getTList().get(0).isSelect) {
					for (MutliFilterData.LabelInfo info : data.getTList()) {
						if (info.isSelect) {
							title = info.name;
							break titleSearch;
						}
					}
				}
			}
			mFilterComponent.setTitle(title, 2);
		}
	}
	/**
	 * Requests page 1 with the updated filter before closing the popup and forgetting its index.
	 */
	private void completeFiltrateData(){
		setParaAndGetData(1);
		this.mFilterComponent.onPressBack();
		lastShowenFilterIndex = -1;

	}

	/**
	 * An item already pushed opens a chat with that user directly. Otherwise the invite action
	 * runs with both the index and the item.
	 */
	private void doInviteBtnClickEvent(int position) {
		if (vo.isBangPushed) {
			ZCMTrace.trace(pageInfo(),"gj_bjob_fjqzz_sjllb_chat_click");
			IMChatHelper.openChat(getIMActivity(),"", IMSDKMgr.getCurrentSource(), vo.ruserId,vo.name, 4);
			return;
		}
		ZCMTrace.trace(pageInfo(),"gj_bjob_fjqzz_sjllb_yqbutton_click");
		execNewAction(GanjiActionFractory.getManagerInstance().createAction(
				(RxActivity) getIMActivity(),getProxyCallbackHandler(),
				GanjiActionFractory.ActionName.INVITERESUME, position, vo));	
	}
	
	/**
	 * 邀请后更新详情数据
	 */
	private void initUpdateBeforeInviteEvent() {
		// Applies updates only when the event is a PositionEvent carrying a list item, delivered
		// on the main thread.
		this.addSubscription(RxBus.getInstance().toObservableOnMain("ganji_resume_detial_update")
				 .subscribe(new SimpleSubscriber<Event>(){
					 @Override
					 public void onNext(Event event) {
						 super.onNext(event);
						 if( event != null && event instanceof PositionEvent){
							 PositionEvent pe = (PositionEvent) event;
							 int position = pe.getPosition();
							 if(pe.getAttachObj() != null && pe.getAttachObj() instanceof GanjiResumeListItemVo){
								 GanjiResumeListItemVo vo = (GanjiResumeListItemVo) pe.getAttachObj();
								 updateData(position, vo);
							 }
						 }
					 }
				 }));
	}
	/**
	 * Copies only the push flag and the two phone fields into the existing item, keeping its
	 * identity in the adapter. A null item or an index outside mArrayList is ignored.
	 */
	private void updateData(int position, GanjiResumeListItemVo vo){
		if(vo != null && position >= 0 && position < mArrayList.size()){
			mArrayList.get(position).isBangPushed = vo.isBangPushed;
			mArrayList.get(position).phone = vo.phone;
			mArrayList.get(position).protectphone =vo.protectphone;
			if(mGanjiResumeFilterAdapter != null){
				mGanjiResumeFilterAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Falls back to "1" here and "北京" in getSelectCityName when the host activity does not
	 * implement the interface.
	 */
	@Override
	public String getSelectCityId() {
		if (getIMActivity() instanceof IJobSearchInfoInterface) {
			return ((IJobSearchInfoInterface) getIMActivity())
					.getSelectCityId();
		}
		return "1";
	}

	@Override
	public String getSelectCityName() {
		if (getIMActivity() instanceof IJobSearchInfoInterface) {
			return ((IJobSearchInfoInterface) getIMActivity()).getSelectCityName();
		}
		return "北京";
	}

	@Override
	public String getKeyWord() {
		if (getIMActivity() instanceof IJobSearchInfoInterface) {
			return ((IJobSearchInfoInterface) getIMActivity()).getKeyWord();
		}
		return "";
	}

	@Override
	public void setKeyWord(String keyWord) {
		if (getIMActivity() instanceof IJobSearchInfoInterface) {
			((IJobSearchInfoInterface) getIMActivity())
					.setKeyWord(keyWord);
		}
	}

	/**
	 * Rebuilds mFilterVo from the condition, turning each id into text with String.valueOf, so an
	 * int id of 0 becomes "0". The keyword and localid set here are overwritten from the host by
	 * setParaAndGetData before the request is sent.
	 */
	@Override
	public void startSearch(GanjiSearchResumeConditionVo vo) {

		if(vo != null){
			mFilterVo.init();
			mFilterVo.keyword = vo.getKeyword();
			mFilterVo.exper = String.valueOf(vo.getExperId());
			mFilterVo.localid = String.valueOf(vo.getLocalid());
			mFilterVo.districtid = String.valueOf(vo.getDistrictid());
			mFilterVo.streetId = String.valueOf(vo.getStreetId());
			mFilterVo.major = String.valueOf(vo.getMajorId());
			mFilterVo.tag = String.valueOf(vo.getTagId());
			
			// The area title prefers the street name over the district name, and the category
			// title prefers the tag name over the major name. Empty names leave the tab titles
			// unchanged.
			String streetName = "";
			
			if(!TextUtils.isEmpty(vo.getStreetName())){
				streetName = vo.getStreetName();
			}else if(!TextUtils.isEmpty(vo.getDistrictName())){
				streetName =  vo.getDistrictName();
			}
			
			String tagOrMajorName = "";
			if(!TextUtils.isEmpty(vo.getTagName())){
				tagOrMajorName = vo.getTagName();
			}else if(!TextUtils.isEmpty(vo.getMajorName())){
				tagOrMajorName =  vo.getMajorName();
			}

			if(mFilterComponent != null){
				if(!TextUtils.isEmpty(streetName)){
					this.mFilterComponent.setTitle(streetName,0);
				}
				if(!TextUtils.isEmpty(tagOrMajorName)){
					this.mFilterComponent.setTitle(tagOrMajorName,1);
				}
			}else{
				{
					mTempCateName= tagOrMajorName;
					mTempLocalName = streetName;
				}
			}

		}

		// Before onCreateView has wired the list, no request is made here; the stored filter is
		// used by the first load instead.
		if(mResumeListView !=null ) {
			setParaAndGetData(1);
		}
	}

	@Override
	public void onCityChange(String cityid,String cityName){
		// Old districts are cleared before the new city's list arrives, so the previous city's
		// areas are not shown in the meantime. The chosen district and street are dropped with
		// them, and the area tab goes back to its default title.
		localListView.clear();
		mFilterVo.districtid = "";
		mFilterVo.streetId = "";
		this.mFilterComponent.setTitle("区域",0);
		// The new list loads asynchronously, and page 1 uses getSelectCityId from the host rather
		// than the cityid argument.
		initLocalList(cityid,cityName);
		setParaAndGetData(1);
	}


	/**
	 * Checks the auth banner again each time "REFRESH_AUTH_LIST" is posted.
	 */
	private void initAuthGuide() {
		this.addSubscription(RxBus.getInstance().toObservableOnMain("REFRESH_AUTH_LIST").subscribe
				(new Action1<Event>() {
					@Override
					public void call(Event event) {
						getIsGuideAuth();
					}
				}));
	}

	/**
	 *是否过认证浮窗
	 */
	public void getIsGuideAuth(){
		// The returned structure is stored even when the banner is hidden, because onClick passes
		// it to the auth dialog.
		GanjiAuthGuide.getInstance().getIsAuthGuide((RxActivity) getIMActivity(),6,new GanjiAuthGuideShowListener() {
			@Override
			public void showGanjiAuthGuide(GanjiGuideAuthVo vo, boolean isShow) {
				mGanjiGuideAuthVo = vo;
				if(isShow){
					ZCMTrace.trace(pageInfo(), "auth_guide_topTip_show","6" );
					mAuthContainer.setVisibility(View.VISIBLE);
					mAuthTitle.setText(vo.title);
					mAuthSubTitle.setText(vo.confirmbutton);
				}else{
					mAuthContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Position 0 is ignored, and other positions are shifted by one to index mArrayList. For
	 * example, row 3 opens item 2. The item is marked read and the adapter refreshed so the row
	 * redraws, and the detail screen gets the whole list plus the index.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if(position < 1){
			return;
		}
		clickPosition = position;
		GanjiResumeListItemVo vo = mArrayList.get(position-1);
		ZCMTrace.trace(pageInfo(), "gj_resumeinvite_cellclick");
		mArrayList.get(clickPosition-1).isRead = true;
		GanjiResumeDetailActivity.filterStartGanjiResumeDetailActivity(getIMActivity(),
				"110",
				1, position-1,
				"resumeview_filter_invite_data",
				mArrayList);
		mGanjiResumeFilterAdapter.notifyDataSetChanged();

	}

	@Override
	public void onRefresh(PullToRefreshBase<IMListView> refreshView) {
		if (refreshView.isHeaderShown()) {// 顶部刷新
			setParaAndGetData(1);
		} else {
			// Reads the page index from the last task. Because onError steps a failed page back, a
			// failure on page 3 leaves index 2, and the next pull requests 3 again.
			setParaAndGetData(mGanjiGetResumeListTask.getPageIndex() + 1);
		}
	}


	/**
	 * Takes keyword and city from the host on every call, posts "update_reseach_keys" and saves
	 * the keyword as a recent search before sending. Each call creates a new task, and the field
	 * then points to it.
	 */
	private void setParaAndGetData(int pageIndex){
		mFilterVo.keyword = getKeyWord();
		mFilterVo.p = pageIndex;
		mFilterVo.localid = getSelectCityId();
		RxBus.getInstance().postEmptyEvent("update_reseach_keys");
		GanjiResumeSharedPreferencesUtil.getInstance().setTalentSearchRecent(
				mFilterVo.keyword);
		mGanjiGetResumeListTask = new GanjiGetResumeListTask(-1,
				GanjiGetResumeListTask.ResumeListType.SEARCH_LIST);
		mGanjiGetResumeListTask.setFilterVo(mFilterVo);
		this.addSubscription(this.submitForObservableWithBusy(mGanjiGetResumeListTask)
				.subscribe(new NonNullSubscriber<GanjiRichResumeListVo>() {
					@Override
					public void nonNullNext(GanjiRichResumeListVo ganjiRichResumeListVo) {
						ArrayList<GanjiResumeListItemVo> listVosGanji;
						listVosGanji = ganjiRichResumeListVo.getList();
						setOnBusy(false);
						// Page 1 replaces the list and later pages append. When nothing is left,
						// the empty tip replaces the list view.
						if (mGanjiGetResumeListTask.getPageIndex() == 1) {
							mArrayList.clear();
						}
						mArrayList.addAll(listVosGanji);
						mGanjiResumeFilterAdapter.notifyDataSetChanged();
						mResumeListView.onRefreshComplete();
						if (mArrayList.size()==0) {
							mNullTipsView.setVisibility(View.VISIBLE);
							mResumeListView.setVisibility(View.GONE);
						}else {
							mNullTipsView.setVisibility(View.GONE);
							mResumeListView.setVisibility(View.VISIBLE);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						setOnBusy(false);
						// A failed next page is stepped back, so the next pull asks for it again.
						if (mGanjiGetResumeListTask.getPageIndex() > 1) {
							mGanjiGetResumeListTask.setPageIndex(mGanjiGetResumeListTask.getPageIndex() - 1);
						}
						mResumeListView.onRefreshComplete();
						showErrormsg(e);
					}
				}));
	}

	/**
	 * On "action_set_vo_update", replaces the invite target only when the intent carries an item.
	 * It then redraws and re-checks the remaining invite count.
	 */
	class ViewCallBack implements ActionViewCallBack{
		@Override
		public void onCallBack(String actionName, Intent intent) {
			if ("action_set_vo_update".equals(actionName)) {
				GanjiResumeListItemVo vo = (GanjiResumeListItemVo) intent.getSerializableExtra("vo");
				if (vo != null) {
					GanjiResumeFilterFragment.this.vo = vo;
				}
				mGanjiResumeFilterAdapter.notifyDataSetChanged();
				initLayerView();
			}
		}
	}

	/**
	 * Clicks outside the auth banner are left to the base class; the banner opens the auth dialog
	 * with the stored structure.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v.getId() == R.id.fragment_resumefilter_auth_container ){
			ZCMTrace.trace(pageInfo(), "gj_auth_guide_tipTip_click", "6");
			GanjiGuideAuthDialog.startAuthenticate(getIMActivity(), mGanjiGuideAuthVo);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-checks the invite layer each time the fragment becomes visible.
		initLayerView();
	}
	/**
	 * Acts only when the invite count differs from the last one shown. The layer appears only for
	 * a count above zero and when the user has not closed it. For example, a count of 5 renders
	 * "您今天还可在线沟通5位求职者" with the 5 coloured by Html font markup.
	 */
	private void initLayerView() {
		GanjiUserInfo info = GanjiUserInfo.getInstance();
		if ( info != null && showInviteNum != info.getInvitenum()) {
			showInviteNum = info.getInvitenum();
			if (showInviteNum > 0 && !jobLayerTextView.isCickToClose()) {
				ZCMTrace.trace(pageInfo(), "gj_bjob_fjqzz_sjllb_bottom_show");
				jobLayerTextView.setVisibility(View.VISIBLE);
				String showStr = "<font color = '#F67514'>" + showInviteNum
						+ "</font>" + "位求职者";
				jobLayerTextView.setText(Html
						.fromHtml("您今天还可在线沟通" + showStr));
			} else {
				jobLayerTextView.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Records which filter tab was opened so onConfigurationChanged can reopen it.
	 */
	class FilterOnTabClickListener implements IMExFilterComponent.OnButtonClickListener{

		@Override
		public void onClick(int index) {
			lastShowenFilterIndex = index;
		}
	}
	/**
	 * -1 means no filter popup is remembered.
	 */
	private int lastShowenFilterIndex = -1;



	/**
	 * The first map inserts a "不限" entry at the head of each category's child list, using the
	 * parent's id and creating an empty list where none exists. It then prepends a first-level
	 * "不限" with id "-1". The second map configures each filter group. The zip then merges in the
	 * user's current job list before handleCateData fills the tabs.
	 */
	private void  initCateAndMoreInfo(){
		addSubscription(submitForObservable(new GanjiGetCateAndMoreInfoTask())
				.map(new Func1<GanjiMoreFilterVo, GanjiMoreFilterVo>() {
					@Override
					public GanjiMoreFilterVo call(GanjiMoreFilterVo ganjiMoreFilterVo) {
						GanjiLocalInfos vo = ganjiMoreFilterVo.cateList;
						for (TreeMetaData metaData : vo.mFirstTreeData){
							TreeMetaData secondMetaData = new TreeMetaData();
							secondMetaData.level = "2";
							secondMetaData.pid = metaData.id;
							secondMetaData.id = metaData.id;
							secondMetaData.name = "不限";
							List<TreeMetaData> list;
							if(!vo.mSecendTreeData.containsKey(metaData.id)){
								list = new ArrayList<>();
								vo.mSecendTreeData.put(metaData.id, list);
							}else{
								list = vo.mSecendTreeData.get(metaData.id);
							}
							list.add(0,secondMetaData);
						}
						TreeMetaData metaData = new TreeMetaData();
						metaData.level = "1";
						metaData.id = "-1";
						metaData.pid = "0";
						metaData.name = "不限";
						vo.mFirstTreeData.add(0,metaData);
						return ganjiMoreFilterVo;
					}
				}).map(new Func1<GanjiMoreFilterVo, GanjiMoreFilterVo>() {
					@Override
					public GanjiMoreFilterVo call(GanjiMoreFilterVo ganjiMoreFilterVo) {
						// Every group listed in filterTypes gets select number 1, its cateId, its
						// display name and its single-select flag.
						for(String cateId :GanjiMoreFilterVo.filterTypes){
							MutliFilterData data = ganjiMoreFilterVo.mListMap.get(cateId);
							data.setSelectNum(1);
							data.setCateId(cateId);
							data.setName(GanjiMoreFilterVo.filterName.get(cateId));
							data.setSingleSelect(GanjiMoreFilterVo.filterSingle.get(cateId));
						}
						return ganjiMoreFilterVo;
					}
				}).flatMap(new Func1<GanjiMoreFilterVo, Observable<GanjiMoreFilterVo>>() {
					@Override
					public Observable<GanjiMoreFilterVo> call(GanjiMoreFilterVo ganjiMoreFilterVo) {
						return Observable.zip(Observable.just(ganjiMoreFilterVo),
								initUserNowFindJobList(),
								getZipFunc());
					}
				})
				.subscribe(new NonNullSubscriber<GanjiMoreFilterVo>() {
					@Override
					public void nonNullNext(GanjiMoreFilterVo vo) {
						handleCateData(vo);
					}
				}));



	}

	GanjiMoreFilterVo ganjiMoreFilterVo = null;
		/**
		 * Keeps the merged data. The job tab gets the category tree, the age tab gets only group
		 * "3", and the more tab gets every other group.
		 */
		private void handleCateData(GanjiMoreFilterVo vo){
			this.ganjiMoreFilterVo = vo;
			FilterDoubleListViewData<TreeMetaData> filterDoubleListData = new FilterDoubleListViewData<>();
			filterDoubleListData.setFirstListData(vo.cateList.mFirstTreeData);
			filterDoubleListData.setSecondDataList(vo.cateList.mSecendTreeData);
			this.jobListView.setListsData(filterDoubleListData);

			List list = new ArrayList<>();
			list.add(vo.mListMap.get("3"));
			BaseMutliFilterListData<MutliFilterData> age = new BaseMutliFilterListData<>(list);
			ageListView.setFilterData(age);

			list = new ArrayList<>();
			list.addAll(vo.mListMap.values());
			list.remove(vo.mListMap.get("3"));
			BaseMutliFilterListData<MutliFilterData> more = new BaseMutliFilterListData<>(list);
			moreListView.setFilterData(more);
		}

		/**
		 * Fills the area tab with the city's districts as first level and their streets as second
		 * level.
		 */
		private void initLocalList(String cityid,String cityName){
			submitForObservable(new GanjiGetLocalListByCityTask(cityid,cityName))
					.subscribe(new SimpleSubscriber<GanjiLocalInfos>(){
						@Override
						public void onNext(GanjiLocalInfos ganjiLocalInfos) {
							super.onNext(ganjiLocalInfos);
							FilterDoubleListViewData<TreeMetaData> filterDoubleListData = new FilterDoubleListViewData<>();
							filterDoubleListData.setFirstListData(ganjiLocalInfos.mFirstTreeData);
							filterDoubleListData.setSecondDataList(ganjiLocalInfos.mSecendTreeData);
							localListView.setListsData(filterDoubleListData);
						}
					});

		}

		/**
		 * A failed request is logged and turned into null, so the zip still emits and the category
		 * data is kept.
		 */
		private Observable<GanjiLocalInfos> initUserNowFindJobList(){
			return submitForObservable(new GanjiGetUserNowFindListTask()).onErrorReturn(new Func1<Throwable, GanjiLocalInfos>() {
				@Override
				public GanjiLocalInfos call(Throwable throwable) {
					if (throwable instanceof ErrorResult) {
						Logger.te(TAG, ((ErrorResult) throwable).getMsg());

					}
					return null;
				}
			});
		}

		/**
		 * A null job list leaves the categories unchanged. Otherwise its entries go in after index
		 * 0. For example, [不限, A, B] merged with [X] becomes [不限, X, A, B]. Its second-level lists
		 * replace any category lists with the same key.
		 */
		public Func2<GanjiMoreFilterVo, GanjiLocalInfos, GanjiMoreFilterVo> getZipFunc(){
		return new Func2<GanjiMoreFilterVo, GanjiLocalInfos, GanjiMoreFilterVo>() {
			@Override
			public GanjiMoreFilterVo call(GanjiMoreFilterVo ganjiMoreFilterVo, GanjiLocalInfos ganjiLocalInfos) {

				if(ganjiLocalInfos != null ){
					ganjiMoreFilterVo.cateList.mFirstTreeData.addAll(1,ganjiLocalInfos.mFirstTreeData);
					for (String key : ganjiLocalInfos.mSecendTreeData.keySet()) {

							ganjiMoreFilterVo.cateList.mSecendTreeData.put(key,ganjiLocalInfos.mSecendTreeData.get(key));


					}
				}

				return ganjiMoreFilterVo;
			}
		};
		}


		/**
		 * After a configuration change, a popup that was open is reopened for the same tab after a
		 * delay.
		 */
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			if (lastShowenFilterIndex >= 0 && mFilterComponent.isPopWindowShow()) {
				mFilterComponent.ReopenWithDelayTime(lastShowenFilterIndex);
			}
		}

}
