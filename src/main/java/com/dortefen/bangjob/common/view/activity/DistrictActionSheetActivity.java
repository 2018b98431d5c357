/*
 * Shows a two-level picker inside an action sheet: the districts of one city and, after a district
 * is tapped, that district's sub-areas. The chosen JobDistrictVo goes back to the caller as the
 * "resultVo" extra with RESULT_OK. JobDistrictSelectorProxy supplies the lists, and its replies
 * reach onResponse, which routes them by action name: "get_job_district_list_data1" fills the
 * district list and "get_job_district_list_data2" fills the area list. The busy indicator is
 * turned on before each request and turned off on every path through onResponse. An optional "my
 * location" button builds a result from stored location values without using the lists.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobDistrictSelectorAdapter;
import com.dortefen.bangjob.job.proxy.JobDistrictSelectorProxy;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

public class DistrictActionSheetActivity extends BaseActionSheetActivity {

	/**
	 * Intent extra key. A value of 0 or above shows the "my location" row, and a missing or
	 * negative value hides it.
	 */
	public final static String SHOW_MY_LOCAL="show_my_local";//是否显示我的位置
	/**
	 * The district being built into the result. It is set when a district row is tapped or when
	 * the location button is used, and it is null before that.
	 */
	private JobDistrictVo curreDistrictVo = null;
	private JobDistrictSelectorAdapter mDistrictAdapter;
	private JobDistrictSelectorAdapter mAreaAdapter;
	private IMListView mDistrictList;
	private IMListView mAreaList;

	private JobDistrictSelectorProxy mProxy;
	private LinearLayout myLocalGroup;
	private IMButton myLocalBtn;
	private String bussName="";
	private String bussId="";
	private String disName="";
	private String disId="";

	/**
	 * Index of the last tapped district row, handed to the district adapter when that district's
	 * areas arrive. It is -1 until the first tap.
	 */
	private int mCurrentPosition = -1;
	/**
	 * City whose districts are requested. It stays 1 when the intent carries neither "cid" nor
	 * "vo".
	 */
	private int cid=1;

	private int showMyLocal=-1;//是否显示我的位置

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The extras are read in this order so that "vo" overrides "cid": with cid=5 and a vo
		// whose city id is 3, the request uses 3.
		if (intent.hasExtra("cid")) {
			cid = intent.getIntExtra("cid", 1);
		}
		if (intent.hasExtra("vo")) {
			cid = ((JobDistrictVo) intent.getSerializableExtra("vo")).getCityId();
		}
		if (intent.hasExtra(SHOW_MY_LOCAL)) {
			showMyLocal = intent.getIntExtra(SHOW_MY_LOCAL,-1);
		}
		init();
	}

	@Override
	protected int getContentResources() {
		return R.layout.district_action_sheet_layout;
	}

	@Override
	protected ActionSheetType getActionSheetType() {
		return ActionSheetType.Custom;
	}

	@Override
	protected String getDefaultTitleName() {
		return "工作区域";
	}

	private void init(){
		mDistrictList = (IMListView) mContentView.findViewById(R.id.job_district_selector_list);
		mAreaList = (IMListView) mContentView.findViewById(R.id.job_area_selector_list);

		myLocalGroup = (LinearLayout) mContentView.findViewById(R.id.my_local_group);
		myLocalBtn = (IMButton) mContentView.findViewById(R.id.district_local_btn);
		myLocalBtn.setOnClickListener(new ButtonOnClick());

		// Even when it is enabled, setMylocal keeps the row hidden until a located district name
		// is available.
		if(showMyLocal>=0){
			setMylocal();
		}else {
			myLocalGroup.setVisibility(View.GONE);
		}

		mProxy = new JobDistrictSelectorProxy(getProxyCallbackHandler());

		mDistrictAdapter = new JobDistrictSelectorAdapter(DistrictActionSheetActivity.this);
		mDistrictList.setAdapter(mDistrictAdapter);
		// A tap first clears the area list so areas from the previously tapped district are not
		// shown while the new request is pending. It then remembers the row and asks the proxy for
		// that district's areas.
		mDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				JobDistrictVo districtVo = (JobDistrictVo) mDistrictAdapter.getData().get(position);
				
				curreDistrictVo = districtVo;
				mAreaAdapter.setData(new ArrayList<JobDistrictVo>());
				mAreaAdapter.notifyDataSetChanged();
				mCurrentPosition = position;
				mProxy.initClassData(districtVo.getDistrictId(), "get_job_district_list_data2");

				//增加加载提示。
				setOnBusy(true);
			}
		});

		mAreaAdapter = new JobDistrictSelectorAdapter(this);
		mAreaList.setAdapter(mAreaAdapter);
		// Copies the tapped area's coordinates, and its id and name as the commercial group, into
		// the district tapped earlier. It then returns that district and closes the sheet.
		mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				JobDistrictVo vo = (JobDistrictVo) mAreaAdapter.getData().get(position);
				if(vo != null){
					curreDistrictVo.setLatitude(vo.getLatitude());
					curreDistrictVo.setLongitude(vo.getLongitude());

					curreDistrictVo.setCommerialGroupId(vo.getDistrictId());
					curreDistrictVo.setCommerialGroupName(vo.getDistrictName());
				}

				Intent intent = getIntent();
				intent.putExtra("resultVo", curreDistrictVo);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Requests the city's districts. The reply arrives in onResponse as
		// "get_job_district_list_data1".
		mProxy.initData(cid);
		setOnBusy(true);
	}

	/**
	 * A nonzero error code ends the request: a non-null payload is shown as a failure toast, and
	 * the busy state is cleared. A null payload with no error is dropped the same way, without a
	 * toast.
	 */
	@Override
	protected void onResponse(ProxyEntity response) {

		//error
		if(response.getErrorCode() != 0) {
			if(response.getData() != null) {
				IMCustomToast.makeText(DistrictActionSheetActivity.this, response.getData().toString(), IMCustomToast.TYPE_FAIL).show();
			}
			setOnBusy(false);
			return;
		}
		if(response.getData() == null){
			setOnBusy(false);
			return;
		}

		if(response.getAction().equals("get_job_district_list_data1")){
			ArrayList<JobDistrictVo> districtData = (ArrayList<JobDistrictVo>) response.getData();
			
			mDistrictAdapter.setData(districtData);
			mDistrictAdapter.notifyDataSetChanged();

			setOnBusy(false);
		}else if(response.getAction().equals("get_job_district_list_data2")){
			mAreaList.setVisibility(View.VISIBLE);
			mDistrictAdapter.notifyDataSetChanged(mCurrentPosition);

			setOnBusy(false);
			ArrayList<JobDistrictVo> areaData= (ArrayList<JobDistrictVo>) response.getData();
			// A district with no sub-areas is itself the answer, so the sheet returns it at once
			// with no area fields set.
			if(areaData.size() >= 1){
				mAreaAdapter.setData(areaData);
				mAreaAdapter.notifyDataSetChanged();
			} else {
				Intent intent = getIntent();
				intent.putExtra("resultVo", curreDistrictVo);
				setResult(RESULT_OK, intent);
				finish();
			}

		}
	}
	@Override
	protected void onCreateActionSheet(ViewActionSheet sheet) {
		
	}

	private class ButtonOnClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.district_local_btn) {
				setSelectedResult();
			}
		}
	}

	/**
	 * The row starts hidden. If the service already holds an accurate record, the stored names are
	 * shown at once; otherwise they are shown after a successful lookup. A failed lookup or a
	 * missing service leaves the row hidden.
	 */
	private void setMylocal() {
		myLocalGroup.setVisibility(View.GONE);
		CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
		if (locationBaseService != null && locationBaseService.hasWuBaAccurateRecord()){
			showLocaitonData();
		}else if (locationBaseService != null) {
			locationBaseService.getAccurateLocation(new CFLocationBaseService.OnLocationResponse() {
				@Override
				public void onSuccess(CFWubaLocationBaseModel cfWubaLocationBaseModel, CFGJLocationInfo cfgjLocationInfo) {
					showLocaitonData();
				}

				@Override
				public void onFailure(int code) {

				}
			});
		}
	}

	/**
	 * Reads the located business area and district from shared preferences and shows the row only
	 * when a district name exists. With district "A" and area "B" the button reads the label
	 * followed by "：A-B"; with no area it reads the label followed by "：A".
	 */
	private void showLocaitonData() {
		bussName = SpManager.getSP().getString("locate_buss");
		bussId = SpManager.getSP().getString("locate_buss_id");
		disName = SpManager.getSP().getString("locate_district");
		disId = SpManager.getSP().getString("locate_district_id");

		if(!StringUtils.isBlank(disName) && !StringUtils.isEmpty(disName)){
			myLocalGroup.setVisibility(View.VISIBLE);
			if(!StringUtils.isBlank(bussName) && !StringUtils.isEmpty(bussName)){//选择当前商圈
				myLocalBtn.setText(getString(R.string.my_district_local)+"："+disName+"-"+bussName);
			}else {//选择当前区县
				myLocalBtn.setText(getString(R.string.my_district_local)+"："+disName);
			}
		}
	}

	/**
	 * Builds the result from the stored location instead of the lists. It sets the district name
	 * and id, the service's coordinates when the service exists, and the commercial group only
	 * when an area name is stored. A district that was already tapped is reused and overwritten.
	 */
	private void setSelectedResult(){

		if(curreDistrictVo==null){
			curreDistrictVo=new JobDistrictVo();
		}
		curreDistrictVo.setDistrictName(disName);
		curreDistrictVo.setDistrictId(Integer.parseInt(disId));
		CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
		if (locationBaseService != null) {
			curreDistrictVo.setLongitude(locationBaseService.getNecessaryLongtitude());
			curreDistrictVo.setLatitude(locationBaseService.getNecessaryLatitude());
		}

        //存在商圈则设置商圈
		if(!StringUtils.isBlank(bussName) && !StringUtils.isEmpty(bussName)){
			curreDistrictVo.setCommerialGroupName(bussName);
			curreDistrictVo.setCommerialGroupId(Integer.parseInt(bussId));
		}
		
		// Besides "resultVo", this path also returns the located city's id and name as the
		// "cityId" and "cityName" extras.
		Intent intent = getIntent();
		intent.putExtra("resultVo", curreDistrictVo);

		String cityId = disName = SpManager.getSP().getString("locate_city_id");
		String cityName = disName = SpManager.getSP().getString("locate_city");
		intent.putExtra("cityId", cityId);
		intent.putExtra("cityName", cityName);
		setResult(RESULT_OK, intent);
		finish();
	}
}
