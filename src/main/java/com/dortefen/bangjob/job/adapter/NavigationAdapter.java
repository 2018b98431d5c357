/*
 * Supplies a view pager with one ranking-list fragment for each position entry, plus a shortened
 * tab title for each. createItem builds a RankingListViewFragment with the current scroll offset
 * and the entry's position id. getCount follows the list size, and getPageTitle trims long names.
 */
package com.dortefen.bangjob.job.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.common.view.observablesscrollview.CacheFragmentStatePagerAdapter;
import com.dortefen.bangjob.common.view.observablesscrollview.ObservableListView;
import com.dortefen.bangjob.common.view.observablesscrollview.RankingListBaseFragment;
import com.dortefen.bangjob.common.view.observablesscrollview.RankingListViewFragment;
import com.dortefen.bangjob.job.model.vo.PositionTitleList;

import java.util.List;

public class NavigationAdapter extends CacheFragmentStatePagerAdapter {

    private int mScrollY;
    List<PositionTitleList> positionTitleList;

    public NavigationAdapter(FragmentManager fm, List<PositionTitleList> position) {
        super(fm);
        this.positionTitleList = position;
    }

    /**
     * Only fragments created after this call receive the new value; fragments already built keep
     * the offset they were given.
     */
    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    @Override
    protected Fragment createItem(int position) {
        RankingListBaseFragment<ObservableListView> f;
        f = new RankingListViewFragment();
        f.setArguments(mScrollY, positionTitleList.get(position).getPositionId());
        return f;
    }

    @Override
    public int getCount() {
        return positionTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String str = positionTitleList.get(position).getPositionName();
        // Names longer than six characters are cut to six plus "...", so "Senior Engineer" becomes
        // "Senior...". A name of six or fewer characters, an empty string or null is returned
        // unchanged.
        if(!TextUtils.isEmpty(str) && str.length() > 6) {
            str = str.substring(0, 6) + "...";
        }
        return str;
    }

}
