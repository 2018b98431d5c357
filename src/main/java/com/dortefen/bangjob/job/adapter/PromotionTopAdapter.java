/*
 * Serves a replaceable list of fragments to a view pager. Two lookups return a page only when it
 * implements a given visibility interface. Both return null instead of throwing for an
 * out-of-range position, a fragment of another type, or any exception, and they print that
 * exception.
 */
package com.dortefen.bangjob.job.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortefen.bangjob.job.interfaces.IPagePromotionContentVisible;
import com.dortefen.bangjob.job.interfaces.IPagePromotionVisible;

import java.util.ArrayList;
import java.util.List;

public class PromotionTopAdapter extends FragmentPagerAdapter {
    /**
     * Starts empty, so getCount returns 0 before setPages; setPages then swaps in the caller's own
     * list reference.
     */
    private List<Fragment> pages = new ArrayList<Fragment>();

    public PromotionTopAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPages(List<Fragment> pages) {
        this.pages = pages;
    }

    public IPagePromotionVisible safeGetPage(int position) {

        try {
            // With three pages, positions 0 to 2 are looked up, while -1 or 3 return null before
            // getItem is reached.
            if (position < 0 || position >= pages.size()) {
                return null;
            }
            Fragment fragment = getItem(position);
            if (fragment instanceof IPagePromotionVisible) {
                return (IPagePromotionVisible) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public IPagePromotionContentVisible contentSafeGetPage(int position) {

        try {
            if (position < 0 || position >= pages.size()) {
                return null;
            }
            Fragment fragment = getItem(position);
            if (fragment instanceof IPagePromotionContentVisible) {
                return (IPagePromotionContentVisible) fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
