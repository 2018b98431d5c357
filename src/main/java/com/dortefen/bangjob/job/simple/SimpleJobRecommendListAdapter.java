package com.dortefen.bangjob.job.simple;

import android.content.Context;

import com.dortefen.bangjob.job.adapter.JobInviteListAdapter;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

/**
 * The talent list of the guest mode: the same rows as the talent tab's list (JobInviteListAdapter),
 * shown by SimpleJobRecommendListFragment.
 */
public class SimpleJobRecommendListAdapter extends JobInviteListAdapter {

    private SimpleJobRecommendListFragment mFragment;

    /**
     * list and pageInfo go straight to JobInviteListAdapter. This class adds only the link to its
     * fragment.
     */
    public SimpleJobRecommendListAdapter(Context context, List<?> list, PageInfo pageInfo) {
        super(context, list, pageInfo);
    }

    /**
     * The adapter keeps this reference for as long as it lives.
     */
    public void setInviteListFragment(SimpleJobRecommendListFragment fragment) {
        mFragment = fragment;
    }
}
