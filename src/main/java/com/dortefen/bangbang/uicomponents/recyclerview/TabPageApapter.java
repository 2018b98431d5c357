/*
 * Pager adapter that builds each page's fragment from a TabItem's class name and arguments on
 * first request and keeps it in a position-keyed cache. addTabItem, setTabItems and clear change
 * the list and notify the pager, and setTabItems and clear also empty the cache. Because
 * getItemPosition always answers POSITION_NONE, every notify makes the pager drop and re-request
 * all pages.
 */
package com.dortefen.bangbang.uicomponents.recyclerview;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPageApapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private FragmentManager fragmentManager;

    /**
     * Fragments already built, keyed by page position; getCachedPages exposes this same array.
     */
    private SparseArray<Fragment> cachedPages = new SparseArray<>();

    private List<TabItem> tabItems = new ArrayList<>();

    /**
     * 单个tab的配置
     */
    public static class TabItem {
        /**
         * 标题
         */
        public String title;
        /**
         * 图标id
         */
        public int iconId;
        /**
         * 对应的fragment类名
         */
        public String className;
        /**
         * Set as the fragment's arguments; stays null for the two shorter constructors.
         */
        public Bundle args;

        public TabItem(String title, String className) {
            this.title = title;
            this.className = className;
        }

        public TabItem(String title, int iconId, String className) {
            this.title = title;
            this.iconId = iconId;
            this.className = className;
        }

        public TabItem(String title, int iconId, String className, Bundle args) {
            this.title = title;
            this.iconId = iconId;
            this.className = className;
            this.args = args;
        }
    }

    public TabPageApapter(Context fa, FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        this.mContext = fa;
    }

    public void addTabItem(TabItem tabItem) {
        tabItems.add(tabItem);
        notifyDataSetChanged();
    }

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    public void setTabItems(List<TabItem> tabItems) {
        this.tabItems = tabItems;
        cachedPages.clear();
        if (this.tabItems == null) {
            this.tabItems = new ArrayList<TabItem>();
        }
        notifyDataSetChanged();
    }

    public SparseArray<Fragment> getCachedPages() {
        return cachedPages;
    }

    public List<TabItem> getTabItems() {
        return tabItems;
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is keyed only by position, so after addTabItem an old position keeps its old
        // fragment until setTabItems or clear() is called.
        Fragment fragment = cachedPages.get(position);
        if (fragment != null) {
            return fragment;
        }
        // A position outside the list throws from the list's get.
        TabItem tabItem = tabItems.get(position);
        // Fragment.instantiate creates the class by name through its no-argument constructor.
        fragment = Fragment.instantiate(mContext, tabItem.className);
        fragment.setArguments(tabItem.args);
        cachedPages.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }

    public void clear() {
        cachedPages.clear();
        tabItems.clear();
        notifyDataSetChanged();
    }

    //增加FragmentStatePagerAdapter实现动态改变fragment时添加下面重写让页面重新加载
    @Override
    public int getItemPosition(Object object){
        // Answering POSITION_NONE makes each notifyDataSetChanged remove every page, so getItem is
        // asked again and returns a cached or a new fragment.
        return POSITION_NONE;
    };
}
