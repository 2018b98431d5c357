/*
 * Shows a multi-level job category picker and reports the picked category to an optional
 * IPositionSelect listener. onCreate reads the arguments that newInstance stored, then
 * onCreateView inflates the layout and runs initView. initView seeds the selection with the passed
 * sub category id, wires the item callback and starts a one-time load through request command 34.
 * On a non-empty response the full list and a search URL are kept, and the view receives both the
 * selection and the full list. A later pick replaces the selection with that item and refreshes
 * the view against the same full list.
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
import com.dortefen.client.module.number.publish.bean.AllCateBean;
import com.dortefen.client.module.number.publish.bean.NewCateItem;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.GetAllCateTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.view.activity.base.BaseFragment;
import com.dortefen.client.module.number.publish.view.newcategory.IPositionSelect;
import com.dortefen.client.module.number.publish.view.newcategory.PositionMultiLevelView;
import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 岗位选择页面
 */
public class PositionSelectV1Fragment extends BaseFragment {
    public static final String TAG = "PositionSelectV1Fragment";
    /**
     * Argument keys shared by newInstance and onCreate; any of the three values may be stored as
     * null.
     */
    public static final String PARAM_INPUT_PARENT = "parent_cateid";
    public static final String PARAM_INPUT_SUB = "sub_cateid";
    public static final String PARAM_INPUT_JOB = "jobId";

    private Context mContext;
    //岗位选择view
    private PositionMultiLevelView mPositionMultiLevelView;
    //传入的父类别
    private String parentCateId = "";
    //请求的参数（选中的小类）
    private String subCateId;
    //已选中的岗位
    private ArrayList<NewCateItem> mSelectList = new ArrayList<>();
    //全部岗位
    private ArrayList<NewCateItem> currentList = new ArrayList<>();
    private IPositionSelect positionSelectImpl;
    //搜索岗位的url
    private String mSearchUrl;
    private String jobId;

    public static PositionSelectV1Fragment newInstance(String parentCateId, String cateId, String jobId) {
        PositionSelectV1Fragment fragment = new PositionSelectV1Fragment();
        Bundle args = new Bundle();
        args.putString(PARAM_INPUT_PARENT, parentCateId);
        args.putString(PARAM_INPUT_SUB, cateId);
        args.putString(PARAM_INPUT_JOB, jobId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, parentCateId keeps its "" default while subCateId and jobId stay
        // null.
        if (getArguments() != null) {
            parentCateId = getArguments().getString(PARAM_INPUT_PARENT);
            subCateId = getArguments().getString(PARAM_INPUT_SUB);
            jobId = getArguments().getString(PARAM_INPUT_JOB);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cm_number_fragment_position_v1_select, container, false);
        // The context is captured here, before initView, because the callback's trace calls use
        // mContext later.
        mContext = getContext();
        initView(view);
        return view;
    }

    public void setPositionSelectImpl(IPositionSelect positionSelectImpl) {
        this.positionSelectImpl = positionSelectImpl;
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        mPositionMultiLevelView.setItemChangeCallBack(new PositionMultiLevelView.CallBack() {
            @Override
            public boolean onRightItemChange(NewCateItem item, boolean isJump) {
                ZpNumberPublish.getmProxy().log(TAG, TAG + "---" + item.getCateId());
                // The listener is told about the item and asked to finish before the local
                // selection changes, and only when a listener was set.
                if (positionSelectImpl != null) {
                    positionSelectImpl.onSelectItem(item);
                    positionSelectImpl.onFinishView();
                }
                //保存选中岗位
                mSelectList.clear();
                mSelectList.add(item);
                mPositionMultiLevelView.setSelectPositionData(mSelectList, currentList);
                //获取岗位模板信息
                JobCateManager.getInstance().getCateTemplateInfo(item.getCateId(), jobId, getBaseActivity());
                ZpNumberPublish.getmProxy().log(TAG, TAG + "---" + item.getCateId());
                //埋点：岗位详情
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("cateid2", item != null ? item.getCateId() : "");
                ZpNumberPublish.trace(mContext, "zp_new_category_publish_cate_select_page_item_click", "job_cate_fragment_page", "click", map);
                //打点
                LinkedHashMap<String, String> tmpMap = new LinkedHashMap<>();
                tmpMap.put("ex1", item.getParentCateId());
                ZpNumberPublish.trace(mContext, "b_position_release_category_click", "zp_publish_cate_select", "click", tmpMap);

                return true;
            }

            // Left-list clicks and routing requests get no handling in this screen.
            @Override
            public void onLeftListItemClick(NewCateItem item) {

            }

            @Override
            public void onJumpRouter(NewCateItem item) {

            }
        });
    }

    /**
     * 初始化视图
     *
     * @param view
     */
    private void initView(View view) {
        mPositionMultiLevelView = view.findViewById(R.id.positionRecycleView);
        //如果填入了选中的岗位小类就先放入选中列表
        if (!TextUtils.isEmpty(subCateId)) {
            NewCateItem selectItem = new NewCateItem();
            selectItem.setCateId(subCateId);
            mSelectList.add(selectItem);
        }
        initListener();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Busy is switched on before the request, and every exit path below turns it off again.
        setOnBusy(true);
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(34);
        // If the command is missing, the busy indicator is switched off again before returning.
        if (reqCmd == null) {
            setOnBusy(false);
            return;
        }
        // Results are observed on the main thread because the success path updates the view.
        Disposable d = new GetAllCateTask(reqCmd.reqUrl, reqCmd.reqParam)
                .method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<AllCateBean>>() {
                    @Override
                    public void accept(IBaseResponse<AllCateBean> baseResponse) throws Exception {
                        setOnBusy(false);
                        // A missing or empty list leaves currentList empty, leaves mSearchUrl
                        // unset and leaves the view untouched.
                        if (baseResponse.getData() != null && !CollectionUtil.isEmpty(baseResponse.getData().getList())) {
                            currentList = baseResponse.getData().getList();
                            mSearchUrl = baseResponse.getData().getSearchUrl();
                            mPositionMultiLevelView.setSelectPositionData(mSelectList, currentList);
                            ZpNumberPublish.getmProxy().log(TAG, "---data:" + baseResponse.getData().getList().toString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure only clears the busy state and logs the message; the list
                        // stays empty.
                        setOnBusy(false);
                        if (throwable != null) {
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        }
                    }
                });
        // The subscription is handed to the base class through addDisposable.
        addDisposable(d);
    }

    /**
     * Returns null until a load with a non-empty list has succeeded.
     */
    public String getSearchUrl() {
        return mSearchUrl;
    }
}
