/*
 * Lets the user pick a city and hands it back to the calling page with RESULT_OK. On create it
 * reads the located city from SPManager, then requests the full city list through proxy command
 * 11. The parsed and sorted list fills mCityListView and is also the source that the text search
 * filters. Typing in localNameET is sampled, matched against mCityListData, and shown in searchLV,
 * which takes the place of the list container while search is open. The located-city button, a
 * list row and a search row all end in setSelectedResult, which closes the page. Back first closes
 * an open search and only then finishes.
 */
package com.dortefen.client.module.number.publish.view.activity;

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
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.client.module.number.publish.bean.address.City;
import com.dortefen.client.module.number.publish.bean.address.CityComparator;
import com.dortefen.client.module.number.publish.bean.address.NoneSort;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishCityStrTask;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.core.utils.PinyinUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.widgets.HeadBar;
import com.dortefen.client.module.number.publish.view.widgets.IMLetterSortView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 发布复用模块--定位城市查看、所在城市查看
 */
public class PublishSelectCityActivity extends BaseActivity implements View.OnClickListener, HeadBar.IOnBackClickListener {

    public static final String EXTRA_KEY_IN = "city_in";
    public static final String TAG = "PublishSelectCityActivity";
    /**
     * 从其他页面调用当前页面的requestCode
     */
    public static final int REQUEST_CODE = 1;
    // 回传给调用页面的选中城市的key
    public static final String EXTRA_KEY_OUT = "city_out";


    /**
     * 根据输入查询所在城市的时间间隔
     */
    private static final int TIME_INTERVAL = 500;
    /**
     * 模糊搜索列表
     */
    private ListView searchLV;
    /**
     * Holds the current search matches; each sampled keyword replaces its list, and the clean
     * button empties it.
     */
    private SearchCityAdapter searchCityAdapter;
    private Subscription mTextChangedSubscription;
    /**
     * 模糊搜索框
     */
    private EditText localNameET;
    /**
     * 城市列表显示
     */
    private IMLetterSortView mCityListView;
    /**
     * 城市列表所在的底部容器,搜索时隐藏
     */
    private ViewGroup listLayoutVG;
    /**
     * Shows the located city's name; a click returns mLocatedCity directly.
     */
    private TextView mSelectBtn;
    /**
     * 模糊搜索框右边删除按钮
     */
    private View localNameClean;
    /**
     * 是否来自游客
     */
    private boolean isVisitor;

