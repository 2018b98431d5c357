/*
 * Builds the city-picker page of the city dialog: a letter-indexed list of all cities, a header
 * with a hot-city grid and a located-city entry, and a search box that swaps the list for filtered
 * results. intializeData starts the city request and reads the stored located city. When the
 * request returns, the sorted list feeds the hot grid, the letter list and the search filter,
 * which all read the shared mCityListData. Typing is sampled and filtered off the main thread, and
 * the results are applied on the main thread. Every pick goes through onCitySelected, which hands
 * the City to SelectCityDialog.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.NoneSort;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.CityComparator;
import com.dortefen.bangjob.ganji.common.task.GanjiAllCityTask;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCityView extends LinearLayout implements View.OnClickListener {

    public static final String TAG = "SelectCityView";

    /**
     * Sampling window in milliseconds for the search text stream.
     */
    private static final int TIME_INTERVAL = 500;

    /**
     * Names are matched exactly against City.getName(). The hot grid shows matching cities in the
     * sorted city-list order, not in the order of this list.
     */
    private static final List<String> hotCitys = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "武汉", "重庆");

    private View localNameClean;

    private ViewGroup listLayoutVG;

    private RecyclerView recycleView;

    private IMEditText localNameET;

    private BaseRecyclerAdapter<City> hotAdapter;

    private RecyclerView searchLV;

    private BaseRecyclerAdapter<City> searchCityAdapter;

    private CityLetterSortView mCityListView;
    private View headerView;

    private RxActivity mContext;
    private View layoutLocateCity;
    private View locateCity;
    private View layoutHotCity;

    private CFLocationBaseService locationService;

    /**
     * Null until the city request succeeds. While it is null, search, the hot grid and name lookup
     * all return nothing.
     */
    private List<City> mCityListData;
    /**
     * Set by getLocateCity from stored values, with a fallback. The located-city entry's click
     * uses it.
     */
    private City mLocatedCity = null;
    private SelectCityDialog selectCityDialog;
    private PageInfo pageInfo;
    private String mSource;

    public SelectCityView(RxActivity context, PageInfo pageInfo, String source, SelectCityDialog selectCityDialog) {
        super(context);
        this.mContext = context;
        this.pageInfo = pageInfo;
        this.mSource = source;
        this.selectCityDialog = selectCityDialog;
        initView();
        initTextChangedEvent();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.common_select_city_view, this);

        listLayoutVG = view.findViewById(R.id.bottom_layout);

        localNameET = (IMEditText) view.findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // Gaining focus enters search mode: the clear button and result list appear, and the
        // normal list is hidden. This only fires on a change of focus, so taps while already
        // focused are handled in onClick.
        localNameET.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                localNameClean.setVisibility(View.VISIBLE);
                searchLV.setVisibility(View.VISIBLE);
                listLayoutVG.setVisibility(View.GONE);
            }
        });

        localNameClean = view.findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = (RecyclerView) view.findViewById(R.id.search_locaion_list);

        mCityListView = view.findViewById(R.id.city_sortview);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        // text is the entity content, which getCityList fills with the city name, so it is mapped
        // back by name. If two cities share a name, the first one wins.
        mCityListView.setIMLetterSortListener((position, text, view1) -> {
            ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_city_clk", mSource, "normal");
            if (text != null) {
                mCityListView.setSelected((String) text);
                onCitySelected(getCityByName((String) text));
            }
        });

        //----------------------------add headview---------------------------------------
        headerView = LayoutInflater.from(mContext).inflate(R.layout.common_select_city_dialog_location, mCityListView.getLetterSortListView(), false);
        layoutLocateCity = headerView.findViewById(R.id.layout_locate_city);
        locateCity = headerView.findViewById(R.id.locate_city);
        layoutLocateCity.setVisibility(View.GONE);

        layoutHotCity = headerView.findViewById(R.id.layout_hot_city);
        recycleView = headerView.findViewById(R.id.recycle_view);

        // The header is inflated against the list view only to get its layout params. It is
        // attached here, above all city rows.
        mCityListView.addHeaderView(headerView);

        locateCity.setOnClickListener(this);

        hotAdapter = new BaseRecyclerAdapter<City>(pageInfo, mContext) {
            @Override
            public BaseViewHolder<City> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.common_select_city_grid_item, parent, false);
                return new HotHolder(view);
            }
        };
        // Four fixed columns with scrolling turned off, so the grid sits inside the list header
        // and the outer list does all the scrolling.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recycleView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2px(mContext, 6), false));
        recycleView.setAdapter(hotAdapter);
    }

    /**
     * Must run once after construction. It creates searchCityAdapter, which the search subscriber
     * and showNormalList use without a null check.
     */
    public void intializeData() {
        getCityList();

        getLocateCity();

        searchCityAdapter = new BaseRecyclerAdapter<City>(pageInfo, mContext) {
            @Override
            public BaseViewHolder<City> onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = mInflater.inflate(R.layout.dialog_select_city_list_item, parent, false);
                return new CityHolder(view);
            }
        };
        searchLV.setLayoutManager(new LinearLayoutManager(mContext));
        searchLV.setAdapter(searchCityAdapter);
    }

    private void initTextChangedEvent() {
        // textChanges emits the current text on subscribe and on each edit. sample forwards only
        // the latest value once per 500 ms tick, and the filter runs before observeOn, so it runs
        // off the main thread.
        Subscription subscription = RxTextView.textChanges(localNameET)
                .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(charSequence -> transformFromCharSequenceToList(charSequence.toString().trim()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ArrayList<City>>(){
                    @Override
                    public void onNext(ArrayList<City> cities) {
                        // An empty list still passes through, so emptying the box clears the
                        // results.
                        if (cities != null) {
                            searchCityAdapter.setData(cities);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                });
        mContext.addSubscription(subscription);

    }

    /**
     * Returns an empty list when there is no data or the trimmed keyword is empty. A city matches
     * if its name or pinyin name contains the keyword; otherwise it matches if its short name
     * contains PinyinUtils.toLowerLetter of the keyword, when that is non-empty. Matches are then
     * sorted with CityComparator.
     */
    private ArrayList<City> transformFromCharSequenceToList(String keywords) {
        ArrayList<City> list = new ArrayList<>();
        if (mCityListData == null || mCityListData.size() == 0 || StringUtils.isNullOrEmpty(keywords)) {
            return list;
        }
        for (City city : mCityListData) {
            if (city.getName().contains(keywords) || city.getPinyinName().contains(keywords)) {
                list.add(city);
            } else {
                String shortPinyin = PinyinUtils.toLowerLetter(keywords);
                if (!TextUtils.isEmpty(shortPinyin) && city.getShortName().contains(shortPinyin)) {
                    list.add(city);
                }
            }
        }

        Collections.sort(list, new CityComparator());
        return list;
    }

    private void getCityList() {
        // On failure, an ErrorResult shows the server message and any other error shows a generic
        // message. In both cases mCityListData is left unchanged.
        Subscription subscription = mContext.submitForObservableWithBusy(new GanjiAllCityTask())
                .subscribe(new SimpleSubscriber<List<City>>(){
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ErrorResult) {
                            IMCustomToast.showFail(mContext, ((ErrorResult) e).getMsg());
                        } else {
                            ErrorResultHelper.showErrorMsg();
                        }
                    }

                    @Override
                    public void onNext(List<City> cities) {
                        mCityListData = cities;
                        // Sorting here means the letter list, the hot grid and search all see
                        // cities in CityComparator order.
                        Collections.sort(mCityListData, new CityComparator());
                        if (mCityListData != null) {
                            addHotCity();

                            List<LetterSortEntity> sortEntities = new ArrayList<>();
                            for (City city : mCityListData) {
                                LetterSortEntity sortEntity = new LetterSortEntity();
                                sortEntity.setContent(city.getName());
                                // Each row uses the city name as content and the city letter as
                                // its section. The list click listener depends on that name.
                                sortEntity.setFirstLetter(city.getLetter());
                                sortEntities.add(sortEntity);
                            }
                            mCityListView.loadData(mContext, sortEntities, new NoneSort());
                        } else {
                            layoutHotCity.setVisibility(View.GONE);
                        }
                    }
                });
        mContext.addSubscription(subscription);
    }

    private void addHotCity() {

        // The hot filter runs on an io thread and its result is applied on the main thread. An
        // empty result hides the hot section.
        Observable.create(new Observable.OnSubscribe<List<City>>() {
            @Override
            public void call(Subscriber<? super List<City>> subscriber) {
                List<City> hotList = new ArrayList<>();
                for (City city : mCityListData) {
                    if (hotCitys.contains(city.getName())) {
                        hotList.add(city);
                    }
                }
                subscriber.onNext(hotList);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<List<City>>() {
                    @Override
                    public void onNext(List<City> cities) {
                        if (cities != null && cities.size() > 0) {
                            hotAdapter.setData(cities);
                            hotAdapter.notifyDataSetChanged();
                            layoutHotCity.setVisibility(View.VISIBLE);
                        } else {
                            layoutHotCity.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private City getCityByName(final String name) {
        // Linear scan that returns null for a null name, for data not loaded yet, or when no name
        // matches exactly.
        if (name == null || mCityListData == null) {
            return null;
        }
        for (City city : mCityListData) {
            if (name.equals(city.getName())) {
                return city;
            }
        }
        return null;
    }

    private void onCitySelected(City city) {
        // The keyboard is hidden on every pick. A null city, such as an unmatched name, is only
        // logged, and the view stays as it is.
        InputTools.hideKeyboard(localNameET);
        if (city != null) {
            selectCityDialog.onCitySelected(city);

        } else {
            Logger.te(TAG, "用户选择的城市为空");
        }
    }

    private void getLocateCity() {
        String city = SpManager.getSP().getString("locate_city");
        String cityId = SpManager.getSP().getString("locate_city_id");

        // Falls back to a fixed default city with id "1" when no stored id exists. Whenever an id
        // is present, the stored name is used as it is.
        if (StringUtils.isBlank(cityId) || StringUtils.isEmpty(cityId)) {
            city = "北京";
            cityId = "1";
        }

        mLocatedCity = new City(cityId, city, "");
    }

    /**
     * Leaves search mode: it clears the text and the adapter at once, restores the normal list and
     * hides the keyboard.
     */
    public void showNormalList() {
        localNameClean.setVisibility(View.GONE);
        localNameET.setText("");
        localNameET.setFocusable(true);
        localNameET.clearFocus();
        searchLV.setVisibility(View.GONE);
        listLayoutVG.setVisibility(View.VISIBLE);
        searchCityAdapter.setData(new ArrayList<City>());
        searchCityAdapter.notifyDataSetChanged();
        InputTools.hideKeyboard(localNameET);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        if ( id == R.id.locate_city) {
            onCitySelected(mLocatedCity);
        } else if (id == R.id.job_local_name_txt) {
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            listLayoutVG.setVisibility(View.GONE);
        } else if (id == R.id.job_local_name_clean) {
            showNormalList();
        }
    }

    private class HotHolder extends BaseViewHolder<City> {
        IMTextView nameTV;

        public HotHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name);
        }

        /**
         * The click listener captures the bound city, so a recycled holder rebinds with its new
         * city. The pick is traced with the "hot" tag.
         */
        @Override
        public void onBind(City city, int position) {
            nameTV.setText(city.getName());
            itemView.setOnClickListener(v -> {
                onCitySelected(city);
                ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_city_clk", mSource, "hot");
            });
        }
    }

    private class CityHolder extends BaseViewHolder<City> {
        IMTextView nameTV;

        public CityHolder(View itemView) {
            super(itemView);
            nameTV = itemView.findViewById(R.id.name);
        }

        /**
         * Works the same as HotHolder, but the pick is traced with the "search" tag.
         */
        @Override
        public void onBind(City city, int position) {
            nameTV.setText(city.getName());
            itemView.setOnClickListener(v -> {
                onCitySelected(city);
                ZCMTrace.trace(pageInfo, "zcmxk_qiyexinxi_area_city_clk", mSource, "search");
            });
        }
    }
}
