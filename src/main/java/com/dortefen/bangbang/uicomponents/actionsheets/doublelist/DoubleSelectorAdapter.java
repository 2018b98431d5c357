package com.dortefen.bangbang.uicomponents.actionsheets.doublelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one list of a two-level selector; a subclass says what each row shows.
 */
public abstract class DoubleSelectorAdapter extends BaseAdapter {

    protected final Context mContext;
    protected List<?> mData = new ArrayList<>();
    /**
     * -1 matches no position, so no row is marked at first.
     */
    private int mSelectedPosition = -1;

    public DoubleSelectorAdapter(Context context) {
        mContext = context;
    }

    /**
     * The text of the row at this position.
     */
    public abstract String displayContent(int position);

    /**
     * Does not notify, and the marked position is kept, so it may point at a row of the new data
     * until notifyDataSetChanged(int) is called.
     */
    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    /**
     * The list itself, not a copy.
     */
    public List<?> getData() {
        return mData;
    }

    /**
     * Marks the row at this position as chosen (-1 for none) and shows it.
     */
    public void notifyDataSetChanged(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.im_action_sheet_item, parent, false);
        }
        TextView text = (TextView) convertView;
        text.setText(displayContent(position));
        // The chosen row gets one fixed ARGB colour and every other row another.
        text.setTextColor(position == mSelectedPosition ? 0xFFFF704F : 0xFF333333);
        return convertView;
    }
}
