/*
 * A two-column picker for choosing a district of a city and then a sub-area of that district,
 * shown inside SelectCityDialog. update and updateCity set the city and the remembered selection,
 * clear the right column and post getDistrictList. getDistrictList fills the left column through
 * GetAreaListTask and, when a district is remembered, calls getAreaList to fill the right column.
 * A left tap either reports at once or loads that district's sub-areas; a right tap writes the
 * sub-area into currentDistrict and reports it to the dialog. The click handlers, the item binders
 * that highlight matching ids, and both loaders all share the selected ids, selectedDistrictName
 * and currentDistrict.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.AbsItemDelegationAdapter;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.DefaultAdapterItemDelegate;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.OnItemClickListener;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobAreaVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobDistrictVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.task.GetAreaListTask;
import com.dortefen.zpb.settle.in.util.GsonUtils;
import com.dortefen.zpb.settle.in.util.NetUtils;
import com.dortefen.zpb.settle.in.util.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAreaView extends LinearLayout implements View.OnClickListener, ITracePage {

    private Activity mContext;
    private LayoutInflater inflater;
    private City currentCity;
    private RecyclerView mDistrictList;
    private RecyclerView mAreaList;
    private AbsItemDelegationAdapter<List<JobDistrictVo>, JobDistrictVo> mDistrictAdapter;
    private AbsItemDelegationAdapter<List<JobDistrictVo>, JobDistrictVo> mAreaAdapter;
    private TextView selectedCity;
    private final SelectCityDialog selectCityDialog;
    /**
     * The object handed to the dialog on selection. It is set from a JobAreaVo by update or from a
     * left-column tap, and a right-column tap changes it in place.
     */
    private JobDistrictVo currentDistrict = null;
    /**
     * Id highlighted in the left column. It starts at 0 and becomes -1 after updateCity or a tap
     * on the city label; with a null or empty name, getDistrictList then skips the automatic
     * sub-area load.
     */
    private int selectedDistrictId = 0;
    private String selectedDistrictName;
    /**
     * Id highlighted in the right column, also used by getAreaList to find where to scroll; -1
     * selects nothing.
     */
    private int selectedAreaId = 0;
    private LoadingHelper loadingHelper;

    public SelectAreaView(Activity context, SelectCityDialog selectCityDialog) {
        super(context);
        this.mContext = context;
        this.selectCityDialog = selectCityDialog;
        // Gives getDistrictList a city id to query before update or updateCity is first called.
        if (currentCity == null) {
            currentCity = new City("1", "北京", "B");
        }
        // Must run before any update call, because updateInner uses selectedCity and mAreaAdapter,
        // which are created here.
        this.initView();
    }

    /**
     * Restores an earlier choice: dispLocalId and dispLocalName become the remembered district and
     * bussId the highlighted sub-area. A null argument leaves the view unchanged.
     */
    public void update(JobAreaVo jobAreaVo) {
        if (jobAreaVo == null) {
            return;
        }
        City city = new City(String.valueOf(jobAreaVo.cityId), jobAreaVo.cityName, "");
        currentDistrict = JobDistrictVo.parseFromJobAreaVo(jobAreaVo);
        updateInner(city, jobAreaVo.dispLocalId, jobAreaVo.dispLocalName, jobAreaVo.bussId);
    }

    /**
     * A new city with nothing chosen: both ids become -1 and the name null, so the district load
     * does not chain into a sub-area load.
     */
    public void updateCity(City city) {
        updateInner(city, -1, null, -1);
    }

    private void updateInner(City city, int dispLocalId, String dispLocalName, int bussId) {
        this.currentCity = city;
        this.selectedCity.setText(String.format("已选：%s", city.getName()));
        this.selectedDistrictId = dispLocalId;
        this.selectedDistrictName = dispLocalName;
        this.selectedAreaId = bussId;
        // Empties the right column so sub-areas of the previous city or district are not shown
        // while the new lists load.
        this.mAreaAdapter.setItems(new ArrayList<JobDistrictVo>());
        this.mAreaAdapter.notifyDataSetChanged();
        // The load is posted to the view's message queue, so it starts after this call has
        // returned on the main thread.
        this.post(new Runnable() {
            @Override
            public void run() {
                getDistrictList();
            }
        });
    }


    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.zpb_settle_in_common_select_area_view, this);
        // The retry action of the loading helper runs getDistrictList again, for example after a
        // failed load.
        loadingHelper = new LoadingHelper(mContext, findViewById(R.id.loading_container), view -> getDistrictList());
        mDistrictList = findViewById(R.id.job_district_selector_list);
        mDistrictList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAreaList = findViewById(R.id.job_area_selector_list);
        mAreaList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        selectedCity = findViewById(R.id.selected_city);
        selectedCity.setOnClickListener(this);

        mAreaList.setVisibility(View.VISIBLE);
        mDistrictAdapter = new AbsItemDelegationAdapter<List<JobDistrictVo>, JobDistrictVo>() {
        };
        mDistrictAdapter.getAdapterDelegatesManager().addDelegate(new DefaultAdapterItemDelegate<List<JobDistrictVo>, JobDistrictVo>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View inflate = inflater.inflate(R.layout.zpb_settle_in_item_select_area, parent, false);
                return new LeftViewHolder(inflate);
            }

            @Override
            protected void onBindItemViewHolder(JobDistrictVo item, List<JobDistrictVo> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
                if (holder instanceof LeftViewHolder && item != null) {
                    JobDistrictVo jobDistrictVo = item;
                    LeftViewHolder viewHolder = (LeftViewHolder) holder;
                    viewHolder.mTitle.setText(jobDistrictVo.getDistrictName());
                    // Holders are recycled, so the else branch must reset the colour that a
                    // highlighted item may have left behind.
                    if (jobDistrictVo.getDistrictId() == selectedDistrictId) {
                        viewHolder.mTitle.setTextColor(getResources().getColor(R.color.jobb_primary_color));
                    } else {
                        viewHolder.mTitle.setBackgroundColor(0);
                        viewHolder.mTitle.setTextColor(getResources().getColor(R.color.jobb_font_d1_color));
                    }
                }
            }
        });

        mDistrictAdapter.setOnItemClickListener(new OnItemClickListener<JobDistrictVo>() {
            @Override
            public void onItemClick(View view, JobDistrictVo item, int position) {
                if (item == null) return;
                Map<String, Object> extra = new HashMap<>();
                extra.put("districtid", item.getDistrictId());
                extra.put("districtname", item.getDistrictName());
                ZpTrace.build(SelectAreaView.this, "zp_b_city_district_click", "zp_b_enter_position").withEx1(GsonUtils.toJson(extra)).trace();

                currentDistrict = item;
                // An item with id 0 whose name starts with "全" is reported straight to the dialog
                // without loading sub-areas. getDistrictList removes only the first id-0 item, so
                // this branch can only be reached by a second one.
                if (currentDistrict.getDistrictId() == 0 && currentDistrict.getDistrictName().startsWith("全")) {
                    onSelectArea(currentDistrict);
                } else {
                    selectedDistrictId = item.getDistrictId();
                    selectedDistrictName = item.getDistrictName();
                    // No sub-area of the new district starts highlighted, and getAreaList finds no
                    // item to scroll to.
                    selectedAreaId = -1;
                    mDistrictAdapter.notifyDataSetChanged();
                    mAreaAdapter.setItems(new ArrayList<JobDistrictVo>());
                    mAreaAdapter.notifyDataSetChanged();
                    // The district id is the query for GetAreaListTask, the same task that loads
                    // districts for a city id.
                    getAreaList(String.valueOf(selectedDistrictId), selectedDistrictName);
                }
            }
        });
        mDistrictList.setAdapter(mDistrictAdapter);

        //右侧
        mAreaAdapter = new AbsItemDelegationAdapter<List<JobDistrictVo>, JobDistrictVo>() {
        };
        mAreaAdapter.getAdapterDelegatesManager().addDelegate(new DefaultAdapterItemDelegate<List<JobDistrictVo>, JobDistrictVo>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View inflate = inflater.inflate(R.layout.zpb_settle_in_item_select_area, parent, false);
                return new RightViewHolder(inflate);
            }

            @Override
            protected void onBindItemViewHolder(JobDistrictVo item, List<JobDistrictVo> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
                if (holder instanceof RightViewHolder && item != null) {
                    JobDistrictVo jobDistrictVo = item;
                    RightViewHolder viewHolder = (RightViewHolder) holder;
                    viewHolder.mTitle.setText(jobDistrictVo.getDistrictName());
                    if (jobDistrictVo.getDistrictId() == selectedAreaId) {
                        viewHolder.mTitle.setTextColor(getResources().getColor(R.color.jobb_primary_color));
                    } else {
                        viewHolder.mTitle.setTextColor(getResources().getColor(R.color.jobb_font_d1_color));
                    }
                }
            }
        });
        // currentDistrict is changed in place, so the object the dialog receives carries this
        // item's coordinates and its id and name as the commercial group. If currentDistrict is
        // null, onSelectArea still runs, and the dialog then skips its listener but still closes.
        mAreaAdapter.setOnItemClickListener((view, item, position) -> {
            if (item != null && currentDistrict != null) {
                currentDistrict.setLatitude(item.getLatitude());
                currentDistrict.setLongitude(item.getLongitude());
                currentDistrict.setCommerialGroupId(item.getDistrictId());
                currentDistrict.setCommerialGroupName(item.getDistrictName());
            }
            onSelectArea(currentDistrict);
            Map<String, Object> extra = new HashMap<>();
            if (item != null) {
                extra.put("areaid", item.getDistrictId());
                extra.put("areaname", item.getDistrictName());
            }
            ZpTrace.build(SelectAreaView.this, "zp_b_city_district_click", "zp_b_enter_position").withEx1(GsonUtils.toJson(extra)).trace();
        });
        mAreaList.setAdapter(mAreaAdapter);
    }

    /**
     * Runs the query on the IO scheduler and handles the result on the main thread. The
     * subscription is tied to this view through RxLife.asOnMain.
     */
    private void getDistrictList() {
        if (currentCity == null) return;
        String id = currentCity.getId();
        String name = currentCity.getName();
        new GetAreaListTask(id).exec1().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    try {
                        // Removes the first item with id 0. The break right after remove stops the
                        // for-each from going on over a list it has just changed.
                        for (JobDistrictVo vo : list) {
                            if (vo.getDistrictId() == 0) {
                                list.remove(vo);
                                break;
                            }
                        }
                        mDistrictAdapter.setItems(list);
                        mDistrictAdapter.notifyDataSetChanged();
                        // Reloads the remembered district's sub-areas. For example, after update
                        // with dispLocalId 5 and a name, the right column is filled for district
                        // 5.
                        if (selectedDistrictId != 0 && !TextUtils.isEmpty(selectedDistrictName)) {
                            getAreaList(String.valueOf(selectedDistrictId), selectedDistrictName);
                        }
                        List<JobDistrictVo> items = mDistrictAdapter.getItems();
                        // The loading helper switches to empty or success only after a load works.
                        // A network error shows a tip and switches it to the failed state.
                        if (items != null && !items.isEmpty()) {
                            loadingHelper.onSucceed();
                        } else {
                            loadingHelper.onNoneData();
                        }
                    } catch (Exception e) {
                    }
                }, err -> {
                    NetUtils.INSTANCE.netErrorTip(err);
                    loadingHelper.onFailed();
                });

    }

    /**
     * Loads the sub-areas of one district into the right column. Unlike getDistrictList it does
     * not drive the loading helper; a failure only shows the network tip.
     */
    private void getAreaList(String districtId, String districtName) {
        new GetAreaListTask(districtId).exec1().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(list -> {
                    int index = 0;
                    JobDistrictVo removeVo = null;
                    try {
                        // One pass records the position of the item matching selectedAreaId (the
                        // last match wins) and the last item with id 0, which is removed
                        // afterwards.
                        for (int i = 0; i < list.size(); i++) {
                            JobDistrictVo vo = list.get(i);
                            if (selectedAreaId == vo.getDistrictId()) {
                                index = i;
                            }
                            if (vo.getDistrictId() == 0) {
                                removeVo = vo;
                            }
                        }
                        if (removeVo != null) {
                            list.remove(removeVo);
                        }
                        mAreaAdapter.setItems(list);
                        mAreaAdapter.notifyDataSetChanged();
                        // An index of 0 means either no match or a match at the top; in both cases
                        // no scroll is needed.
                        if (index > 0) {
                            locationArea(index);
                        }
                    } catch (Exception e) {
                    }
                }, err -> {
                    NetUtils.INSTANCE.netErrorTip(err);
                });

    }

    private void locationArea(final int location) {
        // Scrolls to the item just above the match. For example, index 4 scrolls to 3 and index 1
        // scrolls to 0; Math.max keeps the value from going below 0.
        int scrollIndex = Math.max(0, location - 1);
        mAreaList.smoothScrollToPosition(scrollIndex);
    }

    /**
     * The dialog notifies its listener, returns to the city list and dismisses.
     */
    private void onSelectArea(JobDistrictVo currentDistrict) {
        selectCityDialog.selectCityAndArea(currentCity, currentDistrict);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // Tapping the city label clears the district and area choice, so nothing is highlighted or
        // loaded from it later, and returns the dialog to the city list.
        if (v.getId() == R.id.selected_city) {
            selectedDistrictId = -1;
            selectedDistrictName = "";
            selectedAreaId = -1;
            selectCityDialog.showCityView();
        }
    }

    @Override
    public String getTracePageName() {
        return new PageInfo(getContext(), PageInfo.getClassName(this)).toPageInfoName();
    }

    /**
     * Holder for a right-column row; mTitle shows the sub-area name.
     */
    private static class RightViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;

        public RightViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.selector_item_title);
        }
    }

    /**
     * Holder for a left-column row; mTitle shows the district name.
     */
    private static class LeftViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTitle;

        public LeftViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.selector_item_title);
        }
    }
}
