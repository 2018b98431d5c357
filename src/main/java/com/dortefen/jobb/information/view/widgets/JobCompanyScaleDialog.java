/*
 * A bottom-sheet picker that shows a list of scale options on a wheel, restyles the rows around
 * the selected one, and saves the chosen option to the server. The caller fills it through
 * updateCompanyScaleData, which sets the list, the starting row and the scale type key. That type
 * decides both the request map key and which JSON field names carry the choice. The inner adapter
 * holds the list and a map from row index to its TextView; both the adapter and the wheel's change
 * listener call updateShowItems to restyle up to five rows. Save posts through
 * CompanySaveMainInfoTask; on success it broadcasts a company update event, closes the dialog and
 * reports a task to the proxy service.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.widgets.base.RxBottomSheetDialog;
import com.dortefen.jobb.information.view.widgets.view.JobWheelView;
import com.dortefen.jobb.information.view.widgets.view.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.jobb.information.view.widgets.view.wheelview.listener.IJobOnWheelChangedListener;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobCompanyScaleDialog extends RxBottomSheetDialog implements View.OnClickListener {

    //公司规模
    public static final String SCALE_TYPE_COMPANY = "companyScale";
    //门店数量
    public static final String SCALE_TYPE_STORE = "shopScale";
    //员工规模
    public static final String SCALE_TYPE_STAFF = "staffScale";
    //餐饮类型
    public static final String SCALE_TYPE_CATE = "restaurantType";

    private TextView tvCancel;
    private TextView tvSave;
    private TextView tvTitle;
    private JobWheelView jwvCompanyScale;
    private OnSelectCompanyScaleListener onSelectCompanyScaleListener;
    /**
     * Restyles the rows each time the wheel moves; updateShowItems centres the styling on the
     * wheel's own current item, so the newValue passed here does not change which rows are styled.
     */
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {

        public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
            updateShowItems(adapter.map, newValue);
        }
    };
    private CompanyScalePickerAdapter adapter;
    /**
     * -1 means no starting row. initView applies this value only when it lies inside the list; the
     * field keeps the value as passed, without the clamp that updateCompanyScaleData applies to
     * the wheel.
     */
    int selectIndex = -1;
    /**
     * Set only by updateCompanyScaleData. onClick compares it with the SCALE_TYPE constants and
     * uses it as the request map key, so it must be set before either button is pressed.
     */
    String scaleType;


    public JobCompanyScaleDialog(Context context) {
        super(context);
        // The adapter is created here rather than in onCreate so that updateCompanyScaleData can
        // store data before the dialog's views exist.
        adapter = new CompanyScalePickerAdapter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_dtl_company_scale_dialog);
        Window win = getWindow();
        if (win != null) {
            // Full width, 90% of the screen height, pinned to the bottom edge.
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            win.setGravity(Gravity.BOTTOM);
        }
        // Must run after setContentView, because the bottom sheet container it looks up is created
        // when the content is set.
        cancelDrag();
        initView();

    }

    private int getDialogHeight() {
        // The cast truncates, for example a 1999 px screen gives 1799.1, which becomes 1799.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag() {
        View dialog = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (dialog != null) {
            dialog.setBackgroundColor(Color.TRANSPARENT);
            // The Material sheet container gets a transparent background so the layout's own
            // background shows. It is made non-hideable so a swipe down does not close it, and its
            // peek height equals the dialog height so it opens fully expanded.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(dialog);
            behavior.setHideable(false);
            //设置Dialog打开的最大高度
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    //初始化视图的方法
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        jwvCompanyScale = (JobWheelView) findViewById(R.id.jwv_company_scale);
        jwvCompanyScale.setViewAdapter(adapter);
        jwvCompanyScale.addChangingListener(onWheelChangedListener);
        // Replays the row stored by an earlier updateCompanyScaleData call made before the views
        // existed; an out-of-range value leaves the wheel at its default row.
        if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
            jwvCompanyScale.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_cancel) {
            String action = "";
            // Only the company and staff types have their own tracking action names.
            if (scaleType.equals(SCALE_TYPE_COMPANY)) {
                action = "b_corporate_information_company_scale_cancel_click";
            } else if (scaleType.equals(SCALE_TYPE_STAFF)) {
                action = "b_corporate_information_staff_scale_cancel_click";
            }
            ZpTrace.build(this, action, "zp_b_corporate_information")
                    .trace();
            dismiss();
        } else if (v.getId() == R.id.tv_save) {
            String action = "";
            if (scaleType.equals(SCALE_TYPE_COMPANY)) {
                action = "b_corporate_information_company_scale_save_click";
            } else if (scaleType.equals(SCALE_TYPE_STAFF)) {
                action = "b_corporate_information_staff_scale_save_click";
            }
            ZpTrace.build(this, action, "zp_b_corporate_information")
                    .trace();

            // getData returns null when the list is empty, and then no request is sent.
            JobCompanyItemDataVo scaleVo = adapter.getData(jwvCompanyScale.getCurrentItem());
            if (scaleVo == null) {
                return;
            }
            JSONObject param = new JSONObject();
            try {
                // The restaurant type sends typeId/typeName; every other type sends scaleId/scale.
                // For example, a staff choice becomes the map entry "staffScale" whose value is
                // the string form of {"scaleId":…, "scale":…}.
                if (TextUtils.equals(scaleType, SCALE_TYPE_CATE)) {
                    param.put("typeId", scaleVo.getId());
                    param.put("typeName", scaleVo.getData());
                } else {
                    param.put("scaleId", scaleVo.getId());
                    param.put("scale", scaleVo.getData());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, Object> paramsMap = new HashMap<>();
            // The choice is sent as a JSON string under the scale type key, not as a nested
            // object.
            paramsMap.put(scaleType, param.toString());


            // The subscription is handed to the base dialog's addDisposable; the result is handled
            // on the main thread because it touches views.
            addDisposable(
                    new CompanySaveMainInfoTask(paramsMap)
                    .method("POST")
                    .exec()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<IBaseResponse<String>>() {
                        @Override
                        public void accept(IBaseResponse<String> response) throws Exception {
                            String data = response.getData();
                            // The response data is parsed as JSON. A non-empty errorMessage shows
                            // a toast and returns, so the dialog stays open for another try.
                            JSONObject jsonObject = new JSONObject(data);
                            String error = jsonObject.optString("errorMessage", "");
                            if (!TextUtils.isEmpty(error)) {
                                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(context, error);
                                return;
                            }
                            // Listeners of "company_main_update" are told to refresh before the
                            // dialog closes.
                            RxBus.getInstance().postEmptyEvent("company_main_update");
                            dismiss();

                            //上报任务管理
                            ServiceProvider.getService(ZpBInfoProxy.class).commit2TaskManager("1033");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Request failures go to ErrorResultHelper, and the dialog stays open.
                            ErrorResultHelper.showErrorMsg(throwable);
                        }
                    })

            );

        }

    }


    /**
     * Takes effect only after onCreate has looked up tvTitle; calls made before that are dropped.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Stores the list, the index and the type. If the wheel already exists, an out-of-range index
     * is moved to 0 for the wheel only. For example, with 5 items and index 7, the wheel shows row
     * 0 while the selectIndex field keeps 7.
     */
    public void updateCompanyScaleData(ArrayList<JobCompanyItemDataVo> list,int selectIndex, String scaleType) {
        if (adapter != null) {
            adapter.setCompanyScaleData(list);
            this.selectIndex = selectIndex;
            this.scaleType = scaleType;
            if (jwvCompanyScale != null) {
                if (selectIndex < 0 || selectIndex >= adapter.getItemsCount()) {
                    selectIndex = 0;
                }
                jwvCompanyScale.setCurrentItem(selectIndex);
            }
        }
    }


    private class CompanyScalePickerAdapter extends AbstractWheelAdapter {

        /**
         * Maps each row index to the TextView last bound for it, so the style methods can reach
         * visible rows; it is cleared whenever new data replaces the list.
         */
        protected Map<Integer, TextView> map = new HashMap<>();
        ArrayList<JobCompanyItemDataVo> companyScaleList = new ArrayList<>();

        @Override
        public int getItemsCount() {
            return companyScaleList == null ? 0 : companyScaleList.size();
        }

        //加载并填充视图
        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A recycled view is reused. The item layout's root must be a TextView because of the
            // cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(JobCompanyScaleDialog.this.getContext()).inflate(R.layout.zpb_information_dtl_company_scale_item, parent, false);
            }
            TextView title = (TextView) convertView;
            // The view is recorded and styled for its distance from the current row before its
            // text is set.
            map.put(index, title);
            //更新选中和非选中的样式
            updateShowItems(map, index);
            if (companyScaleList != null && companyScaleList.size() > 0 && index < companyScaleList.size()) {
                title.setText(companyScaleList.get(index).getData());
            }
            return convertView;
        }


        public void setCompanyScaleData(ArrayList<JobCompanyItemDataVo> list) {
            // A null or empty list is ignored, so the previous items and row map stay in place.
            if (list != null && list.size() > 0) {
                this.companyScaleList.clear();
                this.companyScaleList.addAll(list);
                this.map.clear();
            }
        }

        public JobCompanyItemDataVo getData(int index) {
            // Returns null for any index outside the list, which makes Save do nothing.
            if (companyScaleList != null && index >= 0 && index < companyScaleList.size()) {
                return companyScaleList.get(index);
            }
            return null;
        }

    }

    //更新所有显示的视图
    private void updateShowItems(Map<Integer, TextView> map, int currentItem) {
        //获取当前选中的索引
        int curItem = jwvCompanyScale.getCurrentItem();
        //对当前选中的item进行样式配置
        updateItem(map, curItem, curItem);
        //上下对称的进行样式配置。
        updateItem(map, curItem - 1, curItem);
        updateItem(map, curItem + 1, curItem);
        // This is the outer ring at distance two. For example, with the current row at 3, rows 1
        // to 5 are restyled; with the current row at 0, rows -1 and -2 are skipped by updateItem's
        // range check.
        updateItem(map, curItem - 2, curItem);
        updateItem(map, curItem + 2, curItem);
    }

    private void updateItem(Map<Integer, TextView> map, int itemIndex, int selectIndex) {
        // Skips indices outside the list and rows that have no bound view yet.
        if (itemIndex < 0 || itemIndex >= adapter.getItemsCount()) {
            return;
        }
        if(map == null || map.get(itemIndex) == null) {
            return;
        }
        TextView tv = map.get(itemIndex);
        if (tv != null) {
            updateItemStyle(tv, itemIndex, selectIndex);
        }
    }

    private void updateItemStyle(TextView tv, int itemIndex, int selectIndex) {
        if(tv == null) {
            return;
        }
        // The style follows the distance from the selected row: 0 is bold in the primary colour, 1
        // is #555555, and 2 is the d3 colour, with sizes 8, 7 and 6 converted by dp2px. For
        // example, with the selected row at 4, row 2 has distance 2. Rows further away keep
        // whatever style they last had.
        int distance = Math.abs(selectIndex - itemIndex);
        switch (distance) {
            case 0:
                tv.setTextSize(ScreenUtils.dp2px(8));
                tv.setTextColor(tv.getResources().getColor(R.color.jobb_primary_color));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                tv.setTextSize(ScreenUtils.dp2px(7));
                tv.setTextColor(Color.parseColor("#555555"));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                tv.setTextSize(ScreenUtils.dp2px(6));
                tv.setTextColor(tv.getResources().getColor(R.color.jobb_font_d3_color));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;

            default:
                break;
        }
    }


    public interface OnSelectCompanyScaleListener {
        void onSelectCompanyScale(JobCompanyItemDataVo item);
    }

    /**
     * Stores the callback in onSelectCompanyScaleListener.
     */
    public void setOnSelectCompanyScaleListener(OnSelectCompanyScaleListener onSelectSingleItemTitleListener) {
        this.onSelectCompanyScaleListener = onSelectSingleItemTitleListener;
    }

}
