/*
 * Lets the user pick a city from a letter-indexed list, from a live search box, or by tapping a
 * preset located city, and returns the choice to the caller as an activity result. onCreate builds
 * the views first, then loads data, then wires the search stream, because the data step uses the
 * search list and locate button found in the view step. The full city list arrives asynchronously
 * through CityProxy into onResponse and is stored in mCityListData, which both the letter list and
 * the search filter read. Search mode and list mode are switched by swapping the visibility of the
 * search list and the bottom layout, and the clean button's visibility marks which mode is active.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.NoneSort;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.CityComparator;
import com.dortefen.bangjob.common.proxy.CityProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.service.location.model.CFGJLocationInfo;
import com.dortefen.client.framework.service.location.model.CFWubaLocationBaseModel;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SelectCityActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener {
    public static final String EXTRA_KEY_OUT = "city_out";
    public static final String EXTRA_KEY_IN = "city_in";
    public static final int REQUEST_CODE = 1;
    private IMLetterSortView mCityListView;
    private CityProxy mCityProxy;
    private IMTextView mSelectBtn;
    /**
     * Full city list from the proxy response, sorted by CityComparator; until the "city" response
     * arrives it is null, so search yields nothing and name lookups return null.
     */
    private List<City> mCityListData;
    /**
     * City returned when the locate button is tapped; built in getLocateCity from stored
     * preferences, not taken from the loaded list.
     */
    private City mLocatedCity = null;
    private IMEditText localNameET;
    private View localNameClean;
    private IMListView searchLV;
    private SearchCityAdapter searchCityAdapter;
    private CFLocationBaseService.OnLocationResponse locationResp;
    private CFLocationBaseService locationService;
    private ViewGroup listLayoutVG;
    /**
     * Passed to CityProxy.getCityList; stays false unless the launching intent carries a "visitor"
     * extra.
     */
    private boolean isVisitor;
    /**
     * Sampling window in milliseconds for the search box, so filtering runs at most about twice a
     * second.
     */
    private static final int TIME_INTERVAL = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intializeView();
        intializeData();
        initTextChangedEvent();
    }

    private void intializeData() {
        // The busy state is cleared in onResponse when any proxy response arrives.
        setOnBusy(true);
        if (getIntent().hasExtra("visitor")) {
            isVisitor = getIntent().getBooleanExtra("visitor", false);
        }
        mCityProxy = new CityProxy(getProxyCallbackHandler(), this);
        // The request is asynchronous and its result comes back through onResponse, so
        // mCityListData is still null at this point.
        mCityProxy.getCityList(isVisitor);
        getLocateCity();
        searchCityAdapter = new SearchCityAdapter(this);
        searchLV.setAdapter(searchCityAdapter);
        searchLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the adapter because the search list shows the filtered results, not
                // mCityListData.
                City city = (City) parent.getAdapter().getItem(position);
                setSelectedResult(city);
                ZCMTrace.trace(pageInfo(), "bjob_select_city_inputlist_item_click");
            }
        });
    }

    private void intializeView() {
        setContentView(R.layout.common_select_city_activity);
        listLayoutVG = (ViewGroup) findViewById(R.id.bottom_layout);
        IMHeadBar mHeaderBar = (IMHeadBar) findViewById(R.id.common_select_city_activity_header);
        mHeaderBar.setOnBackClickListener(this);
        localNameET = (IMEditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus enters search mode; losing focus does nothing, so only the clean
                // button's click leaves search mode.
                if (hasFocus) {
                    localNameClean.setVisibility(View.VISIBLE);
                    searchLV.setVisibility(View.VISIBLE);
                    listLayoutVG.setVisibility(View.GONE);
                }
            }
        });
        // localNameClean and searchLV are assigned after the focus listener above is attached; the
        // listener reads them only when focus actually changes.
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);
        searchLV = (IMListView) findViewById(R.id.search_locaion_list);
        mCityListView = (IMLetterSortView) findViewById(R.id.common_select_city_activity_lv);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        mSelectBtn = (IMTextView) findViewById(R.id.common_select_city_activity_locate_city);
        mCityListView.setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {
            @Override
            public void onItemSelect(Object datas, Object selected, View view) {
                // The selected value is a city name string; it is mapped back to a City by exact
                // name, and a name with no match is logged and ignored by onCitySelected.
                if (null != selected) {
                    mCityListView.setSelected((String) selected);
                    City city = getCityByName((String) selected);
                    onCitySelected(city);
                    ZCMTrace.trace(pageInfo(), "bjob_select_city_list_item_click");
                }
            }
        });
    }

    private void initTextChangedEvent() {
        // sample emits only the latest text in each TIME_INTERVAL window and, with no scheduler
        // given, runs on RxJava's computation scheduler, so the filter in map runs off the main
        // thread and observeOn moves results back before the adapter is touched. The subscription
        // is registered with addSubscription so it is tied to the activity's lifecycle.
        addSubscription(
                RxTextView.textChanges(localNameET).sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                        .map(new Func1<CharSequence, ArrayList<City>>() {
                            @Override
                            public ArrayList<City> call(CharSequence charSequence) {
                                String content = charSequence.toString().trim();
                                return transformFromCharSequenceToList(content);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<ArrayList<City>>() {
                            @Override
                            public void onNext(ArrayList<City> cities) {
                                if (cities != null) {
                                    searchCityAdapter.setmData(cities);
                                    searchCityAdapter.notifyDataSetChanged();
                                }
                            }
                        }));
    }

    /**
     * Returns an empty list when the city list is not loaded or the query is empty, which clears
     * the search results. Otherwise a city matches when its name or pinyin name contains the query
     * as typed; failing that, the query is converted with PinyinUtils.toLowerLetter and matched
     * against the short name. For example, a query of only spaces is trimmed to empty by the
     * caller and gives an empty result. Matches are sorted with the same CityComparator as the
     * full list.
     */
    private ArrayList<City> transformFromCharSequenceToList(String content) {
        if (mCityListData == null || mCityListData.size() == 0 || StringUtils.isNullOrEmpty(content)) {
            return new ArrayList<>();
        } else {
            ArrayList<City> cityArrayList = new ArrayList<>();

            for (City city : mCityListData) {
                if (city.getName().contains(content) || city.getPinyinName().contains(content)) {
                    cityArrayList.add(city);
                } else {
                    String pinyinStr = PinyinUtils.toLowerLetter(content);
                    if (!TextUtils.isEmpty(pinyinStr)) {
                        if (city.getShortName().contains(pinyinStr)) {
                            cityArrayList.add(city);
                        }
                    }
                }
            }
            Collections.sort(cityArrayList, new CityComparator());
            return cityArrayList;
        }
    }

    /**
     * Linear scan returning the first city whose name equals the target exactly; null for a null
     * name, an unloaded list or no match.
     */
    private City getCityByName(String targetName) {
        if (null != targetName && null != mCityListData) {
            for (City city : mCityListData) {
                if (targetName.equals(city.getName())) {
                    return city;
                }
            }
        }
        return null;
    }

    private void onCitySelected(City city) {
        if (null != city) {
            setSelectedResult(city);
        } else {
            Logger.te(getTag(), "用户选择的城市为空");
        }
    }

    /**
     * Builds the preset city from the name and id saved in shared preferences; when the stored id
     * is blank, a built-in default name with id "1" is used instead. The button shows that name
     * and returns mLocatedCity when tapped.
     */
    private void getLocateCity() {
        String cityName = SpManager.getSP().getString("locate_city");
        String cid = SpManager.getSP().getString("locate_city_id");
        if (StringUtils.isBlank(cid) || StringUtils.isEmpty(cid)) {
            cityName = "北京";
            cid = "1";
        }
        mLocatedCity = new City(cid, cityName, "");
        mSelectBtn.setText(cityName);
        mSelectBtn.setOnClickListener(this);
    }

    private void initLocationService() {
        locationResp = new CFLocationBaseService.OnLocationResponse() {

            @Override
            public void onSuccess(CFWubaLocationBaseModel locationBaseModel, CFGJLocationInfo cfgjLocationInfo) {
                String cityName = locationBaseModel.getCityName();
                String cityId = locationBaseModel.getCityId();
                handleLocationServiceResp(cityName, cityId);
            }

            @Override
            public void onFailure(int code) {
                IMCustomToast.makeText(SelectCityActivity.this, getResources().getString(R.string.location_error), IMCustomToast.TYPE_FAIL)
                        .show();

            }
        };
    }

    private void handleLocationServiceResp(String cityName, String cityId) {
        mLocatedCity = new City(cityId, cityName, "");
        mSelectBtn.setText(cityName);
    }

    @Override
    protected void onResponse(ProxyEntity data) {
        super.onResponse(data);
        setOnBusy(false);
        // Only a successful response for the "city" action is used; other actions or non-zero
        // error codes leave the lists unchanged, though the busy state is still cleared above.
        if (data.getAction().equals("city") && data.getErrorCode() == 0) {
            mCityListData = (List<City>) data.getData();
            // Null data is skipped; the list is sorted only when there is one.
            if (null != mCityListData) {
                Collections.sort(mCityListData, new CityComparator());
                // Each city becomes one entry holding its name and first letter; the letter list
                // reports selections by this name, which getCityByName maps back to a City.
                ArrayList<LetterSortEntity> cityEntities = new ArrayList<>();
                for (City city : mCityListData) {
                    LetterSortEntity entity = new LetterSortEntity();
                    entity.setContent(city.getName());
                    entity.setFirstLetter(city.getLetter());
                    cityEntities.add(entity);
                }
                mCityListView.loadData(this, cityEntities, new NoneSort());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_select_city_activity_locate_city:
                // If mLocatedCity has an empty id, setSelectedResult returns and the screen stays
                // open.
                setSelectedResult(mLocatedCity);
                break;
            case R.id.job_local_name_clean:
                // Leaves search mode: clears the query, which also pushes an empty query through
                // the text stream, drops focus, restores the full list and hides the keyboard.
                localNameClean.setVisibility(View.GONE);
                localNameET.setText("");
                localNameET.setFocusable(true);
                localNameET.clearFocus();
                searchLV.setVisibility(View.GONE);
                listLayoutVG.setVisibility(View.VISIBLE);
                // Emptied directly as well so stale results do not linger until the sampled empty
                // query arrives.
                searchCityAdapter.setmData(new ArrayList<City>());
                searchCityAdapter.notifyDataSetChanged();
                InputTools.hideKeyboard(localNameET);
                break;
            case R.id.job_local_name_txt:
                localNameClean.setVisibility(View.VISIBLE);
                searchLV.setVisibility(View.VISIBLE);
                listLayoutVG.setVisibility(View.GONE);
                ZCMTrace.trace(pageInfo(), "bjob_select_city_input_click");

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing for a null city or one with an empty id, leaving the screen open. Otherwise the
     * city goes back under EXTRA_KEY_OUT, and when the caller supplied a "sessionId", the city is
     * also sent as "resultVo" along with the same session id.
     */
    protected void setSelectedResult(City city) {
        if (city == null || TextUtils.isEmpty(city.getId())) return;

        Intent data = new Intent();
        data.putExtra(EXTRA_KEY_OUT, city);
        if (getIntent().hasExtra("sessionId")) {
            data.putExtra("resultVo", city);
            data.putExtra("sessionId", getIntent().getStringExtra("sessionId"));
        }
        setResult(RESULT_OK, data);
        Finish();
    }

    @Override
    public void onBackClick(View view) {
        // A hidden clean button means list mode, so back closes the screen; in search mode, back
        // simulates a tap on the clean button to return to the list instead.
        if (localNameClean.getVisibility() == View.GONE) {
            Finish();
        } else {
            localNameClean.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through onBackClick so the hardware back key also leaves search mode before
        // closing the screen.
        onBackClick(null);
    }

    /**
     * Detaches any location callback and drops the service and callback references before
     * finishing; every exit path in this activity goes through here.
     */
    private void Finish() {
        if (locationService != null) {
            locationService.clearCallBack();
            locationService = null;
        }
        locationResp = null;
        finish();
    }

    /**
     * Backs the search result list; mData is replaced wholesale by setmData, which ignores null,
     * so getCount never sees a null list.
     */
    class SearchCityAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        ArrayList<City> mData;

        public SearchCityAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            mData = new ArrayList<City>();
        }

        public ArrayList<City> getmData() {
            return mData;
        }

        public void setmData(ArrayList<City> mData) {
            if (mData != null) {
                this.mData = mData;
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids change whenever the results are replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // View-holder reuse: the name view is looked up once per inflated row and cached in
            // the row's tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.activity_select_city_list_item, null);
                holder = new Holder();
                holder.nameTV = (IMTextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.nameTV.setText(mData.get(position).getName());

            return convertView;
        }

        class Holder {
            IMTextView nameTV;
        }
    }

}
