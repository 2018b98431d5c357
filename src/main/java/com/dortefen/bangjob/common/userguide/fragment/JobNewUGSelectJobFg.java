/*
 * Shows the multi-level job category picker used by the guide's quick-publish flow. When the view
 * is created, it loads the category list once through JobNewUGGetJobListTask and hands it to
 * PositionMultiLevelView together with the current selection. Choosing a right-hand item makes it
 * the only selection, redraws the view and, when hosted by JobNewJobSelectPublishActivity, reports
 * the item to that activity.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.activity.JobNewJobSelectPublishActivity;
import com.dortefen.bangjob.common.userguide.newcategory.PositionMultiLevelView;
import com.dortefen.bangjob.common.userguide.task.JobNewUGGetJobListTask;
import com.dortefen.bangjob.common.userguide.vo.JobNewUGJobListVo;
import com.dortefen.bangjob.common.userguide.vo.NewCateItem;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * 引导快发选择职位fragment
 */

public class JobNewUGSelectJobFg extends RxFragment {
    private Context mContext;
    private PositionMultiLevelView mPositionMultiLevelView;

    /**
     * Category list from the most recent task result; it is empty until the load succeeds.
     */
    private ArrayList<NewCateItem> currentList = new ArrayList<>();
    /**
     * Holds at most one item, because each pick clears the list before adding.
     */
    private ArrayList<NewCateItem> mSelectList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_ug_select_job, container, false);
        mContext = getContext();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mPositionMultiLevelView = view.findViewById(R.id.new_ug_select_job_PMLV);

        // The listener is attached before the load starts, and the view is redrawn both on each
        // pick and when the data arrives.
        initListener();
        initData();
    }

    private void initListener() {
        mPositionMultiLevelView.setItemChangeCallBack(new PositionMultiLevelView.CallBack() {
            @Override
            public boolean onRightItemChange(NewCateItem newCateItem, boolean itemPublishClick) {
                ZCMTrace.trace(pageInfo(), "info_choose_other_level3_click");
                mSelectList.clear();
                mSelectList.add(newCateItem);
                mPositionMultiLevelView.setSelectPositionData(mSelectList, currentList);

                if (getIMActivity() instanceof JobNewJobSelectPublishActivity) {
                    ((JobNewJobSelectPublishActivity) getIMActivity()).handleSelectJobFgResult(newCateItem);
                }

                return true;
            }

            @Override
            public void onJumpRouter(NewCateItem newTagItem) {
            }

            @Override
            public void onLeftListItemClick(NewCateItem newCateItem) {
            }
        });
    }


    private void initData() {
        addSubscription(new JobNewUGGetJobListTask()
                .exeForObservable().subscribe(new Subscriber<JobNewUGJobListVo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JobNewUGJobListVo jobNewUserGuideJobListVo) {
                        // A null result leaves the list empty, and load errors are only printed,
                        // so the picker then stays without data.
                        if (jobNewUserGuideJobListVo == null) {
                            return;
                        }
                        // Replaces the list reference and reapplies the existing selection against
                        // the new data.
                        currentList = jobNewUserGuideJobListVo.list;
                        mPositionMultiLevelView.setSelectPositionData(mSelectList, currentList);

                    }
                }));
    }


}
