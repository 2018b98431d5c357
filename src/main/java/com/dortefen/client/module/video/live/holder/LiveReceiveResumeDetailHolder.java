/*
 * Builds the per-job resume grid: bind inflates the shared data layout into the container and
 * shows the job list in two columns through LiveReceiveResumeAdapter.
 */
package com.dortefen.client.module.video.live.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.adapter.LiveReceiveResumeAdapter;
import com.dortefen.client.module.video.live.vo.JobInfoVo;

import java.util.List;

/**
 * 收到的简历明细
 */
public class LiveReceiveResumeDetailHolder {
    private Context mContext;
    private List<JobInfoVo> mList;

    private LiveReceiveResumeDetailHolder(Context context, List<JobInfoVo> list) {
        mContext = context;
        mList = list;
    }

    public static LiveReceiveResumeDetailHolder create(Context context, List<JobInfoVo> list) {
        return new LiveReceiveResumeDetailHolder(context, list);
    }

    public void bind(ViewGroup viewGroup) {
        // Returns without inflating when the container is null or the list is empty.
        // LiveFinishFragment also hides the block before reaching this point in that case.
        if (viewGroup == null || mList == null || mList.size() == 0) {
            return;
        }
        // The layout is attached to viewGroup, and viewGroup is returned, so each call to bind
        // adds another copy.
        View view = View.inflate(mContext, R.layout.layout_live_data, viewGroup);
        bindData(view);
    }

    private void bindData(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycler_view);
        // Two columns, so for example five jobs take three rows, with the last row half filled.
        recycleView.setLayoutManager(new GridLayoutManager(mContext, 2));
        LiveReceiveResumeAdapter adapter = new LiveReceiveResumeAdapter(mContext);
        adapter.setData(mList);
        recycleView.setAdapter(adapter);
    }

}
