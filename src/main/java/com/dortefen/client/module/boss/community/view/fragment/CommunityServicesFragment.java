/*
 * Shows two four-column grids of service entries, a hot list and an other list, both filled from
 * one GetServicesTask response. onCreate creates the task, onCreateView builds both grids and the
 * loading view and starts the request. getServices drives the loading states: hot entries fill the
 * grids, an empty or missing hot list shows the no-data view, and an error shows the failed view.
 * Tapping the failed or no-data view reloads.
 */
package com.dortefen.client.module.boss.community.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.task.GetServicesTask;
import com.dortefen.client.module.boss.community.view.adapter.EntryViewHolder;
import com.dortefen.client.module.boss.community.vo.ServiceEntry;
import com.dortefen.client.module.boss.community.vo.ServiceResponse;

import java.util.List;

public class CommunityServicesFragment extends RxFragment {
    // 获取服务列表接口
    private GetServicesTask serviceTask;
    private RecyclerView mRecyclerView; // 热点
    private RecyclerView mRecyclerView2; // 其他
    private LoadingHelper loadingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once in onCreate, so the same task is resubmitted on every retry.
        serviceTask = new GetServicesTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.community_services, container, false);
        view.findViewById(R.id.head_bar_left_button).setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView2 = view.findViewById(R.id.recycler_view_other);
        ViewGroup loadingView = view.findViewById(R.id.layout_loading);

        // Type 1 is passed to every holder of the hot grid and type 2 to those of the other grid.
        initRecyclerView(mRecyclerView, 1);
        initRecyclerView(mRecyclerView2, 2);
        loadingHelper = new LoadingHelper(getActivity(), loadingView, new LoadingHelper.DefaultInflateListener() {
            @Override
            public void onFailedOrNoneDataLayoutInflate(LoadingHelper helper, View view, int layoutId) {
                // The same retry click is set on whichever failed or no-data layout gets inflated;
                // it shows loading again before refetching.
                view.setOnClickListener(v -> {
                    loadingHelper.onLoading();
                    getServices();
                });
            }
        });
        // Layout shown when the hot list comes back empty.
        loadingHelper.setNoneDataLayoutId(R.layout.discovery_list_nodata_item);

        initData();
        return view;
    }

    private void initRecyclerView(RecyclerView recyclerView, final int type) {
        // Four entries per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        BaseRecyclerAdapter<ServiceEntry> adapter = new BaseRecyclerAdapter<ServiceEntry>(pageInfo(), getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = mInflater.inflate(R.layout.discovery_service_item, parent, false);
                return new EntryViewHolder(itemView, type, pageInfo());
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        loadingHelper.onLoading();
        getServices();
    }

    private void getServices() {
        addSubscription(submitForObservable(serviceTask).subscribe(new SimpleSubscriber<ServiceResponse>() {
            @Override
            public void onNext(ServiceResponse serviceResponse) {
                List<ServiceEntry> services = serviceResponse.hotlist;
                // The loading state depends on the hot list alone: with an empty hot list the
                // no-data view shows even if otherlist has entries.
                if (services != null && services.size() > 0) {
                    loadingHelper.onSucceed();
                    updateData(services, mRecyclerView);
                } else {
                    loadingHelper.onNoneData();
                }

                List<ServiceEntry> otherServices = serviceResponse.otherlist;
                if (services != null && services.size() > 0) {
                    updateData(otherServices, mRecyclerView2);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadingHelper.onFailed();
            }
        }));
    }

    private void updateData(List<ServiceEntry> data, RecyclerView recyclerView) {
        // The cast holds because initRecyclerView gave both grids a
        // BaseRecyclerAdapter<ServiceEntry>; setData replaces the rows rather than appending.
        BaseRecyclerAdapter<ServiceEntry> adapter = (BaseRecyclerAdapter<ServiceEntry>) recyclerView.getAdapter();
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the head bar back button is handled here, and it finishes the whole activity rather
        // than popping this fragment.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.head_bar_left_button) {
            getActivity().finish();
        }
    }
}
