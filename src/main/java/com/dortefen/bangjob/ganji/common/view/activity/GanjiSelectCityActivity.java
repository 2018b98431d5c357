/*
 * Lets the user pick a city and hands it back to the caller as an activity result. The city can
 * come from a letter-indexed list of all cities, from a text search over that list, or from a
 * button showing the stored or freshly located city. The full list fetched by GanjiAllCityTask is
 * kept in mCityListData and shared by the indexed list, the lookup by name and the search filter.
 * Focusing the search box swaps the indexed list for the results list, and the clear button swaps
 * them back. Every pick path ends in setSelectedResult, which sets the result and finishes the
 * activity.
 */
package com.dortefen.bangjob.ganji.common.view.activity;

import android.app.Activity;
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
import com.dortefen.bangjob.ganji.common.task.GanjiAllCityTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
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

public class GanjiSelectCityActivity extends RxActivity implements View.OnClickListener, IMHeadBar.IOnBackClickListener {

    private IMLetterSortView mCityListView;
    /**
     * Null until the city task delivers. The search filter and the name lookup treat null as "no
     * cities" and return nothing.
     */
    private List<City> mCityListData;
    private IMTextView mSelectBtn;
    /**
     * Set in getLocateCity to the stored city or a default, then replaced when a location fix
     * succeeds. The locate button returns whatever value it holds at click time.
     */
    private City mLocatedCity = null;
    private ViewGroup listLayoutVG;
    private IMEditText localNameET;
    private IMListView searchLV;
    private View localNameClean;
    private SearchCityAdapter searchCityAdapter;
    private boolean isVisitor;


