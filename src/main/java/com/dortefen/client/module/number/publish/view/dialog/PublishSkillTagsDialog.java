/*
 * Shows a bottom sheet of grouped skill tags, lets the user pick any number of them, and on
 * confirm writes the picks back into the module object given to setModuleInfo. setModuleInfo must
 * be called after construction: it stores the module, fills the adapter with a JSON round-trip
 * copy of the groups so taps change only the copy, and clamps the container height to 30%–75% of
 * the screen. Confirm copies the copy's selection flags back onto the original tags by dataValue,
 * joins the selected values into currValue and passes the module to the callback. Show, cancel and
 * confirm each log a trace event carrying the module's keyName.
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
import com.dortefen.client.module.number.publish.bean.skill.PublishActionSkillItemVo;
import com.dortefen.client.module.number.publish.bean.skill.PublishActionSkillVo;
import com.dortefen.client.module.number.publish.bean.skill.PublishModuleSkillVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.number.publish.view.widgets.DialogTagsView;
import com.dortefen.client.module.number.publish.view.widgets.DialogTitleView;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 技能要求标签选择弹框
 */
public class PublishSkillTagsDialog extends RxBottomSheetDialog {

    public static final String TAG = "PublishSkillTagsDialog";
    //recycleview
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<PublishActionSkillItemVo> publishTagListAdapter;
    private DialogTitleView titleView;
    private PublishModuleVo publishModuleVo;//打标对象数据，选中态会变换
    private LinearLayout containerLayout;
    private Context mContext;
    /**
     * Same object as publishModuleVo, typed so the skill action and its groups can be reached.
     */
    private PublishModuleSkillVo publishModuleSkillVo;
    private PublishTagListDialog.PublishTagListDialogCallback mPublishTagListDialogCallback;

    public PublishSkillTagsDialog(Context mContext, PublishTagListDialog.PublishTagListDialogCallback callback) {
        super(mContext, R.style.cm_number_publish_dialog);
        this.mContext = mContext;
        this.mPublishTagListDialogCallback = callback;
        setContentView(R.layout.cm_number_publish_tags_dialog);
        setRadiusBg();
        initView();
        initListener();
    }

