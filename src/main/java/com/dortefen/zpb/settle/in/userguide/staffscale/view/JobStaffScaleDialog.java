/*
 * A bottom-anchored, full-width dialog offers company-size options on a wheel picker and reports
 * the centred option on save. updateCompanyScaleData may run before onCreate, as StaffScaleHelper
 * does before show; in that case the index is only stored, and initView applies it once the wheel
 * exists. The adapter maps each item index to its TextView. Both item creation and wheel changes
 * restyle the centre row and up to two neighbours on each side according to their distance. Save
 * passes the centred item, or null, to the listener and dismisses, while cancel only dismisses,
 * and both record traces.
 */
package com.dortefen.zpb.settle.in.userguide.staffscale.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.log.PageInfo;
import com.dortefen.client.framework.base.BaseDialog;
import com.dortefen.zpb.settle.in.common.view.widgets.AlertTitleView;
import com.dortefen.zpb.settle.in.common.view.widgets.JobWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.zpb.settle.in.common.view.widgets.wheelview.listener.IJobOnWheelChangedListener;
import com.dortefen.zpb.settle.in.userguide.staffscale.bean.JobStaffScaleItemVo;
import com.dortefen.zpb.settle.in.util.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobStaffScaleDialog extends BaseDialog implements ITracePage {

    private AlertTitleView alertTitleView;

    private JobWheelView jwvCompanyScale;

    /**
     * -1 means no preselection, and the wheel then stays on its default item.
     */
    int selectIndex = -1;

    /**
     * Created with the dialog so that data can be loaded into it before the views exist.
     */
    private CompanyScalePickerAdapter adapter = new CompanyScalePickerAdapter();

    private OnSelectCompanyScaleListener onSelectCompanyScaleListener;

    public JobStaffScaleDialog(Context context) {
        super(context, R.style.zpb_settle_in_job_dialog_common);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_settle_in_staff_scale_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.x = 0;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }

        initView();

        initListener();

        ZpTrace.build(this, "b_enter_information_staff_scale_choose_view","zp_b_enter_information").trace();
    }

    private void initView(){

        alertTitleView = findViewById(R.id.zpb_settle_in_staff_title_view);

        alertTitleView.setSuperTitleTv(getContext().getResources().getString(R.string.zpb_settle_in_people_hint));

        jwvCompanyScale = findViewById(R.id.jwv_company_scale);
        jwvCompanyScale.setViewAdapter(adapter);
        jwvCompanyScale.addChangingListener(onWheelChangedListener);

        // An index outside the loaded range leaves the wheel where it is.
        if(selectIndex >= 0 && selectIndex < adapter.getItemsCount()){
            jwvCompanyScale.setCurrentItem(selectIndex);
        }

    }

    private void initListener(){
        alertTitleView.setTitleCancelClickListener(view -> {
            ZpTrace.build(this, "b_enter_information_staff_scale_cancel_click","zp_b_enter_information").trace();
            dismiss();
        });

        alertTitleView.setTitleSaveClickListener(view -> {
            ZpTrace.build(this, "b_enter_information_staff_scale_save_click","zp_b_enter_information").trace();
            // getData returns null for an empty list or an out-of-range position, so the listener
            // can receive null.
            JobStaffScaleItemVo data = adapter.getData(jwvCompanyScale.getCurrentItem());

            if(onSelectCompanyScaleListener != null){
                onSelectCompanyScaleListener.onSelectCompanyScale(data);
            }

            dismiss();
        });
    }

    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        @Override
        public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
            // updateShowItems takes the centre from the wheel's current item rather than from
            // newValue.
            updateShowItems(adapter.map, newValue);
        }
    };

    public void updateCompanyScaleData(ArrayList<JobStaffScaleItemVo> list, int selectIndex){

        if(adapter != null){
            adapter.setCompanyScaleData(list);
            this.selectIndex = selectIndex;

            if(jwvCompanyScale != null){
                // Before onCreate the wheel is still null, so only the index is kept. Afterwards
                // an out-of-range index falls back to item 0; for example, index 7 with 5 items
                // shows item 0.
                jwvCompanyScale.setCurrentItem(selectIndex >= 0 && selectIndex < adapter.getItemsCount() ? selectIndex:0);
            }
        }
    }

    //更新字体样式
    private void updateShowItems(Map<Integer, TextView> map, int selectedIndex) {
        // Restyles positions currentItem-2 through currentItem+2, and updateItem drops any
        // position outside the list. For example, with current item 0, positions -2 and -1 are
        // skipped, 0 gets the selected style, 1 the near style and 2 the far style.
        int currentItem = jwvCompanyScale.getCurrentItem();
        updateItem(map, currentItem, currentItem);
        updateItem(map, currentItem - 1, currentItem);
        updateItem(map, currentItem + 1, currentItem);

        updateItem(map, currentItem - 2, currentItem);
        updateItem(map, currentItem + 2, currentItem);

    }

    private void updateItem(Map<Integer, TextView> map, int index, int selectedIndex) {
        if (index >= 0 && index < adapter.getItemsCount()) {
            // map.get yields null for a row the wheel has not built yet, and updateItemStyle
            // ignores that case.
            updateItemStyle(map.get(index), index, selectedIndex);
        }
    }

    private void updateItemStyle(TextView textView, int index, int selectedIndex) {
        if (textView == null) {
            return;
        }
        //根据距离中心点的不同距离来定制不同的效果
        int absIndex = Math.abs(selectedIndex - index);
        switch (absIndex) {
            case 0:
                //选中
                textView.setTextSize(ScreenUtils.dp2px(8));
                textView.setTextColor(textView.getResources().getColor(R.color.jobb_primary_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;

            case 1:
                //边上
                textView.setTextSize(ScreenUtils.dp2px(7));
                textView.setTextColor(Color.parseColor("#555555"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

            case 2:
                //最边上
                textView.setTextSize(ScreenUtils.dp2px(6));
                textView.setTextColor(textView.getResources().getColor(R.color.jobb_font_d3_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }

    private class CompanyScalePickerAdapter extends AbstractWheelAdapter {

        ArrayList<JobStaffScaleItemVo> companyScaleList = new ArrayList<>();

        /**
         * Holds the TextView last bound at each index. A reused view rebinding at another index
         * overwrites that entry, and the map is cleared when new data is loaded.
         */
        protected Map<Integer, TextView> map = new HashMap<>();

        @Override
        public int getItemsCount() {

            return ArrayUtils.getSize(companyScaleList);

        }

        @Override
        public View getItem(final int index, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(JobStaffScaleDialog.this.getContext()).inflate(R.layout.zpb_settle_in_staff_scale_item, parent, false);
            }
            TextView company_scale = (TextView) convertView;

            // Recorded before restyling so that the freshly bound row can be found and styled too.
            map.put(index, company_scale);

            updateShowItems(map, index);

            // Text is set only for an index inside the list, so an out-of-range row keeps whatever
            // text its reused view had.
            if(companyScaleList != null && companyScaleList.size() > 0
                    && index < companyScaleList.size()) {
                company_scale.setText(companyScaleList.get(index).getData());
            }

            return convertView;
        }

        public void setCompanyScaleData(ArrayList<JobStaffScaleItemVo> entityList){
            // A null or empty list is ignored, which keeps the previous options and the map
            // intact.
            if(entityList!=null&&entityList.size()>0){
                companyScaleList.clear();
                companyScaleList.addAll(entityList);

                // Dropped because the stored views were bound to indices of the old data.
                map.clear();
            }
        }

        public JobStaffScaleItemVo getData(int index){
            if(ArrayUtils.isEmpty(companyScaleList) || index < 0 || index >= companyScaleList.size()){
                return null;
            }

            return companyScaleList.get(index);
        }
    }

    public void setOnSelectCompanyScaleListener(OnSelectCompanyScaleListener onSelectCompanyScaleListener){
        this.onSelectCompanyScaleListener = onSelectCompanyScaleListener;
    }

    public interface OnSelectCompanyScaleListener {
        void onSelectCompanyScale(JobStaffScaleItemVo itemVo);
    }

    @NonNull
    @Override
    public String getTracePageName() {
        return new PageInfo(getContext(),this).toPageInfoName();
    }
}
