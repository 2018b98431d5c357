/*
 * Runs a city picker with three ways to choose: a letter-indexed full list, a search box, and a
 * button showing the stored located city. onCreate builds the views, then starts the city
 * download, then subscribes to text changes. That order matters because each step uses fields set
 * by the one before it. loadData parses and sorts the response into mCityListData, which the
 * letter list, the search filter and getCityByName all read. Until it loads, search yields nothing
 * and name lookup yields null. Every choice ends in setSelectedResult, which returns the City
 * under "city_out" in a new intent. Back first leaves search mode before it closes the screen.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.address.AddressParse;
import com.dortefen.zpb.storemrg.bean.address.City;
import com.dortefen.zpb.storemrg.bean.address.CityComparator;
import com.dortefen.zpb.storemrg.bean.address.NoneSort;
import com.dortefen.zpb.storemrg.net.task.JobStoreCityStrTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.IMLetterSortView;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class JobStoreCitySheet extends BaseActivity implements View.OnClickListener,
        JobStoreHeadBar.IOnBackClickListener {

    public static final String TAG = "PublishSelectCityActivity";
    /**
     * Extra key under which the chosen City is returned.
     */
    public static final String EXTRA_KEY_OUT = "city_out";
    public static final String EXTRA_KEY_IN = "city_in";

    public static final int REQUEST_CODE = 1;
    private IMLetterSortView mCityListView;
    private TextView mSelectBtn;
    private City mLocatedCity = null;
    /**
     * Full city list sorted with CityComparator; null until a response with non-empty data is
     * parsed.
     */
    private List<City> mCityListData;
    private EditText localNameET;
    private ViewGroup listLayoutVG;
    private ListView searchLV;
    private SearchCityAdapter searchCityAdapter;
    /**
     * RxJava 1 subscription, separate from the RxJava 2 disposables given to addDisposable, and
     * released by hand in onDestroy.
     */
    private Subscription mTextChangedSubscription;
    private View localNameClean;
    /**
     * Sampling window in milliseconds for search input.
     */
    private static final int TIME_INTERVAL = 500;

    private boolean isVisitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intializeView();
        intializeData();
        initTextChangedEvent();

        TraceHelper.trace(this, "b_store_select_city_page_show", "zp_b_store_select_city", "view", null);
    }

    private void intializeData() {
        // Cleared in loadData's callbacks: either on a response with non-empty data or on an
        // error.
        setOnBusy(true);
        if (getIntent().hasExtra("visitor")) {
            isVisitor = getIntent().getBooleanExtra("visitor", false);
        }

        getLocateCity();

        searchCityAdapter = new SearchCityAdapter(JobStoreCitySheet.this);
        searchLV.setAdapter(searchCityAdapter);
        searchLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WmdaAgent.onItemClick(adapterView, view, position, id);
                final City selectedCity = (City) adapterView.getAdapter().getItem(position);
                setSelectedResult(selectedCity);
            }
        });

        loadData();
    }

    private void intializeView() {
        setContentView(R.layout.cm_jobstore_city_sheet);
        listLayoutVG = findViewById(R.id.bottom_layout);
        JobStoreHeadBar headerView = findViewById(R.id.common_select_city_activity_header);
        headerView.setOnBackClickListener(this);
        headerView.setTitle("选择城市");

        localNameET = findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // Gaining focus switches to search mode (search list shown, full list hidden); losing
        // focus changes nothing.
        localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    localNameClean.setVisibility(View.VISIBLE);
                    searchLV.setVisibility(View.VISIBLE);
                    listLayoutVG.setVisibility(View.GONE);
                }

            }
        });

        // The visibility of this clear button also serves as the search-mode flag read by
        // onBackClick.
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = findViewById(R.id.search_locaion_list);
        mCityListView = findViewById(R.id.common_select_city_activity_lv);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        mSelectBtn = findViewById(R.id.common_select_city_activity_locate_city);
        mCityListView
                .setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {

                    @Override
                    public void onItemSelect(Object parent, Object letter, View view) {
                        // The index passes the tapped city name as the letter; an exact-name
                        // lookup turns it back into a City.
                        if (letter != null) {
                            mCityListView.setSelected((String) letter);
                            City city = getCityByName((String) letter);
                            onCitySelected(city);
                            TraceHelper.trace(JobStoreCitySheet.this, "b_store_select_city_page_click", "zp_b_store_select_city", "click", null);
                        }

                    }
                });
    }

    private void initTextChangedEvent() {

        // sample emits only the latest text once per 500 ms window, so fast typing filters once
        // per window; the filtering runs before the hop to the main thread.
        mTextChangedSubscription = RxTextView.textChanges(localNameET).sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, ArrayList<City>>() {

                    @Override
                    public ArrayList<City> call(CharSequence charSequence) {
                        String key = charSequence.toString().trim();
                        return transformFromCharSequenceToList(key);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArrayList<City>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ArrayList<City> cities) {
                        if (cities != null) {
                            searchCityAdapter.setmData(cities);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * A city matches when the trimmed keyword is a substring of its name or its pinyin name.
     * Otherwise the keyword is passed through PinyinUtils.toLowerLetter and compared against its
     * short name. An empty keyword or an unloaded list gives an empty list, which clears the
     * results.
     */
    private ArrayList<City> transformFromCharSequenceToList(final String mKeyword) {
        if (mCityListData == null || mCityListData.size() == 0
                || StringUtils.isNullOrEmpty(mKeyword)) {
            return new ArrayList<>();
        }

        ArrayList<City> tmp = new ArrayList<>();
        for (City city : mCityListData) {
            if (city.getName().contains(mKeyword) || city.getPinyinName().contains(mKeyword)) {
                tmp.add(city);
            } else {
                // Computed again for each city that missed the direct match; the result depends
                // only on the keyword.
                String pinyKeyword = PinyinUtils.toLowerLetter(mKeyword);
                if (!TextUtils.isEmpty(pinyKeyword) && city.getShortName().contains(pinyKeyword)) {
                    tmp.add(city);
                }
            }
        }
        // Uses the same ordering as the full list, so search results follow the list order.
        Collections.sort(tmp, new CityComparator());

        return tmp;
    }

    /**
     * Linear scan with exact equality; returns the first city with that name, or null.
     */
    private City getCityByName(String name) {
        if (name != null && mCityListData != null) {
            for (City city : mCityListData) {
                if (name.equals(city.getName())) {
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
            Logger.e(TAG, "用户选择的城市为空");
        }
    }

    private void getLocateCity() {
        String cityName = SPManager.getSP(JobStoreCitySheet.this).getString(
                "locate_city");
        String cityId = SPManager.getSP(JobStoreCitySheet.this).getString(
                "locate_city_id");
        // A blank or empty stored id falls back to id "1" with the name "北京"; otherwise the stored
        // name is kept as is.
        if (StringUtils.isBlank(cityId) || StringUtils.isEmpty(cityId)) {
            cityName = "北京";
            cityId = "1";
        }
        mLocatedCity = new City(cityId, cityName, "");
        mSelectBtn.setText(cityName);
        mSelectBtn.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // A new task is created per call; the response string is parsed by AddressParse.
        JobStoreCityStrTask strTask = new JobStoreCityStrTask();
        Disposable disposable = strTask
                .exec().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> iBaseResponse) throws Exception {

                        if (iBaseResponse != null) {
                            if (!TextUtils.isEmpty(iBaseResponse.getData())) {
                                setOnBusy(false);
                                mCityListData = AddressParse.getCityListAnalyzer(
                                        iBaseResponse.getData());

                                Collections.sort(mCityListData, new CityComparator());

                                // Each city becomes an index entry holding its name and first
                                // letter, in the order just sorted.
                                if (mCityListData != null) {
                                    List<LetterSortEntity> list = new ArrayList<>();
                                    for (City city : mCityListData) {
                                        LetterSortEntity data = new LetterSortEntity();
                                        data.setContent(city.getName());
                                        data.setFirstLetter(city.getLetter());
                                        list.add(data);
                                    }
                                    mCityListView.loadData(JobStoreCitySheet.this, list, new NoneSort());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                });
        addDisposable(disposable);

    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int i = view.getId();
        // The located city goes through the same result path as a list pick.
        if (i == R.id.common_select_city_activity_locate_city) {
            setSelectedResult(mLocatedCity);

        } else if (i == R.id.job_local_name_txt) {
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            listLayoutVG.setVisibility(View.GONE);

        } else if (i == R.id.job_local_name_clean) {
            localNameClean.setVisibility(View.GONE);
            localNameET.setText("");
            localNameET.setFocusable(true);
            localNameET.clearFocus();
            searchLV.setVisibility(View.GONE);
            listLayoutVG.setVisibility(View.VISIBLE);
            searchCityAdapter.setmData(new ArrayList<City>());
            searchCityAdapter.notifyDataSetChanged();
            hideKeyboard(localNameET);

        }
    }

    /**
     * Does nothing for a null view, and hides the soft keyboard only while the input method is
     * active.
     */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }

    }

    @Override
    protected void onDestroy() {
        if (mTextChangedSubscription != null) {
            mTextChangedSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Backs the search result list with a plain list of City rows, one name text per row.
     */
    class SearchCityAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        ArrayList<City> mData;

        public SearchCityAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
            mData = new ArrayList<>();
        }

        public ArrayList<City> getmData() {
            return mData;
        }

        /**
         * A null list is ignored and the current rows are kept.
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
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Reuses recycled rows through the holder stored in the view tag, so the name view is
         * looked up only on inflation.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Holder holder = null;
            if (view == null) {
                view = layoutInflater.inflate(R.layout.cm_jobstore_select_city_list_item, null);
                holder = new Holder();
                holder.nameTV = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.nameTV.setText(mData.get(i).getName());

            return view;
        }


        class Holder {
            TextView nameTV;
        }
    }

    /**
     * 将选中的城市作为结果返回
     */
    protected void setSelectedResult(City city) {
        // A null city or one with an empty id is ignored, and the screen stays open.
        if (city == null || TextUtils.isEmpty(city.getId())) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_OUT, city);
        // "resultVo" and "sessionId" are added only when the caller passed a "sessionId".
        if (getIntent().hasExtra("sessionId")) {
            intent.putExtra("resultVo", city);
            intent.putExtra("sessionId", getIntent().getStringExtra("sessionId"));
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackClick(View view) {
        // If the clear button is hidden, the screen is in list mode and closes; otherwise the
        // button's click handler runs and only search mode ends.
        if (localNameClean.getVisibility() == View.GONE) {
            finish();
        } else {
            localNameClean.performClick();
        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same two-step rule as the header's back button.
        onBackClick(null);
    }
}
