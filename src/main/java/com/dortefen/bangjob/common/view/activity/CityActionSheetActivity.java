/*
 * Presents a letter-sorted city list inside a custom action sheet, plus a button for the located
 * city, and returns the chosen City as the activity result. onCreate builds the views before
 * loading data, because getLocateCity writes into the button found in initContentView. CityProxy
 * delivers the city list to onResponse, which sorts it and loads it into the letter-sort view.
 * Both a list tap (resolved by name through getCityByName) and the located-city button lead to
 * setSelectedResult, which sets the result and closes the screen.
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.actionsheets.ActionSheetType;
import com.dortefen.bangbang.uicomponents.actionsheets.ViewActionSheet;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.NoneSort;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.CityComparator;
import com.dortefen.bangjob.common.proxy.CityProxy;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActionSheetActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityActionSheetActivity extends BaseActionSheetActivity implements View.OnClickListener {
    /**
     * Request code offered to callers that start this screen for a result.
     */
    public static final int REQUEST_CODE = 0X01;// 请求码
    public static final String EXTRA_KEY_IN = "city_in";// 传入当前所选城市
    public static final String EXTRA_KEY_OUT = "city_out";// 返回所选城市
    public static final String TITLE_NAME = "title_name";// 传入标题app名

    private static final String DEFAULT_TITLE_NAME = "工作城市";

    private CityProxy mCityProxy;
    /**
     * Null until the "city" response arrives, so taps before then resolve to no city.
     */
    private List<City> mCityListData;
    private IMLetterSortView mCityListView;
    private IMButton mSelectBtn;

    /**
     * City built from stored location values, or a fixed default, and returned when the
     * located-city button is clicked.
     */
    private City mLocatedCity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        initData();
    }

    @Override
    protected void onCreateActionSheet(ViewActionSheet viewActionSheet) {

    }

    @Override
    protected int getContentResources() {
        return R.layout.common_actionsheet_select_city;
    }

    private void initData() {
        // The busy state is cleared in onResponse once the proxy answers.
        setOnBusy(true);
        mCityProxy = new CityProxy(getProxyCallbackHandler(), this);
        mCityProxy.getCityList(false);
        getLocateCity();
    }

    /**
     * Reads the stored city name and id. When the id is blank, it uses a fixed default name with
     * id "1", so the button always has a city to return.
     */
    private void getLocateCity() {
        String targetCity = SpManager.getSP().getString("locate_city");
        String targetCityId = SpManager.getSP().getString("locate_city_id");
        if (StringUtils.isBlank(targetCityId) || StringUtils.isEmpty(targetCityId)) {
            targetCity = "北京";
            targetCityId = "1";
        }
        mLocatedCity = new City(targetCityId, targetCity, "");
        mSelectBtn.setText(targetCity);
        mSelectBtn.setOnClickListener(this);
    }

    private void initContentView() {
        mCityListView = (IMLetterSortView) mContentView.findViewById(R.id.common_select_city_activity_lv);
        mCityListView.setSelector(android.R.color.transparent);
        mCityListView.setDivider(null);
        mSelectBtn = (IMButton) mContentView.findViewById(R.id.common_select_city_activity_locate_city);
        mCityListView.setIMLetterSortListener(new IMLetterSortView.IMLetterSortListener() {
            @Override
            public void onItemSelect(Object sorter, Object value, View view) {
                if (value != null) {
                    // Marks the tapped name as selected before the lookup, even if no City later
                    // matches it.
                    mCityListView.setSelected((String) value);
                    City city = getCityByName((String) value);
                    onCitySelected(city);
                }
            }
        });
    }

    /**
     * Linear search returning the first City whose name equals the given name exactly. It returns
     * null for a null name, an unloaded list or no match.
     */
    private City getCityByName(String name) {
        City city = null;
        if (name != null) {
            if (mCityListData != null) {
                for (City add : mCityListData) {
                    if (name.equals(add.getName())) {
                        city = add;
                        break;
                    }
                }
            }
        }
        return city;
    }

    private void onCitySelected(City city) {
        if (city != null) {
            setSelectedResult(city);
        } else {
            // A null city is only logged, so the sheet stays open.
            Logger.te(getTag(), "用户选择的城市为空");
        }
    }

    @Override
    protected ActionSheetType getActionSheetType() {
        return ActionSheetType.Custom;
    }

    @Override
    protected String getDefaultTitleName() {
        return DEFAULT_TITLE_NAME;
    }

    /**
     * Ignores a null city or one with an empty id, leaving the sheet open. When the launching
     * intent carries "sessionId", the city is added again under "resultVo" and the session id is
     * passed back.
     */
    protected void setSelectedResult(City city) {
        if (city != null && !TextUtils.isEmpty(city.getId())) {
            Intent data = new Intent();
            data.putExtra(EXTRA_KEY_OUT, city);

            if (getIntent().hasExtra("sessionId")) {
                data.putExtra("resultVo", city);
                data.putExtra("sessionId", getIntent().getStringExtra("sessionId"));
            }

            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onResponse(ProxyEntity response) {
        super.onResponse(response);
        // The busy indicator is cleared for every response, even one with an error code or another
        // action.
        setOnBusy(false);
        if (response.getAction().equals("city") && response.getErrorCode() == 0) {
            mCityListData = (List<City>) response.getData();
            // A success response with no data loads nothing.
            if (mCityListData != null) {
                // Sorts the shared list in place with CityComparator before building entries, so
                // entry order follows that comparator and NoneSort is passed to loadData.
                Collections.sort(mCityListData, new CityComparator());
                List<LetterSortEntity> list = new ArrayList<LetterSortEntity>();
                for (City city : mCityListData) {
                    LetterSortEntity entity = new LetterSortEntity();
                    entity.setContent(city.getName());
                    entity.setFirstLetter(city.getLetter());
                    // 把实体添加进去
                    list.add(entity);
                }
                mCityListView.loadData(this, list, new NoneSort());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the located-city button is handled, and it returns mLocatedCity through the same
        // checks as a list choice.
        if (v.getId() == R.id.common_select_city_activity_locate_city) {
            setSelectedResult(mLocatedCity);
        }

    }

}
