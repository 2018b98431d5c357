/*
 * Provides a two-column picker: the left column lists the districts of the current city and the
 * right column lists the areas of the chosen district. Both columns are loaded with
 * GetAreaListTask, keyed by the parent's id. The chosen district, possibly carrying an area's
 * coordinates and group, goes to SelectCityDialog.selectCityAndArea. Tapping the header asks the
 * dialog to show its city list again. The selected district and area ids decide which rows are
 * highlighted and whether a district load goes on to load that district's areas.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.task.GetAreaListTask;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Description :城市区域选择器
 */
public class SelectAreaView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives the final choice, and is asked to show the city list again when the header is
     * tapped.
     */
    private final SelectCityDialog selectCityDialog;

    private RxActivity mContext;

    private PageInfo pageInfo;

    private IMListView mDistrictList;

    private BaseListAdapter<JobDistrictVo> mDistrictAdapter;

    private IMListView mAreaList;

    private BaseListAdapter<JobDistrictVo> mAreaAdapter;

    private City currentCity;

    /**
     * The district whose areas fill the right column. An area click writes the area's coordinates,
     * id and name into this same object, which is also an item of the district adapter's data.
     */
    private JobDistrictVo currentDistrict = null;

    private String mSource;

    private LoadingHelper loadingHelper;

    //地图选择 已选城市数据
    private TextView selectedCity;

    /**
     * The selected district id together with selectedDistrictName decides whether a district load
     * also loads that district's areas. A value of 0 or -1 means no district is selected.
     */
    private int selectedDistrictId = 0;

    private String selectedDistrictName;

    private int selectedAreaId = 0;

    public SelectAreaView(RxActivity context, PageInfo pageInfo, String source, SelectCityDialog selectCityDialog) {
        super(context);
        this.mContext = context;
        this.pageInfo = pageInfo;
        this.mSource = source;
        this.selectCityDialog = selectCityDialog;
        // Gives the view a fixed default city until update supplies the one to show.
        if (currentCity == null) {
            currentCity = new City("1", "北京", "B");
        }

        initView();
    }

    /**
     * Switches to the given city and preselection. The right column is emptied first, so old areas
     * don't stay visible while the districts reload.
     */
    public void update(City city, int selectedDistrictId, String selectedDistrictName, int selectedAreaId) {
        currentCity = city;
        selectedCity.setText(String.format("已选：%s", city.getName()));
        this.selectedDistrictId = selectedDistrictId;
        this.selectedDistrictName = selectedDistrictName;
        this.selectedAreaId = selectedAreaId;


        mAreaAdapter.getData().clear();
        mAreaAdapter.notifyDataSetChanged();
        getDistrictList();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.common_select_area_view, this);

        // Retry from the loading container reloads the district list.
        loadingHelper = new LoadingHelper(mContext, (ViewGroup) findViewById(R.id.loading_container), view -> getDistrictList());

        mDistrictList = (IMListView) findViewById(R.id.job_district_selector_list);

        mAreaList = (IMListView) findViewById(R.id.job_area_selector_list);

        //地图选择 已选城市数据
        selectedCity = (TextView) findViewById(R.id.selected_city);
        selectedCity.setOnClickListener(this);
        mAreaList.setVisibility(VISIBLE);
        mDistrictAdapter = new BaseListAdapter<JobDistrictVo>(pageInfo, mContext) {
            @Override
            public BaseViewHolder<JobDistrictVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return new SelectAreaView.LeftViewHolder(view);
            }
        };
        mDistrictList.setAdapter(mDistrictAdapter);
        mDistrictList.setOnItemClickListener((parent, view, position, id) -> {
            ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_region_clk", mSource);
            currentDistrict = mDistrictAdapter.getData().get(position);
            // An id-0 entry whose name starts with "全" stands for the whole city. It is reported
            // at once, with no area step.
            if (currentDistrict.getDistrictId() == 0 && currentDistrict.getDistrictName().startsWith("全")) {
                onSelectArea(currentDistrict);
            } else {
                selectedDistrictId = currentDistrict.getDistrictId();
                selectedDistrictName = currentDistrict.getDistrictName();
                // -1 matches no area id, so no row on the right is highlighted until the user
                // picks one.
                selectedAreaId = -1;
                mDistrictAdapter.notifyDataSetChanged();


                // Clearing before the request keeps the previous district's areas from showing
                // while the new ones load.
                mAreaAdapter.getData().clear();
                mAreaAdapter.notifyDataSetChanged();
                getAreaList(String.valueOf(selectedDistrictId), selectedDistrictName);
            }
        });

        mAreaAdapter = new BaseListAdapter<JobDistrictVo>(pageInfo, mContext) {
            @Override
            public BaseViewHolder<JobDistrictVo> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.item_select_area, parent, false);
                return new SelectAreaView.RightViewHolder(view);
            }
        };
        mAreaList.setAdapter(mAreaAdapter);
        mAreaList.setOnItemClickListener((parent, view, position, id) -> {
            ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_areaclk", mSource);
            JobDistrictVo area = mAreaAdapter.getData().get(position);
            // 地图选择 多圈选择 商圈 区域 经纬度
            if (area != null) {
                currentDistrict.setLatitude(area.getLatitude());
                currentDistrict.setLongitude(area.getLongitude());
                currentDistrict.setCommerialGroupId(area.getDistrictId());
                currentDistrict.setCommerialGroupName(area.getDistrictName());

            }


            onSelectArea(currentDistrict);
        });
    }

    private void getDistrictList() {

        if (currentCity == null) {
            return;
        }
        String cityId = currentCity.getId();
        String cityName = currentCity.getName();

        // Both requests show the activity's busy state and are registered with the activity's
        // subscriptions.
        Subscription subscription = mContext.submitForObservableWithBusy(new GetAreaListTask(cityId))
                .subscribe(new Subscriber<List<JobDistrictVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ErrorResult) {
                            IMCustomToast.showFail(mContext, ((ErrorResult) e).getMsg());
                        } else {
                            ErrorResultHelper.showErrorMsg();
                        }
                        // Shows the failed layout, whose retry reloads the districts.
                        loadingHelper.onFailed();
                    }

                    @Override
                    public void onNext(List<JobDistrictVo> districts) {
                        try {
                            // Only the first id-0 entry is dropped. The break right after remove
                            // ends the for-each before its iterator can run over the changed list
                            // and throw ConcurrentModificationException.
                            for (JobDistrictVo vo : districts) {
                                //过滤全城选项
                                if (vo.getDistrictId() == 0) {
                                    districts.remove(vo);
                                    break;
                                }
                            }
                            mDistrictAdapter.setData(districts);
                            mDistrictAdapter.notifyDataSetChanged();
                            // When a district was preselected, it becomes currentDistrict if it is
                            // found in the new list, and its areas are loaded, which restores the
                            // earlier choice.
                            if (selectedDistrictId != 0 && !TextUtils.isEmpty(selectedDistrictName)) {
                                for (JobDistrictVo vo : districts) {
                                    if (vo.getDistrictId() == selectedDistrictId) {
                                        currentDistrict = vo;
                                        break;
                                    }
                                }
                                getAreaList(String.valueOf(selectedDistrictId), selectedDistrictName);
                            }
                            if (mDistrictAdapter.getData().isEmpty()) {
                                loadingHelper.onNoneData();
                            } else {
                                loadingHelper.onSucceed();
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });

        mContext.addSubscription(subscription);
    }

    private void getAreaList(String districtId, String districtName) {
        Subscription subscription = mContext.submitForObservableWithBusy(new GetAreaListTask(districtId))
                .subscribe(new Subscriber<List<JobDistrictVo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ErrorResult) {
                            IMCustomToast.showFail(mContext, ((ErrorResult) e).getMsg());
                        } else {
                            ErrorResultHelper.showErrorMsg();
                        }
                    }

                    @Override
                    public void onNext(List<JobDistrictVo> jobDistrict) {
                        // i counts rows in the list as received, including any id-0 entry, and
                        // area keeps the index of the row that matches selectedAreaId.
                        int i = 0;
                        int area = 0;
                        try {
                            JobDistrictVo tempVo = null;
                            for (JobDistrictVo vo : jobDistrict) {
                                if (selectedAreaId == vo.getDistrictId()) {
                                    area = i;
                                }
                                //过滤全区选项
                                if (vo.getDistrictId() == 0) {
                                    tempVo = vo;
                                }
                                i++;
                            }
                            // The id-0 entry is removed after the loop, not inside it, so the
                            // for-each never sees a changed list.
                            if (tempVo != null) {
                                jobDistrict.remove(tempVo);
                            }
                            mAreaAdapter.setData(jobDistrict);
                            mAreaAdapter.notifyDataSetChanged();
                            // Example: the list [id 0, id 5, id 7] with selectedAreaId 7 gives
                            // area 2. After the removal, id 7 sits at index 1, and locationArea(2)
                            // selects max(0, 1) = 1. A match at index 0 skips scrolling.
                            if (area > 0) {
                                locationArea(area);
                            }
                        } catch (Exception ignore) {
                        }
                    }
                });

        mContext.addSubscription(subscription);
    }

    /**
     * 定位到已选商区
     */
    private void locationArea(int position) {
        // Steps one row back and clamps at 0, so positions 0 and 1 both select the first row.
        int toPosition = Math.max(0, position - 1);
        mAreaList.setSelection(toPosition);//跳转到相应位置
    }

    private class LeftViewHolder extends BaseViewHolder<JobDistrictVo> {

        private final TextView mTitle;

        public LeftViewHolder(View itemView) {
            super(itemView);

            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobDistrictVo data, int position) {
            mTitle.setText(data.getDistrictName());
            // The selected district's text is drawn in #FF552E. Other rows use #FF333333 on a
            // transparent background.
            if (data.getDistrictId() == selectedDistrictId) {
                mTitle.setTextColor(Color.parseColor("#FF552E"));
            } else {
                mTitle.setBackgroundColor(Color.TRANSPARENT);
                mTitle.setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

    private class RightViewHolder extends BaseViewHolder<JobDistrictVo> {

        private final TextView mTitle;

        public RightViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.selector_item_title);
        }

        @Override
        public void onBind(JobDistrictVo data, int position) {
            mTitle.setText(data.getDistrictName());
            // Highlights the row whose id equals selectedAreaId. The value -1 set on a district
            // change matches no row.
            if (data.getDistrictId() == selectedAreaId) {
                mTitle.setTextColor(Color.parseColor("#FF552E"));
            } else {
                mTitle.setTextColor(Color.parseColor("#FF333333"));
            }
        }
    }

    /**
     * Reports the current city with the chosen district, which may carry an area from the right
     * column.
     */
    private void onSelectArea(JobDistrictVo jobDistrict) {

        // 地图选择 多圈选择 选择城市 区域
        selectCityDialog.selectCityAndArea(currentCity, jobDistrict);

    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int viewId = v.getId();
        if (viewId == R.id.selected_city) {
            ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_changecity", mSource);
            // Setting the name to empty keeps a later district load from loading areas, since that
            // step needs a non-empty name.
            this.selectedDistrictId = -1;
            this.selectedDistrictName = "";
            this.selectedAreaId = -1;
            //重新选城市
            selectCityDialog.showCityView();
        }
    }
}
