/*
 * ListView adapter that shows a letter-sorted list with pinned section headers. An
 * IMLetterStrategy turns the caller's items into LetterSortEntity objects, sorts them with a
 * pinyin comparator, and formats them into mList, filling mLetters with the section letters. The
 * flattened list mixes header entries and content entries. Headers are disabled and pinned,
 * content rows can show one highlighted selection, and getPositionForSection maps a letter to the
 * index of its header. The two notifyDataSetChanged overloads update the selection or rebuild the
 * data before refreshing.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterStrategy;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMPinyinComparator;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.module.number.publish.R;

import java.util.ArrayList;
import java.util.List;

public class IMLetterSortAdapter<V> extends BaseAdapter implements IMLetterSortListView.PinnedSectionListAdapter {
    private List<LetterSortEntity> mList = new ArrayList<LetterSortEntity>();
    private List<String> mLetters = new ArrayList<String>();
    private IMPinyinComparator mPinyinComparator;
    private CharacterParser mParser;
    private LayoutInflater inflater;

    /**
     * Position highlighted in createContentView; -1 leaves every row unhighlighted.
     */
    private int mSelectedPosition = -1;

    private Context mContext;
    private IMLetterStrategy mLetterStrategy;

    public IMLetterSortAdapter(Context context, List<V> list, IMLetterStrategy letterStrategy) {
        mContext = context;
        mLetterStrategy = letterStrategy;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPinyinComparator = new IMPinyinComparator();
        initData(list);
    }

    /**
     * Rebuilds mList from scratch: it is emptied first, then refilled by the strategy's init, sort
     * and format steps, run in that order.
     */
    private void initData(List<V> list) {
        // A null list or a missing strategy is rejected with IllegalArgumentException rather than
        // producing an empty list.
        if (list == null) {
            throw new IllegalArgumentException("LetterSortAdapter list not allowed to null");
        }

        if (mLetterStrategy == null) {
            throw new IllegalArgumentException("LetterStrategy is null");
        }

        if (mList != null) {
            mList.clear();
        }


        List<LetterSortEntity> entityList = mLetterStrategy.init(list);
        mLetterStrategy.sort(entityList, mPinyinComparator);
        mLetterStrategy.format(entityList, mList, mLetters);

    }

    private void printList() {
        for (LetterSortEntity entity : mList) {
            LogProxy.d("sortdebug", "entity=" + entity.toString());
        }
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mList == null) {
            return null;
        }

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is rebuilt.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two types returned by getItemViewType, so the ListView recycles header and
        // content views separately and each builder receives a convertView of its own kind.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LetterSortEntity entity = mList.get(position);
        View resultView;
        // 类型 1 为字母头，0 为内容
        switch (getItemViewType(position)) {
            case 1:
                resultView = createHeadView(convertView, entity);
                break;
            case 0:
                resultView = createContentView(convertView, entity, position);
                break;
            default:
                // An entity of any other type gets convertView back unchanged, which may be null.
                resultView = convertView;
        }
        return resultView;
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null) {
            return 0;
        }
        return mList.get(position).getType();
    }

    private View createHeadView(View convertView, final LetterSortEntity entity) {
        HeadHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cm_number_publish_lettersort_header_item, null);
            holder = new HeadHolder();
            holder.header = convertView.findViewById(R.id.header);
            convertView.setTag(holder);
        } else {
            holder = (HeadHolder) convertView.getTag();
        }
        holder.header.setText(entity.getHeader());
        return convertView;
    }

    static final class HeadHolder {
        TextView header;
    }

    /**
     * 构建内容项视图，选中项显示高亮背景
     */
    private View createContentView(View convertView, final LetterSortEntity entity,
                                   final int position) {
        ContentHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cm_number_publish_lettersort_content_item, null);
            holder = new ContentHolder();
            holder.content = convertView.findViewById(R.id.content);

            convertView.setTag(holder);
        } else {
            holder = (ContentHolder) convertView.getTag();
        }

        holder.content.setText(entity.getContent());
        // Recycled rows are reset to transparent, so a highlight never carries over to another
        // position.
        if (position == mSelectedPosition) {
            holder.content.setBackgroundColor(mContext.getResources().getColor(R.color.color_D8D3CE));
        } else {
            holder.content.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        }

        return convertView;
    }

    static final class ContentHolder {
        TextView content;
    }

    public List<String> getLetters() {
        return mLetters;
    }

    public int getPositionForSection(int section) {
        // Linear scan over header entries, comparing the upper-cased first header character with
        // section as a char code. For example, section 'B' (66) matches a header starting with b
        // or B. Returns -1 when no header matches.
        for (int i = 0; i < getCount(); i++) {
            LetterSortEntity item = mList.get(i);
            if (item.getType() == 1) {
                char firstChar = item.getHeader().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        if (mList.get(position).getType() == 1) {
            return false;
        }
        return super.isEnabled(position);
    }

    /**
     * Only changes the highlighted row; the data is not rebuilt.
     */
    public void notifyDataSetChanged(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        this.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(List<V> list) {
        // Rebuilds the sorted list from the new items, keeping mSelectedPosition as it was.
        initData(list);
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<LetterSortEntity> getSortList() {
        return mList;
    }

}
