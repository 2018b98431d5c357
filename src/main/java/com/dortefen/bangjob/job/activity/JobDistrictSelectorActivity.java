/*
 * Two-level picker for a district and then a business area within a city. The city id comes from
 * the "cid" extra or from a "vo" extra. JobDistrictSelectorProxy loads the first-level list, and
 * onResponse puts it into the adapter. Tapping an item stores it and requests that item's
 * children. If more than one child comes back the list is replaced; otherwise the stored vo is
 * returned as "resultVo" with RESULT_OK. An optional "my location" button instead returns the
 * district and business area saved in shared preferences, plus the located city id and name.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.JobDistrictSelectorAdapter;
import com.dortefen.bangjob.job.proxy.JobDistrictSelectorProxy;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

/**
 * 区域/商圈二级列表选择
 */
public class JobDistrictSelectorActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Int extra key; a value of 0 or more asks for the my-location row, while the default -1 hides
	 * it.
	 */
	public final static String SHOW_MY_LOCAL = "show_my_local";
    private JobDistrictSelectorAdapter mAdapter1;
    private IMListView mList1;
    private JobDistrictSelectorProxy mProxy;
    /**
     * Set by the first tap; on later taps it gains the business-area (commercial group) fields.
     */
    private JobDistrictVo curreDistrictVo = null;
    private LinearLayout myLocalGroup;
    private IMButton myLocalBtn;
    /**
     * bussName through disId are filled from preferences in setMylocal and consumed by
     * setSelectedResult.
     */
    private String bussName = "";
    private String bussId = "";
    private String disName = "";
    private String disId = "";
    /**
     * Starts at 0 and becomes 1 on the first tap; after that only the else branch in onItemClick
     * runs, so it never goes above 1.
     */
    private int step = 0;
    private int cid = 1;
    private int showMyLocal = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_district_selector);
        Intent extras = getIntent();
        if (extras.hasExtra("cid"))
            cid = extras.getIntExtra("cid", 1);
        // Checked after "cid", so a "vo" extra's city id overrides "cid"; with neither extra cid
        // stays 1.
        if (extras.hasExtra("vo"))
            cid = ((JobDistrictVo) extras.getSerializableExtra("vo")).getCityId();

		if (extras.hasExtra(SHOW_MY_LOCAL)){
			showMyLocal = extras.getIntExtra(SHOW_MY_LOCAL, -1);
		}
        init();
    }

    private void init() {
    	IMHeadBar mHeadBar = (IMHeadBar) findViewById(R.id.job_districtselector_headbar);
    	mHeadBar.enableDefaultBackEvent(this);
        mList1 = (IMListView) findViewById(R.id.job_district_selector_list);

		myLocalGroup = (LinearLayout) findViewById(R.id.my_local_group);
		myLocalBtn = (IMButton) findViewById(R.id.district_local_btn);
		myLocalBtn.setOnClickListener(new ButtonOnClick());
		if (showMyLocal >= 0){
			setMylocal();
		}
		else{
			myLocalGroup.setVisibility(View.GONE);
		}
        // Proxy results come back through the callback handler into onResponse.
        mProxy = new JobDistrictSelectorProxy(this.getProxyCallbackHandler());
        mAdapter1 = new JobDistrictSelectorAdapter(this);
        mList1.setAdapter(mAdapter1);
        mList1.setOnItemClickListener(this);
        // Loads the city's first-level list, answered with action "get_job_district_list_data1".
        mProxy.initData(cid);
        setOnBusy(true);
    }
    
    private void setMylocal() {
    	// The row stays hidden unless the location service has an accurate record and a non-blank
    	// located district name.
    	myLocalGroup.setVisibility(View.GONE);
		CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
		if (service != null && service.hasWuBaAccurateRecord()){
			bussName = SpManager.getSP().getString("locate_buss");
			bussId = SpManager.getSP().getString("locate_buss_id");
			disName = SpManager.getSP().getString("locate_district");
			disId = SpManager.getSP().getString("locate_district_id");

			if (!StringUtils.isBlank(disName) && !StringUtils.isEmpty(disName)){
				myLocalGroup.setVisibility(View.VISIBLE);
				// Label reads "<my_district_local>：district", or
				// "<my_district_local>：district-area" when a business-area name exists.
				if (StringUtils.isBlank(bussName) || StringUtils.isEmpty(bussName))
					myLocalBtn.setText(getString(R.string.my_district_local) + "：" + disName);
				else
					myLocalBtn.setText(getString(R.string.my_district_local) + "：" + disName + "-" + bussName);
			}
		}
    }
    
    private void setSelectedResult(){
    	if (curreDistrictVo == null)
    		curreDistrictVo = new JobDistrictVo();
    	
    	curreDistrictVo.setDistrictName(disName);
    	// disId must be a decimal integer string; otherwise parseInt throws NumberFormatException.
    	curreDistrictVo.setDistrictId(Integer.parseInt(disId));
    	
    	curreDistrictVo.setLongitude(Docker.getService(CFLocationBaseService.class).getLongtitude());
		curreDistrictVo.setLatitude(Docker.getService(CFLocationBaseService.class).getLatitude());
		
    	if (!StringUtils.isBlank(bussName) && !StringUtils.isEmpty(bussName)){
    		curreDistrictVo.setCommerialGroupName(bussName);
    		// The business-area id is parsed only when its name is non-blank, so an empty bussId
    		// with an empty name never reaches parseInt.
    		curreDistrictVo.setCommerialGroupId(Integer.parseInt(bussId));
		}
		Intent data = getIntent();
		data.putExtra("resultVo", curreDistrictVo);

		String cityId = SpManager.getSP().getString("locate_city_id");
		disName = cityId;

		String cityName = SpManager.getSP().getString("locate_city");
		disName = cityName;

		// The city id and city name read from preferences are returned as separate string extras
		// next to "resultVo".
		data.putExtra("cityId", cityId);
		data.putExtra("cityName", cityName);
		setResult(RESULT_OK, data);

		finish();
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        // A non-zero error code shows the entity's data as a failure toast and clears busy without
        // changing the list.
        if (entity.getErrorCode() != 0) {
            IMCustomToast.makeText(this, entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            setOnBusy(false);
            return;
        } else if (entity.getAction().equals("get_job_district_list_data1")) {
            ArrayList tmp = (ArrayList) entity.getData();
            mAdapter1.setData(tmp);
            mAdapter1.notifyDataSetChanged();
            setOnBusy(false);
        } else if (entity.getAction().equals("get_job_district_list_data2")) {
            setOnBusy(false);
            ArrayList tmp = ((ArrayList) entity.getData());
            // Only a list with more than one entry continues the drill-down; with 0 or 1 entries
            // the tapped selection is final, e.g. a district whose child list has one entry
            // returns right away.
            if (tmp.size() > 1) {//还有子地区列表
                mAdapter1.setData(tmp);
                mAdapter1.notifyDataSetChanged();
            } else {
                Intent data = getIntent();
                data.putExtra("resultVo", curreDistrictVo);
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped item is read from the adapter's current list, which may be either level.
        JobDistrictVo tmp = (JobDistrictVo) mAdapter1.getData().get(position);
		if (step == 0) {
			curreDistrictVo = tmp;
			step++;
		} else {
			// A second-level tap copies the area's coordinates, id and name into the first-level
			// vo, so one object carries both the district and the business area.
			if (curreDistrictVo != null) {
				curreDistrictVo.setLatitude(tmp.getLatitude());
				curreDistrictVo.setLongitude(tmp.getLongitude());
				curreDistrictVo.setCommerialGroupId(tmp.getDistrictId());
				curreDistrictVo.setCommerialGroupName(tmp.getDistrictName());
			} else {
				curreDistrictVo = tmp;
			}
		}
        // Every tap, at either level, requests children with action "get_job_district_list_data2";
        // onResponse then decides whether to show more or finish.
        mProxy.initClassData(tmp.getDistrictId(), "get_job_district_list_data2");
        setOnBusy(true);
    }
    
    /**
     * Handles clicks from the my-location button only; it returns the located area through
     * setSelectedResult.
     */
    private class ButtonOnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.district_local_btn:
				setSelectedResult();
				break;

			default:
				break;
			}
		}
	}
}
