/*
 * Pager adapter that builds one detail fragment per resume in a list. All pages share one intent;
 * getItem writes that page's resume into "detail" just before setParams reads it.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;

import java.util.List;

public class GanjiResumeDetailFragmentAdapter extends FragmentStatePagerAdapter {

    private List<GanjiResumeListItemVo> mAllResumeVo;
    Intent mIntent;

    public GanjiResumeDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setResumeData(List<GanjiResumeListItemVo> voAll, Intent intent) {
        mAllResumeVo = voAll;
        mIntent = intent;
    }

    @Override
    public Fragment getItem(int position) {
        GanjiResumeDetailFragment fragment = new GanjiResumeDetailFragment();
        // setParams reads the extras at once, so overwriting "detail" for the next page does not
        // change the vo already stored in an earlier fragment.
        mIntent.putExtra("detail", mAllResumeVo.get(position));
        fragment.setParams(mIntent, position);
        return fragment;
    }

    @Override
    public int getCount() {
        // Zero pages until setResumeData is called.
        return mAllResumeVo == null ? 0 : mAllResumeVo.size();
    }
}
