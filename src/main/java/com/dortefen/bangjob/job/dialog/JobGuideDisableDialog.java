/*
 * Presents a selection dialog with a four-column level grid and a three-column type grid, both
 * filled from the JobDisableSelectVo given to show(). onCreate builds the views, then fills the
 * grids, creating one adapter per non-empty list, then wires listeners. That order matters because
 * initListener only attaches item callbacks to adapters that initData has already created. Each
 * item click re-evaluates the confirm button, which starts disabled. Confirming hands the selected
 * level and type ids and names to the caller's listener and dismisses.
 */
package com.dortefen.bangjob.job.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.adapter.GoodsGridItemDecoration;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangjob.job.adapter.JobSelectFileAdapter;
import com.dortefen.bangjob.job.model.vo.JobDisableFilterVo;
import com.dortefen.bangjob.job.model.vo.JobDisableSelectVo;
import com.dortefen.bangjob.job.model.vo.JobSelectFileItem;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.List;

public class JobGuideDisableDialog extends RxDialog{
    public static final String TAG = "JobGuideDisableDialog";
    private Context mContext;
    private JobDisableSelectVo jobDisableSelectVo;
    private OnConfirmClickListener onConfirmClickListener;

    private View containerView;
    private IMImageView closeImg;
    private View titleContainer;
    private IMTextView disableTitleTv;
    private IMTextView handicapLevelTitleTv;
    private IMTextView handicapLevelSubTitleTv;
    private RecyclerView handicapLevelRecyclerView;
    private IMTextView handicapTypeTitleTv;
    private IMTextView handicapTypeSubTitleTv;
    private RecyclerView handicapTypeRecyclerView;

    /**
     * 确定按钮
     */
    private IMTextView confirmBtn;
    /**
     * Created in setLevelData or setTypeData only when the matching list is non-empty. While
     * either adapter is null, the confirm button stays disabled and confirmData reports nothing.
     */
    private JobSelectFileAdapter levelAdapter;
    private JobSelectFileAdapter typeAdapter;

