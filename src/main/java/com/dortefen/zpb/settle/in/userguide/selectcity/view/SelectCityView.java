/*
 * A city picker panel that inflates into this LinearLayout and shows an alphabet-indexed list of
 * every loaded city, with a header holding a hidden located-city row and a grid of hot cities,
 * plus a search box that swaps the list for a filtered results list. intializeData posts
 * getCityList, which loads, sorts and stores mCityListData, fills the letter list and starts
 * addHotCity. The search box feeds sampled text into a filter over that same stored list. Every
 * selection path (hot grid, letter list, search results, located row) ends in onCitySelected,
 * which hides the keyboard and hands non-null cities to the owning SelectCityDialog.
 * searchCityAdapter is only created by intializeData, and both the search subscriber and
 * showNormalList use it.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding3.widget.RxTextView;
import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist.NoneSort;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.AbsItemDelegationAdapter;
import com.dortefen.zpb.settle.in.common.view.widgets.recycler.DefaultAdapterItemDelegate;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;
import com.dortefen.zpb.settle.in.userguide.selectcity.task.GetCityListTask;
import com.dortefen.zpb.settle.in.util.CityComparator;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangbang.uicomponents.utils.InputTools;
import com.dortefen.zpb.settle.in.util.JobLogger;
import com.dortefen.zpb.settle.in.util.NetUtils;
import com.dortefen.zpb.settle.in.util.PinyinUtils;
import com.dortefen.zpb.settle.in.util.ScreenUtils;
import com.dortefen.zpb.settle.in.util.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 城市选择切换控件
 */

public class SelectCityView extends LinearLayout implements View.OnClickListener, ITracePage {
    public static final String TAG = "SelectCityView";
    /**
     * Matched by exact equality against City.getName in addHotCity, so the grid follows the order
     * of the loaded list rather than the order written here.
     */
    private final static List<String> hotCitys = Arrays.asList("北京", "上海", "广州", "深圳", "杭州", "南京", "成都",
            "武汉", "重庆");
    private LayoutInflater inflater;
    private SelectCityDialog selectCityDialog;

    private View locateCity;
    private View headerView;
    private View layoutLocateCity;
    private View layoutHotCity;
    /**
     * Passed to onCitySelected when the located row is tapped; while it is null, that tap is only
     * logged.
     */
    private City mLocatedCity = null;
    private View localNameClean;
    private EditText localNameET;
    private RecyclerView searchLV;
    private RecyclerView recycleView;
    /**
     * Container of the normal letter list; always toggled opposite to searchLV when entering or
     * leaving search mode.
     */
    private ViewGroup listLayoutVG;

    private AbsItemDelegationAdapter<List<City>, City> hotAdapter;
    private AbsItemDelegationAdapter<List<City>, City> searchCityAdapter;


    /**
     * Assigned on the main thread by getCityList and read later by the search filter, addHotCity
     * and getCityByName; null until the load succeeds.
     */
    private List<City> mCityListData;
    private CityLetterSortView mCityListView;
    private Activity mContext;
    /**
     * Sample window in milliseconds: only the latest text within each 500 ms window reaches the
     * filter.
     */
    private static final int TIME_INTERVAL = 500;

    /**
     * The text subscription is deferred to a posted runnable, so it is set up on a later main-loop
     * pass rather than inside the constructor.
     */
    public SelectCityView(Activity context, SelectCityDialog aDialog) {
        super(context);

        mContext = context;
        selectCityDialog = aDialog;
        initView();
        post(new Runnable() {
            @Override
            public void run() {
                initTextChangedEvent();
            }
        });
    }

