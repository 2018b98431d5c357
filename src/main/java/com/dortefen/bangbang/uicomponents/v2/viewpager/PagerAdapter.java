/*
 * Supplies a ViewPager with one Fragment per ViewPagerVo entry, building each fragment by
 * reflection from its class name and caching it by title.
 */
package com.dortefen.bangbang.uicomponents.v2.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortefen.bangbang.uicomponents.v2.viewpager.vo.ViewPagerVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description viewpage view Adapter
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private ArrayList<ViewPagerVo> data;
    private Map<String, Fragment> fragmentMap = new HashMap<>();

    public ArrayList<ViewPagerVo> getData() {
        // Creates the list on first use, so counting and lookups never see null.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public void setData(ArrayList<ViewPagerVo> data) {
        this.data = data;
    }

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return getData().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ViewPagerVo vo = getData().get(position);
        String title = "";
        // A null entry gives an empty title.
        if (vo != null) {
            title = vo.title;
        }
        return title;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            ViewPagerVo vo = getData().get(position);
            // Fragments are cached by title, so entries with the same title share one instance.
            Fragment contains = fragmentMap.get(vo.title);
            if (contains == null) {
                // Needs a public no-argument constructor; any failure, including a null entry,
                // makes this method return null.
                fragment = (Fragment) Class.forName(vo.fragmentClassName).newInstance();
                fragmentMap.put(vo.title, fragment);
            } else {
                fragment = fragmentMap.get(vo.title);
            }
        } catch (Exception e) {
        }
        return fragment;
    }
}
