/*
 * Lets the user pick a district and then one of its commercial areas within a city, and returns
 * the choice to the calling screen through setResult. onCreate reads the title, an optional alert
 * message, the city and any earlier district from the intent, builds both lists, and asks the
 * proxy for the city's districts (initData1). onResponse fills the left list and, if a district
 * was passed in, requests that district's areas (initData2). Tapping a district clears the right
 * list and requests its areas. Tapping an area copies its id, name and coordinates into
 * currentDistrict and finishes. The head-bar button opens SelectCityActivity, and its result
 * resets the selection and reloads the districts.
 */
package com.dortefen.bangjob.common.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.proxy.JobDistrictFullSelectorProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;

import java.util.ArrayList;

/**
 * 职位发布 发送位置 区域选择
 */
public class SelectAreaActivity extends RxActivity implements View.OnClickListener,
        IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener {

    /**
     * Request code that onActivityResult matches to send the city picker's result to
     * onSelectCityResult.
     */
    private static final int REQUEST_CODE_SELECT_CITY = 1;

    private IMHeadBar headBar;
    /**
     * City whose districts are listed; onCreate falls back to a fixed default when no city extra
     * is given, and onSelectCityResult replaces it.
     */
    private City currentCity;
    private IMListView mDistrictList, mAreaList;
    private BaseListAdapter<JobDistrictVo> mDistrictAdapter, mAreaAdapter;
    private JobDistrictFullSelectorProxy mProxy;
    private LoadingHelper loadingHelper;

    private String bussName = "";
    private String bussId = "";
    private String disName = "";
    private String disId = "";

    private String title;


    /**
     * District object returned as "extra_district"; an area tap writes the area fields into it, so
     * it is set first from the incoming extra or by a district tap.
     */
    private JobDistrictVo currentDistrict = null;



    /**
     * When non-empty, the head-bar right button shows this message as an alert instead of opening
     * the city picker.
     */
    private String cityUnableMsg;

    /**
     * Id of the highlighted row in the left list; 0 when nothing is picked, -1 after a city
     * change.
     */
    private int selectedDistrictId = 0;

    private String selectedDistrictName;

    /**
     * Id of the highlighted row in the right list; -1 right after a new district or city is
     * picked, which lets onResponse finish at once when that district has at most one area row.
     */
    private int selectedAreaId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("extra_title");
        cityUnableMsg = intent.getStringExtra("extra_city_unable_msg");
        currentCity = (City) intent.getSerializableExtra("extra_city");
        // Without a city extra the default city is used and any district extra is ignored, because
        // the district is only read in the else branch.
        if (currentCity == null) {
            currentCity = new City("1", "北京", "B");
        } else {
            JobDistrictVo districtVo = (JobDistrictVo) intent
                    .getSerializableExtra("extra_district");
            if (districtVo != null) {
                this.currentDistrict = districtVo;
                this.selectedDistrictId = districtVo.getDistrictId();
                this.selectedDistrictName = districtVo.getDistrictName();
                this.selectedAreaId = districtVo.getCommerialGroupId();
                // Negative group ids from the caller become 0, so they cannot be mistaken for the
                // -1 fresh-pick marker that onResponse checks.
                if (selectedAreaId <= 0) {
                    selectedAreaId = 0;
                }
            }
        }

        // initView has to run before the request, because it creates loadingHelper and the
        // adapters that onLoading and onResponse use.
        initView();

        mProxy = new JobDistrictFullSelectorProxy(getProxyCallbackHandler());
        mProxy.initData1(currentCity.getId(), currentCity.getName());

        loadingHelper.onLoading();
        ZCMTrace.trace(pageInfo(), "bjob_edit_publishplace_selection_show");
    }



    private void initView() {
        setContentView(R.layout.common_select_area_activity);


        // The retry click asks again for the current city's districts; onResponse shows the failed
        // state only while the district list is empty.
        loadingHelper = new LoadingHelper(SelectAreaActivity.this, (ViewGroup) findViewById(R.id.loading_container), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProxy.initData1(currentCity.getId(), currentCity.getName());
            }
        });

        headBar = (IMHeadBar) findViewById(R.id.head_bar);
        headBar.setmRightButtonDrawable(0, 0,
                R.drawable.icon_arrow_down_solid_gray, 0);
        headBar.setOnBackClickListener(this);
        if (!TextUtils.isEmpty(title)) {
            headBar.setTitle(title);
        }
        headBar.setRightButtonText(currentCity.getName());
        headBar.setOnRightBtnClickListener(this);

        mDistrictList = (IMListView) findViewById(R.id.job_district_selector_list);

        mAreaList = (IMListView) findViewById(R.id.job_area_selector_list);
        mAreaList.setVisibility(View.VISIBLE);
        mDistrictAdapter = new BaseListAdapter<JobDistrictVo>(pageInfo(),this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return new LeftViewHolder(view);
            }
        };
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        JobDistrictVo districtVo = mDistrictAdapter.getData().get(position);
                        currentDistrict = districtVo;
                        // A row with id 0 whose name starts with "全" stands for the whole city:
                        // the result carries only the city and no "extra_district".
                        if (currentDistrict.getDistrictId() == 0 && currentDistrict.getDistrictName().startsWith("全")) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_city", currentCity);

                            SelectAreaActivity.this.setResult(Activity.RESULT_OK,
                                    intent);
                            SelectAreaActivity.this.finish();
                        } else {
                            selectedDistrictId = districtVo.getDistrictId();
                            selectedDistrictName = districtVo.getDistrictName();

                            // Marks a fresh district pick, so onResponse can return this district
                            // directly if its area list comes back with one row or none.
                            selectedAreaId = -1;

                            // Redraws the left list so the new selectedDistrictId is highlighted.
                            // Empties the right list so the old district's areas can't be tapped
                            // while the new request runs.
                            mDistrictAdapter.notifyDataSetChanged();
                            mAreaAdapter.getData().clear();
                            mAreaAdapter.notifyDataSetChanged();

                            mProxy.initData2(String.valueOf(selectedDistrictId),
                                    selectedDistrictName);
                            setOnBusy(true);
                        }

                    }
                });

        mAreaAdapter = new BaseListAdapter<JobDistrictVo>(pageInfo(),this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return new RightViewHolder(view);
            }
        };
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                JobDistrictVo districtVo = mAreaAdapter.getData().get(position);
                // The area row's districtId is stored as currentDistrict's commercial group id,
                // together with its coordinates. A null row leaves currentDistrict as it was, and
                // it is still returned.
                if(districtVo != null) {
                    currentDistrict.setLatitude(districtVo.getLatitude());
                    currentDistrict.setLongitude(districtVo.getLongitude());
                    currentDistrict.setCommerialGroupId(districtVo.getDistrictId());
                    currentDistrict.setCommerialGroupName(districtVo.getDistrictName());
                }

                Intent intent = new Intent();
                intent.putExtra("extra_city", currentCity);
                intent.putExtra("extra_district", currentDistrict);

                SelectAreaActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectAreaActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onRightBtnClick(View v) {
        if (!TextUtils.isEmpty(cityUnableMsg)) {
            IMCustomToast.makeText(this, cityUnableMsg, IMCustomToast.TYPE_ALERT).show();
            return;
        }
        // The picked city comes back through onActivityResult with REQUEST_CODE_SELECT_CITY.
        startActivityForResult(new Intent(this,SelectCityActivity.class),REQUEST_CODE_SELECT_CITY);
        ZCMTrace.trace(pageInfo(), "bjob_edit_publishplace_selection_switch_city_click");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResponse(ProxyEntity proxyEntiy) {
        // A nonzero error code clears the busy state. The failed screen appears only when no
        // districts are loaded, so a failed area request keeps the district list on screen.
        if (proxyEntiy.getErrorCode() != 0) {
            if (proxyEntiy.getData() != null) {
                IMCustomToast.makeText(this,
                        proxyEntiy.getData().toString(), IMCustomToast.TYPE_ALERT).show();
            }
            setOnBusy(false);
            if (mDistrictAdapter.getData().isEmpty()) {
                loadingHelper.onFailed();
            }
            return;
        } else {
            // A successful response with no data only clears the busy state.
            if (proxyEntiy.getData() == null) {
                setOnBusy(false);
                return;
            }
        }
        if (proxyEntiy.getAction().equals("get_job_district_list_data1")) {
            ArrayList<JobDistrictVo> dataList = (ArrayList<JobDistrictVo>) proxyEntiy.getData();
            mDistrictAdapter.setData(dataList);
            mDistrictAdapter.notifyDataSetChanged();

            // When the screen opened with a district, its areas are requested as soon as the
            // districts arrive. After a city change the id is -1 and the name is empty, so nothing
            // is requested.
            if(selectedDistrictId != 0 && !TextUtils.isEmpty(selectedDistrictName)) {
                // 如果已经选择行政区，加载商圈列表
                mProxy.initData2(String.valueOf(selectedDistrictId), selectedDistrictName);
            }

            if (mDistrictAdapter.getData().isEmpty()) {
                loadingHelper.onNoneData();
            } else {
                loadingHelper.onSucceed();
            }
            setOnBusy(false);
        } else if(proxyEntiy.getAction().equals("get_job_district_list_data2")) {
            setOnBusy(false);
            ArrayList<JobDistrictVo> dataList = (ArrayList<JobDistrictVo>) proxyEntiy.getData();
            // For example, if a district tap (selectedAreaId -1) returns a list of size 1, the
            // screen finishes with that district and no area. A district passed in by the caller
            // always shows its list, even a short one, because selectedAreaId is then 0 or above.
            if(dataList.size() <= 1 && selectedAreaId == -1) {
                Intent intent = new Intent();
                intent.putExtra("extra_city", currentCity);
                intent.putExtra("extra_district", currentDistrict);
                SelectAreaActivity.this.setResult(Activity.RESULT_OK, intent);
                SelectAreaActivity.this.finish();
            } else {
                mAreaAdapter.setData(dataList);
                mAreaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_CITY) {
            onSelectCityResult(resultCode, data);
        }
    }

    private void onSelectCityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // The city comes from "city_out" and is used only when its id and name are both
                // non-empty. Result codes other than RESULT_OK are ignored.
                City city = (City) data.getSerializableExtra("city_out");
                if (city != null && !TextUtils.isEmpty(city.getId()) && !TextUtils.isEmpty(city.getName())) {

                    currentCity = city;

                    // Clearing the ids and the name means the reloaded district list highlights no
                    // row and onResponse does not request areas on its own.
                    this.selectedDistrictId = -1;

                    this.selectedDistrictName = "";

                    this.selectedAreaId = -1;

                    // 清空列表
                    mDistrictAdapter.getData().clear();
                    mDistrictAdapter.notifyDataSetChanged();
                    mAreaAdapter.getData().clear();
                    mAreaAdapter.notifyDataSetChanged();
                    try {
                        headBar.setRightButtonText(city.getName());
                        mProxy.initData1(city.getId(), city.getName());
                        setOnBusy(true);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Rows of the right list: the area name, drawn in the select color when its id equals
     * selectedAreaId.
     */
    private class RightViewHolder extends BaseViewHolder<JobDistrictVo>{
        private final TextView mTitle;

        public RightViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobDistrictVo data, int position) {
            mTitle.setText(data.getDistrictName());
            // After a district tap selectedAreaId is -1, so the freshly loaded areas show no
            // highlight until the caller passes a selection in.
            if(data.getDistrictId() == selectedAreaId) {
                mTitle.setTextColor(mContext.getResources().getColor(
                        R.color.ui_listview_item_text_select_color));
            } else {
                mTitle.setTextColor(mContext.getResources().getColor(
                        R.color.ui_listview_item_text_color));
            }
        }
    }

    // 行政区列表项
    private class LeftViewHolder extends BaseViewHolder<JobDistrictVo>{
        private final TextView mTitle;
        /**
         * The highlight color is looked up once when each holder is created, not on every bind.
         */
        private int selectedColor = mContext.getResources().getColor(
                R.color.filter_double_select) ;

        public LeftViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobDistrictVo data, int position) {
            mTitle.setText(data.getDistrictName());
            if(data.getDistrictId() == selectedDistrictId) {
                mTitle.setBackgroundColor(selectedColor);
                mTitle.setTextColor(mContext.getResources().getColor(
                        R.color.ui_listview_item_text_select_color));
                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0, R.drawable.icon_arrow_right_solid_orange,0);
            } else {
                // Every style is reset explicitly, so a row view that was showing the selected
                // district does not keep its highlight when bound to another district.
                mTitle.setBackgroundColor(0);
                mTitle.setTextColor(mContext.getResources().getColor(
                        R.color.ui_listview_item_text_color));
                mTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
            }
        }
    }


}
