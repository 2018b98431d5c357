/*
 * Shows a bottom-anchored dialog for picking a city and then an area within it, using a city-list
 * view and an area view stacked in one container with only one visible at a time. SelectCityView
 * calls onCitySelected to swap to the area view, and selectCityAndArea turns a city and district
 * into a JobAreaVo for the listener and closes. Both child views are built in onCreate, so the
 * swapping methods need the dialog to have been shown once. show(JobAreaVo) can reopen straight on
 * the area view for a saved location.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

public class SelectCityDialog extends RxDialog implements View.OnClickListener {
    public static final String TAG = "SelectCityDialog";
    /**
     * May be null, because it is set through the constructor or the setter. A pick made while it
     * is null is dropped, but the dialog still resets and closes.
     */
    private CitySelectionListener citySelectionListener;

    public void setCitySelectionListener(CitySelectionListener citySelectionListener) {
        this.citySelectionListener = citySelectionListener;
    }

    public interface CitySelectionListener {
        void onSelected(JobAreaVo areaVo);
    }

    private SelectCityView selectCityView;
    private SelectAreaView selectAreaView;

    private View close;

    private IMRelativeLayout content;

    private RxActivity context;
    private String mSource;
    /**
     * Uses source "0" and no listener. A listener can be attached later with
     * setCitySelectionListener.
     */
    public SelectCityDialog(PageInfo pageInfo, RxActivity context) {
        this(pageInfo, context, "0", null);
    }

    public SelectCityDialog(PageInfo pageInfo, RxActivity context, String source, CitySelectionListener citySelectionListener) {
        super(context, R.style.client_framework_NoAnimationDialog);
        this.context = context;
        this.mSource = source;
        this.citySelectionListener = citySelectionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_select_city_dialog);

        Window window = getWindow();
        if (window != null) {
            // The window is full width and 83% of the screen height, pinned to the bottom with
            // zero offsets. For example, a 2340 px screen gives (int)(2340 * 0.83f) = 1942 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp =  window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
       
        initView();

        // A back press or outside tap sends the same close trace as the close button sends from
        // the city view.
        setOnCancelListener((__) -> ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_area_close", mSource));
    }

    @Override
    public void show() {
        super.show();
        ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_area_show", mSource);
    }

    private int getDialogHeight() {
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        return (int) (screenHeight * 0.83f);
    }
    
    private void initView() {
        close = findViewById(R.id.close);
        close.setOnClickListener(this);

        content = (IMRelativeLayout) findViewById(R.id.content);


        // The city view starts loading its data at once. The area view shares the container but
        // stays hidden until a city is picked.
        selectCityView = new SelectCityView(context, pageInfo(), mSource, this);
        content.addView(selectCityView);
        selectCityView.intializeData();
        
        selectAreaView = new SelectAreaView(context, pageInfo(), mSource, this);
        content.addView(selectAreaView);
        selectAreaView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.close) {
            // From the area view, the dialog resets to the city list before it dismisses, so the
            // next show starts there. Only the city-view branch sends the close trace.
            if (selectAreaView.getVisibility() == View.VISIBLE) {
                showCityView();
                dismiss();
            } else {
                ZCMTrace.trace(pageInfo(), "zcmxk_qiyexinxi_area_close", mSource);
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
        // The area view gets only the city, with -1 and null where a previous district and group
        // would go, and then replaces the city view.
        selectAreaView.update(city, -1, null, -1);
        selectCityView.setVisibility(View.GONE);
        selectAreaView.setVisibility(View.VISIBLE);
    }

    public void selectCityAndArea(City city, JobDistrictVo area) {
        Logger.dn("TAG", String.format("选中了:%s,%s", city, area));
        // The listener runs only when it and both arguments are non-null. A non-numeric city id
        // makes parseInt throw; the exception is caught and printed, so the listener is skipped
        // while the dialog still resets and closes. An id of "12" becomes 12.
        if (citySelectionListener != null && city != null && area != null) {
            try {
                JobAreaVo areaVo = new JobAreaVo();
                areaVo.setDispLocalId(area.getDistrictId());
                areaVo.setCityId(Integer.parseInt(city.getId()));
                areaVo.setBussId(area.getCommerialGroupId());
                areaVo.setBussName(area.getCommerialGroupName());
                areaVo.setCityName(city.getName());
                areaVo.setDispLocalName(area.getDistrictName());
                areaVo.setLatitude(area.getLatitude());
                areaVo.setLongitude(area.getLongitude());

                citySelectionListener.onSelected(areaVo);
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showCityView();
        dismiss();
    }

    public void show(JobAreaVo areaVo) {
        // show() comes first so that onCreate has built selectAreaView before it is used. With a
        // saved value, the dialog opens on that city's area view. With null, a dialog left on the
        // area view goes back to the city list.
        show();
        if (areaVo != null) {
            City city = new City(String.valueOf(areaVo.cityId), areaVo.cityName, "");
            selectAreaView.update(city, areaVo.dispLocalId, areaVo.dispLocalName, areaVo.bussId);
            selectCityView.setVisibility(View.GONE);
            selectAreaView.setVisibility(View.VISIBLE);
        } else if (selectAreaView.getVisibility() == View.VISIBLE) {
            showCityView();
        }
    }
}
