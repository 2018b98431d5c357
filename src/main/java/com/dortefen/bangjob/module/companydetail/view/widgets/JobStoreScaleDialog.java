/*
 * Bottom-sheet picker that shows a scrolling wheel of store options and saves the chosen one for a
 * store. The caller supplies the option list, the preselected index, the field kind (type or
 * scale) and the store id through updateStoreScaleData, either before or after the dialog is
 * shown. onCreate sizes the sheet, and initView binds the wheel to the inner adapter. As the wheel
 * turns, the adapter's position-to-TextView map is restyled around the centre row. Save sends the
 * chosen item's id under a key picked by the field kind; on success it posts a refresh event and
 * closes.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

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

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.StoreSaveMainInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择公司规模dialog
 */
public class JobStoreScaleDialog extends RxBottomSheetDialog implements View.OnClickListener {
    /**
     * Values for scaleType; they decide which request key Save puts the chosen id under.
     */
    public static final String STORE_TYPE_TYPE = "storeType";
    public static final String STORE_TYPE_SCALE = "storeScale";

    private JobWheelView jwvCompanyScale;
    private IMTextView tvCancel;
    private IMTextView tvSave;
    private IMTextView tvTitle;

    /**
     * Restyles the visible rows each time the wheel's position changes, so the centre row stays
     * highlighted.
     */
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        @Override
        public void onChanged(JobWheelView jobWheelView, int oldValue, int newValue) {
            updateShowItems(adapter.map, newValue);
        }
    };

    String scaleType;
    private Long storeId;

    /**
     * -1 means no preselection; the value is kept so initView can apply an index that was given
     * before the views existed.
     */
    int selectIndex = -1;

    private CompanyScalePickerAdapter adapter = new CompanyScalePickerAdapter();

    public JobStoreScaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_company_scale_dialog);
        Window window = getWindow();
        if (null != window) {
            int height = getDialogHeight();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
            window.setGravity(Gravity.BOTTOM);
        }
        // Runs after setContentView, since the bottom sheet container it looks up is created by
        // that call.
        cancelDrag();
        initView();
    }

    /**
     * 90% of the screen height, truncated: a 2000 px screen gives 1800. It is used both for the
     * window and as the peek height, so the sheet opens at full size.
     */
    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    /**
     * A peek height equal to the dialog height opens the sheet fully, and setHideable(false) keeps
     * a downward drag from dismissing it. The container is made transparent so the layout's own
     * background shows.
     */
    private void cancelDrag() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != view) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);


        jwvCompanyScale = findViewById(R.id.jwv_company_scale);
        jwvCompanyScale.setViewAdapter(adapter);
        jwvCompanyScale.addChangingListener(onWheelChangedListener);

        // Applies an index stored by an earlier updateStoreScaleData call; -1 or an out-of-range
        // value leaves the wheel at its default item.
        if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
            jwvCompanyScale.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.tv_cancel) {
            this.dismiss();
        } else if (v.getId() == R.id.tv_save) {
            // getData returns null when the list is empty; nothing is saved then.
            int current = jwvCompanyScale.getCurrentItem();
            JobCompanyItemDataVo scaleVo = adapter.getData(current);
            if (scaleVo == null) {
                return;
            }
            // TextUtils.equals treats a null scaleType as unequal to both constants; in that case
            // the map stays empty but the request is still sent.
            Map<String, Object> params = new HashMap<>();
            if (TextUtils.equals(scaleType, STORE_TYPE_TYPE)) {
                params.put("shopType", scaleVo.getId());
                params.put("storeId", storeId);
            } else if (TextUtils.equals(scaleType, STORE_TYPE_SCALE)) {
                params.put("scaleId", scaleVo.getId());
                params.put("storeId", storeId);
            }
            StoreSaveMainInfoTask addStoreTask = new StoreSaveMainInfoTask(params);
            addSubscription(submitForObservable(addStoreTask)
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Posts an event so subscribers can refresh the store info. The dialog
                            // closes only on success, so after an error it stays open.
                            RxBus.getInstance().postEmptyEvent("store_main_update");
                            ZCMTrace.trace(pageInfo(), "zcm_company_page_staff_scale_update");
                            dismiss();
                        }


                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                        }
                    }));
        }

    }

    /**
     * Takes effect only once onCreate has run; before that tvTitle is null and the call does
     * nothing.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Wheel adapter over the option list. It also remembers the TextView last bound for each
     * position, so the dialog can restyle rows without rebinding them.
     */
    private class CompanyScalePickerAdapter extends AbstractWheelAdapter {
        protected Map<Integer, TextView> map = new HashMap<>();
        ArrayList<JobCompanyItemDataVo> companyScaleList = new ArrayList<>();

        public CompanyScalePickerAdapter() {
        }

        @Override
        public int getItemsCount() {
            return companyScaleList == null ? 0 : companyScaleList.size();
        }


        @Override
        public View getItem(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.cm_comp_dtl_company_scale_item, parent, false);
            }
            TextView txtCompanyScaleItem = (TextView) convertView;
            // Records the view, then styles it against the wheel's current item, so rows that
            // scroll into view already have the right look.
            map.put(position, txtCompanyScaleItem);
            updateShowItems(map, position);

            if (null != companyScaleList && companyScaleList.size() > 0) {
                if (position < companyScaleList.size()) {
                    txtCompanyScaleItem.setText(companyScaleList.get(position).getData());
                }
            }
            return convertView;
        }


        /**
         * A null or empty list is ignored and the previous options stay. Otherwise the options are
         * replaced and the view map is cleared, because its positions belong to the old list.
         */
        public void setCompanyScaleData(ArrayList<JobCompanyItemDataVo> companyScaleList) {
            if (null != companyScaleList && companyScaleList.size() > 0) {
                this.companyScaleList.clear();
                this.companyScaleList.addAll(companyScaleList);
                map.clear();
            }
        }

        /**
         * Returns null for any index outside the list, which Save treats as nothing to do.
         */
        public JobCompanyItemDataVo getData(int index) {
            if (null != companyScaleList && index >= 0 && index < companyScaleList.size()) {
                return companyScaleList.get(index);
            }
            return null;
        }

    }

    /**
     * Safe to call before or after the dialog is shown: the values are stored for initView, and if
     * the wheel already exists it is moved now. Out-of-range indices fall back to item 0; for
     * example, 5 with 3 options gives 0.
     */
    public void updateStoreScaleData(ArrayList<JobCompanyItemDataVo> companyScaleList, int selectIndex, String scaleType, Long storeId) {
        if (adapter != null) {
            adapter.setCompanyScaleData(companyScaleList);
            this.selectIndex = selectIndex;
            this.scaleType = scaleType;
            this.storeId = storeId;
            if (jwvCompanyScale != null) {
                int index = 0;
                if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
                    index = selectIndex;
                }
                jwvCompanyScale.setCurrentItem(index);
            }
        }
    }

    /**
     * Styles the wheel's current item and up to two neighbours on each side. With current item 3
     * it touches rows 3, 2, 4, 1 and 5, and updateItem drops any that fall outside the list.
     */
    private void updateShowItems(Map<Integer, TextView> map, int current) {
        int value = jwvCompanyScale.getCurrentItem();
        updateItem(map, value, value);
        updateItem(map, value - 1, value);
        updateItem(map, value + 1, value);
        updateItem(map, value - 2, value);
        updateItem(map, value + 2, value);
    }

    private void updateItem(Map<Integer, TextView> map, int index, int currentIndex) {
        if (index >= 0 && index < adapter.getItemsCount()) {
            updateItemStyle(map.get(index), index, currentIndex);
        }
    }


    /**
     * Picks size, colour and weight by distance from the centre: 0 gets the largest bold
     * highlight, while 1 and 2 get smaller grey text. Farther rows, and rows with no recorded
     * view, keep their current style.
     */
    private void updateItemStyle(TextView text, int index, int currentIndex) {
        if (text == null) return;

        int offset = Math.abs(currentIndex - index);
        switch (offset) {
            case 0:
                text.setTextSize(ScreenUtils.dp2px(getContext(), 8));
                text.setTextColor(Color.parseColor("#FF704F"));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 1:
                text.setTextSize(ScreenUtils.dp2px(getContext(), 7));
                text.setTextColor(Color.parseColor("#555555"));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 2:
                text.setTextSize(ScreenUtils.dp2px(getContext(), 6));
                text.setTextColor(Color.parseColor("#999999"));
                text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
        }
    }
}
