/*
 * Lets the user set a work city, a district or business area, a detail address and a map point,
 * then returns the combined JobAreaVo to the caller. The state lives in four fields: vo holds the
 * input, resultVo is the value sent back, and currentCityVo and currentAreaVo hold the current
 * picks. Picking a city geocodes its name. That location is then reverse geocoded, and the reverse
 * result fills the address, recentres the map and asks the server for matching city and area ids
 * through JobStoreGetLocationCityInfoTask. Picks from the area sheet or the edit map page update
 * the same fields. Saving runs collectCurrentInfo, checks the city and address, and finishes with
 * the result.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.address.City;
import com.dortefen.zpb.storemrg.bean.address.JobAreaVo;
import com.dortefen.zpb.storemrg.bean.address.JobCheckAddressVo;
import com.dortefen.zpb.storemrg.bean.address.JobDistrictVo;
import com.dortefen.zpb.storemrg.bean.address.JobFilterJobVo;
import com.dortefen.client.module.number.publish.bean.address.JobWubaLocationBaseModel;
import com.dortefen.zpb.storemrg.net.task.JobStoreAddressCheckTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetLocationCityInfoTask;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.IMAlertUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.dialog.alert.IMAlertClickListener;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.RegularEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one instance is the listener for geocoder results, view clicks, map clicks and head bar
 * back, so every callback reads and writes the same fields.
 */
