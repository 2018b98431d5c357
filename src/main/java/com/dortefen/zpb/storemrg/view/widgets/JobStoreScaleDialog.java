/*
 * Bottom sheet with a wheel picker for either the store type or the store scale of one store.
 * Callers fill it through updateStoreScaleData, passing the items, the initial index, the mode and
 * the store id. The index is applied at once if the wheel exists, or later in initView. Save sends
 * the selected item's id under a mode-specific key with JobStoreSaveMainInfoTask, posts
 * "store_main_update" on RxBus and dismisses. While the wheel moves, rows up to two positions from
 * the center are restyled by distance, using the index-to-view map the adapter fills as it builds
 * rows.
 */
package com.dortefen.zpb.storemrg.view.widgets;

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
import com.dortefen.hrg.utils.ui.ScreenUtils;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreItemDataVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreSaveMainInfoTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.rxbus.RxBus;
import com.dortefen.zpb.storemrg.view.widgets.wheelview.JobStoreWheelView;
import com.dortefen.zpb.storemrg.view.widgets.wheelview.adapters.JobStoreAbstractWheelAdapter;
import com.dortefen.zpb.storemrg.view.widgets.wheelview.listener.JobStoreIWheelChangedListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobStoreScaleDialog extends JobStoreRxBottomSheetDialog implements View.OnClickListener {
    /**
     * Mode values for scaleType: STORE_TYPE_TYPE sends the id as "shopType" and STORE_TYPE_SCALE
     * sends it as "scaleId".
     */
    public static final String STORE_TYPE_TYPE = "storeType";
    public static final String STORE_TYPE_SCALE = "storeScale";
    private TextView tvCancel;
    private TextView tvSave;
    private JobStoreWheelView jwvCompanyScale;
    private TextView tvTitle;

    private CompanyScalePickerAdapter adapter;

    String scaleType;                       // 类型 storeType/storeScale
    private Long storeId;

    private final JobStoreIWheelChangedListener onWheelChangedListener = new JobStoreIWheelChangedListener() {
        @Override
        public void onChanged(JobStoreWheelView wheel, int oldValue, int newValue) {
            updateShowItems(adapter.map, newValue);
        }
    };

    /**
     * Holds an index supplied before onCreate so that initView can apply it; -1 means none.
     */
    int selectIndex = -1;

    public JobStoreScaleDialog(Context context) {
        // The adapter exists from construction, so updateStoreScaleData can load items before the
        // dialog is shown.
        super(context);
        adapter = new CompanyScalePickerAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_storescale_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window is full width, 90% of the screen height, and pinned to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    private int getDialogHeight() {
        // Example: a screen height of 2000 px gives (int) 1800.0 = 1800.
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    /**
     * 取消下滑拖拽消失手势
     */
    private void cancelDrag() {
        // design_bottom_sheet is the container the material BottomSheetDialog places the content
        // in; if it is not found, dragging stays as the default.
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            // Without hiding, the sheet cannot be swiped away, and a peek height equal to the
            // dialog height opens it at full size.
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        jwvCompanyScale = (JobStoreWheelView) findViewById(R.id.jwv_company_scale);
        jwvCompanyScale.setViewAdapter(adapter);
        jwvCompanyScale.addChangingListener(onWheelChangedListener);
        // An out-of-range stored index leaves the wheel at its own starting item.
        if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
            jwvCompanyScale.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_cancel) {
            // 取消
            dismiss();
        } else if (v.getId() == R.id.tv_save) {
            // 保存
            JobStoreItemDataVo storeVo = adapter.getData(jwvCompanyScale.getCurrentItem());
            // storeVo is null when the wheel has no items; nothing is saved then.
            if (storeVo == null) {
                return;
            }
            Map<String, Object> params = new HashMap<>();
            // The mode picks the key; if scaleType matches neither constant, the map stays empty
            // and the request is still sent.
            if (TextUtils.equals(scaleType, STORE_TYPE_TYPE)) {
                params.put("shopType", storeVo.getId());
                params.put("storeId", storeId);
            } else if (TextUtils.equals(scaleType, STORE_TYPE_SCALE)) {
                params.put("scaleId", storeVo.getId());
                params.put("storeId", storeId);
            }
            setOnBusy(true);
            addDisposable(new JobStoreSaveMainInfoTask(params)
                    .exec()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(stringIBaseResponse -> {
                        setOnBusy(false);
                        // On success, subscribers to "store_main_update" are notified and the
                        // dialog closes; on failure it stays open and shows the error.
                        RxBus.getInstance().postEmptyEvent("store_main_update");
                        dismiss();
                    }, throwable -> {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(throwable);
                    }));
        }
    }

    /**
     * Only takes effect after onCreate has found tvTitle; earlier calls are ignored.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * The list replaces the current one only when it is non-empty. An out-of-range index is
     * clamped to 0; for example, index 7 with 5 items selects 0.
     */
    public void updateStoreScaleData(ArrayList<JobStoreItemDataVo> storeScaleList, int selectIndex, String storeType, Long storeId) {
        if (adapter != null) {
            adapter.setCompanyScaleData(storeScaleList);
            this.selectIndex = selectIndex;
            this.scaleType = storeType;
            this.storeId = storeId;
            if (jwvCompanyScale != null) {
                jwvCompanyScale.setCurrentItem((selectIndex < 0 || selectIndex >= adapter.getItemsCount()) ? 0 : selectIndex);
            }
        }
    }

    private void updateShowItems(Map<Integer, TextView> map, int newValue) {
        // newValue is not used; the center comes from the wheel. Example: current item 3 restyles
        // indexes 3, 2, 4, 1 and 5.
        int currIndex = jwvCompanyScale.getCurrentItem();
        updateItem(map, currIndex, currIndex);
        updateItem(map, currIndex - 1, currIndex);
        updateItem(map, currIndex + 1, currIndex);
        updateItem(map, currIndex - 2, currIndex);
        updateItem(map, currIndex + 2, currIndex);
    }

    private void updateItem(Map<Integer, TextView> map, int index, int centerIndex) {
        // Neighbours past either end are skipped; for example, at index 0 the indexes -1 and -2
        // are ignored.
        if (index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        TextView textView = map.get(index);
        updateItemStyle(textView, index, centerIndex);
    }

    private void updateItemStyle(TextView textView, int index, int centerIndex) {
        if (textView == null) {
            return;
        }
        // A distance above 2 leaves the view with whatever style it last had.
        int diff = Math.abs(centerIndex - index);
        switch (diff) {
            case 0:
                textView.setTextSize(ScreenUtils.dp2px(8));
                textView.setTextColor(getContext().getResources().getColor(R.color.jobb_primary_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                textView.setTextSize(ScreenUtils.dp2px(7));
                textView.setTextColor(getContext().getResources().getColor(R.color.jobb_font_d1_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                textView.setTextSize(ScreenUtils.dp2px(6));
                textView.setTextColor(getContext().getResources().getColor(R.color.jobb_font_d3_color));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            default:
                break;
        }
    }

    private class CompanyScalePickerAdapter extends JobStoreAbstractWheelAdapter {
        ArrayList<JobStoreItemDataVo> companyScaleList = new ArrayList<>();
        /**
         * Maps an index to the last view returned for it, so styling can reach rows the wheel
         * already shows.
         */
        protected Map<Integer, TextView> map = new HashMap<>();

        public CompanyScalePickerAdapter() {

        }

        @Override
        public int getItemsCount() {
            return companyScaleList == null ? 0 : companyScaleList.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(JobStoreScaleDialog.this.getContext()).inflate(R.layout.cm_jobstore_storescale_item, parent, false);
            }

            TextView textView = (TextView) convertView;
            // The view is recorded before updateShowItems so that the row being built is styled
            // too.
            map.put(index, textView);
            updateShowItems(map, index);
            if (companyScaleList != null && companyScaleList.size() > 0 && index < companyScaleList.size()) {
                textView.setText(companyScaleList.get(index).getData());
            }
            return convertView;
        }

        public void setCompanyScaleData(ArrayList<JobStoreItemDataVo> scaleData) {
            // Null or empty input is ignored and the previous items are kept; the map is cleared
            // because its entries belong to the old items.
            if (scaleData != null && scaleData.size() > 0) {
                companyScaleList.clear();
                companyScaleList.addAll(scaleData);
                map.clear();
            }
        }

        public JobStoreItemDataVo getData(int index) {
            // Returns null for any out-of-range index, including -1 or an empty list.
            if (companyScaleList != null && index >= 0 && index < companyScaleList.size()) {
                return companyScaleList.get(index);
            }
            return null;
        }
    }
}
