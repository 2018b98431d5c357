package com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMPinyinComparator;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.zpb.settle.in.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of IMLetterSortView: the strategy turns the data into entities, sorts them by pinyin
 * and flattens them into letter headers (type 1, pinned) and content rows (type 0); the row of
 * notifyDataSetChanged(position) is highlighted.
 */
public class IMLetterSortAdapter<V> extends BaseAdapter implements IMLetterSortListView.PinnedSectionListAdapter {
    private final List<LetterSortEntity> mList = new ArrayList<>();
    private final List<String> mLetters = new ArrayList<>();
    private final IMPinyinComparator mPinyinComparator = new IMPinyinComparator();
    private final LayoutInflater mInflater;
    private final Context mContext;
    private final IMLetterStrategy<V> mLetterStrategy;
    /**
     * -1 means no highlighted row, and any position outside the list highlights nothing.
     */
    private int mSelectedPosition = -1;

    public IMLetterSortAdapter(Context context, List<V> list, IMLetterStrategy<V> letterStrategy) {
        mContext = context;
        mLetterStrategy = letterStrategy;
        mInflater = LayoutInflater.from(context);
        initData(list);
    }

    /**
     * Rebuilds both lists from scratch: the strategy makes the entities, sorts them with the
     * pinyin comparator, then fills mList with header and content rows and mLetters with the
     * section letters. A null list or strategy throws before anything is cleared.
     */
    private void initData(List<V> list) {
        if (list == null) {
            throw new IllegalArgumentException("LetterSortAdapter list not allowed to null");
        }
        if (mLetterStrategy == null) {
            throw new IllegalArgumentException("LetterStrategy is null");
        }
        mList.clear();
        mLetters.clear();
        List<LetterSortEntity> entityList = mLetterStrategy.init(list);
        mLetterStrategy.sort((List) entityList, mPinyinComparator);
        mLetterStrategy.format(entityList, mList, mLetters);
    }

    public void notifyDataSetChanged(List<V> list) {
        // New data drops the highlight, since the old position may now point at a different row.
        mSelectedPosition = -1;
        initData(list);
        notifyDataSetChanged();
    }

    /**
     * The position indexes mList with the headers included, not the data list.
     */
    public void notifyDataSetChanged(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    public List<LetterSortEntity> getSortList() {
        return mList;
    }

    public List<String> getLetters() {
        return mLetters;
    }

    /**
     * The row of the header whose letter is section, or -1.
     */
    public int getPositionForSection(int section) {
        // Linear search over the header rows. The section is compared with the upper-cased first
        // letter, so a header "b" matches section 'B'.
        for (int i = 0; i < mList.size(); i++) {
            LetterSortEntity item = mList.get(i);
            if (item.getType() == 1 && item.getHeader() != null && !item.getHeader().isEmpty()
                    && item.getHeader().toUpperCase().charAt(0) == section) {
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getType();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only content rows (type 0) can be clicked, never the headers.
        return getItemViewType(position) == 0;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterSortEntity entity = mList.get(position);
        // A recycled view always has this row's type, because getItemViewType keeps the two kinds
        // apart, so convertView has the matching layout.
        if (getItemViewType(position) == 1) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.zpb_settle_in_common_lettersort_header_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header)).setText(entity.getHeader());
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.zpb_settle_in_city_lettersort_content_item, parent, false);
            }
            TextView content = convertView.findViewById(R.id.content);
            content.setText(entity.getContent());
            // Every content row sets its background, so a recycled view that was highlighted goes
            // back to transparent.
            content.setBackgroundColor(mContext.getResources().getColor(
                    position == mSelectedPosition ? R.color.jobb_bg_color : android.R.color.transparent));
        }
        return convertView;
    }
}