public class JobStoreAreaSelectorActivity extends BaseActivity implements BaiduMap.OnMapClickListener,
        OnGetGeoCoderResultListener,View.OnClickListener,JobStoreHeadBar.IOnBackClickListener{
    public static final String TAG = "PublishAreaSelectorActivity";
    /**
     * onCreate reads this boolean extra into isNeedAddressLog.
     */
    public static final String PARAM_IS_NEED_ADDRESS_LOG = "JobAreaSelectorWithMapActivity.param_is_need_address_log";
    public static final String PARAM_ADDRESS_LOG_USER_TYPE = "JobAreaSelectorWithMapActivity.param_address_log_user_type";
    private JobStoreHeadBar mHeadBar;
    /**
     * 地图
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView mWorkCityLabel,mWorkAreaLabel,mDetailAddrLabel,mTvSelectPlace,mTvSelectDetail,mWorkCityTxt,
            mWorkAreaTxt,mTvBtnConfirm,mDetailAddrTip,mTvSelectBtn;
    private RegularEditText mDetailAddrTxt;
    private GeoCoder mSearch;
    /**
     * 地址搜索条件
     */
    private ReverseGeoCodeOption mReverseGeoCodeOption;
    //最终确定的地图地址和工作区域，作为回调结果
    private JobAreaVo resultVo = new JobAreaVo(),vo;
    /**
     * Only mId and mName are used. mId is a string, so it goes into fullPath as it is and is
     * compared as a string in checkLocationSearchResult.
     */
    private JobFilterJobVo currentCityVo = new JobFilterJobVo();;
    /**
     * Holds district, business group and coordinates. The area sheet result replaces the whole
     * object, while the reverse geocode and server lookups overwrite its fields.
     */
    private JobDistrictVo currentAreaVo = new JobDistrictVo();
    /**
     * Copied from vo.fromType in onCreate.
     */
    private int fromtype = -1;
    private boolean isNeedAddressLog = false;
    private boolean isNewCreate;

    //为true时只展示反查到的POI，不回填地址
    private boolean justPoi;
    private FrameLayout ll_mapcontainer;
    private RelativeLayout ll_mapcontainerPlace;
    /**
     * Read from the "type" extra only when a vo extra is present, otherwise it stays -1. In
     * onClick the value 0 blocks city selection.
     */
    private int currentType = -1;
    /**
     * Rebuilt by checkAddress on every check before being sent with the task.
     */
    private String fullPath = "";
    private int forceCheck = 1;
    /**
     * 启动
     * @param cxt 上下文
     * @param requestCode 请求码
     * @param vo 传输参数
     * @param isNewCreate 是否是新建地址
     */
    public static void start(Activity cxt, int requestCode, JobAreaVo vo, boolean isNewCreate) {
        // The isNewCreate flag travels under "EXTRA_AUTO_SAVE" and vo under "vo". A null vo is
        // simply left out, so onCreate falls back to an empty JobAreaVo.
        Intent intent = new Intent(cxt, JobStoreAreaSelectorActivity.class);
        intent.putExtra("EXTRA_AUTO_SAVE", isNewCreate);
        if (vo != null) {
            intent.putExtra("vo", vo);
        }
        cxt.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // The SDK initialization on the line above must come before initBaiduMap creates the
        // MapView and GeoCoder later in this method.
        Intent intent = getIntent();
        isNewCreate = intent.getBooleanExtra("EXTRA_AUTO_SAVE", false);

        if (intent.hasExtra("vo")){
            vo = (JobAreaVo) intent.getSerializableExtra("vo");
            if (vo != null){
                fromtype = vo.fromType;
                // resultVo takes vo.copy() only when that call returns non-null; otherwise the
                // empty instance from the field initializer stays.
                if (vo.copy() != null){
                    resultVo = vo.copy();
                }
                // Only positive ids, non-empty names and positive coordinates seed currentAreaVo,
                // so a zero or blank field in vo leaves the default in place. For example,
                // latitude 0 is not copied.
                if (vo.getDispLocalId() > 0){
                    currentAreaVo.setDistrictId(vo.getDispLocalId());
                }
                if (!TextUtils.isEmpty(vo.getDispLocalName())){
                    currentAreaVo.setDistrictName(vo.getDispLocalName());
                }
                if (vo.getBussId() > 0){
                    currentAreaVo.setCommerialGroupId(vo.getBussId());
                }
                if (!TextUtils.isEmpty(vo.getBussName())){
                    currentAreaVo.setCommerialGroupName(vo.getBussName());
                }
                if (vo.getLongitude() > 0){
                    currentAreaVo.setLongitude(vo.getLongitude());
                }
                if (vo.getLatitude() > 0){
                    currentAreaVo.setLatitude(vo.getLatitude());
                }
            }
            // The type extra is read only inside this branch, so a launch without a vo keeps
            // currentType at -1 and city selection stays allowed.
            currentType = intent.getIntExtra("type", -1);
        }else{
            // With no extra, vo is empty, so its zero coordinates make initializeView keep the
            // placeholder and initBaiduMap centre at (0,0).
            vo = new JobAreaVo();
        }
        isNeedAddressLog = intent.getBooleanExtra(PARAM_IS_NEED_ADDRESS_LOG, false);
        // The layout must be set before initializeView, because every findViewById there depends
        // on it.
        setContentView(R.layout.cm_jobstore_area_selector_activity);
        initializeView();
        TraceHelper.trace(this,"b_store_address_add_page_show","zp_b_store_add_address","view",null);
    }
    /**
     * Wires listeners, fills the labels from vo and decides map versus placeholder. It ends with
     * initBaiduMap, which needs ll_mapcontainer to be found first.
     */
    private void initializeView(){
        mHeadBar = (JobStoreHeadBar) findViewById(R.id.store_map_area_selector_headbar);
        mHeadBar.setOnBackClickListener(this);
        mWorkCityLabel = (TextView) findViewById(R.id.store_map_area_selector_city_label);
        mWorkAreaLabel = (TextView) findViewById(R.id.store_map_area_selector_area_label);
        mDetailAddrLabel = (TextView) findViewById(R.id.store_map_area_selector_address_label);
        mDetailAddrTip = (TextView) findViewById(R.id.job_area_selector_address_tip);
        mTvSelectPlace = (TextView) findViewById(R.id.tv_select_map_place);
        mTvSelectDetail = (TextView) findViewById(R.id.tv_select_map_detail);
        mTvSelectBtn =  (TextView) findViewById(R.id.tv_select_map_btn);
        mTvSelectBtn.setOnClickListener(this);

        mWorkCityTxt = (TextView) findViewById(R.id.store_map_area_selector_city_txt);
        mWorkCityTxt.setOnClickListener(this);
        mWorkAreaTxt = (TextView) findViewById(R.id.store_map_area_selector_area_txt);
        mWorkAreaTxt.setOnClickListener(this);
        mTvBtnConfirm = (TextView) findViewById(R.id.tv_select_map_confirm);
        mTvBtnConfirm.setOnClickListener(this);

        mDetailAddrTxt = (RegularEditText) findViewById(R.id.store_map_area_selector_address_txt);
        mDetailAddrTxt.setLogInterface(new RegularEditText.LogInterface() {
            @Override
            public void onLog() {
                if (isNeedAddressLog) {
                }
            }
        });
        mDetailAddrTxt.setOnClickListener(this);
        // Every edit of the detail address can trigger a server check whose message appears in
        // mDetailAddrTip.
        mDetailAddrTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When AndroidUtil.isFastClick() reports true, this change is skipped and no check
                // runs for it.
                if (AndroidUtil.isFastClick()){
                    return;
                }
                Logger.d("addresun","--afterTextChanged--:"+s.toString());
                String strAddress = s.toString().trim();
                // Text that trims to empty, such as only spaces, sends no check, so the tip keeps
                // whatever state it had.
                if (!TextUtils.isEmpty(strAddress)){
                    checkAddress(strAddress);
                }
            }
        });
        mWorkCityLabel.setText(getString(R.string.cm_jobstore_work_city) + ":");
        mWorkAreaLabel.setText(getString(R.string.cm_jobstore_work_area) + ":");
        mDetailAddrLabel.setText(getString(R.string.cm_jobstore_work_detail_address) + ":");
        mHeadBar.setTitle(getString(R.string.cm_jobstore_publish_work_place));
        //回填数据
        if (vo != null){
            mDetailAddrTxt.addValue(vo.address);
            // The area label is "district-group" only when bussId is positive and both names are
            // non-empty. For example, dispLocalName "A", bussName "B" and bussId 5 give "A-B".
            // With only a district id it shows the district name; otherwise it is blank.
            if (vo.bussId > 0){
                if (!TextUtils.isEmpty(vo.dispLocalName) && !TextUtils.isEmpty(vo.bussName)) {
                    mWorkAreaTxt.setText(vo.dispLocalName + "-" + vo.bussName);
                }else{
                    mWorkAreaTxt.setText("");
                }
            }else if(vo.getDispLocalId() > 0){
                if (!TextUtils.isEmpty(vo.dispLocalName)) {
                    mWorkAreaTxt.setText(vo.dispLocalName );
                }else{
                    mWorkAreaTxt.setText("");
                }
            }else{
                mWorkAreaTxt.setText("");
            }

            // A non-positive city id leaves currentCityVo as the initial empty object and leaves
            // the city label unset.
            if (vo.getCityId() > 0){
                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(String.valueOf(vo.getCityId()));
                mWorkCityTxt.setText(vo.cityName);
            }
        }

            // These containers must be found before initBaiduMap, which adds the MapView and
            // marker into ll_mapcontainer.
            ll_mapcontainer = (FrameLayout) findViewById(R.id.ll_mapcontainer);
            ll_mapcontainerPlace = (RelativeLayout) findViewById(R.id.ll_mapcontainer_placeholder);
        //没有坐标展示地图占位符，否则展示地图
        Map<String, String> param =  new LinkedHashMap<>();
        String result = "0";
        // The real map is shown only for an existing address with both coordinates non-zero. A new
        // address, or one with a zero coordinate, keeps the layout's default visibility.
        if (vo != null && vo.latitude != 0 && vo.longitude != 0 && !isNewCreate){
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
            result = "1";
            param.put("button_type",result);
        }else{
            result = "0";
            param.put("button_type",result);
        }

        initBaiduMap();
    }

    /**
     * 校验详细地址
     * @param address
     */
    private void checkAddress(String address) {
        // Builds the server path from the current picks. For example, city "10", district 20 and
        // group 30 give "10、20、30", and with no group "10、20".
        if (currentAreaVo.getCommerialGroupId() > 0) {//区和商圈信息都有
            fullPath = currentCityVo.getmId() + "、" + currentAreaVo.getDistrictId() + "、" + currentAreaVo.getCommerialGroupId();
        } else {//只有区信息
            fullPath = currentCityVo.getmId() + "、" + currentAreaVo.getDistrictId();
        }
        JobStoreAddressCheckTask task = new JobStoreAddressCheckTask();
        task.setAddress(address);
        task.setFullPath(fullPath);
        task.setSource("3");
        // Busy is switched on here, and both the success and the error callback switch it off.
        setOnBusy(true);
        // Results are observed on the main thread because the callbacks change mDetailAddrTip.
        addDisposable(task.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCheckAddressVo>>() {

                    @Override
                    public void accept(IBaseResponse<JobCheckAddressVo> baseResponse) throws Exception {
                        setOnBusy(false);
                        // Busy has already been cleared, so a null response just leaves the tip
                        // unchanged.
                        if (baseResponse == null){
                            return;
                        }
                        JobCheckAddressVo jobCheckAddressBean = baseResponse.getData();
                        // A non-zero code shows the server's bizMsg under the address. Null data
                        // or code 0 hides the tip.
                        if (jobCheckAddressBean != null && jobCheckAddressBean.code != 0){
                            Map<String, String> exposure = new LinkedHashMap<String, String>();
                            exposure.put("check_address_type", jobCheckAddressBean.checkType + "");
                            mDetailAddrTip.setVisibility(View.VISIBLE);
                            mDetailAddrTip.setText(jobCheckAddressBean.bizMsg);

                        }else{
                            mDetailAddrTip.setVisibility(View.GONE);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }

    /**
     * 选择区域或点击精准定位或者地图
     * @param latitude 纬度坐标
     * @param longitude 经度坐标
     */
    private void upDateMapLocation(double latitude,double longitude) {
        // A zero latitude or longitude, or a geocoder not yet set up by handlerBaiduMap, means
        // nothing happens. Otherwise the shared option is pointed at the new target, and the
        // answer arrives later in onGetReverseGeoCodeResult.
        if (0 != latitude && 0 != longitude && mSearch != null && mReverseGeoCodeOption != null){
            LatLng target = new LatLng(latitude, longitude);
            mSearch.reverseGeoCode(mReverseGeoCodeOption.location(target));
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Click reporting runs for every click before the view id is matched.
        WmdaAgent.onViewClick(view);
        Map<String,String> param;
        int id = view.getId();
        if (id == R.id.store_map_area_selector_city_txt) {
                //埋点上报，点击选择城市
                TraceHelper.trace(this,"b_store_address_add_page_city_click","zp_b_store_add_address","click",null);
                //进入编辑模式，禁止城市选择
                if (currentType != 0){
                    // The sheet's answer comes back in onActivityResult under
                    // JobStoreCitySheet.REQUEST_CODE.
                    Intent intent = new Intent(this, JobStoreCitySheet.class);
                    startActivityForResult(intent, JobStoreCitySheet.REQUEST_CODE);
                }else{
                    JobStoreToast.makeText(JobStoreAreaSelectorActivity.this, "请先下架职位", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_ALERT).show();
                }
        } else if (id == R.id.store_map_area_selector_area_txt) {
                //埋点上报，点击选择区域商圈
                TraceHelper.trace(this,"b_store_address_add_page_area_click","zp_b_store_add_address","click",null);
                // The area sheet needs a city id that parses to a positive number. The mId "0",
                // which onActivityResult stores when the area sheet returns an empty cityId, shows
                // the same toast.
                if (currentCityVo == null){
                    JobStoreToast.makeText(JobStoreAreaSelectorActivity.this, "请选择城市！", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL).show();
                    return;
                }
                int cid = NumberUtils.parseInt(currentCityVo.getmId());
                if (cid <= 0) {
                    JobStoreToast.makeText(JobStoreAreaSelectorActivity.this, "请选择城市！", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL).show();
                    return;
                }
                Intent intent = new Intent(this, JobStoreAreaSheet.class);
                intent.putExtra("show_my_local", 1);
                Logger.e(TAG, cid + "");
                intent.putExtra("cid", cid);
                // Request code 299 is matched in onActivityResult, which reads "resultVo",
                // "cityId" and "cityName" from the reply.
                startActivityForResult(intent, 299, null);
        } else if (id == R.id.tv_select_map_confirm) {
                TraceHelper.trace(this,"b_store_address_add_page_save_click","zp_b_store_add_address","click",null);
                // The same save path runs from the back-press dialog's save button.
                onSelBtnClick();
        } else if (id == R.id.tv_select_map_btn) {
                String result = "0";
                param =  new LinkedHashMap<>();
                // The button type is derived from whether vo has non-zero coordinates, but it is
                // only logged.
                if (vo != null && vo.latitude != 0 && vo.longitude != 0){
                    result = "1";
                    param.put("button_type",result);
                }else{
                    result = "0";
                    param.put("button_type",result);
                }

                Logger.d("添加地址去选择/去修改按钮点击:" + param);
                //埋点上报
                TraceHelper.trace(this,"b_store_position_topbtn_click","zp_b_store_add_address","click",null);
                // The edit page receives the current vo, and its answer under request code 399
                // replaces both vo and resultVo.
                Intent intentEdit = new Intent(this, JobStoreAreaSelectorEditActivity.class);
                intentEdit.putExtra("vo", vo);
                startActivityForResult(intentEdit, 399);
        } else if (id == R.id.store_map_area_selector_address_txt) {
                //埋点上报，点击输入地址
                TraceHelper.trace(this,"b_store_gongzuodizhi_djxxdzsrl_click","zp_b_store_add_address","click",null);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reply without a data intent is ignored for every request code, so nothing changes.
        if (data == null) {
            return;
        }
        Logger.d(TAG, requestCode + "");
        // The map is made visible here, and afterSelectCityEvent then clears the old area and
        // geocodes the new city.
        if (requestCode == JobStoreCitySheet.REQUEST_CODE){
            ll_mapcontainer.setVisibility(View.VISIBLE);
            City city = (City) data.getSerializableExtra("city_out");
            afterSelectCityEvent(city);
        }else if (requestCode == 299){//选择区域或者商圈返回
            // The returned district object replaces currentAreaVo entirely. The label is refreshed
            // first, then the map is moved if the object carries coordinates.
            if (data.hasExtra("resultVo")){
                currentAreaVo = (JobDistrictVo) data.getSerializableExtra("resultVo");
                handleAreaSelectResp();
                searchAreaByBD();
            }
            // A missing or empty cityId becomes "0", which a later area click rejects. The city
            // name is applied only when non-empty.
            if (data.hasExtra("cityId")) {
                currentCityVo = new JobFilterJobVo();
                String cityID = data.getStringExtra("cityId");
                if (!TextUtils.isEmpty(cityID)) {
                    currentCityVo.setmId(cityID);
                } else {
                    currentCityVo.setmId("0");
                }
                if (!TextUtils.isEmpty(data.getStringExtra("cityName"))) {
                    currentCityVo.setmName(data.getStringExtra("cityName"));
                }
                mWorkCityTxt.setText(currentCityVo.getmName());
            }
        }else if( requestCode == 399){//修改地址地图页返回

            // resultVo is assigned before the null check, so a null reply leaves it null and
            // returns.
            JobAreaVo result = (JobAreaVo) data.getSerializableExtra("resultVo");
            resultVo = result;
            if (resultVo == null){
                Logger.d("修改地址地图页返回为null");
                return;
            }
            // The returned value becomes the new input as well, and its fields are copied into the
            // city and area holders. That way collectCurrentInfo rebuilds the same values on save.
            vo = resultVo;
            currentCityVo.setmId(String.valueOf(result.cityId));
            currentCityVo.setmName(result.cityName);
            currentAreaVo.setCityId(result.cityId);
            currentAreaVo.setCommerialGroupId(result.bussId);
            currentAreaVo.setCommerialGroupName(result.bussName);
            currentAreaVo.setDistrictId(result.dispLocalId);
            currentAreaVo.setDistrictName(result.dispLocalName);
            currentAreaVo.setLatitude(result.latitude);
            currentAreaVo.setLongitude(result.longitude);
            mWorkCityTxt.setText(result.cityName);
            // The label becomes "district-group" when a group name exists, for example "A-B", and
            // otherwise just the district name.
            if (TextUtils.isEmpty(result.bussName)){
                mWorkAreaTxt.setText(result.dispLocalName);
            }else{
                mWorkAreaTxt.setText(result.dispLocalName + "-" + result.bussName);
            }
            mDetailAddrTxt.setText(resultVo.address);
            mTvSelectPlace.setText(result.placeName);
            mTvSelectDetail.setText(result.placeAddress);
            mTvSelectDetail.setVisibility(View.VISIBLE);
            mTvSelectBtn.setText("去修改");
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
            // The map is recentred directly on the returned point, without a reverse geocode, so
            // the address fields keep the edit page's values.
            LatLng ll = new LatLng(result.latitude, result.longitude);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.setMapStatus(u);

        }
    }

    /**
     * 处理区域和商圈的返回结果
     */
    private void handleAreaSelectResp() {
        Logger.d(TAG,"工作区域选择结果：[" + currentAreaVo.getLatitude() + ","
                + currentAreaVo.getLongitude() + "],dis:"+currentAreaVo.getDistrictName()+",groupName:"+currentAreaVo.getCommerialGroupName()+",groudID:"+currentAreaVo.getCommerialGroupId());
        // A positive group id gives "district-group"; a zero id shows only the district name. This
        // runs after both the area sheet and the server location lookup.
        if ( currentAreaVo.getCommerialGroupId() > 0){
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName() + "-" + currentAreaVo.getCommerialGroupName());
        }else{
            mWorkAreaTxt.setText(currentAreaVo.getDistrictName());
        }

    }

    /**
     * 区域选择结果回调处理，进行地图定位
     */
    private void searchAreaByBD(){
        // Moves the map only when the area has coordinates. Otherwise it just makes sure a city
        // name is known and warns that the area cannot be placed on the map.
        if (currentAreaVo == null) {
            return;
        }
        // Both coordinates must be positive. The reverse geocode then drives the rest of the
        // update in onGetReverseGeoCodeResult.
        if (currentAreaVo.getLongitude() > 0 && currentAreaVo.getLatitude() > 0){
            upDateMapLocation(currentAreaVo.getLatitude(), currentAreaVo.getLongitude());
            Logger.d(TAG,"坐标定位");
        }else{
            Logger.d(TAG,"区域名定位");
            // When currentCityVo has no name, the visible city label is used instead. An empty
            // label shows a toast and stops before the area warning.
            if (TextUtils.isEmpty(currentCityVo.getmName())) {
                String cityName = mWorkCityTxt.getText().toString();
                if (TextUtils.isEmpty(cityName)) {
                    JobStoreToast.makeText(this, "请先选择城市", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_FAIL).show();
                    return;
                }
                currentCityVo.setmName(cityName);
            }
            JobStoreToast.makeText(this, "您所选择的区域无法在地图上定位到详" +
                    "细\n地址，建议您重新选择工作区域",JobStoreToast.DEFAULT_DURATION,JobStoreToast.TYPE_FAIL).show();

        }
    }

    /**
     * 选择区域或商圈时需要首先进行地图定位,再次收集当前信息设置默认值
     * @param city
     */
    private void afterSelectCityEvent(City city) {
        // A null city, for example from a reply without "city_out", changes nothing.
        if (city != null) {
            currentCityVo = new JobFilterJobVo();
            currentCityVo.setmId(city.getId());
            currentCityVo.setmName(city.getName());
            mWorkCityTxt.setText(currentCityVo.getmName());

            // The area pick and the result's district and group are reset so that a district from
            // the previous city cannot be saved with the new one.
            currentAreaVo.clear();
            if (resultVo != null) {
                resultVo.setDispLocalId(0);
                resultVo.setDispLocalName("");
                resultVo.setBussId(0);
                resultVo.setBussName("");
            }
            Logger.d(TAG,"cityID=="+city.getId()+"cityName"+city.getName());
            mWorkAreaTxt.setText("");
            // Clearing the address fires the text watcher, but the empty text sends no address
            // check.
            mDetailAddrTxt.setText("");
            mTvSelectDetail.setText("");
            mTvSelectPlace.setText("");
            // The city name serves as both address and city for a forward geocode.
            // onGetGeoCodeResult then passes the location on to a reverse geocode.
            if(mSearch != null){
                GeoCodeOption option = new GeoCodeOption();
                option.address(currentCityVo.getmName());
                option.city(currentCityVo.getmName());
                mSearch.geocode(option);
                Logger.d(TAG,"afterSelectCityEvent : geocode");
            }
        }
    }

    /**
     * 校验详细输入框地址
     * @param address
     * @return
     */
    public String checkWorkAddress(String address) {
        // An empty return means the address is acceptable, and a non-empty string is the error to
        // show.
        String errorMsg = "";
        if (StringUtils.isNullOrEmpty(address)) {
            return "请输入详细地址";
        }
        return errorMsg;
    }

    /**
     * Hides the keyboard and gathers the current fields into resultVo. It then requires a positive
     * city id and a non-empty city name, taken from the label, before checking the address and
     * finishing. Validation failures show a toast and keep the page open.
     */
    public void onSelBtnClick() {
        TraceHelper.trace(this,"b_store_address_add_page_save_click","zp_b_store_add_address","click",null);
        hideKeyboard(mDetailAddrTxt);
        collectCurrentInfo();
        if (resultVo.cityId > 0 && !TextUtils.isEmpty(resultVo.cityName)) {
            String checkErrorMsg = checkWorkAddress(resultVo.address);
            if (!TextUtils.isEmpty(checkErrorMsg)) {
                JobStoreToast.makeText(this, checkErrorMsg,JobStoreToast.DEFAULT_DURATION,JobStoreToast.TYPE_FAIL).show();
                return;
            }
            setResultAndFinish();
        }else{
            JobStoreToast.makeText(this, "请选择城市！",JobStoreToast.DEFAULT_DURATION,JobStoreToast.TYPE_ALERT).show();
        }
    }
    /**
     * 保存并关闭当前页面
     */
    private void setResultAndFinish() {
        try {
            // The launching intent is reused as the result, so its own extras go back with
            // "resultVo". finish runs even if setting the result throws.
            Intent it = getIntent();
            it.putExtra("resultVo", resultVo);
            setResult(RESULT_OK, it);
        } catch (Exception e) {
            Logger.d(TAG,e.getMessage());
        }
        finish();
    }
    /**
     * 收集最终提交结果
     */
    private void collectCurrentInfo() {
        // The city id string becomes an int. Empty or non-numeric text leaves 0, which
        // onSelBtnClick rejects as no city.
        if (currentCityVo != null) {
            try {
                //注意调用currentCityVo.getmId()可能为null的情况
                String cityId =  currentCityVo.getmId();
                int cityIntId = 0;
                if (!TextUtils.isEmpty(cityId)){
                    try {
                        cityIntId = Integer.parseInt(cityId);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
                resultVo.setCityId(cityIntId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (currentAreaVo !=null) {
            resultVo.setDispLocalName(currentAreaVo.getDistrictName());
            resultVo.setDispLocalId(currentAreaVo.getDistrictId());
            // Coordinates are overwritten only when positive, so a zero in currentAreaVo keeps the
            // point resultVo already holds, such as one set by the reverse geocode.
            if (currentAreaVo.getLatitude() > 0) {
                resultVo.setLatitude(currentAreaVo.getLatitude());
            }
            if (currentAreaVo.getLongitude() > 0) {
                resultVo.setLongitude(currentAreaVo.getLongitude());
            }

            // Group id and name are always copied, so after a city change they become the cleared
            // values.
            resultVo.setBussId(currentAreaVo.getCommerialGroupId());
            resultVo.setBussName(currentAreaVo.getCommerialGroupName());
        }
        // The city name comes from the label and the address from the edit text, not from
        // currentCityVo.
        resultVo.setCityName(mWorkCityTxt.getText().toString());
        resultVo.setAddress(mDetailAddrTxt.getText().toString());
    }

    /**
     * 隐藏输入键盘
     * @param view
     */
    public static void hideKeyboard(View view) {
        // A null view is a no-op. Otherwise the keyboard is hidden using the view's application
        // window token when the input method is active.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken() , 0);
        }
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        //获取地址的坐标信息
        double latitude = 0;
        double longitude = 0;
        // Both coordinates must be non-zero to be used; otherwise the map starts at (0,0).
        if (vo != null && vo.latitude != 0 && vo.longitude != 0){
            latitude  = vo.latitude;
            longitude = vo.longitude;
        }
        handlerBaiduMap(latitude, longitude);
    }

    private void handlerBaiduMap(double initLatitude, double initLongitude) {
        LatLng latLng = new LatLng(initLatitude, initLongitude);
        // The MapView is built once at zoom 17 around the start point. If building the status
        // throws, default options are used instead.
        if (mMapView == null ) {
            BaiduMapOptions bo = null;
            try {
                MapStatus status = new MapStatus.Builder().zoom(17f).target(latLng).build();
                bo = new BaiduMapOptions().mapStatus(status);
            } catch (Exception e) {
                bo = new BaiduMapOptions();
            }
            mMapView = new MapView(this, bo);
            mMapView.showScaleControl(false);
            mMapView.showZoomControls(false);
            // The marker is added after the MapView in the same frame, so it draws on top at the
            // centre.
            ll_mapcontainer.addView(mMapView);
            // 添加占位符
            addMapMarker();
            //关闭百度默认的点击事件 start
            mBaiduMap = mMapView.getMap();
            UiSettings settings = mBaiduMap.getUiSettings();//获取地图控制器
            // All gestures are off, so the map moves only through code.
            settings.setAllGesturesEnabled(false);//禁止移动等操作
            //关闭百度默认的点击事件 end
        }
        // The geocoder is created once, with this activity receiving both forward and reverse
        // results.
        if (mSearch == null){
            // 初始化搜索模块，注册事件监听
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(this);
        }
        // The option is rebuilt on every call around the start point. upDateMapLocation later
        // reuses it for new targets.
        mReverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
        // For an existing address with positive coordinates, the first reverse result only shows
        // the POI. It neither overwrites the address text nor triggers the server lookup.
        if (!isNewCreate && initLatitude > 0 && initLongitude > 0) {//非新创建
            justPoi = true;
            mSearch.reverseGeoCode(mReverseGeoCodeOption);
        }

    }

    /**
     * 添加地图定位红点
     */
    private void addMapMarker() {
        ImageView markerView = new ImageView(this);
        markerView.setImageResource(R.drawable.cm_jobstore_icon_gcoding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // A top margin of -27 pixels lifts the icon above the exact centre of the frame.
        params.setMargins(0, -27, 0, 0);
        ll_mapcontainer.addView(markerView, params);
    }

    /**
     * 点击地图,获取新的核心坐标
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A tapped point is reverse geocoded like any other new location.
        upDateMapLocation(latLng.latitude, latLng.longitude);
    }
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A null result or location ends the chain. Otherwise the forward geocode of a city name
        // turns into a reverse geocode of that point.
        if (geoCodeResult == null || geoCodeResult.getLocation() == null) {
            return;
        }
        upDateMapLocation(geoCodeResult.getLocation().latitude, geoCodeResult.getLocation().longitude);
    }
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        Logger.d(TAG,"ReverseGeoCodeResult");
        // The map must exist, because the callback updates map-related views and may recentre the
        // map.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getLocation() == null || mBaiduMap == null) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append("地址反查结果：[");
        sb.append(String.valueOf(reverseGeoCodeResult.getLocation().latitude));
        sb.append(",");
        sb.append(String.valueOf(reverseGeoCodeResult.getLocation().longitude));
        sb.append("],");
        sb.append("address:");
        sb.append(reverseGeoCodeResult.getAddress());
        Logger.e(TAG,sb.toString());
        sb.setLength(0);
        // Only the first POI is shown, and only when the list is non-empty. The coordinates below
        // are stored either way.
        if (reverseGeoCodeResult.getPoiList() != null && !reverseGeoCodeResult.getPoiList().isEmpty()){
            PoiInfo poiInfo = reverseGeoCodeResult.getPoiList().get(0);
            mTvSelectPlace.setText(poiInfo.getName());
            mTvSelectDetail.setText(reverseGeoCodeResult.getAddress());
            mTvSelectDetail.setVisibility(View.VISIBLE);
            mTvSelectBtn.setText("去修改");
            ll_mapcontainer.setVisibility(View.VISIBLE);
            ll_mapcontainerPlace.setVisibility(View.GONE);
        }
        // The point is written into resultVo, vo and currentAreaVo, so saving, the edit page and
        // later lookups all see the same location.
        resultVo.latitude = reverseGeoCodeResult.getLocation().latitude;
        resultVo.longitude = reverseGeoCodeResult.getLocation().longitude;
        if (vo != null) {
            vo.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            vo.setLongitude(reverseGeoCodeResult.getLocation().longitude);
        }


        currentAreaVo.setLatitude(reverseGeoCodeResult.getLocation().latitude);
        currentAreaVo.setLongitude(reverseGeoCodeResult.getLocation().longitude);
        //手动选择 或者 直接定位的地址  直接精确处理
        if (!justPoi) {
            mDetailAddrTip.setVisibility(View.GONE);// 选择区域先隐藏checktip
            mDetailAddrTxt.addValue(reverseGeoCodeResult.getAddress());
            updateBaiduMapCenterTip(reverseGeoCodeResult.getAddress(), reverseGeoCodeResult.getLocation());
            getLocationInfoByWuba(reverseGeoCodeResult.getLocation());
        }else {
            justPoi = false;
        }

    }
    private void updateBaiduMapCenterTip(String addressDescription, LatLng latLng) {
        // An empty address or missing point leaves the map as it is. Otherwise overlays are
        // cleared and the map is centred on the point.
        if (mBaiduMap == null || TextUtils.isEmpty(addressDescription) || latLng == null) {
            return;
        }
        try {
            mBaiduMap.clear();
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
            mBaiduMap.setMapStatus(u);
        } catch (NullPointerException e) {
        }


    }
    private void getLocationInfoByWuba(final LatLng latLng) {
        // A non-positive latitude or longitude sends no request.
        if (latLng == null || latLng.longitude <= 0 || latLng.latitude <= 0) {
            return;
        }
        JobStoreGetLocationCityInfoTask task = new JobStoreGetLocationCityInfoTask();
        task.setLongtitude(latLng.longitude);
        task.setLatitude(latLng.latitude);
        setOnBusy(true);
        addDisposable(task.exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {

                    @Override
                    public void accept(IBaseResponse<String> baseResponse) throws Exception {
                        setOnBusy(false);
                        if (baseResponse == null){
                            return;
                        }
                        // The response is a JSON string. A null model, from empty data or bad
                        // JSON, leaves the picks unchanged.
                        JobWubaLocationBaseModel wubaLocationModel = deserialization(baseResponse.getData (), latLng);
                        if (wubaLocationModel != null) {
                            checkLocationSearchResult(wubaLocationModel);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }
                }));
    }
    private JobWubaLocationBaseModel deserialization( String localData , LatLng latLng){

        // Returns null for empty input or a JSONException. Otherwise it returns a model carrying
        // the coordinates, even if no level could be read.
        if(TextUtils.isEmpty(localData)){
            return null;
        }
        try {
            JobWubaLocationBaseModel location = new JobWubaLocationBaseModel();
            location.setLatitude(latLng.latitude);
            location.setLongtitude(latLng.longitude);
            // 先分解成json对象;
            JSONObject jsonObject = new JSONObject(localData);
            //城市
            JSONObject cityObject = jsonObject.optJSONObject("city");
            // Each level is read only when its object has exactly three keys. For example, a city
            // object with dislocalid, listname and localname fills the city fields. A four-key
            // object is ignored, leaving them unset.
            if (cityObject != null && cityObject.length() == 3) {
                location.setCityId(String.valueOf(cityObject.optInt("dislocalid") ));
                location.setCityCode(cityObject.optString("listname"));
                location.setCityName(cityObject.optString("localname"));
            }
            //区县
            JSONObject areaObject = jsonObject.optJSONObject("area");
            if (areaObject != null && areaObject.length() == 3) {
                location.setAreaId(String.valueOf(areaObject.optInt("dislocalid")));
                location.setAreaCode(areaObject.optString("listname"));
                location.setAreaName(areaObject.optString("localname"));
            }
            //商圈 buss
            JSONObject bussObject = jsonObject.optJSONObject("buss");
            if (bussObject != null && bussObject.length() == 3) {
                location.setBussId(String.valueOf(bussObject.optInt("dislocalid")));
                location.setBussCode(bussObject.optString("listname"));
                location.setBussName(bussObject.optString("localname"));
            }
            return location;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 获取精准地址坐标后，进行对应的地址相关属性赋值
     * @param wubaLocation
     */
    private void checkLocationSearchResult(JobWubaLocationBaseModel wubaLocation) {
        if (wubaLocation != null) {
            // The current detail address text is copied into the model before the ids are applied.
            wubaLocation.setAddrss(mDetailAddrTxt.getText().toString());
            // The city switches only when the located id is non-empty, not "0" and different from
            // the current mId. For example, current "1" and located "2" replace the city and its
            // label.
            if (!TextUtils.isEmpty(wubaLocation.getCityId()) && !"0".equals (wubaLocation.getCityId())
                    && !currentCityVo.getmId().equals(wubaLocation.getCityId() ) ) {//定位城市和当前城市不一致，以定位城市为准进行适配初始化。

                currentCityVo = new JobFilterJobVo();
                currentCityVo.setmId(wubaLocation.getCityId());
                currentCityVo.setmName(wubaLocation.getCityName());
                mWorkCityTxt.setText(currentCityVo.getmName());
                Logger.e(TAG,"城市名称更改为:"+currentCityVo.getmName()+"--cityiD:"+currentCityVo.getmId());
            }
            // The located district and group always overwrite the current ones, and the area label
            // is then refreshed to match.
            parse58LocationResp(wubaLocation); //设置下列属性和数据
            handleAreaSelectResp();
        }
    }
    /**
     * 推算商圈，地区并设置商圈，地区
     * @param wubaLocation
     */
    private void parse58LocationResp(JobWubaLocationBaseModel wubaLocation) {
        //统一所有址以地址反查的为准
        currentAreaVo.setCityId(wubaLocation.getCityIDInt());
        currentAreaVo.setCommerialGroupId(wubaLocation.getBussIDInt());
        currentAreaVo.setCommerialGroupName(wubaLocation.getBussName());
        currentAreaVo.setDistrictId(wubaLocation.getAreaIDInt());
        currentAreaVo.setDistrictName(wubaLocation.getAreaName());
        currentAreaVo.setLatitude(wubaLocation.getLatitude());
        currentAreaVo.setLongitude(wubaLocation.getLongtitude());
    }
    @Override
    public void onBackPressed() {
        // System back goes through the same save-or-exit dialog as the head bar; the activity is
        // not closed directly.
        onBackClick(null);
    }
    @Override
    public void onBackClick(View view) {
        TraceHelper.trace(this,"b_store_address_add_page_back_click","zp_b_store_add_address","click",null);
        hideKeyboard(mDetailAddrTxt);
        // Save runs onSelBtnClick, which stays open if validation fails. Exit finishes without
        // setting a result.
        IMAlertUtil.createAlert(this, "", "您还未保存工作地址，退出前是否需要保存地址？", "保存地址", "直接退出", null,
                new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int id, Object Tag) {
                        super.alertClick(v, id, Tag);
                        onSelBtnClick();
                    }

                },
                new IMAlertClickListener(true, null) {
                    @Override
                    protected void alertClick(View v, int id, Object Tag) {
                        super.alertClick(v, id, Tag);
                        finish();
                    }
                }).show();

    }
    /** 销毁地图 */
    @Override
    protected void onDestroy() {
        // The map view and geocoder are released before the superclass teardown.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        super.onDestroy();
    }
    /** 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理*/
    @Override
    protected void onResume() {
        // The map view follows the activity lifecycle: resumed here, after the superclass call.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }
    /** 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理 */
    @Override
    protected void onPause() {
        // The map view is paused here, after the superclass call.
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


}
