/*
 * Shows a bottom-sheet dialog with two wheels, each filled from one unit of a DoubleWheelPickVo,
 * and hands the chosen pair back through a PublishModuleCallback. The constructor sets the layout,
 * then builds the view, so the wheels and buttons exist before the first trace is sent. While the
 * wheels scroll, their listeners store the current indexes in two fields. On confirm, those
 * indexes are turned into data values. The pair is then either written straight into the pick
 * object or first sent for a server check through ZpPublishDataVerifyTask, and is written only if
 * the server accepts it.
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
import com.dortefen.client.module.number.publish.bean.check.DataVerifyVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.bean.wheelpick.DoubleWheelPickVo;
import com.dortefen.client.module.number.publish.bean.wheelpick.WheelPickVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishDataVerifyTask;
import com.dortefen.client.module.number.publish.view.adapter.PublishWheelViewAdapter;
import com.dortefen.client.module.number.publish.view.widgets.wheelview.PublishWheelView;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublishDoubleWheelDialog extends RxBottomSheetDialog {

    public final static String TAG = "PublishDoubleWheelDialog";
    private PublishWheelView leftWheel;
    private PublishWheelView rightWheel;
    private Context mContext;
    private TextView tvTitle;
    private TextView tvLeftTitle, tvRightTitle;
    /**
     * Holds both units; on success their currValue fields are overwritten in place and this same
     * object is passed to the callback.
     */
    private DoubleWheelPickVo mPickVo;
    private PublishModuleCallback mModuleCallback;
    /**
     * Indexes last reported by the wheels' changing listeners; they start at 0 and are only read
     * when confirm is pressed.
     */
    private int mSelectedFirstPosition;
    private int mSelectedSecondPosition;

    public PublishDoubleWheelDialog(Context context, DoubleWheelPickVo pickVo, PublishModuleCallback moduleCallback) {
        super(context, R.style.cm_number_publish_dialog);
        mContext = context;
        mPickVo = pickVo;
        mModuleCallback = moduleCallback;
        this.setContentView(R.layout.cm_number_dialog_doublewheel_selection);
        setRadiusBg();
        initView();
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        tvRightTitle = findViewById(R.id.tv_right_title);
        leftWheel = findViewById(R.id.left_wheel);
        rightWheel = findViewById(R.id.right_wheel);
        // Without pick data or either unit, the method stops here: titles and wheels stay empty
        // and neither button gets a click listener.
        if (mPickVo == null || mPickVo.leftUnit == null || mPickVo.rightUnit == null) {
            return;
        }
        tvTitle.setText(mPickVo.actionTitle);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });
        findViewById(R.id.btn_ok).setOnClickListener(view -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");

            List<PublishActionListVo> leftDatas = mPickVo.leftUnit.unitDataList;
            List<PublishActionListVo> rightDatas = mPickVo.rightUnit.unitDataList;
            String firstStr = "";
            String secondStr = "";
            // A stored index outside the list, or a null list, leaves the value as an empty string
            // instead of throwing.
            if (leftDatas != null && mSelectedFirstPosition < leftDatas.size()) {
                firstStr = leftDatas.get(mSelectedFirstPosition).dataValue;
            }
            if (rightDatas != null && mSelectedSecondPosition < rightDatas.size()) {
                secondStr = rightDatas.get(mSelectedSecondPosition).dataValue;
            }
            // A non-empty ajaxRuleFunction on the left unit decides for both wheels whether the
            // pair must be checked remotely before it is committed.
            if (!TextUtils.isEmpty(mPickVo.leftUnit.ajaxRuleFunction)) {
                getCateTemplateInfo(firstStr, secondStr);
            } else {
                mPickVo.leftUnit.currValue = firstStr;
                mPickVo.rightUnit.currValue = secondStr;
                if (mModuleCallback != null) {
                    mModuleCallback.moduleCallback(mPickVo);
                }
                dismiss();
            }
        });

        tvLeftTitle.setText(mPickVo.leftUnit.placeholder);
        tvRightTitle.setText(mPickVo.rightUnit.placeholder);
        leftWheel.setViewAdapter(new PublishWheelViewAdapter(mContext, mPickVo.leftUnit.unitDataList, leftWheel));
        leftWheel.setVisibleItems(5);
        rightWheel.setViewAdapter(new PublishWheelViewAdapter(mContext, mPickVo.rightUnit.unitDataList, rightWheel));
        // Listeners are attached before the initial setCurrentItem calls, so a change those calls
        // report updates the stored index and the highlight.
        leftWheel.addChangingListener((wheel, oldValue, newValue) -> {
            mSelectedFirstPosition = newValue;
            refreshSelectItemColor((PublishWheelView) wheel, mSelectedFirstPosition);
        });
        rightWheel.addChangingListener((wheel, oldValue, newValue) -> {
            mSelectedSecondPosition = newValue;
            refreshSelectItemColor((PublishWheelView) wheel, mSelectedSecondPosition);
        });
        // If neither currValue nor defaultValue is found in a unit's list, that wheel starts at
        // index 2.
        leftWheel.setCurrentItem(getDefIndex(mPickVo.leftUnit));
        rightWheel.setCurrentItem(getDefIndex(mPickVo.rightUnit));
    }

    /**
     * Sends both selected values, keyed by each unit's submitParam, to the verify task. If both
     * units share a submitParam, the right value replaces the left in the map.
     */
    public void getCateTemplateInfo(String firStr, String secStr) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put(mPickVo.leftUnit.submitParam, firStr);
        mMap.put(mPickVo.rightUnit.submitParam, secStr);

        // The busy state is cleared on every exit path below: a missing command, a response, or an
        // error.
        setOnBusy(true);
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(8);
        // With no request command, the dialog stays open and nothing is committed.
        if (reqCmd == null) {
            setOnBusy(false);
            return;
        }
        ZpPublishDataVerifyTask verifyRequest = new ZpPublishDataVerifyTask(reqCmd.reqUrl, reqCmd.reqParam);
        // The subscription is registered through addDisposable, and its results are observed on
        // the main thread because the handlers touch views and dismiss the dialog.
        addDisposable(verifyRequest.setFunction(mPickVo.leftUnit.ajaxRuleFunction)
                .setParam(mMap)
                .method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<DataVerifyVo>>() {
                    @Override
                    public void accept(IBaseResponse<DataVerifyVo> response) throws Exception {
                        setOnBusy(false);
                        if (response != null && response.getData() != null) {
                            DataVerifyVo data = response.getData();
                            // Only state 0 commits and closes. Any other state shows tipDesc and
                            // leaves the dialog open so the user can pick again. A null response
                            // or data does neither.
                            if (data.state == 0) {
                                mPickVo.leftUnit.currValue = firStr;
                                mPickVo.rightUnit.currValue = secStr;
                                if (mModuleCallback != null) {
                                    mModuleCallback.moduleCallback(mPickVo);
                                }
                                dismiss();
                            } else {
                                ZpNumberPublish.getmProxy().showTip(data.tipDesc);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the message is logged; the dialog stays open with its
                        // current selection.
                        setOnBusy(false);
                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Clears the highlight on every item, then marks only the item at position, so exactly one
     * item looks selected after each scroll.
     */
    private void refreshSelectItemColor(final PublishWheelView wheel, int position) {
        PublishWheelViewAdapter adapter = (PublishWheelViewAdapter) wheel.getViewAdapter();
        adapter.initAllToUnSelect();
        adapter.selectText(position, true);
    }


    /**
     * 扩展埋点
     */
    public void setTrace(String action, String actionType) {
        if (mContext == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(actionType)) {
            return;
        }

        // key_module_id is added only when keyName is non-empty, so the extension map may be sent
        // empty.
        LinkedHashMap<String, String> mExtentionMap = new LinkedHashMap<>();
        if (mPickVo != null && !TextUtils.isEmpty(mPickVo.keyName)) {
            mExtentionMap.put("key_module_id", mPickVo.keyName);
        }

        ZpNumberPublish.trace(mContext, action, null, actionType, mExtentionMap);

    }

    public void setRadiusBg() {
        // design_bottom_sheet is the Material library's container for the sheet. Making it
        // transparent lets the layout's own background show, and setHideable(false) stops the
        // sheet from being swiped away.
        View view = this.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) {
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(view);
            mBehavior.setHideable(false);
        }
    }

    public int getDefIndex(WheelPickVo mWheelPickVo) {
        int index = 2;
        // An empty currValue falls back to defaultValue. For example, if currValue is empty,
        // defaultValue is "b", and the list values are a, b, c, the loop returns index 1.
        String selectStr = TextUtils.isEmpty(mWheelPickVo.currValue) ? mWheelPickVo.defaultValue : mWheelPickVo.currValue;

        List<PublishActionListVo> pickarray = mWheelPickVo.unitDataList;
        // A null or empty list skips the search and returns 2.
        if (pickarray != null && pickarray.size() > 0) {
            for (int i = 0; i < pickarray.size(); i++) {
                if (TextUtils.equals(pickarray.get(i).dataValue, selectStr)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

}
