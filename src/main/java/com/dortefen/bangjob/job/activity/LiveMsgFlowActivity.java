package com.dortefen.bangjob.job.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortefen.bangjob.databinding.ActivityLiveMsgFlowBinding;
import com.dortefen.bangjob.job.adapter.LiveMsgFlowAdapter;
import com.dortefen.bangjob.job.live.source.ILiveMsgContractView;
import com.dortefen.bangjob.job.live.source.LiveMsgPresenter;
import com.dortefen.bangjob.job.live.source.LiveMsgRepository;
import com.dortefen.bangjob.job.model.vo.LiveMsgflowVo;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The live message assistant of the message tab: the stored live messages (operations, orders,
 * live notices), newest first; opening it marks the live push messages read. A message's address
 * is routed when it or its button is tapped.
 */
public class LiveMsgFlowActivity extends RxActivity implements ILiveMsgContractView {

    private ActivityLiveMsgFlowBinding mBinding;
    private LiveMsgFlowAdapter mAdapter;
    private final List<LiveMsgflowVo> mMsgList = new ArrayList<>();
    private LiveMsgPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityLiveMsgFlowBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.liveMsgFlowHeadbar.enableDefaultBackEvent(this);

        mAdapter = new LiveMsgFlowAdapter(pageInfo(), this, mMsgList);
        // A tap on the message and a tap on its button take the same route.
        mAdapter.setOnItemClickListener((view, data) -> routeMsg(data));
        mAdapter.setOnBtnClickListener((view, data) -> routeMsg(data));
        mBinding.liveMsgFlowRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.liveMsgFlowRecyclerView.setAdapter(mAdapter);
        // This only closes the page and returns to whatever opened it.
        mBinding.btnToLive.setOnClickListener(v -> finish());

        mPresenter = new LiveMsgPresenter(new LiveMsgRepository(), this);
        // The live push messages are marked read before the data is loaded.
        mPresenter.setLivePushMsgRead();
        mPresenter.getLiveMsgData();
    }

    private void routeMsg(LiveMsgflowVo data) {
        // A message without an address does nothing when tapped.
        if (data != null && !TextUtils.isEmpty(data.getMsgUrl())) {
            RouterManager.getInstance().handRouter(this, data.getMsgUrl(), RouterType.LIVE_PUSHER);
        }
    }

    @Override
    public void onLiveMsgCompleted(List<LiveMsgflowVo> liveMsgflowVoList) {
        // The list is replaced as a whole. A null result empties it and shows the no-data view.
        mMsgList.clear();
        if (liveMsgflowVoList != null) {
            mMsgList.addAll(liveMsgflowVoList);
        }
        showNoData(mMsgList.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLiveMsgError(int code, String msg) {
        // An error keeps the current list and shows no-data only when nothing was loaded.
        showNoData(mMsgList.isEmpty());
    }

    private void showNoData(boolean noData) {
        mBinding.liveLlMsgFlowNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mBinding.liveMsgFlowRecyclerView.setVisibility(noData ? View.GONE : View.VISIBLE);
    }
}