    @Override
    public void show() {
        // Logged after super.show, so key_module_id is present only if setModuleInfo ran before
        // show.
        super.show();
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

    /**
     * A null bean leaves the previous module, title and list in place.
     */
    public void setModuleInfo(PublishModuleSkillVo bean) {
        if (bean == null) {
            return;
        }
        this.publishModuleVo = bean;//对象数据，选中态会变换
        this.publishModuleSkillVo = bean;
        String title = bean.actionTitle;
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleTv(title);
        }
        if (publishTagListAdapter != null && !publishModuleSkillVo.publishActionSkillVo.unitDataList.isEmpty()) {
            // Serialising then parsing builds separate item objects, so tag toggles in the dialog
            // leave the module's own tags untouched until confirm. An empty group list skips this,
            // and the adapter keeps whatever it showed before.
            List<PublishActionSkillItemVo> items = JsonUtils.fromJson(JsonUtils.toJson(publishModuleSkillVo.publishActionSkillVo), PublishActionSkillVo.class).unitDataList;
            publishTagListAdapter.setData(items);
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
     * Clamps the container to 30%–75% of screenHeight and otherwise leaves params.height as it
     * was. With a 2000 px screen, 400 becomes 600, 1800 becomes 1500 and 1000 is kept.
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
        // Set back even when no bound was hit, which requests a fresh layout with the same params.
        containerLayout.setLayoutParams(params);
    }

    public void initView() {
        containerLayout = (LinearLayout) findViewById(R.id.cm_number_tags_container);
        titleView = (DialogTitleView) findViewById(R.id.cm_number_title_container);
        recyclerView = (RecyclerView) findViewById(R.id.cm_number_tags_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Anonymous adapter whose only job is to inflate one tag-group row per item and bind it
        // through ViewHolder.
        publishTagListAdapter = new BaseRecyclerAdapter<PublishActionSkillItemVo>(mContext) {
            @Override
            public BaseViewHolder<PublishActionSkillItemVo>
            onCreateViewHolder(ViewGroup viewGroup, int i) {
                View view = mInflater.inflate(R.layout.cm_number_publish_tags_dialog_item, viewGroup, false);
                return new ViewHolder(view);
            }
        };
        recyclerView.setAdapter(publishTagListAdapter);
    }

    /**
     * Cancel dismisses without touching the module or calling back.
     */
    public void initListener() {
        titleView.setCancelListener(v -> {
            setTrace("zp_publish_template_pop_cancel_click", "click");
            dismiss();
        });

        titleView.setConfirmListener(v -> {
            setTrace("zp_publish_template_pop_confirm_click", "click");
            // Must run before the callback, so the module passed on already carries the new
            // currValue and selection flags.
            setTagListCurrentValue();//数据回填
            if (mPublishTagListDialogCallback != null) {
                mPublishTagListDialogCallback.moduleCallback(publishModuleVo);
            }
            dismiss();
        });

    }

    /**
     * Binds one group, with its name as the title and its tags as a selectable set.
     */
    private class ViewHolder extends BaseViewHolder<PublishActionSkillItemVo> {

        DialogTagsView mDialogTagsView;

        public ViewHolder(View itemView) {
            super(itemView);
            mDialogTagsView = itemView.findViewById(R.id.cm_number_tags_view);
        }

        @Override
        public void onBind(PublishActionSkillItemVo data, int position) {
            super.onBind(data, position);
            if ( data == null){
                return ;
            }
            mDialogTagsView.setTitleTv(data.dynamicName);//标题
            // A group with no tags keeps its title but gets no tag list, selection cap or click
            // handler.
            if (data.dynamicValue.isEmpty()) {
                return;
            }
            mDialogTagsView.setPublishActionList(data.dynamicValue);//标签的列表
            // Effectively no cap on how many tags of a group can be picked.
            mDialogTagsView.setMaxSelectNum(999);
            // The click handler only logs the tapped tag's value and name.
            mDialogTagsView.setTagClick(tag -> {
                LinkedHashMap<String, String> traceExtMap = new LinkedHashMap<>();
                traceExtMap.put("tagId", tag.dataValue);
                traceExtMap.put("tagName", tag.dataName);
                ZpNumberPublish.trace(PublishSkillTagsDialog.this.getContext(), "b_position_release_jinengyaoqiu_click", null, "click", traceExtMap);
            });
        }
    }

    /**
     * 设置公用补充信息埋点
     */
    public void setTrace(String actionId,String actionType) {
        if (mContext == null || TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionType)) {
            return;
        }
        LinkedHashMap<String, String> traceExtMap = new LinkedHashMap<>();
        if (publishModuleVo != null && !TextUtils.isEmpty(publishModuleVo.keyName)) {
            traceExtMap.put("key_module_id", publishModuleVo.keyName);
        }
        // Passes zp_b_publish as the third trace argument; key_module_id is added only when the
        // module has a keyName.
        ZpNumberPublish.trace(mContext, actionId, "zp_b_publish", actionType, traceExtMap);
    }


    /**
     * 遍历数据源，把选中的值以|拼接设置到currValue上，
     * 并同步原始数据的选中态
     */
    public void setTagListCurrentValue() {
        // With an empty adapter, the module's currValue and flags are left unchanged.
        if (publishTagListAdapter == null || publishTagListAdapter.getItemCount() == 0) {
            return;
        }
        List<PublishActionListVo> currentSelected = new ArrayList<>();//筛选选中的值
        // Scans the adapter's copied groups; an enabled child counts as selected.
        for (PublishActionSkillItemVo itemVo : publishTagListAdapter.getData()) {
            if (itemVo.dynamicValue == null) continue;
            for (PublishActionListVo childVo : itemVo.dynamicValue) {
                if (childVo.isEnable()) {
                    currentSelected.add(childVo);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        if (currentSelected.size() > 0) {
            for (PublishActionListVo item : currentSelected) {
                // Values are joined with | in group-then-tag order; e.g. picks a and c give a|c
                // once the trailing separator is removed.
                sb.append(item.dataValue + "|");
            }
            if (sb.length() > 0) {//过滤最后一个分隔符|
                sb.deleteCharAt(sb.length() - 1);
            }
            publishModuleSkillVo.publishActionSkillVo.currValue = sb.toString();
            if (publishModuleSkillVo == null || publishModuleSkillVo.publishActionSkillVo == null || publishModuleSkillVo.publishActionSkillVo.unitDataList == null) {
                return;
            }
            //遍历原始数据，统一设置为不中
            List<PublishActionListVo> selectedList = new ArrayList<>();//筛选选中的值
            // For every selected value, each original tag is cleared and any tag with the same
            // dataValue is collected; a value present in several groups collects all of them.
            for (PublishActionListVo selected : currentSelected) {
                for (PublishActionSkillItemVo itemVo : publishModuleSkillVo.publishActionSkillVo.unitDataList) {
                    if (itemVo.dynamicValue == null) continue;
                    for (PublishActionListVo childVo : itemVo.dynamicValue) {
                        if (TextUtils.equals(selected.dataValue, childVo.dataValue)) {
                            selectedList.add(childVo);
                        }
                        childVo.setEnable(false);//遍历都设置为不可用
                    }
                }
            }

            // Enabling happens only after all loops, because the clearing pass for a later
            // selected value would reset tags enabled for an earlier one.
            for (PublishActionListVo listVo : selectedList) {
                listVo.setEnable(true);//选中的对象设置为可用
            }
        } else {
            // When nothing is selected, currValue becomes null and every original tag is cleared.
            publishModuleSkillVo.publishActionSkillVo.currValue = null;
            //遍历原始数据，统一设置为不中
            for (PublishActionSkillItemVo itemVo : publishModuleSkillVo.publishActionSkillVo.unitDataList) {
                if (itemVo.dynamicValue == null) continue;
                for (PublishActionListVo childVo : itemVo.dynamicValue) {
                    childVo.setEnable(false);//遍历都设置为不可用
                }
            }
        }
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
        // On API 19 and above, getRealSize counts the whole display including system bars; older
        // versions fall back to getSize, which can exclude them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 19版本以及以上的可以拿到真实的物理分辨率
            display.getRealSize(outPoint);
        } else {
            display.getSize(outPoint);
        }
        return outPoint.y;
    }

}
