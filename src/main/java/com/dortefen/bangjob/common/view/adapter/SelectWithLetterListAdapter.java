package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.SelectListItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the letter-sorted select list (sort_item rows): the name, with its index letter
 * over the first item of each letter. The items come sorted by letter.
 */
public class SelectWithLetterListAdapter extends BaseAdapter {

    private final Context mContext;
    private List<SelectListItemVo> mData = new ArrayList<>();

    public SelectWithLetterListAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<SelectListItemVo> data) {
        // Null becomes an empty list; otherwise the given list itself is kept. Callers must call
        // notifyDataSetChanged themselves.
        this.mData = data == null ? new ArrayList<>() : data;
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

    /** The first position whose letter starts with the given one, or -1. */
    public int getPositionForSection(char section) {
        // A linear scan that compares only the first character, ignoring case. For example, 'b'
        // finds the first item whose letter is "B".
        for (int i = 0; i < mData.size(); i++) {
            String letter = mData.get(i).getLetter();
            if (letter != null && !letter.isEmpty() && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up on every call; no holder is kept.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_item, parent, false);
        }
        TextView letterView = convertView.findViewById(R.id.catalog);
        TextView titleView = convertView.findViewById(R.id.title);
        SelectListItemVo item = mData.get(position);
        String letter = item.getLetter();
        // The letter header shows only on the first row of its letter. This relies on the items
        // being sorted by letter, and it costs one scan per row.
        boolean first = letter != null && !letter.isEmpty() && getPositionForSection(letter.charAt(0)) == position;
        letterView.setVisibility(first ? View.VISIBLE : View.GONE);
        letterView.setText(letter);
        titleView.setText(item.getName());
        return convertView;
    }
}
