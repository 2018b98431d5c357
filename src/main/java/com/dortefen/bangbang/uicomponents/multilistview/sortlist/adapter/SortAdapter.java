/*
 * Supplies rows for a list of BaseFilterEntity items, showing each item's name and a letter header
 * above the first row of each group that shares a first sort character. A row's section is that
 * character's code. The header appears when the row is the earliest position with the same code,
 * so the list must be sorted for groups to be contiguous. One position can be highlighted through
 * notifyDataSetChanged(int).
 */
package com.dortefen.bangbang.uicomponents.multilistview.sortlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.multilistview.sortlist.vo.BaseFilterEntity;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Held by reference and replaced wholesale by updateListView or notifyDataSetChanged(list); it
     * must not be null, because getCount calls size on it.
     */
    private List<BaseFilterEntity> list = null;
    private Context mContext;
    /**
     * -1 means no row is highlighted.
     */
    private int mSelectedPosition = -1;

    public SortAdapter(Context mContext, List<BaseFilterEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     *
     * @param list
     */
    public void updateListView(List<BaseFilterEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        BaseFilterEntity mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.sort_item, parent, false);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Sort letters A, A, B give sections 65, 65, 66; positions 0 and 2 are the first with
        // their code, so only those two rows show a header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetter());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }

        viewHolder.tvTitle.setText(this.list.get(position).getmName());
        if (position == mSelectedPosition) {
            viewHolder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.sort_list_selected));
        } else {
            // Recycled views keep their old background, so the unselected colour has to be set
            // explicitly.
            viewHolder.tvTitle.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        }
        return view;
    }

    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first character's code, so "B" gives 66; an empty sort letter would throw
        // here.
        return list.get(position).getSortLetter().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the start, so each getView call costs time proportional to the list
        // size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    public void notifyDataSetChanged(int position) {
        this.mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<BaseFilterEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<BaseFilterEntity> getList() {
        return list;
    }
}
