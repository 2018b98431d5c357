package com.telnetor.sdk.logic.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the supported bank lists, one fragment each.
 */
public class BankPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public BankPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen is resumed; the others are at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held, not copied; change it only together with notifyDataSetChanged.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
