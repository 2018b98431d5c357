package com.dortefen.loginsdk.views.wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.wheelview.adapters.AbstractWheelAdapter;

import java.util.List;

/** A wheel of text items: one centred label each. */
public class WheelListAdapter extends AbstractWheelAdapter {

    private final Context context;
    /**
     * Null counts as an empty list.
     */
    private List<String> items;

    public WheelListAdapter(Context context, List<String> items, WheelView wheel) {
        this.context = context;
        this.items = items;
    }

    /**
     * Does not refresh the wheel; call notifyDataChanged afterwards.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void notifyDataChanged() {
        notifyDataChangedEvent();
    }

    public void notifyDataInvalidated() {
        // Same event as notifyDataChanged; there is no separate invalidation.
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled TextView is reused and its gravity set again; any other view is replaced.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(items.get(index));
        return view;
    }
}
