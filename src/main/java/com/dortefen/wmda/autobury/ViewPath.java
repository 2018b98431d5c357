/*
 * Turns a view into a text path from its window root down to the view, along with facts about the
 * target view. getViewInfoList walks up through the ViewGroup parents and then back down, making
 * one ViewBean per level. Each bean's index within its parent is adjusted for pagers, adapter
 * views and RecyclerViews, and the last bean also carries size, text and two tag strings.
 * buildViewPath reads that list in order: the first element is treated as the window root, and
 * each later one adds a "/ClassName[index]" step, with special forms for adapter, swipe-refresh
 * and expandable-list classes. It sums the left and top offsets and packs everything into a
 * PathBean. Static caches of class simple names and resource entry names are shared across all
 * calls.
 */
package com.dortefen.wmda.autobury;

import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.wmda.autobury.bean.ExpandListBean;
import com.dortefen.wmda.autobury.bean.PathBean;
import com.dortefen.wmda.autobury.bean.ViewBean;
import com.dortefen.wmda.util.LogUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewPath {

    /**
     * View id to resource entry name, filled by getViewResourceName and created there on first
     * use.
     */
    private static SparseArray viewIdNameCache;
    /**
     * Ids whose name lookup threw, so getViewResourceName does not try them again.
     */
    private static Set invalidViewIdSet;

    /**
     * Held as Object and cast on use; it stays null below API 12 or if LruCache cannot be loaded,
     * and getViewClassName then computes names without caching.
     */
    private static Object /* LruCache<Object, String> */ classNameCache;

    static {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) /* API 11: 3.0 */ {
            try {
                // Keeps at most 100 class-to-name entries.
                classNameCache = new LruCache<>(100);
            } catch (NoClassDefFoundError e) {
                LogUtil2.error("ViewPath", "LruCache NoClassDefFoundError: ", e);
            }
        }
    }

    /**
     * Returns the tag under the given key only when it is a String; any other tag type, a missing
     * tag or a null view gives null.
     */
    public static String getTagString(View view, int key) {
        if (view == null) return null;
        String value = null;
        Object obj = view.getTag(key);
        if (obj != null && obj instanceof String) {
            value = (String) obj;
        }
        return value;
    }

    public static List<ViewBean> getViewInfoList(View view) {
        if (view == null) return null;
        List<ViewBean> elements = null;
        try {
            // Index 0 is the view itself and each later entry is its next ViewGroup ancestor, so
            // the last entry is the topmost ViewGroup, or the view itself if it has none.
            List<View> parents = new ArrayList<View>(1);
            ViewParent parent = view.getParent();
            parents.add(view);
            while (parent != null && (parent instanceof ViewGroup)) {
                parents.add((ViewGroup) parent);
                parent = parent.getParent();
            }

            int parentsSize = parents.size();
            if (parentsSize <= 0) {
                return null;
            }
            elements = new ArrayList<>(parentsSize);

            int rootIndex = parentsSize - 1;

            View rootView = parents.get(rootIndex);
            ViewParent rootParent = rootView.getParent();
            // The root gets a bean only when its parent is not a View, such as a window's root;
            // that bean has index -1, child count 0 and its layout params, so ViewConfig can read
            // the window type.
            if (!(rootParent instanceof View)) {
                ViewBean rootViewBean = new ViewBean(rootView.getClass(), getViewResourceName(rootView),
                        -1, null, 0, rootView.getLeft(), rootView.getTop());
                rootViewBean.setParentIsView(false);
                ViewGroup.LayoutParams lp = rootView.getLayoutParams();
                rootViewBean.setLayoutParams(lp);
                elements.add(rootViewBean);
            }
            // A view with no ViewGroup ancestor that is not itself a ViewGroup yields just the
            // root bean.
            if (!(rootView instanceof ViewGroup)) {
                return elements;
            }
            ViewGroup parentView = (ViewGroup) rootView;
            // Walks downward from the root's child to the view at index 0; parentView is always
            // the ViewGroup that directly holds childView.
            for (int i = rootIndex - 1; i >= 0; i--) {
                View childView = parents.get(i);
                int index = parentView.indexOfChild(childView);
                // For a pager the index becomes its current page: a child at position 0 of a pager
                // on page 2 gets index 2.
                if (ViewClassUtil.isViewPager(parentView)) {
                    ViewPager pager = (ViewPager) parentView;
                    index = pager.getCurrentItem();
                } else if (parentView instanceof AdapterView) {
                    AdapterView adapterView = (AdapterView) parentView;
                    int firstVisiblePosition = adapterView.getFirstVisiblePosition();
                    index += firstVisiblePosition;
                } else if (ViewClassUtil.isRecyclerView(parentView)) {
                    // The adapter position replaces the child index only when it resolves; -1
                    // keeps the plain child index.
                    int recyclerViewIndex = getRecyclerViewIndex(childView, parentView);
                    if (recyclerViewIndex >= 0) {
                        index = recyclerViewIndex;
                    }
                }
                // Each bean also records the parent's tag under that key and the parent's child
                // count, which buildViewPath uses to wrap adapter indexes.
                ViewBean viewBean = new ViewBean(childView.getClass(), getViewResourceName(childView),
                        index, parentView.getTag(58585803), parentView.getChildCount(), childView.getLeft(), childView.getTop());

                if (parentView instanceof ExpandableListView) {
                    final ExpandableListView expandableListView = (ExpandableListView) parentView;
                    // The flat index is turned into a packed position and stored with the header
                    // count, footer count and item count for buildViewPath's expandable-list
                    // steps.
                    long position = expandableListView.getExpandableListPosition(index);

                    int headerViewsCount = expandableListView.getHeaderViewsCount();
                    int footerViewsCount = expandableListView.getFooterViewsCount();
                    int childCount = expandableListView.getCount();

                    ExpandListBean expandListBean = new ExpandListBean(position, headerViewsCount,
                            footerViewsCount, childCount);
                    viewBean.setExpandListBean(expandListBean);
                }

                // The target view ends the walk and alone carries its size, its text (gathered
                // from all descendants) and the two tag strings.
                if (i == 0) {

                    viewBean.setWidth(childView.getWidth());
                    viewBean.setHeight(childView.getHeight());

                    viewBean.setText(getTextFromView(view));
                    viewBean.setPageEventId(getTagString(view, 58585801));
                    viewBean.setCateId(getTagString(view, 58585802));
                    elements.add(viewBean);
                    break;
                } else if (childView instanceof ViewGroup) {
                    parentView = (ViewGroup) childView;
                    elements.add(viewBean);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            LogUtil2.error("ViewPath", "getViewInfo error: ", e);
        } catch (NoClassDefFoundError e) {
            LogUtil2.error("ViewPath", "NoClassDefFoundError error: ", e);
        }
        // After an exception this holds the beans built so far, or null if the failure came before
        // the list was made.
        return elements;
    }

    /**
     * Returns null for a null or empty list, on any caught error, or when a non-container sits in
     * the middle of the chain.
     */
    public static PathBean buildViewPath(List<ViewBean> elements) {
        if (elements == null || elements.size() <= 0) {
            return null;
        }

        try {
            String path;
            StringBuilder sb = new StringBuilder();
            String viewId;
            // Carries the last element's adjusted index into the PathBean; some expandable-list
            // branches reset it to 0.
            int index = 0;
            ExpandListBean expandListBean;
            int result;
            int size = elements.size();

            int width = 0;
            int height = 0;
            String text = null;
            String pageEventId = null;
            String cateId = null;

            int viewX = 0;
            int viewY = 0;

            for (int i = 0; i < size; i++) {
                ViewBean element = elements.get(i);
                // First element: the window segment, then the root's class and id only when the
                // root is not a platform decor class and its parent is not a View. For example,
                // root class Foo with id bar in a custom window gives "/CustomWindow/Foo#bar", and
                // the offsets start from its left and top.
                if (i == 0) {
                    sb.append(ViewConfig.getWindowPathSegment(element.getViewClass(), element.getLayoutParams()));
                    if (!ViewConfig.isDecorViewClass(element.getViewClass())
                            && !element.isParentIsView()) {
                        sb.append("/");
                        sb.append(getViewClassName(element.getViewClass()));
                        viewX = element.getLeft();
                        viewY = element.getTop();

                        viewId = element.getViewId();
                        if (!TextUtils.isEmpty(viewId)) {
                            sb.append("#");
                            sb.append(viewId);
                        }
                    }
                    continue;
                }

                Class<?> viewClass = element.getViewClass();
                String viewClassName = getViewClassName(viewClass);
                index = element.getIndex();
                // With a parent tag present, the index wraps by the recorded child count: 7 with 3
                // children gives 1, and no children gives 0. The last element is written without
                // an index.
                if (ViewClassUtil.isAdapterViewClass(viewClass)) {
                    if (element.getViewBannerKey() != null) {
                        if (element.getChildCount() > 0) {
                            index = index % element.getChildCount();
                        } else {
                            index = 0;
                        }
                    }
                    if (i == size - 1) {
                        sb.append("/");
                        sb.append(viewClassName);
                    } else {
                        sb.append("/");
                        sb.append(viewClassName);
                        sb.append("[");
                        sb.append(index);
                        sb.append("]");
                    }
                } else if (ViewClassUtil.isSwipeRefreshClass(viewClass)) {
                    if (i == size - 1) {
                        sb.append("/");
                        sb.append(viewClassName);
                    } else {
                        sb.append("/");
                        sb.append(viewClassName);
                        sb.append("[");
                        sb.append(0);
                        sb.append("]");
                    }
                } else if (ExpandableListView.class.isAssignableFrom(viewClass)) {
                    expandListBean = element.getExpandListBean();
                    // Since continue skips the offset and id steps below, this element adds
                    // nothing to the path or the position.
                    if (expandListBean == null) {
                        // a skipped last element reports no index
                        index = 0;
                        continue;
                    }
                    int position = -1;
                    int type = ExpandableListView.getPackedPositionType(expandListBean.getPosition());
                    // A null packed type is split by the bean's group index: a lower index is a
                    // header, otherwise a footer.
                    if (type == ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                        if (index < expandListBean.getGroupIndex()) {
                            //listview child is header view
                            if (i != 0) {
                                sb.append("/");
                                sb.append("ExpandableListHeader[");
                                sb.append(index);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                sb.append("[");
                                sb.append(0);
                                sb.append("]");
                            } else {
                                sb.append("/");
                                sb.append("ExpandableListHeader[");
                                sb.append(index);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                index = 0;
                            }
                        } else {
                            //listview child is footer view
                            int footerIndex = index - (expandListBean.getChildCount() - expandListBean.getChildIndex());
                            if (i != 0) {
                                sb.append("/");
                                sb.append("ExpandableListFooter[");
                                sb.append(footerIndex);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                sb.append("[");
                                sb.append(0);
                                sb.append("]");
                            } else {
                                sb.append("/");
                                sb.append("ExpandableListFooter[");
                                sb.append(footerIndex);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                index = 0;
                            }
                        }
                    } else {
                        // A child position of -1 means the row is a group header, which gets only
                        // a group step; group 2 and child 4 give
                        // "/ExpandableListGroup[2]/ExpandableListChild[4]/Cls[0]".
                        result = ExpandableListView.getPackedPositionGroup(expandListBean.getPosition());
                        position = ExpandableListView.getPackedPositionChild(expandListBean.getPosition());
                        if (position != -1) {
                            if (i != 0) {
                                sb.append("/");
                                sb.append("ExpandableListGroup[");
                                sb.append(result);
                                sb.append("]");
                                sb.append("/");
                                sb.append("ExpandableListChild[");
                                sb.append(position);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                sb.append("[");
                                sb.append(0);
                                sb.append("]");
                            } else {
                                sb.append("/");
                                sb.append("ExpandableListGroup[");
                                sb.append(result);
                                sb.append("]");
                                sb.append("/");
                                sb.append("ExpandableListChild[");
                                sb.append(position);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                index = 0;
                            }
                        } else {
                            if (i != 0) {
                                sb.append("/");
                                sb.append("ExpandableListGroup[");
                                sb.append(result);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                sb.append("[");
                                sb.append(0);
                                sb.append("]");
                            } else {
                                sb.append("/");
                                sb.append("ExpandableListGroup[");
                                sb.append(result);
                                sb.append("]");
                                sb.append("/");
                                sb.append(viewClassName);
                                index = 0;
                            }
                        }
                    }
                } else {
                    // Ordinary classes get their index except at the last element, e.g.
                    // "/LinearLayout[1]/TextView".
                    if (i != size - 1) {
                        sb.append("/");
                        sb.append(viewClassName);
                        sb.append("[");
                        sb.append(index);
                        sb.append("]");
                    } else {
                        sb.append("/");
                        sb.append(viewClassName);
                    }
                }

                // Each left and top is relative to its parent, so summing them down the chain
                // gives the target's position in the root's coordinates.
                viewX += element.getLeft();
                viewY += element.getTop();

                // The last element supplies size, text and tags, and never gets a "#id" suffix.
                if (i == size - 1) {
                    width = element.getWidth();
                    height = element.getHeight();

                    text = element.getText();
                    pageEventId = element.getPageEventId();
                    cateId = element.getCateId();
                } else if (i == size - 1 || ViewGroup.class.isAssignableFrom(viewClass)) {
                    viewId = element.getViewId();
                    if (!TextUtils.isEmpty(viewId)) {
                        sb.append("#");
                        sb.append(viewId);
                    }
                } else {
                    // a non-container view in the middle of the chain yields no path
                    sb = null;
                    break;
                }
            }
            if (sb != null) {
                path = sb.toString();
                // Paths longer than 102400 characters are cut to that length.
                if (path != null && path.length() > 102400) {
                    path = path.substring(0, 102400);
                }

                LogUtil2.debug("ViewPath", "view path:" + path);

                return new PathBean(pageEventId, cateId, path, index, text, width, height, viewX, viewY);
            }
        } catch (Exception e) {
            LogUtil2.error("ViewPath", "buildViewPath error: ", e);
        } catch (NoClassDefFoundError e) {
            LogUtil2.error("ViewPath", "NoClassDefFoundError error: ", e);
        }
        return null;
    }

    /**
     * Returns "" for a null class, and also when an error is caught before a name is found;
     * anonymous classes have an empty simple name and become "Anonymous".
     */
    protected static String getViewClassName(Class clazz) {
        if (clazz == null) {
            return "";
        }

        String viewClassName = "";
        try {
            if (classNameCache != null
                    && (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)) {
                // A cache miss comes back null, which the emptiness check below treats the same as
                // an empty name.
                viewClassName = ((LruCache<Object, String>) classNameCache).get(clazz);
            }
            if (TextUtils.isEmpty(viewClassName)) {
                viewClassName = clazz.getSimpleName();
                if (TextUtils.isEmpty(viewClassName)) {
                    viewClassName = "Anonymous";
                }
                if (classNameCache != null
                        && (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB)) {
                    ((LruCache<Object, String>) classNameCache).put(clazz, viewClassName);
                }
            }
        } catch (Exception e) {
            LogUtil2.error("ViewPath", "getViewClassName error: ", e);
        } catch (NoClassDefFoundError e) {
            LogUtil2.error("ViewPath", "getViewClassName NoClassDefFoundError: ", e);
        }
        return viewClassName;
    }

    /**
     * Returns -1 for null arguments, when RecyclerView is unavailable, when the parent is not a
     * RecyclerView, or on an error; otherwise the adapter position, or the older child-position
     * call when adapter positions are not supported.
     */
    protected static int getRecyclerViewIndex(View child, ViewGroup parent) {
        int result = -1;
        if (child == null || parent == null) {
            return result;
        }

        try {
            if (ViewClassUtil.recyclerViewAvailable
                    && parent instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) parent;
                if (ViewClassUtil.recyclerAdapterSupported) {
                    result = recyclerView.getChildAdapterPosition(child);
                } else {
                    result = recyclerView.getChildPosition(child);
                }
            }
        } catch (Exception e) {
            LogUtil2.error("ViewPath", "getRecyclerViewIndex error: ", e);
        }

        return result;
    }

    /**
     * Returns "" for a null view, for an id not above 0x7f000000 (including no id), or for an id
     * whose earlier lookup failed.
     */
    protected static String getViewResourceName(View view) {
        if (view == null) {
            return "";
        }

        if (viewIdNameCache == null) {
            viewIdNameCache = new SparseArray();
        }
        if (invalidViewIdSet == null) {
            invalidViewIdSet = new HashSet();
        }
        String viewResourceName = "";
        int viewId = view.getId();
        if (viewId > 0x7f000000 && !invalidViewIdSet.contains(viewId)) {
            viewResourceName = (String) viewIdNameCache.get(viewId);
            if (TextUtils.isEmpty(viewResourceName)) {
                try {
                    // Successful names are cached by id; a throwing lookup marks the id invalid,
                    // so the next call returns "" without retrying.
                    viewResourceName = view.getResources().getResourceEntryName(viewId);
                    viewIdNameCache.put(viewId, viewResourceName);
                } catch (Exception e) {
                    invalidViewIdSet.add(viewId);
                }
            }
        }
        return viewResourceName;
    }

    /**
     * A TextView gives its own text; a ViewGroup gives the non-empty texts of its descendants,
     * found recursively and joined with ", ", e.g. "Buy" and "Now" give "Buy, Now". Any other
     * view, no text or an error gives "".
     */
    public static String getTextFromView(View v) {
        if (v == null) {
            return "";
        }

        String text = null;
        try {

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                CharSequence cs = tv.getText();
                if (cs != null) {
                    text = cs.toString();
                }
            } else if (v instanceof ViewGroup) {
                StringBuilder sb = new StringBuilder();
                ViewGroup vg = (ViewGroup) v;
                int count = vg.getChildCount();
                boolean hasText = false;
                for (int i = 0; i < count; i++) {
                    String childText = getTextFromView(vg.getChildAt(i));
                    if (childText != null && childText.length() > 0) {
                        if (hasText) {
                            sb.append(", ");
                        }
                        sb.append(childText);
                        hasText = true;
                    }
                    // The check runs after each child, so the text can pass 128 characters by one
                    // child's text before it is cut to 128.
                    if (sb.length() > 128) {
                        break;
                    }
                }
                if (sb.length() > 128) {
                    text = sb.substring(0, 128);
                } else if (hasText) {
                    text = sb.toString();
                }
            }
        } catch (Exception e) {
            LogUtil2.error("ViewPath", "getTextFromView error:", e);
        }
        if (text == null) {
            text = "";
        }
        return text;
    }

}
