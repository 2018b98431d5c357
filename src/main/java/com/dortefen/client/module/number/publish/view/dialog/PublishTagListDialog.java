/*
 * Shows a bottom sheet of welfare tag groups and, on confirm, stores each group's selected values
 * as a |-joined currValue on the module object set by setModuleInfo. Confirm reads the enabled
 * flag of each tag in the module's groups, the same list handed to the adapter. setModuleInfo also
 * clamps the container height to 30%–75% of the screen once the new rows are laid out. Show,
 * cancel and confirm log trace events tagged with the module's keyName, and the callback interface
 * declared here is also the one the skill tag dialog reports through.
 */
package com.dortefen.client.module.number.publish.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishActionListVo;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishActionWelfareVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishModuleWelfareVo;
import com.dortefen.client.module.number.publish.view.adapter.PublishTagListAdapter;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;
import com.dortefen.hrg.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 福利标签选择弹框
 */
public class PublishTagListDialog extends RxBottomSheetDialog {

    public static final String TAG = "PublishTagListDialog";
    //recycleview
    private RecyclerView recyclerView;
    private PublishTagListAdapter publishTagListAdapter;
    private DialogTitleView titleView;
    private PublishModuleVo publishModuleVo;//打标对象数据，选中态会变换
    /**
     * Same object as publishModuleVo, typed to reach the welfare group list.
     */
    private PublishModuleWelfareVo publishModuleWelfareVo;
    private LinearLayout containerLayout;
    private Context mContext;
    private PublishTagListDialogCallback mPublishTagListDialogCallback;

    /**
     * Receives the module after its currValue fields are updated; shared with the skill tag
     * dialog.
     */
    public interface PublishTagListDialogCallback {
        void moduleCallback(PublishModuleVo bean);
    }

