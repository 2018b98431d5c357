package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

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
 * Rows of an IMLetterSortView: header rows (type 1, not clickable) and content rows (type 0).
 */
class IMLetterSortAdapter<V> extends BaseAdapter implements IMLetterSortListView.PinnedSectionListAdapter {

    private final LayoutInflater inflater;
    private final List<LetterSortEntity> mList = new ArrayList<>();
    /**
     * Each header letter in list order, for the side bar.
     */
    private final List<String> mLetters = new ArrayList<>();

    IMLetterSortAdapter(Context context, List<V> list, IMLetterStrategy<V> strategy) {
        inflater = LayoutInflater.from(context);
        // The order matters: format adds a header only where the first letter changes, so it needs
        // rows already sorted into groups.
        List<LetterSortEntity> rows = strategy.init(list);
        strategy.sort(rows, new IMPinyinComparator());
        strategy.format(rows, mList, mLetters);
    }

    List<LetterSortEntity> getSortList() {
        return mList;
    }

    List<String> getLetters() {
        return mLetters;
    }

    /**
     * Position of the header row of that letter, -1 if there is none.
     */
    int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            LetterSortEntity item = mList.get(i);
            // Section is a character code. Header text is upper-cased before matching, so 'B'
            // matches a header "b" or "B"; the first match wins.
            if (item.getType() == 1 && item.getHeader().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when rows are reloaded.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is content and type 1 is header; getItemViewType must stay within 0..1 for
        // ListView recycling.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows can be neither clicked nor checked.
        return mList.get(position).getType() != 1;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterSortEntity item = mList.get(position);
        boolean header = item.getType() == 1;
        // ListView hands back only a view of the same type, so a header layout never gets content
        // text. Both layouts must have a TextView root for the cast below.
        if (convertView == null) {
            convertView = inflater.inflate(header ? R.layout.im_letter_sort_header_item
                    : R.layout.im_letter_sort_content_item, parent, false);
        }
        ((TextView) convertView).setText(header ? item.getHeader() : item.getContent());
        return convertView;
    }
}
