/*
 * Builds a sorted, sectioned list of letter headers and content rows from arbitrary items and
 * serves it to a pinned-section list view. The IMLetterStrategy converts the input list, sorts it
 * with a pinyin comparator, and writes LetterSortEntity rows and letters into this adapter's
 * lists. The same path runs again through notifyDataSetChanged(List). Type 1 rows are headers:
 * they use the header layout, cannot be clicked and are pinned while scrolling. Type 0 rows are
 * content, and one of them can be highlighted by position.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMPinyinComparator;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.zpb.storemrg.R;

import java.util.ArrayList;
import java.util.List;

public class IMLetterSortAdapter<V> extends BaseAdapter
        implements IMLetterSortListView.PinnedSectionListAdapter {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Filled only by the strategy's format step in initData. The letters list is handed to that
     * same step and exposed through getLetters.
     */
    private List<LetterSortEntity> mList = new ArrayList<LetterSortEntity>();
    private List<String> mLetters = new ArrayList<String>();

    private CharacterParser mParser;
    private IMPinyinComparator mPinyinComparator;

    private IMLetterStrategy mLetterStrategy;

    /**
     * Position of the highlighted content row. -1 matches no position, so nothing is highlighted
     * until notifyDataSetChanged(int) sets one.
     */
    private int mSelectedPosition = -1;

    public IMLetterSortAdapter(Context context, List<V> list,
                               IMLetterStrategy strategy) {
        mContext = context;
        mLetterStrategy = strategy;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPinyinComparator = new IMPinyinComparator();
        initData(list);
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return (mList == null) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return (mList == null) ? 0 : mList.get(position).getType();
    }

    public List<String> getLetters() {
        return mLetters;
    }

    /**
     * Scans for the first header row whose upper-cased first character equals section as a char
     * code. For example, section 66 ('B') matches a header starting with b. Returns -1 when no
     * header matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            LetterSortEntity item = mList.get(i);
            if (item.getType() == 1) {
                String header = item.getHeader();
                if (header.toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    public List<LetterSortEntity> getSortList() {
        return mList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterSortEntity item = mList.get(position);

        // view type 0 is a content row, 1 is a section header
        switch (getItemViewType(position)) {
            case 0:
                convertView = createContentView(convertView, item, position);
                break;
            case 1:
                convertView = createHeadView(convertView, item);
                break;
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycled view types, matching the 0 and 1 cases in getView.
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are never clickable; content rows defer to BaseAdapter, which enables them.
        if (mList.get(position).getType() == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    public void notifyDataSetChanged(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<V> list) {
        initData(list);
        this.notifyDataSetChanged();
    }

    private View createContentView(View convertView, LetterSortEntity item,
                                   int position) {
        ContentHolder holder = null;
        if (convertView == null) {
            // Inflation and the TextView lookup happen only when no recycled view exists; the
            // holder stored in the tag saves the lookup on reuse.
            convertView = inflater.inflate(
                    R.layout.cm_jobstore_lettersort_content_item, null);
            holder = new ContentHolder();
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ContentHolder) convertView.getTag();
        }

        holder.content.setText(item.getContent());
        // The background is set in both branches because a recycled view may still carry a
        // previous row's highlight.
        if (position == mSelectedPosition) {
            holder.content.setBackgroundColor(mContext.getResources().getColor(
                    R.color.cm_jobstore_color_d8d3ce));
        } else {
            holder.content.setBackgroundColor(mContext.getResources().getColor(
                    android.R.color.transparent));
        }

        return convertView;
    }

    private View createHeadView(View convertView, LetterSortEntity item) {
        HeadHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.cm_jobstore_lettersort_header_item, null);
            holder = new HeadHolder();
            holder.header = (TextView) convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeadHolder) convertView.getTag();
        }

        holder.header.setText(item.getHeader());
        return convertView;
    }

    private void initData(List<V> list) {
        if (list == null) {
            throw new IllegalArgumentException(
                    "LetterSortAdapter list not allowed to null");
        }

        if (mLetterStrategy == null) {
            throw new IllegalArgumentException("LetterStrategy is null");
        }

        // Clearing first keeps a rebuild from appending to the previous rows.
        if (mList != null)
            mList.clear();

        // Order matters: init produces the list that sort orders, and format reads that same list
        // afterwards to build the entities, so the sorting carries into the result.
        List<V> initList = mLetterStrategy.init(list);
        mLetterStrategy.sort(initList, mPinyinComparator);
        mLetterStrategy.format(initList, mList, mLetters);
    }

    private void printList() {
        for (LetterSortEntity letterModel : mList) {
            LogProxy.d("devuser", "entity=" + letterModel.toString());
        }
    }

    /**
     * View holders cached in each row's tag so getView skips findViewById on recycled rows.
     */
    static final class HeadHolder {
        TextView header;
    }

    static final class ContentHolder {
        TextView content;
    }
}
