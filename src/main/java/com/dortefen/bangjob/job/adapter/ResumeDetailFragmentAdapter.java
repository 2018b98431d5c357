/*
 * Pages through résumé detail screens, one JobResumeDetailFragment per item, taken from either an
 * invitation list or a résumé list. A set*Data call supplies the list and a shared Intent. getItem
 * puts the chosen item into that Intent as an extra and passes it, with the page index, to a new
 * fragment. setPrimaryItem tracks the page currently shown.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortefen.bangjob.job.fragment.JobResumeDetailFragment;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.List;

public class ResumeDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private List<JobInviteOrderVo> mAllInviteItemVo;
    private List<JobResumeListItemVo> mAllResumeVo;

    /**
     * One Intent object serves every page; each getItem call overwrites the "invitevo" or "detail"
     * extra on it before handing it to the new fragment.
     */
    Intent mIntent ;
    private JobResumeDetailFragment mCurrentFragment;

    public ResumeDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setInviteData(List<JobInviteOrderVo> vo, Intent intent) {
        this.mAllInviteItemVo = vo;
        this.mIntent = intent;
    }

    public void setResumeData(List<JobResumeListItemVo> vo, Intent intent) {
        this.mAllResumeVo = vo;
        this.mIntent = intent;
    }

    public List<JobResumeListItemVo> getmAllResumeVo() {
        return mAllResumeVo;
    }

    public List<JobInviteOrderVo> getmAllInviteItemVo() {
        return mAllInviteItemVo;
    }

    public JobResumeDetailFragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int pos) {
        JobResumeDetailFragment fragment = new JobResumeDetailFragment();
        // The invitation list wins whenever it is non-null, even if résumé data was set
        // afterwards. A set*Data call with a non-null Intent must come before the first getItem.
        if (mAllInviteItemVo != null) {
            mIntent.putExtra("invitevo", mAllInviteItemVo.get(pos));
        } else {
            mIntent.putExtra("detail", mAllResumeVo.get(pos));
        }

        fragment.setParams(mIntent, pos);
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only ever creates JobResumeDetailFragment pages.
        mCurrentFragment = ((JobResumeDetailFragment) object);
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        if (mAllInviteItemVo != null || mAllResumeVo != null) {
            // Example: five invitations and no résumés give a count of 5, a résumé list of three
            // alone gives 3, and neither list gives 0.
            return mAllInviteItemVo == null ? mAllResumeVo.size() : mAllInviteItemVo.size();
        }
        return 0;
    }
}
