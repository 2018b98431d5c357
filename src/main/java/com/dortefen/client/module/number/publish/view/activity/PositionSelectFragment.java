/*
 * Shows job categories in a two-level linked DoubleLinkageRecyclerView and turns a child pick into
 * a template request through JobCateManager. Arguments set by newInstance supply the parent and
 * sub ids to preselect, plus the job id sent along with a pick. Category data comes from an
 * SPManager cache when its stored month-and-day equals today's. Otherwise it comes from
 * ZpJobCateTask, whose result is shown and then written back to the cache. Selection listeners
 * copy the view's selected state onto each JobCateVo's isSelected flag.
 */
package com.dortefen.client.module.number.publish.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.cate.JobCateModuleVo;
import com.dortefen.client.module.number.publish.bean.cate.JobCateVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpJobCateTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.util.SPManager;
import com.dortefen.client.module.number.publish.util.TimeUtil;
import com.dortefen.client.module.number.publish.view.activity.base.BaseFragment;
import com.dortefen.client.module.number.publish.view.adapter.PositionSelectAdapter;
import com.dortefen.client.module.number.publish.view.widgets.doublelinkpage.DoubleLinkageAdapter;
import com.dortefen.client.module.number.publish.view.widgets.doublelinkpage.DoubleLinkageRecyclerView;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

/**
 * 岗位选择页面.
 */
public class PositionSelectFragment extends BaseFragment {

    public static final String TAG = "PositionSelectFragment";

    public static final String PARAM_INPUT_JOB = "jobId";
    public static final String PARAM_INPUT_PARENT = "parent_cateid";
    public static final String PARAM_INPUT_SUB = "sub_cateid";

    private String jobId;
    /**
     * The empty-string default applies only without arguments; onCreate overwrites it with the
     * stored value, which is null if newInstance received null.
     */
    private String parentCateId = "";
    private String subCateId;

    private Context mContext;

    private DoubleLinkageRecyclerView<JobCateVo,
            PositionSelectAdapter.ViewHolder, PositionSelectAdapter.ViewHolder> mDoubleLinkageRecyclerView;
    private DoubleLinkageAdapter<JobCateVo, PositionSelectAdapter.ViewHolder, PositionSelectAdapter.ViewHolder> mDoubleLinkageAdapter;

    /**
     * Values travel in the arguments Bundle, which the system restores when it re-creates the
     * fragment through its no-argument constructor.
     */
    public static PositionSelectFragment newInstance(String parentCateId,String subCateId, String jobId) {
        PositionSelectFragment fragment = new PositionSelectFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_INPUT_PARENT, parentCateId);
        args.putString(PARAM_INPUT_SUB, subCateId);
        args.putString(PARAM_INPUT_JOB, jobId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentCateId = getArguments().getString(PARAM_INPUT_PARENT);
            subCateId = getArguments().getString(PARAM_INPUT_SUB);
            jobId = getArguments().getString(PARAM_INPUT_JOB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.cm_number_fragment_position_select, container, false);
        // Captured before loadData because the cache reads, the cache writes and the trace calls
        // all use it.
        mContext = getContext();
        initView(rootView);
        loadData();
        return rootView;
    }

    private void initView(View rootView) {
        mDoubleLinkageRecyclerView = rootView.findViewById(R.id.double_link_page_recyclerview);
        mDoubleLinkageAdapter = new PositionSelectAdapter();
        // The default ids reach the view before any data is set; onItemDefaultValue below then
        // marks the child the view preselects.
        mDoubleLinkageRecyclerView.setDefCateId(parentCateId,subCateId);
        mDoubleLinkageRecyclerView.setDoubleLinkageAdapter(mDoubleLinkageAdapter);
        // Parent callbacks only mirror the view's selection onto the parent model.
        mDoubleLinkageRecyclerView.addOnParentItemSelectedListener(new DoubleLinkageRecyclerView.OnParentItemSelectedListener<JobCateVo>() {
            @Override
            public void onItemSelected(View view, JobCateVo parent, int position) {
                parent.isSelected = true;
            }

            @Override
            public void onItemUnSelected(View view, JobCateVo parent, int position) {
                parent.isSelected = false;
            }
        });
        mDoubleLinkageRecyclerView.addOnSubItemSelectedListener(new DoubleLinkageRecyclerView.OnSubItemSelectedListener<JobCateVo>() {
            @Override
            public void onItemSelected(View view,JobCateVo parent, JobCateVo child, int position) {
                child.isSelected = true;

                final String value = child.cateId;
                if (getBaseActivity() != null) {
                    JobCateManager.getInstance().getCateTemplateInfo(value, jobId, getBaseActivity());
                }
                // A LinkedHashMap keeps cateid1 ahead of cateid2 in the trace parameters.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("cateid1", (parent != null ? parent.cateId : ""));
                map.put("cateid2", (child != null ? child.cateId : ""));
                ZpNumberPublish.trace(mContext, "zp_publish_cate_select_page_item_click", "job_cate_fragment_page", "click", map);
            }

            @Override
            public void onItemUnSelected(View view,JobCateVo parent, int position) {
                parent.isSelected = false;
            }

            @Override
            public void onItemDefaultValue(View view,JobCateVo parent, JobCateVo child, int position) {
                child.isSelected = true;
            }
        });

    }
    private void loadData(){
        //获取当前系统时间
        final String currentDate = TimeUtil.getCurrentMonthAndDay();
        ZpNumberPublish.getmProxy().log(TAG, "jobcate---currentDate:" + currentDate);
        if (TextUtils.equals(currentDate, SPManager.getSP(mContext).getString("number_publish_jobcate_time"))) {
            final String data = SPManager.getSP(mContext).getString("number_publish_jobcate_data");
            // An empty stored string falls through to the network request even when the date
            // matches.
            if(!TextUtils.isEmpty(data)){
                final JobCateModuleVo cate = JsonUtils.fromJson(data, JobCateModuleVo.class);
                mDoubleLinkageRecyclerView.setData(cate.jobcates);
                ZpNumberPublish.getmProxy().log(TAG, "jobcate---cache:"+cate.toString());
                return;
            }
        }
        // Busy is switched on before the null check here, so the null branch must switch it off
        // itself.
        setOnBusy(true);
        final ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(0);
        if (reqCmd == null) {
            setOnBusy(false);
            return;
        }
        // The task is configured with selectType "all" and selectCateId "0" before exec. Results
        // are observed on the main thread because fillData updates views.
        addDisposable(new ZpJobCateTask(reqCmd.reqUrl,reqCmd.reqParam)
                .selectType("all")
                .selectCateId("0")
                .method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<JobCateModuleVo>>() {
                    @Override
                    public void accept(IBaseResponse<JobCateModuleVo> response) throws Exception {
                        setOnBusy(false);
                        fillData(response.getMessage(), response.getData(), currentDate);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setOnBusy(false);
                        if(throwable!=null){
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                }));
    }
    /**
     * With non-null data, the list is shown first. Then today's date and the JSON of the whole
     * response body are stored, so later loads on the same day take the cache branch.
     */
    private void  fillData(final String message,final JobCateModuleVo data,final String currentDate){
        if(data!=null){
            mDoubleLinkageRecyclerView.setData(data.jobcates);
            // Date and data are written as a pair; loadData reads the data key only when the date
            // key matches.
            SPManager.getSP(mContext).setString("number_publish_jobcate_time",currentDate);
            SPManager.getSP(mContext).setString("number_publish_jobcate_data", JsonUtils.toJson(data));
        }
        ZpNumberPublish.getmProxy().log(TAG, "---data:"+data.toString());
    }
}