    public PublishTagListDialog(Context context, PublishTagListDialogCallback callback) {
        super(context, R.style.cm_number_publish_dialog);
        this.mContext = context;
        this.mPublishTagListDialogCallback = callback;
        setContentView(R.layout.cm_number_publish_tags_dialog);
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        super.show();
        // Logged after super.show; key_module_id appears only if setModuleInfo ran first.
        setTrace("zp_publish_template_pop_show", "dialogshow");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setRadiusBg() {
        View view = getDelegate().findViewById(R.id.design_bottom_sheet);
        if (view != null) { // 设置BottomSheetDialog的背景色透明
            view.setBackgroundColor(Color.TRANSPARENT);
            BottomSheetBehavior.from(view).setHideable(false); // 设置下滑不可收起
        }
    }

    public void setModuleInfo(PublishModuleWelfareVo bean) {
        if (bean == null) {
            return;
        }
        this.publishModuleVo = bean;//对象数据，选中态会变换
        this.publishModuleWelfareVo = bean;
        String title = bean.actionTitle;
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleTv(title);
        }
        // The module's own list is passed as is, so confirm later reads flags from those same
        // group objects. An empty list skips the refresh and leaves earlier rows shown.
        if (publishTagListAdapter != null && !publishModuleWelfareVo.publishActionWelfareList.isEmpty()) {
            publishTagListAdapter.setData(publishModuleWelfareVo.publishActionWelfareList);
            publishTagListAdapter.notifyDataSetChanged();
        }
        if (containerLayout != null) {
            //设置弹框总体布局高度，按屏幕高度的0.3~0.75
            containerLayout.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "run()  containerLayout.getHeight():" + containerLayout.getHeight()
                            + ",当前的屏幕高度:" + getScreenHeight(mContext));
                    setContainerHeight(containerLayout.getHeight(), getScreenHeight(mContext));
                }
            });
        }
    }

    /**
     * Keeps the container between 30% and 75% of the screen height; e.g. on a 1600 px screen, 300
     * becomes 480, 1400 becomes 1200, and 800 is left alone.
     */
    private void setContainerHeight(int viewHeight, int screenHeight) {
        ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        //当前的数据高度刚好的话不处理
        if ((float) viewHeight < screenHeight * 0.3f) {
            //设置小了情况
            params.height = (int) (screenHeight * 0.3f);
        }
        if ((float) viewHeight > screenHeight * 0.75f) {
            //设置大了情况
            params.height = (int) (screenHeight * 0.75f);
        }
        containerLayout.setLayoutParams(params);
    }

    /**
     * Builds the vertical list and adapter once, so setModuleInfo can fill it later.
     */
    public void initView() {
        containerLayout = (LinearLayout) findViewById(R.id.cm_number_tags_container);
        titleView = (DialogTitleView) findViewById(R.id.cm_number_title_container);
        recyclerView = (RecyclerView) findViewById(R.id.cm_number_tags_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        publishTagListAdapter = new PublishTagListAdapter(mContext);
        recyclerView.setAdapter(publishTagListAdapter);
    }

    /**
     * Cancel logs and dismisses without writing any currValue or calling back.
     */
    public void initListener() {
        titleView.setCancelListener(v -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });

        titleView.setConfirmListener(v -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");
            // Runs before the callback, so the module it receives already holds the new currValue
            // strings.
            setTagListCurrentValue();//数据回填
            if (mPublishTagListDialogCallback != null) {
                mPublishTagListDialogCallback.moduleCallback(publishModuleVo);
            }
            dismiss();
        });

    }

    /**
     * 设置公用补充信息埋点
     */
    public void setTrace(String actionId, String actionType) {
        if (mContext == null || TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionType)) {
            return;
        }
        LinkedHashMap<String, String> traceExtMap = new LinkedHashMap<>();
        if (publishModuleVo != null && !TextUtils.isEmpty(publishModuleVo.keyName)) {
            traceExtMap.put("key_module_id", publishModuleVo.keyName);
        }
        // The ext map carries key_module_id only when the module has a non-empty keyName.
        ZpNumberPublish.trace(mContext, actionId, null, actionType, traceExtMap);
    }


    /**
     * 遍历福利数据源，把各项选中的值设置到currValue上
     */
    public void setTagListCurrentValue() {
        // Nothing is written before setModuleInfo has run or when there are no groups.
        if (publishModuleWelfareVo == null || publishModuleWelfareVo.publishActionWelfareList.isEmpty()) {
            return;
        }
        ArrayList<PublishActionWelfareVo> publishActionWelfareList = publishModuleWelfareVo.publishActionWelfareList;
        for (int i = 0; i < publishActionWelfareList.size(); i++) {
            PublishActionWelfareVo childVo = publishActionWelfareList.get(i);
            // Null groups and groups without options keep their current currValue.
            if (childVo == null || childVo.unitDataList.isEmpty()) continue;
            //当前数据源的列表可选值：childVo.unitDataList
            //当前选中值：childVo.currValue
            childVo.currValue = getTagListStr(childVo.unitDataList);
        }
    }

    /***
     * 获取标签选中的数据
     * @param actionListVos 列表中的可选值
     * @return 以|分隔的选中值
     */
    public String getTagListStr(List<PublishActionListVo> actionListVos) {
        // Returns the dataValues of enabled, non-null items joined with |, in list order; e.g.
        // enabled A and C out of A, B, C give A|C, and none enabled gives an empty string.
        if (actionListVos.isEmpty()) return "";
        StringBuffer selectStr = new StringBuffer();
        for (int j = 0; j < actionListVos.size(); j++) {
            PublishActionListVo temp = actionListVos.get(j);
            if (temp != null && temp.isEnable()) {
                selectStr.append(temp.dataValue + "|");
            }
        }
        if (selectStr.length() > 0) {//过滤最后一个分隔符|
            selectStr.deleteCharAt(selectStr.length() - 1);
        }
        return selectStr.toString();
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        //获取WindowManager
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕大小
        Display display = windowManager.getDefaultDisplay();
        Point outPoint = new Point();
        // API 19 and above report the full display, including system bars, through getRealSize;
        // older versions use getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 19版本以及以上的可以拿到真实的物理分辨率
            display.getRealSize(outPoint);
        } else {
            display.getSize(outPoint);
        }
        return outPoint.y;
    }

}
