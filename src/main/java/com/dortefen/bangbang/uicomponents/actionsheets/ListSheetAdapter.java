package com.dortefen.bangbang.uicomponents.actionsheets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the list sheets: the display text of each item, the selected ones marked.
 */
public class ListSheetAdapter extends BaseAdapter {

    private final ViewActionSheet mSheet;
    private List<?> mItems = new ArrayList<>();
    /**
     * Holds positions, not items; cleared whenever the items are replaced, so positions never
     * refer to an old list.
     */
    private final List<Integer> mSelected = new ArrayList<>();

    public ListSheetAdapter(ViewActionSheet sheet) {
        mSheet = sheet;
    }

    public void setItems(List<?> items) {
        mItems = items == null ? new ArrayList<>() : items;
        mSelected.clear();
        notifyDataSetChanged();
    }

    public void select(int position) {
        mSelected.clear();
        mSelected.add(position);
        notifyDataSetChanged();
    }

    public boolean toggle(int position) {
        // remove(Object) by the boxed value, not remove(int) by index; false means the position
        // was not chosen, so it becomes chosen.
        boolean selected = !mSelected.remove(Integer.valueOf(position));
        if (selected) {
            mSelected.add(position);
        }
        notifyDataSetChanged();
        return selected;
    }

    /**
     * A copy; changing it leaves the selection as it is.
     */
    public List<Integer> getSelected() {
        return new ArrayList<>(mSelected);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_action_sheet_item, parent, false);
        }
        TextView tv = (TextView) convertView;
        // The text comes from the sheet's display field, so setDisplayField changes every list
        // built on this sheet.
        tv.setText(mSheet.displayText(mItems.get(position)));
        tv.setSelected(mSelected.contains(position));
        return convertView;
    }
}
