package com.dortefen.bangjob.common.view.observablesscrollview;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A pager adapter that keeps its live pages, so the pages around the current one can be reached
 * ({@link #getItemAt(int)}) to move them with it.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps each position to its live fragment; entries are dropped when their pages are destroyed.
     */
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Makes the page of the position. */
    protected abstract Fragment createItem(int position);

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment f = createItem(position);
        // Kept as soon as it is made, so getItemAt can find it before instantiateItem returns.
        mPages.put(position, f);
        return f;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Also records the fragments the base adapter restores from saved state or already holds,
        // which never pass through getItem.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            mPages.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropped so that getItemAt gives null for a page the pager has let go.
        mPages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The live page of the position, or null when it is not made or was destroyed. */
    public Fragment getItemAt(int position) {
        return mPages.get(position);
    }
}