    /**
     * Request code for callers that launch this screen themselves. startGanjiSelelctCityActivity
     * instead takes the code as a parameter.
     */
    public final static int REQUEST_CODE = 1;
    public final static String EXTRA_KEY_IN = "city_in";
    public final static String EXTRA_KEY_OUT = "city_out";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before intializeData runs, because it writes to mSelectBtn and
        // searchLV. initTextChangedEvent must come after it, since its subscriber uses the
        // searchCityAdapter that intializeData creates.
        super.onCreate(savedInstanceState);
        intializeView();
        intializeData();
        initTextChangedEvent();
    }

    private void intializeData() {
        // The busy state is cleared only in getCityList's onNext or onError, so it stays on for
        // the whole city fetch.
        setOnBusy(true);
        if (getIntent().hasExtra("visitor")) {
            isVisitor = getIntent().getBooleanExtra("visitor", false);
        }
        getCityList();
        getLocateCity();
        searchCityAdapter = new SearchCityAdapter(this);
        searchLV.setAdapter(searchCityAdapter);
        searchLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter so the clicked row maps to the current filtered
                // list, not to mCityListData.
                City entityvo = (City) parent.getAdapter().getItem(position);
                setSelectedResult(entityvo);
            }
        });
    }

    private void getCityList() {
        GanjiAllCityTask task = new GanjiAllCityTask();
        addSubscription(submitForObservable(task)
                .subscribe(new SimpleSubscriber<List<City>>() {
                    @Override
                    public void onNext(List<City> list) {
                        setOnBusy(false);
                        mCityListData = list;
                        Collections.sort(mCityListData, new CityComparator());
                        fillCity();
                        super.onNext(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        super.onError(e);
                    }
                }));
    }

    private void intializeView() {
        setContentView(R.layout.common_select_city_activity);
        listLayoutVG = (ViewGroup) findViewById(R.id.bottom_layout);
        IMHeadBar headBar = (IMHeadBar) findViewById(R.id.common_select_city_activity_header);
        headBar.setOnBackClickListener(this);
        localNameET = (IMEditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus switches to search mode. Losing focus changes nothing, which
                // is why the clear button restores the layout by hand.
                if (hasFocus) {
                    localNameClean.setVisibility(View.VISIBLE);
                    searchLV.setVisibility(View.VISIBLE);
                    listLayoutVG.setVisibility(View.GONE);
                }
            }
        });
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);
        searchLV = (IMListView) findViewById(R.id.search_locaion_list);
        mCityListView = (IMLetterSortView) findViewById(R.id.common_select_city_activity_lv);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        mSelectBtn = (IMTextView) findViewById(R.id.common_select_city_activity_locate_city);
        mCityListView.setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {
            public void onItemSelect(Object data, Object sort, View itemView) {
                if (sort != null) {
                    // The sort argument is treated as a city name. If no loaded city has that
                    // exact name, onCitySelected only logs and the screen stays open.
                    mCityListView.setSelected((String) sort);
                    City city = getCityByName((String) sort);
                    onCitySelected(city);
                }
            }

        });
    }

    private void initTextChangedEvent() {
        // sample emits at most the latest text once per 500 ms window, so fast typing filters once
        // per window rather than once per key. The map step runs on sample's scheduler, and
        // observeOn moves the adapter update back to the main thread.
        addSubscription(RxTextView.textChanges(localNameET).sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, ArrayList<City>>() {
                    @Override
                    public ArrayList<City> call(CharSequence text) {
                        String curKey = text.toString().trim();
                        return transformFromCharSequenceToList(curKey);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<City>>() {
                    @Override
                    public void onNext(ArrayList<City> cities) {
                        // An empty list is not null, so clearing the text empties the result list.
                        if (cities != null) {
                            searchCityAdapter.setmData(cities);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    private static final int TIME_INTERVAL = 500;

    /**
     * Returns a new sorted list of the cities whose name or pinyin name contains the text. Failing
     * that, a city matches when its short name contains the lower-letter form of the text from
     * PinyinUtils.toLowerLetter. Returns an empty list when no cities are loaded or the text is
     * empty.
     */
    private ArrayList<City> transformFromCharSequenceToList(String text) {
        if (mCityListData == null || mCityListData.size() == 0 || StringUtils.isNullOrEmpty(text)) {
            return new ArrayList<City>();
        }
        ArrayList<City> list = new ArrayList<>();
        for (City city : mCityListData) {
            if (city.getName().contains(text) || city.getPinyinName().contains(text)) {
                list.add(city);
                continue;
            }
            // Computed inside the loop, only for cities that missed the name and pinyin checks. An
            // empty result skips the short-name check.
            String shortKey = PinyinUtils.toLowerLetter(text);
            if (!TextUtils.isEmpty(shortKey) && city.getShortName().contains(shortKey)) {
                list.add(city);
                continue;
            }
        }
        Collections.sort(list, new CityComparator());
        return list;
    }

    /**
     * Returns the first city whose name equals cityName exactly. Returns null for a null name, an
     * unloaded list or no match.
     */
    private City getCityByName(String cityName) {
        if (cityName != null && mCityListData != null) {
            for (City city : mCityListData) {
                if (cityName.equals(city.getName())) {
                    return city;
                }
            }
        }
        return null;
    }

    private void onCitySelected(City city) {
        if (city != null) {
            setSelectedResult(city);
        } else {
            Logger.te(getTag(), "用户选择的城市为空");
        }
    }

    private void fillCity() {
        if (mCityListData != null) {
            // Each entity carries only the display name and its first letter. The City objects
            // themselves are found again later through getCityByName.
            List<LetterSortEntity> listVOs = new ArrayList<LetterSortEntity>();
            LetterSortEntity letterSortEntity;
            for (City city : mCityListData) {
                letterSortEntity = new LetterSortEntity();
                letterSortEntity.setContent(city.getName());
                letterSortEntity.setFirstLetter(city.getLetter());
                listVOs.add(letterSortEntity);
            }
            mCityListView.loadData(this, listVOs, new NoneSort());
        }
    }

    private void getLocateCity() {
        String cityName = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city");
        String cityID = SpManager.getSP("ganji.shareInfo").getString("ganji_locate_city_id");
        // With no stored id, both the name and the id fall back to fixed defaults, even if a name
        // was stored.
        if (StringUtils.isBlank(cityID) || StringUtils.isEmpty(cityID)) {
            cityName = "北京";
            cityID = "12";
        }
        // The third constructor argument is passed empty for both the stored and the located city.
        mLocatedCity = new City(cityID, cityName, "");
        mSelectBtn.setText(cityName);
        mSelectBtn.setOnClickListener(this);

        CFLocationBaseService locationBaseService = Docker.getService(CFLocationBaseService.class);
        if (locationBaseService != null) {
            locationBaseService.getAccurateLocation(new CFLocationBaseService.OnLocationResponse() {
                @Override
                public void onSuccess(CFWubaLocationBaseModel cfWubaLocationBaseModel, CFGJLocationInfo cfgjLocationInfo) {
                    String locatedCityName = cfgjLocationInfo.getCityName();
                    String locatedCityId = cfgjLocationInfo.getCityId();
                    // Overwrites the stored or default city, so the button and the returned result
                    // follow the latest successful fix.
                    mLocatedCity = new City(locatedCityId, locatedCityName, "");
                    mSelectBtn.setText(locatedCityName);
                }

                @Override
                public void onFailure(int code) {
                    // On failure the button keeps the stored or default city and a toast is shown.
                    IMCustomToast.makeText(GanjiSelectCityActivity.this, getResources().getString(R.string.location_error), IMCustomToast.TYPE_FAIL).show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.common_select_city_activity_locate_city:
                setSelectedResult(mLocatedCity);
                break;
            case R.id.job_local_name_clean:
                // Leaves search mode: it hides the clear button, empties the text and results, and
                // restores the indexed list. clearFocus lets the focus listener fire again on the
                // next tap into the box.
                localNameClean.setVisibility(View.GONE);
                localNameET.setText("");
                localNameET.setFocusable(true);
                localNameET.clearFocus();
                searchLV.setVisibility(View.GONE);
                listLayoutVG.setVisibility(View.VISIBLE);
                searchCityAdapter.setmData(new ArrayList<City>());
                searchCityAdapter.notifyDataSetChanged();
                InputTools.hideKeyboard(localNameET);
                break;
            case R.id.job_local_name_txt:
                // Tapping an already focused box does not fire onFocusChange, so the click path
                // repeats the switch to search mode.
                localNameClean.setVisibility(View.VISIBLE);
                searchLV.setVisibility(View.VISIBLE);
                listLayoutVG.setVisibility(View.GONE);
                break;
        }
    }

    protected void setSelectedResult(City city) {
        // A city without an id is ignored and the screen stays open. This can happen if the
        // location fix supplied an empty id.
        if (city == null || TextUtils.isEmpty(city.getId())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_OUT, city);

        // When the launching intent carries a sessionId, the city is also returned under
        // "resultVo" together with that sessionId, next to the EXTRA_KEY_OUT copy.
        if (getIntent().hasExtra("sessionId")) {
            intent.putExtra("resultVo", city);
            intent.putExtra("sessionId", getIntent().getStringExtra("sessionId"));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackClick(View v) {
        // A visible clear button means search mode is active. Back then leaves search mode through
        // the same code as a tap on the clear button, and the activity stays open.
        if (localNameClean.getVisibility() == View.GONE) {
            finish();
        } else {
            localNameClean.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // onBackClick never reads its view argument, so null is passed here.
        onBackClick(null);
    }

    public static void startGanjiSelelctCityActivity(Activity activity, int requestCode) {
        // Launches with no extras, so sessionId and visitor are absent and the result carries only
        // EXTRA_KEY_OUT.
        activity.startActivityForResult(new Intent(activity, GanjiSelectCityActivity.class), requestCode);
    }


    /**
     * Backs the search results list. It holds the list last passed to setmData, which starts
     * empty.
     */
    class SearchCityAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        ArrayList<City> mData;

        public SearchCityAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(this.context);
            this.mData = new ArrayList<>();
        }


        public ArrayList<City> getmData() {
            return mData;
        }

        /**
         * A null argument is ignored and the previous list stays, so getCount never sees a null
         * list.
         */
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
            // Uses the row position as the id, since rows are rebuilt on every search.
            return position;
        }

        class Holder {
            IMTextView nameTV;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Holder holder = null;
            // Reuses a recycled row and its cached Holder, and inflates a new row only when none
            // is given.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.activity_select_city_list_item, null);
                holder = new Holder();
                holder.nameTV = (IMTextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.nameTV.setText(mData.get(position).getName());
            return view;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