    /**
     * Stays null until loadData's response is parsed. Until then search yields empty lists and
     * list taps find no City.
     */
    private List<City> mCityListData;
    /**
     * Built by getLocateCity from the stored id and name, with an empty third constructor
     * argument.
     */
    private City mLocatedCity = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist first, because getLocateCity writes mSelectBtn and intializeData
        // sets the adapter on searchLV. initTextChangedEvent comes last since its subscriber
        // writes to searchCityAdapter, which intializeData creates.
        intializeView();
        intializeData();
        initTextChangedEvent();
        ZpNumberPublish.trace(this, "zp_publish_select_city_page_show", "job_select_city", "pageshow", null);
    }

    /**
     * 初始化数据
     */
    private void intializeData() {
        // The busy state is cleared only in loadData's callbacks, when non-empty data arrives or
        // the request fails.
        setOnBusy(true);
        // 是否是游客
        if (getIntent().hasExtra("visitor")) {
            // isVisitor stays false when the extra is absent.
            isVisitor = getIntent().getBooleanExtra("visitor", false);
        }
        //首先获取已定位到的城市
        getLocateCity();
        //模糊搜索.
        searchCityAdapter = new SearchCityAdapter(this);
        searchLV.setAdapter(searchCityAdapter);
        searchLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                // The item is the City at that position in SearchCityAdapter's current result
                // list.
                City city = (City) parent.getAdapter().getItem(position);
                setSelectedResult(city);
                // finish() inside setSelectedResult only schedules the close, so this trace call
                // still runs.
                ZpNumberPublish.trace(PublishSelectCityActivity.this, "zp_publish_select_city_page_click", "job_select_city", "click", null);
            }
        });
        //加载城市列表
        loadData();
    }

    /**
     * 初始化视图
     */

    private void intializeView() {
        setContentView(R.layout.cm_number_publish_select_city_activity);
        //因为模糊搜索框会覆盖列表
        listLayoutVG = findViewById(R.id.bottom_layout);

        //头部特殊布局
        HeadBar headBar = findViewById(R.id.common_select_city_activity_header);
        headBar.setOnBackClickListener(this);

        //标题
        headBar.setTitle("选择城市");

        //输入框
        localNameET = findViewById(R.id.job_local_name_txt);
        // A click on a box that already has focus fires no focus change, so onClick repeats the
        // same layout switch for that case.
        localNameET.setOnClickListener(this);
        //搜索框的焦点发送变化时候,主动调起布局的变化
        localNameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus changes nothing; only the clean button brings the list back.
                if (hasFocus) {
                    // The clean button's visibility doubles as the search-mode flag that
                    // onBackClick reads.
                    localNameClean.setVisibility(View.VISIBLE);
                    searchLV.setVisibility(View.VISIBLE);
                    // 避免搜索结果上浮盖住搜索框
                    listLayoutVG.setVisibility(View.GONE);
                }
            }
        });

        //输入框删除按钮
        localNameClean = findViewById(R.id.job_local_name_clean);
        localNameClean.setOnClickListener(this);

        //模糊搜索控件
        searchLV = findViewById(R.id.search_locaion_list);

        //城市列表控件
        mCityListView = findViewById(R.id.common_select_city_activity_lv);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        //定位城市按钮
        mSelectBtn = findViewById(R.id.common_select_city_activity_locate_city);

        //城市列表,点击'城市'的监听事件
        mCityListView.setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {
            @Override
            public void onItemSelect(Object item, Object selectedName, View view) {
                // The selected name is mapped back to a City by an exact name match against
                // mCityListData.
                if (selectedName != null) {
                    mCityListView.setSelected((String) selectedName);
                    City city = getCityByName((String) selectedName);
                    // A null City, when no name matched or the list is not loaded, is only logged
                    // and the page stays open.
                    onCitySelected(city);
                }
            }

        });
    }

    /**
     * 配置 搜索框输入后的变换事件实现,
     */
    private void initTextChangedEvent() {
        // textChanges emits the current text when subscribed. sample emits at most one value per
        // 500 ms window and drops any others. A burst of typing ending in "bj" is filtered once,
        // with the last text in that window. The subscription is released in onDestroy.
        mTextChangedSubscription = RxTextView.textChanges(localNameET)
                .sample(TIME_INTERVAL, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, ArrayList<City>>() {
                    @Override
                    public ArrayList<City> call(CharSequence charSequence) {
                        // Trimming makes a whitespace-only input empty, which yields an empty
                        // result list.
                        String keyword = charSequence.toString().trim();
                        // After sample, values arrive on its timer scheduler, so the filtering
                        // runs off the main thread and observeOn moves the results back before
                        // they reach the adapter.
                        return transformFromCharSequenceToList(keyword);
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
                    public void onNext(ArrayList<City> citys) {
                        if (citys != null) {
                            // Each new list replaces the shown results, so an empty keyword clears
                            // the search rows.
                            searchCityAdapter.setmData(citys);
                            searchCityAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    /**
     * 根据搜索框输入,转换成List<City>对象
     *
     * @param keyword 输入字符
     * @return 匹配City的List对象
     */
    private ArrayList<City> transformFromCharSequenceToList(String keyword) {
        // An unloaded or empty city list, or an empty keyword, gives a fresh empty list rather
        // than null.
        if (mCityListData == null || mCityListData.size() == 0 || StringUtils.isNullOrEmpty(keyword)) {//查询条件为空,返回空集
            return new ArrayList<>();
        }
        ArrayList<City> citysResult = new ArrayList<>();
        for (City city : mCityListData) {
            // String.contains is case-sensitive, so the keyword must match the case in which the
            // name and full pinyin are stored.
            if (city.getName().contains(keyword) || city.getPinyinName().contains(keyword)) {
                //按照汉字和拼音全名匹配
                citysResult.add(city);
            } else {
                //按照拼音首字母匹配
                String searchPYUpper = PinyinUtils.toLowerLetter(keyword);
                // The initials match is tried only for cities that failed the name and pinyin
                // check, and only when the converted keyword is non-empty.
                if (!TextUtils.isEmpty(searchPYUpper)) {
                    if (city.getShortName().contains(searchPYUpper)) {
                        citysResult.add(city);
                    }
                }
            }
        }
        // Using the same comparator as the full list keeps the search rows in list order.
        Collections.sort(citysResult, new CityComparator());
        return citysResult;
    }

    /**
     * 通过城市名称,获取城市实体.
     * @param cityName 城市名称
     * @return 匹配的城市,没有则为null
     */
    private City getCityByName(String cityName) {
        // A linear scan that returns the first exact name match, so duplicate names always resolve
        // to the earliest city in sorted order.
        City city = null;
        if (cityName == null || mCityListData == null) {
            return city;
        } else {
            for (City city1 : mCityListData) {
                if (cityName.equals(city1.getName())) {
                    city = city1;
                    break;
                }
            }
        }
        return city;
    }


    /**
     * 用户选择城市回调,执行选完的逻辑处理
     * @param mSelectedCity 选中的城市
     */
    private void onCitySelected(City mSelectedCity) {
        if (mSelectedCity != null) {
            setSelectedResult(mSelectedCity);
        } else {
            Logger.e(TAG, "用户选择的城市为空");
        }
    }

    /**
     * 从SP中获取定位城市locate_city的信息,作为城市列表的优先显示选项.
     * 没有城市id时默认为北京.
     */
    private void getLocateCity() {
        String city = SPManager.getSP(PublishSelectCityActivity.this).getString("locate_city");
        String cityId = SPManager.getSP(PublishSelectCityActivity.this).getString("locate_city_id");
        // The fallback depends only on the id. A stored name with a blank id is replaced too, so
        // the button shows 北京 with id "1".
        if (StringUtils.isBlank(cityId) || StringUtils.isEmpty(cityId)) {
            city = "北京";
            cityId = "1";
        }
        // The id given here is never blank, so clicking the located-city button always passes
        // setSelectedResult's id check, as long as City returns that id.
        mLocatedCity = new City(cityId, city, "");
        mSelectBtn.setText(city);
        // The listener is attached only after the button text is set.
        mSelectBtn.setOnClickListener(this);
    }

    /**
     * 加载城市列表数据
     */
    public void loadData() {
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(11);
        // With no command, no request is made, mCityListData stays null and the busy state is not
        // cleared.
        if (cmd == null) {
            return;
        }
        ZpPublishCityStrTask task = new ZpPublishCityStrTask(cmd.reqUrl, cmd.reqParam);
        task.method(cmd.reqMethod);

        addDisposable(task.exec().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
            @Override
            public void accept(IBaseResponse<String> stringIBaseResponse) throws Exception {
                // A null response or empty data is ignored, so the list stays empty and busy is
                // not cleared.
                if (stringIBaseResponse != null && !TextUtils.isEmpty(stringIBaseResponse.getData())) {
                    setOnBusy(false);

                    mCityListData = AddressParse.getCityListAnalyzer(stringIBaseResponse.getData());
                    Collections.sort(mCityListData, new CityComparator());

                    if (mCityListData != null) {
                        // Each city becomes a row whose content is its name and whose section
                        // letter is getLetter. Those names are what getCityByName matches on
                        // later.
                        ArrayList<LetterSortEntity> lts = new ArrayList<>();
                        for (City city : mCityListData) {
                            LetterSortEntity lt = new LetterSortEntity();
                            lt.setContent(city.getName());
                            lt.setFirstLetter(city.getLetter());
                            lts.add(lt);
                        }
                        mCityListView.loadData(PublishSelectCityActivity.this, lts, new NoneSort());
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure only the busy state is cleared; the list and search stay empty.
                setOnBusy(false);
            }
        }));
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        int id = view.getId();
        if (id == R.id.common_select_city_activity_locate_city) {
            setSelectedResult(mLocatedCity);
        } else if (id == R.id.job_local_name_txt) {//搜索框
            localNameClean.setVisibility(View.VISIBLE);
            searchLV.setVisibility(View.VISIBLE);
            // 避免搜索结果上浮盖住搜索框
            listLayoutVG.setVisibility(View.GONE);
        } else if (id == R.id.job_local_name_clean) {//清除搜索框
            localNameClean.setVisibility(View.GONE);
            // Clearing the text also feeds an empty keyword into the sampled stream, which yields
            // an empty result list.
            localNameET.setText("");
            localNameET.setFocusable(true);
            // Dropping focus lets the focus listener fire again the next time the box is focused.
            localNameET.clearFocus();
            searchLV.setVisibility(View.GONE);
            // 重新显示城市列表
            listLayoutVG.setVisibility(View.VISIBLE);
            // 清空搜索列表内容
            searchCityAdapter.setmData(new ArrayList<City>());
            searchCityAdapter.notifyDataSetChanged();
            hideKeyboard(localNameET);
        }
    }

    /**
     * 隐藏键盘
     *
     * @param v 持有输入焦点的控件
     */
    public void hideKeyboard(View v) {
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the token of the window the view is attached to.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        // The subscription exists only once onCreate has reached initTextChangedEvent.
        if (mTextChangedSubscription != null) {
            mTextChangedSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * 选择城市之后,数据解析,并回传到调用页面.
     *
     * @param selectedCity 选择城市实体
     */
    protected void setSelectedResult(City selectedCity) {
        // A null city, or one with an empty id, is ignored and the page stays open.
        if (selectedCity == null || TextUtils.isEmpty(selectedCity.getId())) {
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_KEY_OUT, selectedCity);
        // When the caller passed a sessionId, the city is also sent under "resultVo" and the
        // sessionId is returned unchanged.
        if (getIntent().hasExtra("sessionId")){
            resultIntent.putExtra("resultVo",selectedCity);
            resultIntent.putExtra("sessionId",getIntent().getStringExtra("sessionId"));
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackClick(View v) {  //模糊搜索框开启了,但是没有模糊搜索,关闭模糊搜索

        // GONE means the full list is showing, so back closes the page with no result. Otherwise
        // performClick runs the clean branch of onClick and the page stays open.
        if (localNameClean.getVisibility() == View.GONE) {
            finish();
        } else {
            localNameClean.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        // onBackClick never reads its view argument, so passing null is harmless.
        onBackClick(null);
    }

    class SearchCityAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private Context context;
        ArrayList<City> mData;

        public SearchCityAdapter(Context ctx) {
            super();
            this.context = ctx;
            this.layoutInflater = LayoutInflater.from(context);
            this.mData = new ArrayList<City>();
        }

        public ArrayList<City> getmData() {
            return mData;
        }

        /**
         * A null list is ignored and the previous results stay.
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
            // Rows have no stable id, so the position serves as the id.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            // New rows are inflated once and store their Holder in the tag; recycled rows reuse it
            // and only rebind the name.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.cm_number_publish_select_city_list_item, null);
                holder = new Holder();
                holder.nameTV = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            holder.nameTV.setText(mData.get(position).getName());
            return view;
        }

        class Holder {
            TextView nameTV;
        }
    }

}
