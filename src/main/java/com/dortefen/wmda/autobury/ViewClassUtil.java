/*
 * Detects once, when the class loads, which optional androidx classes are present, and exposes
 * type checks that consult those flags. The static block clears a flag whenever Class.forName
 * fails, and RecyclerView also needs getChildAdapterPosition(View) for adapter support. Each is*
 * method tests its flag before instanceof or isAssignableFrom, and the && short-circuit skips the
 * type test when the flag is false. PageManager uses isFragment to tell androidx fragments apart
 * from platform ones.
 */
package com.dortefen.wmda.autobury;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.wmda.util.LogUtil2;

/**
 * Util class to analyze view classes.
 * 类可用于分析 view 类型
 */
public class ViewClassUtil {
    /**
     * 以下的属性用来标记 androidx 中类是否可用
     */
    public static boolean fragmentAvailable = true;
    public static boolean fragmentActivityAvailable = true;
    public static boolean viewPagerAvailable = true;
    public static boolean recyclerViewAvailable = true;
    /**
     * False when RecyclerView is absent or lacks getChildAdapterPosition(View);
     * recyclerViewAvailable can stay true in the second case.
     */
    public static boolean recyclerAdapterSupported = true;
    public static boolean alertDialogAvailable = true;

    /**
     * Unlike the other flags, this one starts false and becomes true only after a successful class
     * lookup.
     */
    public static boolean swipeRefreshAvailable;

    /**
     *  检测androidx类是否可用。
     *  包含Class.forName 和 getDeclaredMethod 如有异常则检测失败。
     */
    static {
        // ClassNotFoundException clears both RecyclerView flags, and NoSuchMethodException clears
        // only the adapter flag. Any other exception leaves both true.
        try {
            Class.forName("androidx.recyclerview.widget.RecyclerView")
                    .getDeclaredMethod("getChildAdapterPosition", new Class[]{View.class});
        } catch (ClassNotFoundException e) {
            recyclerViewAvailable = false;
            recyclerAdapterSupported = false;
            //日志记录
            LogUtil2.debug("ViewClassUtil", "RecyclerView ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            recyclerAdapterSupported = false;
            LogUtil2.debug("ViewClassUtil", "getChildAdapterPosition NoSuchMethodException");
        } catch (Exception e) {
            LogUtil2.debug("ViewClassUtil", "recyclerViewClass Exception");
        }

        try {
            Class.forName("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");
            swipeRefreshAvailable = true;
        } catch (ClassNotFoundException e) {
            LogUtil2.debug("ViewClassUtil", "SwipeRefreshLayout ClassNotFoundException");
        }

        try {
            Class.forName("androidx.viewpager.widget.ViewPager");
        } catch (ClassNotFoundException e) {
            viewPagerAvailable = false;
        }

        try {
            Class.forName("androidx.appcompat.app.AlertDialog");
        } catch (ClassNotFoundException e) {
            alertDialogAvailable = false;
        }

        try {
            Class.forName("androidx.fragment.app.FragmentActivity");
        } catch (ClassNotFoundException e) {
            fragmentActivityAvailable = false;
        }

        try {
            Class.forName("androidx.fragment.app.Fragment");
        } catch (ClassNotFoundException e) {
            fragmentAvailable = false;
        }
    }

    public static boolean isRecyclerViewClass(Class cls) {
        if (null == cls) {
            return false;
        }
        return recyclerViewAvailable && RecyclerView.class.isAssignableFrom(cls);
    }

    public static boolean isViewPagerClass(Class cls) {
        if (null == cls) {
            return false;
        }
        return viewPagerAvailable && ViewPager.class.isAssignableFrom(cls);
    }

    public static boolean isRecyclerView(Object obj) {
        return recyclerViewAvailable && obj instanceof RecyclerView;
    }

    public static boolean isViewPager(Object obj) {
        return viewPagerAvailable && obj instanceof ViewPager;
    }

    public static boolean isSwipeRefreshClass(Class cls) {
        if (null == cls) {
            return false;
        }
        return swipeRefreshAvailable && SwipeRefreshLayout.class.isAssignableFrom(cls);
    }

    public static boolean isAdapterViewClass(Class cls) {
        if (null == cls) {
            return false;
        }
        // AdapterView is a platform class and needs no flag. The RecyclerView and ViewPager checks
        // return false when their androidx class is missing.
        return AdapterView.class.isAssignableFrom(cls) || isRecyclerViewClass(cls) || isViewPagerClass(cls);
    }

    /**
     * Only AdapterView, RecyclerView and ViewPager count as scrollable here; a null view yields
     * false.
     */
    public static boolean isScrollableView(View view) {
        return view instanceof AdapterView || isRecyclerView(view) || isViewPager(view);
    }

    public static boolean isFragment(Object obj) {
        // Returns false for platform fragments and for any object when androidx Fragment is
        // unavailable.
        return fragmentAvailable && obj instanceof Fragment;
    }
}