    public JobGuideDisableDialog(Context context, int themeResId, JobDisableSelectVo jobDisableSelectVo, OnConfirmClickListener onConfirmClickListener) {
        super(context, themeResId);
        this.mContext = context;
        this.jobDisableSelectVo = jobDisableSelectVo;
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_guide_disable_layout);
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);

        ZCMTrace.trace(pageInfo(),"bjob_deformalert_show");

        initView();
        initData();
        initListener();
    }

    private void initView(){
        containerView = findViewById(R.id.job_disable_contailer);
        closeImg = findViewById(R.id.job_disable_close);
        titleContainer = findViewById(R.id.job_disable_title_container);
        disableTitleTv = findViewById(R.id.job_disable_title_tv);
        handicapLevelTitleTv = findViewById(R.id.job_disable_handicap_level_title);
        handicapLevelSubTitleTv = findViewById(R.id.job_disable_handicap_level_sub_title);
        handicapTypeTitleTv = findViewById(R.id.job_disable_handicap_type_title);
        handicapTypeSubTitleTv = findViewById(R.id.job_disable_handicap_type_sub_title);
        confirmBtn = findViewById(R.id.job_disable_confirm_btn);

        handicapLevelRecyclerView = findViewById(R.id.job_disable_handicap_level_recyclerview);
        //网格布局,四列
        handicapLevelRecyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        handicapLevelRecyclerView.addItemDecoration(new GoodsGridItemDecoration(ScreenUtils.dp2px(mContext,5f),false, 0));
        handicapTypeRecyclerView = findViewById(R.id.job_disable_handicap_type_recyclerview);
        handicapTypeRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        handicapTypeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,ScreenUtils.dp2px(mContext,10f),false));

        // Stays disabled until refreshBottomBtn finds a selected id in at least one grid.
        confirmBtn.setEnabled(false);
    }

    private void initListener(){
        closeImg.setOnClickListener(v->{
            ZCMTrace.trace(pageInfo(),"bjob_deformalert_close_click");
            dismiss();
        });

        confirmBtn.setOnClickListener(v->{
            ZCMTrace.trace(pageInfo(),"bjob_deformalert_sure_click");
            confirmData();
            dismiss();
        });

        // Setting a listener makes the container clickable, so taps on it are consumed here
        // instead of passing to parent views.
        containerView.setOnClickListener(v->{
            //不处理事件
        });

        // These checks depend on initData having run first. A grid with no data has no adapter and
        // therefore gets no click callback.
        if(levelAdapter != null){
            levelAdapter.setOnBtnClickListener((view, vo) -> refreshBottomBtn());
        }
        if(typeAdapter != null){
            typeAdapter.setOnBtnClickListener((view, vo) -> refreshBottomBtn());
        }

    }

    private void initData(){
        // jobDisableSelectVo is dereferenced without a check below. show() returns before building
        // the dialog when it is null.
        if(mContext == null){
            return;
        }

        //填充残疾类型与残疾等级
        setTypeData(jobDisableSelectVo.deformedType);
        setLevelData(jobDisableSelectVo.deformedLevel);
    }

    /**
     * 更新弹窗底部按钮
     */
    private void refreshBottomBtn(){
        // If either grid was never built, confirm stays disabled even when the other grid has a
        // selection.
        if(levelAdapter == null || typeAdapter == null){
            confirmBtn.setEnabled(false);
            return;
        }

        String levelStr = levelAdapter.getIdStr();
        String typeStr = typeAdapter.getIdStr();

        // Enabled when at least one of the two id strings is non-empty. For example, level id "2"
        // with type id "" still enables the button.
        if(TextUtils.isEmpty(levelStr) && TextUtils.isEmpty(typeStr)){
            confirmBtn.setEnabled(false);
        }else {
            confirmBtn.setEnabled(true);
        }
    }

    /**
     * 设置残疾类型数据
     * @param typeVo
     */
    private void setTypeData(JobDisableFilterVo typeVo){
        // A null section leaves its title, subtitle and grid in the layout's default state, and
        // typeAdapter stays null.
        if(typeVo == null){
            return;
        }

        //1.如果title值存在,显示title值,反之隐藏
        String titleStr = typeVo.title;
        if(!TextUtils.isEmpty(titleStr)){

            if(!TextUtils.isEmpty(typeVo.des)){
                // Example: title "Type" with des "note" becomes "Type(note)". des is ignored when
                // title is empty.
                titleStr = titleStr + "(" +typeVo.des + ")";
            }

            handicapTypeTitleTv.setText(titleStr);
            handicapTypeTitleTv.setVisibility(View.VISIBLE);
        }else {
            handicapTypeTitleTv.setVisibility(View.GONE);
        }

        //2.如果内容区域存在,显示内容,反之隐藏
        if(!TextUtils.isEmpty(typeVo.subDesc)){
            handicapTypeSubTitleTv.setText(typeVo.subDesc);
            handicapTypeSubTitleTv.setVisibility(View.VISIBLE);
        }else {
            handicapTypeSubTitleTv.setVisibility(View.GONE);
        }

        //3.如果列表数据存在,显示列表,反之隐藏
        if(typeVo.list != null && !typeVo.list.isEmpty()){
            handicapTypeRecyclerView.setVisibility(View.VISIBLE);

            // The type list is passed as received. Unlike the level list, it gets no selectId
            // numbering and no setRefreshData call.
            typeAdapter = new JobSelectFileAdapter(pageInfo(),mContext,typeVo.list);
            typeAdapter.setReportKey("bjob_deformalert_type_click");

            handicapTypeRecyclerView.setAdapter(typeAdapter);
        }else {
            handicapTypeRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置残疾等级数据
     * @param levelVo
     */
    private void setLevelData(JobDisableFilterVo levelVo){
        // A null level section leaves levelAdapter null, which keeps confirm disabled for good.
        if(levelVo == null){
            return;
        }

        //1.如果title值存在,显示title值,反之隐藏
        String titleStr = levelVo.title;
        if(!TextUtils.isEmpty(titleStr)){

            if(!TextUtils.isEmpty(levelVo.des)){
                titleStr = titleStr + "(" +levelVo.des + ")";
            }

            handicapLevelTitleTv.setText(titleStr);
            handicapLevelTitleTv.setVisibility(View.VISIBLE);
        }else {
            handicapLevelTitleTv.setVisibility(View.GONE);
        }

        //2.如果内容区域存在,显示内容,反之隐藏
        if(!TextUtils.isEmpty(levelVo.subDesc)){
            handicapLevelSubTitleTv.setText(levelVo.subDesc);
            handicapLevelSubTitleTv.setVisibility(View.VISIBLE);
        }else {
            handicapLevelSubTitleTv.setVisibility(View.GONE);
        }

        //3.如果列表数据存在,显示列表,反之隐藏
        if(levelVo.list != null && !levelVo.list.isEmpty()){
            handicapLevelRecyclerView.setVisibility(View.VISIBLE);

            //按位置为每项设置 selectId
            List<JobSelectFileItem> temItemList = new ArrayList<>();

            // Items are numbered by position: the first gets selectId 0, the second 1, and so on.
            // This mutates the objects inside levelVo.list, which are then collected into a new
            // list for the adapter.
            for(int i = 0;i<levelVo.list.size();i++){
                JobSelectFileItem finalItem = levelVo.list.get(i);
                finalItem.selectId = i;

                temItemList.add(finalItem);
            }

            levelAdapter = new JobSelectFileAdapter(pageInfo(),mContext,temItemList);
            levelAdapter.setRefreshData(true);
            levelAdapter.setReportKey("bjob_deformalert_level_click");

            handicapLevelRecyclerView.setAdapter(levelAdapter);
        }else {
            handicapLevelRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹窗确定按钮事件,回传给目标界面
     */
    private void confirmData(){
        // Nothing is reported unless both grids exist. The confirm click still dismisses the
        // dialog afterwards.
        if(levelAdapter == null || typeAdapter == null){
            return;
        }

        if(onConfirmClickListener != null){
            // Arguments follow the listener's order: level id, level name, type id, type name.
            // Because the button enables with only one non-empty id string, the other pair can be
            // empty.
            onConfirmClickListener.onClick(levelAdapter.getIdStr(),levelAdapter.getNameStr(),typeAdapter.getIdStr(),typeAdapter.getNameStr());
        }
    }


    /**
     * 显示弹窗
     */
    public static void show(Activity activity, JobDisableSelectVo jobDisableSelectVo, OnConfirmClickListener onConfirmClickListener){
        // Null data shows nothing. The dialog closes on back or on a tap outside it.
        if(jobDisableSelectVo == null){
            return;
        }

        JobGuideDisableDialog jobGuideDisableDialog = new JobGuideDisableDialog(activity, R.style.dialog_goku,jobDisableSelectVo,onConfirmClickListener);
        jobGuideDisableDialog.setCancelable(true);
        jobGuideDisableDialog.setCanceledOnTouchOutside(true);
        jobGuideDisableDialog.show();
    }

    /**
     * Supplied by the caller of show() and invoked once per confirm click, before the dialog
     * dismisses.
     */
    public interface OnConfirmClickListener{

        /**
         * 点击确定按钮事件
         * @param levelId 残疾等级 id
         * @param levelStr 残疾等级名称
         * @param typeId 残疾类型 id
         * @param typeStr 残疾类型名称
         */
        void onClick(String levelId, String levelStr, String typeId, String typeStr);
    }
}
