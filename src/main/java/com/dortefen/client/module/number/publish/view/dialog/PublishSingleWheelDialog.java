/*
 * Shows a bottom sheet with one scrolling wheel whose rows come from the pick object's unit data
 * list, and on confirm writes the chosen row's dataValue back into that object's currValue. The
 * constructor sets the layout, makes the sheet background transparent and not hideable, wires the
 * views, then logs a show event. The wheel's change listener keeps the selected index in a field
 * that the confirm handler reads, while cancel only logs and dismisses. The pick object is changed
 * in place and then handed to the module callback.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.wheelpick.SingleWheelPickVo;
import com.dortefen.client.module.number.publish.view.adapter.PublishWheelViewAdapter;
import com.dortefen.client.module.number.publish.view.widgets.wheelview.PublishWheelView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 底部弹出的单轮选择弹框
 */
public class PublishSingleWheelDialog extends RxBottomSheetDialog {
    private Context mContext;
    private SingleWheelPickVo mPickVo;
    private PublishModuleCallback mModuleCallback;

    private TextView tvTitle;
    private PublishWheelView leftWheel;
    /**
     * Index of the wheel row last reported by the change listener; it starts at 0 and is read on
     * confirm.
     */
    private int mSelectedFirstPosition;


    public PublishSingleWheelDialog(Context context, SingleWheelPickVo pickVo, PublishModuleCallback moduleCallback) {
        super(context, R.style.cm_number_publish_dialog);
        this.mContext = context;
        this.mPickVo = pickVo;
        this.mModuleCallback = moduleCallback;
        setContentView(R.layout.cm_number_dialog_singlewheel_selection);

        setRadiusBg();
        initView();
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }


    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        leftWheel = findViewById(R.id.left_wheel);
        // Without a pick object or unit, the title and buttons get no listeners and the wheel gets
        // no adapter, so nothing can be confirmed.
        if (mPickVo == null || mPickVo.selectUnit == null) {
            return;
        }
        tvTitle.setText(mPickVo.actionTitle);
        findViewById(R.id.btn_cancel).setOnClickListener(view ->{
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });
        findViewById(R.id.btn_ok).setOnClickListener(view ->{
            setTrace("zp_publish_template_pop_confirm_click", "click");
            List<PublishActionListVo> allItems = mPickVo.selectUnit.unitDataList;
            // A null list or an out-of-range index yields an empty string; e.g. with three items
            // and index 1 the result is the second item's dataValue.
            String result = (allItems != null && mSelectedFirstPosition < allItems.size()) ?
                    allItems.get(mSelectedFirstPosition).dataValue : "";
            mPickVo.selectUnit.currValue = result;
            if (mModuleCallback != null) {
                mModuleCallback.moduleCallback(mPickVo);
            }
            dismiss();
        });
        leftWheel.setViewAdapter(new PublishWheelViewAdapter(mContext, mPickVo.selectUnit.unitDataList, leftWheel));
        leftWheel.setVisibleItems(5);
        // Registered before setCurrentItem, so a change reported by that call also updates the
        // field and the row colours.
        leftWheel.addChangingListener((wheel, oldValue, newValue) -> {
            mSelectedFirstPosition = newValue;
            refreshSelectItemColor((PublishWheelView) wheel, newValue);
        });
        leftWheel.setCurrentItem(getDefIndex());
    }

    public void setRadiusBg() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) { // 设置BottomSheetDialog的背景色透明
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(view).setHideable(false); // 设置下滑不可收起
        }
    }

    /**
     * 刷新滚轮item中的字体颜色
     */
    private void refreshSelectItemColor(PublishWheelView wheelView, int newValue) {
        PublishWheelViewAdapter wheelViewAdapter = (PublishWheelViewAdapter) wheelView.getViewAdapter();
        wheelViewAdapter.initAllToUnSelect();
        wheelViewAdapter.selectText(newValue, true);
    }

    public void setTrace(String actionId,String actionType)
    {
        if (mContext == null || TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionType)) {
            return;
        }
        LinkedHashMap<String, String> traceExtMap = new LinkedHashMap<>();
        if (mPickVo != null && !TextUtils.isEmpty(mPickVo.keyName)) {
            traceExtMap.put("key_module_id", mPickVo.keyName);
        }
        ZpNumberPublish.trace(mContext, actionId, null, actionType, traceExtMap);
    }

    /**
     * Prefers currValue and falls back to defaultValue when currValue is empty, then returns the
     * first index whose dataValue equals it. It is only called after initView has checked mPickVo
     * and selectUnit for null.
     */
    public int getDefIndex()
    {
        String currentValue = TextUtils.isEmpty(mPickVo.selectUnit.currValue) ? mPickVo.selectUnit.defaultValue : mPickVo.selectUnit.currValue;
        List<PublishActionListVo> list = mPickVo.selectUnit.unitDataList;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).dataValue, currentValue)) {
                    return i;
                }
            }
        }
        // No match, or an empty list, selects index 2.
        return 2;
    }

}