    /**
     * localNameClean is assigned after the focus listener is registered; the listener reads it
     * only when focus arrives, by which time the field is set.
     */
    private void initView() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.zpb_settle_in_common_select_city_view, this);


        listLayoutVG = (ViewGroup) findViewById(R.id.bottom_layout);


        localNameET = (EditText) findViewById(R.id.job_local_name_txt);
        localNameET.setOnClickListener(this);
        // Gaining focus switches into search mode the same way a click on the field does in
        // onClick.
        localNameET.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                localNameClean.setVisibility(View.VISIBLE);
                searchLV.setVisibility(View.VISIBLE);
                listLayoutVG.setVisibility(View.GONE);
            }
        });
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        searchLV = (RecyclerView) findViewById(R.id.search_locaion_list);
        searchLV.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        mCityListView = (CityLetterSortView) findViewById(R.id.city_sortview);

        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);

        // The item is the city name string; it is mapped back to a City by name, and a name with
        // no match yields null, which onCitySelected only logs.
        mCityListView.setIMLetterSortListener((data, item, view) -> {
            if (item != null) {
                mCityListView.setSelected((String) item);
                City aCity = getCityByName((String) item);
                onCitySelected(aCity);
            }
        });

        // Inflated with the list as parent but not attached, so layout params come from the list
        // while addHeaderView does the actual attaching.
        headerView = LayoutInflater.from(getContext()).inflate(
                R.layout.zpb_settle_in_common_select_city_dialog_location,
                mCityListView.getLetterSortListView(), false);

        layoutLocateCity = headerView.findViewById(R.id.layout_locate_city);
        locateCity = headerView.findViewById(R.id.locate_city);
        layoutLocateCity.setVisibility(View.GONE);
        layoutHotCity = headerView.findViewById(R.id.layout_hot_city);
        recycleView = headerView.findViewById(R.id.recycle_view);

        mCityListView.addHeaderView(headerView);

        locateCity.setOnClickListener(this);

        // The empty anonymous subclass only creates the adapter instance; rows come from the
        // delegate registered on the next line.
        hotAdapter = new AbsItemDelegationAdapter<List<City>, City>() {
        };
        hotAdapter.getAdapterDelegatesManager().addDelegate(new DefaultAdapterItemDelegate<List<City>, City>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.zpb_settle_in_common_select_city_grid_item, parent, false);
                return new HotHolder(view);
            }

            @Override
            protected void onBindItemViewHolder(City aCity, List<City> datas, int position, RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
                if (!(viewHolder instanceof HotHolder) || aCity == null) {
                    return;
                }
                HotHolder holder = (HotHolder) viewHolder;
                holder.nameTV.setText(aCity.getName());
            }
        });
        hotAdapter.setOnItemClickListener((view, data, position) -> {
            onCitySelected(data);
        });
        // Four columns with scrolling disabled on both axes, so the grid lays out fully inside the
        // header and the outer letter list does all scrolling.
        recycleView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Six dp of spacing is converted to pixels for the current screen density before it is
        // given to the decoration.
        recycleView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(mContext, 6.0F), false));
        recycleView.setAdapter(hotAdapter);
    }

    /**
     * The posted getCityList runs on a later main-loop pass, so searchCityAdapter below is always
     * created before the city load starts.
     */
    public void intializeData() {
        post(new Runnable() {
            @Override
            public void run() {
                getCityList();
            }
        });
        searchCityAdapter = new AbsItemDelegationAdapter<List<City>, City>() {
        };
        searchCityAdapter.getAdapterDelegatesManager().addDelegate(new DefaultAdapterItemDelegate<List<City>, City>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.zpb_settle_in_dialog_select_city_list_item, parent, false);
                return new CityHolder(view);
            }

            @Override
            protected void onBindItemViewHolder(City aCity, List<City> datas, int position, RecyclerView.ViewHolder viewHolder, @Nullable List<Object> payloads) {
                if (!(viewHolder instanceof CityHolder) || aCity == null) {
                    return;
                }
                CityHolder holder = (CityHolder) viewHolder;
                holder.nameTV.setText(aCity.getName());
            }
        });
        searchCityAdapter.setOnItemClickListener((view, data, position) -> {
            onCitySelected(data);
        });
        // Replaces the layout manager set in initView with a default one, which is also vertical.
        searchLV.setLayoutManager(new LinearLayoutManager(mContext));
        searchLV.setAdapter(searchCityAdapter);

    }

    /**
     * 搜索框添加文本变化监听回调
     */
    private void initTextChangedEvent() {
        // skip(1) discards the first sampled value, normally the initial text RxTextView emits on
        // subscription; if the user types within the first 500 ms, that sampled text is the one
        // dropped. map runs on the thread that sample emits on, and errors are swallowed by the
        // empty handler. Typing "上" then "上海" within one window filters only "上海".
        RxTextView.textChanges(localNameET)
                .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .skip(1)
                .map(charSequence -> transformFromCharSequenceToList(charSequence.toString().trim()))
                .observeOn(Schedulers.io())
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<ArrayList<City>>() {
                    @Override
                    public void accept(ArrayList<City> aCityList) throws Exception {
                        // 城市列表处理
                        if (aCityList != null) {
                            searchCityAdapter.setItems(aCityList);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Returns an empty list when no cities are loaded or the keyword is empty, so clearing the box
     * clears the results. Each city is tested against its Chinese name, then its pinyin name with
     * the raw keyword, then its short name with the keyword's lower-letter form. A city is added
     * at most once. For example, "上" matches "上海" in the first branch.
     */
    private ArrayList<City> transformFromCharSequenceToList(String keyword) {

        if (mCityListData == null || mCityListData.size() == 0 || TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }

        ArrayList<City> results = new ArrayList<>();

        for (City city : mCityListData) {
            // Null entries in the loaded list are skipped instead of being matched.
            if (city == null) {
                continue;
            }
            // 城市的中文名称，包含关键字
            if (city.getName().contains(keyword)) {
                results.add(city);
            } else if (city.getPinyinName().contains(keyword)) {
                results.add(city);
            } else {
                // kl depends only on the keyword, so every city in the loop gets the same value.
                String kl = PinyinUtils.toLowerLetter(keyword);
                if (!TextUtils.isEmpty(kl)) {
                    if (city.getShortName().contains(kl)) {
                        results.add(city);
                    }
                }
            }

        }
        // Results use the same comparator as the full list, so matches appear in list order.
        Collections.sort(results, new CityComparator());
        return results;
    }


    /**
     * Only on success is the shared list replaced, sorted and pushed into both the hot grid and
     * the letter list; a failure goes to the network error tip and leaves the previous data
     * untouched.
     */
    private void getCityList() {
        new GetCityListTask().exec1()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<List<City>>() {
                    @Override
                    public void accept(List<City> aCityList) throws Exception {
                        mCityListData = aCityList;
                        Collections.sort(mCityListData, new CityComparator());

                        if (mCityListData != null) {
                            // The hot grid fills asynchronously, so it may appear after the letter
                            // list has loaded.
                            addHotCity();
                            // One entity per city, built in the sorted order, using the name as
                            // content and the city's letter as its index letter.
                            ArrayList<LetterSortEntity> mLetterSortList = new ArrayList<>();
                            for (City city : mCityListData) {
                                LetterSortEntity letterCode = new LetterSortEntity();
                                letterCode.setContent(city.getName());
                                letterCode.setFirstLetter(city.getLetter());
                                mLetterSortList.add(letterCode);
                            }
                            mCityListView.loadData(getContext(), mLetterSortList, new NoneSort());
                        } else {
                            layoutHotCity.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NetUtils.INSTANCE.netErrorTip(throwable);
                    }
                });
    }

    /**
     * Filtering runs on an io thread and emits a single list with no completion; the result is
     * applied on the main thread. For example, if the loaded list has 北京 and 上海 among the hot
     * names, the grid shows those two and becomes visible. An empty result hides the hot section
     * instead.
     */
    private void addHotCity() {
        Observable.create((ObservableEmitter<List<City>> aEmitter) -> {
            List<City> cityList = new ArrayList<>();
            for (City city : mCityListData) {
                if (hotCitys.contains(city.getName()))
                    cityList.add(city);

            }
            aEmitter.onNext(cityList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(new Consumer<List<City>>() {
                    @Override
                    public void accept(List<City> aCityList) throws Exception {
                        if (aCityList != null && aCityList.size() > 0) {
                            hotAdapter.setItems(aCityList);
                            hotAdapter.notifyDataSetChanged();
                            layoutHotCity.setVisibility(View.VISIBLE);
                        } else {
                            layoutHotCity.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * 根据城市名返回城市对象
     *
     * @param aName 城市名
     */
    private City getCityByName(String aName) {
        // Linear scan returning the first city whose name equals aName exactly; null when the name
        // is null, no data is loaded, or nothing matches.
        if (aName != null && mCityListData != null) {
            for (City aCityItem : mCityListData) {
                if (aName.equals(aCityItem.getName())) {
                    return aCityItem;
                }
            }
        }

        return null;
    }

    /**
     * 处理选中的城市
     */
    private void onCitySelected(City data) {
        // 隐藏输入法
        InputTools.hideKeyboard(localNameET);
        // A null city is only logged and never reaches the dialog, but the keyboard is hidden
        // either way.
        if (data != null) {
            selectCityDialog.onCitySelected(data);
        } else {
            JobLogger.INSTANCE.d(TAG, "用户选择的城市为空");
        }
    }

    /**
     * 回退到正常列表
     */
    public void showNormalList() {
        // Resets search mode. setText("") also flows through the text pipeline, where an empty
        // keyword maps to an empty list, but the adapter is cleared directly below so old results
        // are removed at once.
        localNameClean.setVisibility(View.GONE);
        localNameET.setText("");
        localNameET.setFocusable(true);
        localNameET.clearFocus();
        searchLV.setVisibility(View.GONE);
        listLayoutVG.setVisibility(View.VISIBLE);
        searchCityAdapter.setItems(new ArrayList<>());
        searchCityAdapter.notifyDataSetChanged();
        // 隐藏输入法
        InputTools.hideKeyboard(localNameET);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to WmdaAgent before any handling, for every id.
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // Dispatch by view id: the located row selects mLocatedCity, the search field enters
        // search mode and sends a trace event, and the clear button returns to the normal list.
        if (id == R.id.locate_city) {
            onCitySelected(mLocatedCity);
        } else if (id == R.id.job_local_name_txt) {
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            listLayoutVG.setVisibility(View.GONE);
            // Passes this view as the ITracePage, so the event is tagged with the name from
            // getTracePageName.
            ZpTrace.build(this, "zp_b_city_search_click","zp_b_enter_position").trace();
        } else if (id == R.id.job_local_name_clean) {
            showNormalList();
        }
    }

    /**
     * Row holder for the hot-city grid; binds only the name text.
     */
    private static class HotHolder extends RecyclerView.ViewHolder {

        TextView nameTV;

        public HotHolder(View itemView) {
            super(itemView);

            nameTV = (TextView) itemView.findViewById(R.id.name);
        }
    }

    /**
     * Row holder for search results; it uses the same R.id.name lookup as HotHolder but inflates a
     * different layout.
     */
    private static class CityHolder extends RecyclerView.ViewHolder {

        TextView nameTV;

        public CityHolder(View itemView) {
            super(itemView);

            nameTV = (TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public String getTracePageName() {
        // Builds the trace page name from the context and this view's class name.
        return new PageInfo(getContext(), PageInfo.getClassName(this)).toPageInfoName();
    }
}
