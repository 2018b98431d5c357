/*
 * Shows a server-loaded city list in a letter-indexed view plus a search box, and returns the
 * tapped city to the caller as a City under EXTRA_KEY_OUT. onCreate must build the views first.
 * Then intializeData starts the list request, fills the located-city button and creates the search
 * adapter, and only after that does initTextChangedEvent subscribe to the search box, since it
 * feeds that adapter. mCityListData, set when the list reply arrives, is shared by the search
 * filter and the name lookup, so both find nothing before it loads. Typing switches the screen
 * into search mode, where the back action leaves search mode instead of closing the screen.
 */
package com.dortefen.jobb.information.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.task.GetCityListTask;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.jobb.information.utils.SPUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.utils.subscriber.SimpleSubscriber;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.module.number.publish.view.widgets.IMLetterSortView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.client.module.number.publish.bean.address.NoneSort;
import com.dortefen.client.module.number.publish.bean.address.City;
import com.dortefen.client.module.number.publish.bean.address.CityComparator;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class SelectCityActivity extends RxActivity implements View.OnClickListener,
        IMHeadBar.IOnBackClickListener {

    public static final String EXTRA_KEY_IN = "city_in";
    public static final String EXTRA_KEY_OUT = "city_out";
    public static final int REQUEST_CODE = 0x1;

    /**
     * City shown on the locate button; set by getLocateCity from stored values, with a fallback.
     */
    private City mLocatedCity = null;
    private IMLetterSortView mCityListView;
    private TextView mSelectBtn;
    private View localNameClean;
    private ViewGroup listLayoutVG;
    private EditText localNameET;
    private ListView searchLV;
    private SearchCityAdapter searchCityAdapter;

    /**
     * Sampling period in milliseconds for the search box: at most one filter pass per 500 ms
     * window.
     */
    private static final int TIME_INTERVAL = 500;//输入时间为500ms

    /**
     * Full city list parsed and sorted from the server reply; null until it arrives.
     */
    private List<City> mCityListData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before intializeData, which uses searchLV and mSelectBtn, and
        // initTextChangedEvent needs the adapter that intializeData creates.
        intializeView();
        intializeData();
        initTextChangedEvent();

        ZpTrace.build(this, "company_workplace_choosecity_page_create", "zp_b_corporate_information")
                .trace();
    }

    private void intializeData() {
        // Busy state is cleared in both the success and the error callback of getCityList.
        setOnBusy(true);
        getCityList();

        // 定位
        getLocateCity();

        //初始化搜索列表
        searchCityAdapter = new SearchCityAdapter(this);
        searchLV.setAdapter(searchCityAdapter);
        searchLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                WmdaAgent.onItemClick(adapterView, view, i, l);
                // The item comes from the search adapter, that is, from the filtered list
                // currently shown.
                City city = (City) adapterView.getAdapter().getItem(i);
                setSelectedResult(city);
            }
        });
    }


    private void intializeView() {
        setContentView(R.layout.zpb_information_common_select_city_activity);
        listLayoutVG = (ViewGroup) findViewById(R.id.bottom_layout);
        IMHeadBar bar = (IMHeadBar) findViewById(R.id.common_select_city_activity_header);
        bar.setOnBackClickListener(this);

        localNameET = (EditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);

        // Gaining focus enters search mode: the clear button and results are shown and the letter
        // list is hidden; onClick does the same on a tap.
        localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // localNameClean is assigned below, but this listener only runs later, after
                    // onCreate has set every field it uses.
                    localNameClean.setVisibility(View.VISIBLE);
                    searchLV.setVisibility(View.VISIBLE);
                    listLayoutVG.setVisibility(View.GONE);
                }
            }
        });

        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = (ListView) findViewById(R.id.search_locaion_list);

        mCityListView = (IMLetterSortView) findViewById(R.id.common_select_city_activity_lv);
        // 去掉Item的selector
        mCityListView.setSelector(android.R.color.transparent);
        // 去掉分割线
        mCityListView.setDivider(null);
        mSelectBtn = (TextView) findViewById(R.id.common_select_city_activity_locate_city);

        // sortValue is treated as the city name; it is cast to String and matched exactly against
        // mCityListData.
        mCityListView.setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {
            @Override
            public void onItemSelect(Object item, Object sortValue, View view) {

                if (sortValue != null) {
                    mCityListView.setSelected((String) sortValue);
                    City city = getCityByName((String) sortValue);
                    onCitySelected(city);
                }

            }
        });
    }

    private void initTextChangedEvent() {
        // RxJava 1 is used here (addSubscription, rx.android schedulers), while the network calls
        // use RxJava 2 with addDisposable; each stream goes to its own tracking call.
        addSubscription(RxTextView.textChanges(localNameET)
                .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, ArrayList<City>>() {
                    @Override
                    public ArrayList<City> call(CharSequence input) {
                        String content = input.toString().trim();
                        //here we use filter method to implement search function
                        return transformFromCharSequenceToList(content);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<City>>() {

                    @Override
                    public void onNext(ArrayList<City> list) {
                        // An empty list is still applied, so clearing the box empties the results.
                        if (list != null) {
                            searchCityAdapter.setmData(list);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                }));
    }

    /**
     * 根据输入的 Text 获取过滤后的 City 集合
     */
    private ArrayList<City> transformFromCharSequenceToList(String content) {

        // An empty query or a list not yet loaded gives an empty result rather than every city.
        if (mCityListData == null || mCityListData.size() == 0 || StringUtils.isNullOrEmpty(content)) {
            return new ArrayList<>();
        }

        final ArrayList<City> result = new ArrayList<>();
        for (City city : mCityListData) {
            // A city matches when its name or pinyin name contains the trimmed query; only when
            // both miss is the query converted by PinyinUtils.toLowerLetter and checked against
            // the short name.
            if (city.getName().contains(content) || city.getPinyinName().contains(content)) {
                result.add(city);
            } else {
                String shortName = PinyinUtils.toLowerLetter(content);
                if (!TextUtils.isEmpty(shortName) && city.getShortName().contains(shortName)) {
                    result.add(city);
                }
            }
        }

        // Results are sorted with the same CityComparator as the full list, so the search order
        // matches it.
        Collections.sort(result, new CityComparator());

        return result;
    }


    private void getCityList() {
        final GetCityListTask task = new GetCityListTask();
        addDisposable(task.method("POST")
                .exec()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        setOnBusy(false);
                        // Stored in mCityListData so search and name lookup read the same sorted
                        // list as the letter view.
                        mCityListData = AddressParse
                                .getCityListAnalyzer(response.getData());
                        Collections.sort(mCityListData, new CityComparator());
                        if (mCityListData != null) {
                            ArrayList<LetterSortEntity> sortDatas = new ArrayList<>();
                            final List<City> cityList = mCityListData;
                            for (City city : cityList) {
                                // Each entry carries only the name and first letter; a letter-view
                                // selection is mapped back to a City by that name in
                                // getCityByName.
                                LetterSortEntity sortData = new LetterSortEntity();
                                sortData.setContent(city.getName());
                                sortData.setFirstLetter(city.getLetter());
                                sortDatas.add(sortData);
                            }
                            // NoneSort is passed with the list already sorted by CityComparator.
                            mCityListView.loadData(SelectCityActivity.this, sortDatas, new NoneSort());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * 根据城市名称获取城市对象
     */
    private City getCityByName(String name) {
        // Returns the first city whose name equals the given one, or null when the name is null,
        // the list has not loaded, or nothing matches.
        if (name != null && mCityListData != null) {
            final List<City> cityList = mCityListData;
            for (City city : cityList) {
                if (name.equals(city.getName())) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * 处理城市选择
     *
     * @param city
     */
    private void onCitySelected(City city) {
        if (city != null) {
            setSelectedResult(city);
        } else {
            // A null city is only logged; the screen stays open.
            Logger.e(getTag(), "用户选择的城市为空");
        }
    }


    private void getLocateCity() {
        String localCity = SPUtils.getInstance().getString("locate_city");
        String cityId = SPUtils.getInstance().getString("locate_city_id");
        // Without a stored city id the button falls back to 北京 with id "1", even if a city name
        // was stored.
        if (StringUtils.isBlank(cityId) || StringUtils.isEmpty(cityId)) {
            localCity = "北京";
            cityId = "1";
        }
        mLocatedCity = new City(cityId, localCity, "");
        mSelectBtn.setText(localCity);
        mSelectBtn.setOnClickListener(this);
    }

    private void handleLocationServiceResp(String city, String cityId) {
        mLocatedCity = new City(cityId, city, "");
        mSelectBtn.setText(city);

    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.common_select_city_activity_locate_city) {
            // Returns mLocatedCity, whose id getLocateCity never leaves blank.
            setSelectedResult(mLocatedCity);

        } else if (id == R.id.job_local_name_txt) {
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            listLayoutVG.setVisibility(View.GONE);

        } else if (id == R.id.job_local_name_clean) {
            // Leaving search mode clears the text, drops focus, empties the results and shows the
            // letter list again, then hides the keyboard.
            localNameClean.setVisibility(View.GONE);
            // Clearing the text also emits an empty query to the sampled stream, which maps to an
            // empty list.
            localNameET.setText("");
            localNameET.setFocusable(true);
            localNameET.clearFocus();
            searchLV.setVisibility(View.GONE);
            listLayoutVG.setVisibility(View.VISIBLE);
            searchCityAdapter.setmData(new ArrayList<City>());
            searchCityAdapter.notifyDataSetChanged();
            hideKeyboard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void setSelectedResult(City city) {
        if (city != null) {
            // A city with an empty id is ignored and the screen stays open.
            if (TextUtils.isEmpty(city.getId())) {
                return;
            }
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_OUT, city);
            // When the caller passed a "sessionId", the city is also put under "resultVo" and the
            // session id is echoed back.
            if (getIntent().hasExtra("sessionId")) {
                data.putExtra("resultVo", city);
                data.putExtra("sessionId", getIntent().getStringExtra("sessionId"));
            }

            setResult(RESULT_OK, data);
            Finish();

        }
    }


    @Override
    public void onBackClick(View v) {
        // In search mode (clear button visible), back exits search mode through the clear button's
        // click; otherwise the screen closes.
        if (localNameClean.getVisibility() == View.GONE) {
            Finish();
        } else {
            localNameClean.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule; the null view is never read.
        onBackClick(null);
    }

    private void Finish() {
        finish();
    }

    class SearchCityAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        ArrayList<City> mData;

        public SearchCityAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
            this.mData = new ArrayList<City>();
        }

        public ArrayList<City> getmData() {
            return mData;
        }

        /**
         * A null list is ignored, so mData stays non-null for getCount and getView.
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
            // Row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // Inflated rows keep their Holder in the view tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.zpb_information_activity_select_city_list_item, null);
                holder = new Holder();
                holder.nameTV = (TextView) convertView
                        .findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.nameTV.setText(mData.get(position).getName());
            return convertView;
        }

        class Holder {
            TextView nameTV;
        }

    }

}
