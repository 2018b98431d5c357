package com.dortefen.bangbang.uicomponents.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a wheel: how many there are and the view of each; a wheel shows the change after
 * notifyDataChangedEvent.
 */
public abstract class AbstractWheelAdapter {

    /**
     * Observers in registration order; registering one twice makes it notified twice, and each
     * unregister removes one entry.
     */
    private final List<DataSetObserver> mObservers = new ArrayList<>();

    public abstract int getItemsCount();

    public abstract View getItem(int index, View convertView, ViewGroup parent);

    /**
     * The view of a place above the first or below the last item; null leaves it blank.
     */
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    public void notifyDataChangedEvent() {
        // Iterates a copy, so an observer may unregister or register itself from onChanged without
        // a ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }
}
