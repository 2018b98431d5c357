/*
 * A bottom-anchored dialog that holds a city list (SelectCityView) and the area picker
 * (SelectAreaView) in one container and shows one of them at a time. onCreate sizes the window,
 * builds both views and starts on the city list. onCitySelected switches to the areas of the
 * chosen city, and show(JobAreaVo) opens straight on the areas of an earlier choice.
 * SelectAreaView reports back through selectCityAndArea, which builds a JobAreaVo for the
 * CitySelectionListener, resets to the city list and dismisses.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.City;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobAreaVo;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobDistrictVo;
import com.dortefen.zpb.settle.in.util.GsonUtils;
import com.dortefen.zpb.settle.in.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class SelectCityDialog extends BaseDialog implements View.OnClickListener, ITracePage {

    public final static String TAG = "SelectCityDialog";
    /**
     * The listener may be null; selectCityAndArea then still closes the dialog but reports
     * nothing.
     */
    public void setCitySelectionListener(CitySelectionListener citySelectionListener) {
        this.citySelectionListener = citySelectionListener;
    }



    private FragmentActivity context;
    private View close;
    private RelativeLayout content;

    private SelectCityView selectCityView;
    private SelectAreaView selectAreaView;
    private CitySelectionListener citySelectionListener;

    public SelectCityDialog(FragmentActivity context) {
        this(context, null);
    }

    public SelectCityDialog(FragmentActivity context, CitySelectionListener citySelectionListener) {
        super(context, R.style.zpb_settle_in_job_dialog_common);
        this.context = context;
        this.citySelectionListener = citySelectionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_settle_in_common_select_city_dialog);
        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            // Full width and 83% of screen height; for a 2000 px screen, 2000 × 0.83 gives 1660
            // px.
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Zero offsets keep the window flush with the bottom edge set by the gravity above.
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        initView();
        ZpTrace.build(this, "zp_b_city_page_show", "zp_b_enter_position")
                .trace();
    }

    @Override
    public void show() {
        super.show();
    }

    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.83f);
    }

    private void initView() {
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        content = findViewById(R.id.content);
        selectCityView = new SelectCityView(context, this);
        content.addView(selectCityView);
        // The city list loads its data at creation. The area view starts hidden until a city is
        // chosen or show(JobAreaVo) reveals it.
        selectCityView.intializeData();
        selectAreaView = new SelectAreaView(context, this);
        content.addView(selectAreaView);
        selectAreaView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.close) {
            // Both branches dismiss. From the area view the dialog is reset to the city list
            // first, so the next show starts there; the close trace is logged only from the city
            // list.
            if (selectAreaView.getVisibility() == View.VISIBLE) {
                showCityView();
                dismiss();
            } else {
                ZpTrace.build(SelectCityDialog.this, "zp_b_city_page_close", "zp_b_enter_position")
                        .trace();
                dismiss();
            }
        }
    }

    public void showCityView() {
        selectCityView.setVisibility(View.VISIBLE);
        selectCityView.showNormalList();
        selectAreaView.setVisibility(View.GONE);
    }

    public void onCitySelected(City city) {
        // The area view is updated before it is made visible, so it is never shown holding the
        // previous city's selection.
        selectAreaView.updateCity(city);
        selectCityView.setVisibility(View.GONE);
        selectAreaView.setVisibility(View.VISIBLE);
        Map<String, Object> extra = new HashMap<>();
        extra.put("cityid", city.getId());
        extra.put("cityname", city.getName());
        ZpTrace.build(this, "zp_b_city_cityList_city_click", "zp_b_enter_position").withEx1(GsonUtils.toJson(extra)).trace();

    }

    public void selectCityAndArea(City city, JobDistrictVo currentDistrict){
        // The listener is called only when the listener, city and district are all non-null. The
        // dialog resets and dismisses in every case.
        if (citySelectionListener != null && city != null && currentDistrict != null) {
            try {
                JobAreaVo areaVo = new JobAreaVo();
                areaVo.dispLocalId = currentDistrict.getDistrictId();
                // A city id that is not numeric makes parseInt throw; the catch below prints it
                // and the listener is not called.
                areaVo.cityId = Integer.parseInt(city.getId());
                areaVo.bussId = currentDistrict.getCommerialGroupId();
                areaVo.bussName = currentDistrict.getCommerialGroupName();
                areaVo.cityName = city.getName();
                areaVo.dispLocalName = currentDistrict.getDistrictName();
                areaVo.latitude = currentDistrict.getLatitude();
                areaVo.longitude = currentDistrict.getLongitude();
                citySelectionListener.onSelected(areaVo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showCityView();
        dismiss();
    }

    @Override
    public String getTracePageName() {
        return new PageInfo(getContext(), this).toPageInfoName();
    }

    public void show(JobAreaVo jobAreaVo) {
        // Dialog.show creates the dialog on first use, so onCreate has run and selectAreaView
        // exists before it is used below.
        show();
        // A cityId of Integer.MIN_VALUE is treated as no earlier choice, and the dialog keeps
        // whichever view was last visible.
        if (jobAreaVo == null || jobAreaVo.cityId == Integer.MIN_VALUE) return;
        City city = new City(String.valueOf(jobAreaVo.cityId), jobAreaVo.cityName, "");
        selectAreaView.update(jobAreaVo);
        selectCityView.setVisibility(View.GONE);
        selectAreaView.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the chosen city, district, commercial group and coordinates in one JobAreaVo.
     */
    public interface CitySelectionListener {
         void onSelected(JobAreaVo vo);
    }
}
