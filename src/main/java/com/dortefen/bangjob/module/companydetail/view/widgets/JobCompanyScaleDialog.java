/*
 * Shows a bottom-sheet dialog with a wheel picker for a company-scale or staff-scale option, and
 * saves the chosen item. updateCompanyScaleData loads the list, the starting index and the key
 * under which the choice is saved; it may be called before or after onCreate builds the views.
 * Save sends the selected item's id and text as JSON through CompanySaveMainInfoTask. On success
 * it posts a bus event, records a trace and dismisses the dialog. While the wheel turns, the items
 * within two places of the selection are restyled by distance.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.IJobOnWheelChangedListener;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobWheelView;
import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.base.RxBottomSheetDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class JobCompanyScaleDialog extends RxBottomSheetDialog implements View.OnClickListener {
    /**
     * These keys serve both as the map key in the save request and to choose the trace event name.
     */
    public static final String SCALE_TYPE_COMPANY = "companyScale";
    public static final String SCALE_TYPE_STAFF = "staffScale";

    private IMTextView tvCancel;    // 取消
    private IMTextView tvTitle;     // 列表标题
    private IMTextView tvSave;      // 保存
    private JobWheelView jwvCompanyScale;   // 滚轮视图

    private OnSelectCompanyScaleListener onSelectCompanyScaleListener;

    private CompanyScalePickerAdapter adapter;

    String scaleType;

    /**
     * Starts at -1, meaning no selection. It is kept so that initView can apply an index that was
     * set before the views existed.
     */
    int selectIndex = -1;

    public JobCompanyScaleDialog(Context context) {
        super(context);
        adapter = new CompanyScalePickerAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_company_scale_dialog);
        Window window = getWindow();
        if (window != null) {
            // The window fills the width and 90% of the screen height, and sits at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, getDialogHeight());
            window.setGravity(Gravity.BOTTOM);
        }
        cancelDrag();
        initView();
    }

    private int getDialogHeight() {
        return (int) (ScreenUtils.getScreenHeight(context) * 0.9);
    }

    private void cancelDrag() {
        // BottomSheetDialog places its content in the design_bottom_sheet view. Setting peek
        // height to the full dialog height and turning off hiding makes the sheet open fully, and
        // it cannot be dragged away.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(false);
            behavior.setPeekHeight(getDialogHeight());
        }
    }

    private void initView(){
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        tvSave = findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);

        tvTitle = findViewById(R.id.tv_title);

        jwvCompanyScale = findViewById(R.id.jwv_company_scale);
        jwvCompanyScale.setViewAdapter(adapter);
        jwvCompanyScale.addChangingListener(onWheelChangedListener);
        // Applies a selection given before onCreate, but only if it is in range; otherwise the
        // wheel keeps its default position.
        if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
            jwvCompanyScale.setCurrentItem(selectIndex);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_cancel){
            dismiss();
        }else if(v.getId() == R.id.tv_save){
            // getData returns null for an out-of-range index, such as when the list is empty;
            // nothing is saved then.
            JobCompanyItemDataVo vo = adapter.getData(jwvCompanyScale.getCurrentItem());
            if (vo == null) {
                return;
            }
            // The request value is a JSON string like {"scaleId":…,"scale":…}, stored under
            // scaleType. If scaleType was never set through updateCompanyScaleData, the key is
            // null.
            JSONObject paramsJson = new JSONObject();
            try {
                paramsJson.put("scaleId", vo.getId());
                paramsJson.put("scale", vo.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put(scaleType, paramsJson.toString());
            Subscription subscribe = submitForObservable(new CompanySaveMainInfoTask(stringStringMap))
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Other screens listen for "company_main_update" to reload; the dialog
                            // is dismissed after that event is posted.
                            RxBus.getInstance().postEmptyEvent("company_main_update");
                            ZCMTrace.trace(pageInfo(),
                                    SCALE_TYPE_COMPANY.equals(scaleType) ? "zcm_company_page_company_scale_update" : "zcm_company_page_staff_scale_update");
                            dismiss();
                            if (Docker.getGlobalVisitor() == null) {
                                return;
                            }
                            Docker.getGlobalVisitor().commit2TaskManager("1033");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
            // Registering the subscription with the dialog lets the base class manage its
            // lifetime.
            addSubscription(subscribe);
        }
    }


    /**
     * Each change of wheel position restyles the items around the new position.
     */
    private IJobOnWheelChangedListener onWheelChangedListener = new IJobOnWheelChangedListener() {
        @Override
        public void onChanged(JobWheelView wheel, int oldValue, int newValue) {
            updateShowItems(adapter.map, newValue);
        }
    };

    // 超出当前选中范围的，不做显示处理
    private void updateShowItems(Map<Integer, TextView> map, int wheelItem){
        // The current wheel item sets the centre, not the wheelItem argument. Only the centre item
        // and two items on each side get restyled.
        int currentItem = jwvCompanyScale.getCurrentItem();
        updateItem(map, currentItem, currentItem);
        updateItem(map, currentItem - 1, currentItem);
        updateItem(map, currentItem + 1, currentItem);
        updateItem(map, currentItem - 2, currentItem);
        updateItem(map, currentItem + 2, currentItem);
    }

    private void updateItem(Map<Integer, TextView> map, int position, int currentItem) {
        if (position < 0 || position >= adapter.getItemsCount()) {
            return;
        }
        TextView textView = map.get(position);
        updateItemStyle(textView, position, currentItem);
    }

    private void updateItemStyle(TextView textView, int showIndex, int currentItem) {
        if (textView == null) {
            return;
        }
        // Span is the distance from the selected item. For example, current 3 and index 1 give
        // span 2: small grey normal text. Span 1 is medium dark grey. Span 0 is the largest size,
        // bold and accent-coloured. Items further away keep their old style.
        int  span = Math.abs(currentItem - showIndex);
        switch (span) {
            case 2:
                textView.setTextSize(ScreenUtils.dp2px(getContext(), 6));
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                textView.setTextSize(ScreenUtils.dp2px(getContext(), 7));
                textView.setTextColor(Color.parseColor("#555555"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 0:
                textView.setTextSize(ScreenUtils.dp2px(getContext(), 8));
                textView.setTextColor(Color.parseColor("#FF704F"));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            default:
                break;
        }
    }

    public void setTitle(String title){
        if (tvTitle != null){
            tvTitle.setText(title);
        }
    }

    /**
     * The list is stored first, so the range check below uses the new item count. An index outside
     * the range moves the wheel to 0 once the views exist.
     */
    public void updateCompanyScaleData(ArrayList<JobCompanyItemDataVo> companyScaleList, int selectIndex, String key) {
        if (adapter == null) {
            return;
        }
        adapter.setCompanyScaleData(companyScaleList);
        this.selectIndex = selectIndex;
        this.scaleType = key;

        if (jwvCompanyScale != null) {
            int index = 0;
            if (selectIndex >= 0 && selectIndex < adapter.getItemsCount()) {
                index = selectIndex;
            }
            jwvCompanyScale.setCurrentItem(index);
        }
    }

    private class CompanyScalePickerAdapter extends AbstractWheelAdapter {

        /**
         * Maps an item index to its last bound TextView. The style updates use it to reach the
         * views that are on screen.
         */
        protected Map<Integer, TextView> map = new HashMap<>();
        ArrayList<JobCompanyItemDataVo> companyScaleList = new ArrayList<>();

        public CompanyScalePickerAdapter() {
        }

        @Override
        public int getItemsCount() {
            return companyScaleList == null ? 0 : companyScaleList.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = cachedView;
            // The wheel passes a recycled view when it has one. A new item view is inflated only
            // when there is none.
            if (view == null) {
                view = LayoutInflater.from(JobCompanyScaleDialog.this.getContext()).inflate(R.layout.cm_comp_dtl_company_scale_item, parent, false);
            }
            TextView scaleTv = (TextView) view;
            map.put(index, scaleTv);
            // The style is applied as each item is bound, so an item scrolled into view already
            // shows its distance style.
            updateShowItems(map, index);
            if (companyScaleList != null && companyScaleList.size() > 0 && index < companyScaleList.size()) {
                JobCompanyItemDataVo jobCompanyItemDataVo = companyScaleList.get(index);
                scaleTv.setText(jobCompanyItemDataVo.getData());
            }
            return view;
        }


        public void setCompanyScaleData(ArrayList<JobCompanyItemDataVo> companyScaleList) {
            // A null or empty list is ignored, and the previous items stay. A new list clears the
            // view map, because the old index-to-view pairs no longer match.
            if (companyScaleList == null || companyScaleList.size() <= 0) {
                return;
            }
            this.companyScaleList.clear();
            this.companyScaleList.addAll(companyScaleList);
            map.clear();
        }

        /**
         * An out-of-range index, including any index when the list is empty, gives null instead of
         * throwing.
         */
        public JobCompanyItemDataVo getData(int index) {
            if (companyScaleList != null
                    && index >= 0
                    && index < companyScaleList.size()) {
                return companyScaleList.get(index);
            }
            return null;
        }
    }

    public void setOnSelectCompanyScaleListener(OnSelectCompanyScaleListener onSelectCompanyScaleListener) {
        this.onSelectCompanyScaleListener = onSelectCompanyScaleListener;
    }

    public interface OnSelectCompanyScaleListener {
        void onSelectCompanyScale(JobCompanyItemDataVo jobCompanyItemDataVo);
    }
}
