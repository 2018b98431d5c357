/*
 * Shows a list of items grouped under letter headers in a pinned-section list, with a side bar of
 * letters next to it. loadData turns a List<V> into LetterSortEntity rows through an
 * IMLetterStrategy. The strategy builds entities, sorts them with IMPinyinComparator, then formats
 * them into content rows, header rows and a letter list. The letters are handed to the side bar,
 * and mSortDate points at the adapter's row list. Touching a side-bar letter scrolls to that
 * letter's header row. Tapping a content row reports its row index and text to
 * IMLetterSortListener, and setSelected or setSelectedPosition highlights one row.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.bangjob.common.view.actionsheet.CitySideBar;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist.IMLetterStrategy;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist.SortByName;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMPinyinComparator;

import java.util.ArrayList;
import java.util.List;

/**
 * V is the item type handed to the strategy. Unless another strategy is passed to loadData,
 * SortByName is used.
 */
public class CityLetterSortView<V> extends FrameLayout implements CitySideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    private View headerView;

    private IMLetterSortListener mLetterSortListener;

    private LayoutInflater mInflater;
    private IMLetterSortListView mLetterSortListView;
    private LetterSortAdapter mLetterSortAdapter;
    private CitySideBar mSideBar;

    private IMLetterStrategy defaultStrategy;

    /**
     * After loadData this is the adapter's own row list, headers included. onItemClick reads it to
     * find the text of a tapped row.
     */
    private List<LetterSortEntity> mSortDate;


    /**
     * Header views come before the adapter rows in ListView positions, which is why onItemClick
     * subtracts getHeaderViewsCount.
     */
    public void addHeaderView(View view) {
        headerView = view;
        mLetterSortListView.addHeaderView(view);
    }

    public IMLetterSortListView getLetterSortListView() {
        return mLetterSortListView;
    }

    private IMLetterListTouchListener mLetterListTouchListener;

    public void setIMLetterSortListener(IMLetterSortListener mLetterSortListener) {
        this.mLetterSortListener = mLetterSortListener;
    }

    public void setIMLetterListTouchListener(IMLetterListTouchListener mLetterListTouchListener) {
        this.mLetterListTouchListener = mLetterListTouchListener;
    }

    /**
     * Every constructor calls initViews, so the list and side bar exist however the view is made.
     */
    public CityLetterSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName<V>();
        initViews();
    }

    public CityLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName<V>();
        initViews();
    }

    public CityLetterSortView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName<V>();
        initViews();
    }

    /**
     * The inflated layout must contain letter_list_view and letter_sidebar, because both are used
     * without null checks. getLayoutId runs from the constructor, before a subclass's own fields
     * are initialized, so an override must not depend on them.
     */
    private void initViews() {
        mInflater.inflate(getLayoutId(), this);

        mLetterSortListView = (IMLetterSortListView) findViewById(R.id.letter_list_view);
        mLetterSortListView.setOnItemClickListener(this);
        mLetterSortListView.setOnTouchListener(this);

        mSideBar = (CitySideBar) findViewById(R.id.letter_sidebar);
        TextView dialog = (TextView) findViewById(R.id.letter_dialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    public int getLayoutId() {
        return R.layout.zpb_settle_in_city_lettersort_layout;
    }

    public void setSelector(int id) {
        if (null != mLetterSortListView) {
            mLetterSortListView.setSelector(id);
        }
    }

    public void setDivider(Drawable divider) {
        if (null != mLetterSortListView) {
            mLetterSortListView.setDivider(divider);
        }
    }

    public void loadData(Context context, List<V> data) {
        loadData(context, data, defaultStrategy);
    }

    /**
     * Only the first call uses letterStrategy, because it creates the adapter. Later calls rebuild
     * rows in the existing adapter with the strategy it was created with. A null data list throws
     * IllegalArgumentException from the adapter.
     */
    public void loadData(Context context, List<V> data, IMLetterStrategy letterStrategy) {
        if (null == mLetterSortAdapter) {
            mLetterSortAdapter = new LetterSortAdapter(context, data, letterStrategy);
        } else {
            mLetterSortAdapter.notifyDataSetChanged(data);
        }
        if (null != mLetterSortListView) {
            mLetterSortListView.setAdapter(mLetterSortAdapter);
        }

        // the adapter keeps the same list instance, so only clear a different old list
        if (null != mSortDate && mSortDate != mLetterSortAdapter.getSortList()) {
            mSortDate.clear();
        }
        mSortDate = mLetterSortAdapter.getSortList();
        // The side bar takes an array, so the adapter's letter list is copied into one of the same
        // size.
        List<String> lettersList = mLetterSortAdapter.getLetters();
        int lettersSize = lettersList.size();
        String letters[] = new String[lettersSize];
        for (int i = 0; i < lettersSize; i++) {
            letters[i] = lettersList.get(i);
        }
        mSideBar.setAlphabets(letters); // 设置下拉索引

        mSideBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns -1 and highlights nothing when no data has been loaded. An empty key also gives -1,
     * which clears any highlight. Otherwise it returns and highlights the row index found by
     * getSortPosition.
     */
    public int setSelected(String sortKey) {
        if (null == mLetterSortAdapter) {
            return -1;
        }
        List<LetterSortEntity> sortList = getSortList();
        int position = -1;
        if (!TextUtils.isEmpty(sortKey)) {
            position = getSortPosition(sortKey, sortList);
        }
        mLetterSortAdapter.notifyDataSetChanged(position);
        return position;
    }

    public List<LetterSortEntity> getSortList() {
        if (null == mLetterSortAdapter) {
            return null;
        }
        return mLetterSortAdapter.getSortList();
    }

    /**
     * position counts rows in the adapter's list, including header rows, not ListView positions.
     */
    public void setSelectedPosition(int position) {
        if (null != mLetterSortAdapter) {
            mLetterSortAdapter.notifyDataSetChanged(position);
        }
    }

    /**
     * Returns the index of the first row whose content equals sortKey, and 0 when no row matches.
     */
    private int getSortPosition(String sortKey, List<LetterSortEntity> sortList) {
        int sortSize = sortList.size();
        int position = 0;
        for (int i = 0; i < sortSize; i++) {
            LetterSortEntity entity = sortList.get(i);
            String content = entity.getContent();
            if (TextUtils.equals(sortKey, content)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (null != mLetterSortAdapter) {
            // 该字母首次出现的位置
            int position = mLetterSortAdapter.getPositionForSection(s.charAt(0));
            if (position != -1 && null != mLetterSortListView) {
                mLetterSortListView.setSelection(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        WmdaAgent.onItemClick(parent, view, position, id);
        if (null != mLetterSortListener && null != mSortDate) {
            int realPosition = position - mLetterSortListView.getHeaderViewsCount();
            if (realPosition >= 0) {
                mLetterSortListener.onItemSelect(realPosition, mSortDate.get(realPosition).getContent(), view);
            }
        }
    }

    /**
     * Touches on the list are forwarded to mLetterListTouchListener, whose return value is
     * ignored. The value returned here comes from this layout's own onTouchEvent. When it is true,
     * the event is consumed and the list does not handle it itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.letter_list_view) {
            if (null != mLetterListTouchListener) {
                mLetterListTouchListener.onIMLetterListTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Its V shadows the outer V. Row type 0 is a content row, and type 1 is a letter header, which
     * is also the pinned type.
     */
    private class LetterSortAdapter<V> extends BaseAdapter implements IMLetterSortListView.PinnedSectionListAdapter {
        private Context mContext;

        private LayoutInflater inflater;

        private IMPinyinComparator mPinyinComparator;
        private CharacterParser mParser;

        /**
         * Rebuilt in place by initData and never reassigned, so mSortDate and callers of
         * getSortList keep seeing current rows after a reload.
         */
        private List<LetterSortEntity> mList = new ArrayList<>(); // 最终显示的数据
        private List<String> mLetters = new ArrayList<>();
        /**
         * -1 means no row is highlighted. It is kept across data reloads, so after new data it may
         * point at a different row.
         */
        private int mSelectedPosition = -1;
        private IMLetterStrategy mLetterStrategy;

        public LetterSortAdapter(Context context, List<V> list, IMLetterStrategy letterStrategy) {
            mContext = context;
            mLetterStrategy = letterStrategy;
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPinyinComparator = new IMPinyinComparator();

            initData(list);
        }

        /**
         * Reused views get their background set on every call, so a recycled row never keeps a
         * stale highlight.
         */
        private View createContentView(View convertView, LetterSortEntity entity, int position) {
            ContentHolder holder;

            if (null == convertView) {
                convertView = inflater.inflate(R.layout.zpb_settle_in_city_lettersort_content_item, null);
                holder = new ContentHolder();
                holder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }

            holder.content.setText(entity.getContent());
            if (position == mSelectedPosition) {
                holder.content.setBackgroundColor(Color.parseColor("#D8D3CE"));
            } else {
                holder.content.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            }

            return convertView;
        }

        private View createHeadView(View convertView, LetterSortEntity entity) {
            HeadHolder holder;

            if (null == convertView) {
                convertView = inflater.inflate(R.layout.zpb_settle_in_common_lettersort_header_item, null);
                holder = new HeadHolder();
                holder.header = (TextView) convertView.findViewById(R.id.header);
                convertView.setTag(holder);
            } else {
                holder = (HeadHolder) convertView.getTag();
            }

            holder.header.setText(entity.getHeader());

            return convertView;
        }

        /**
         * A null list or a null strategy throws. Otherwise rows are cleared, and then the strategy
         * runs init, sort and format in that order, because format reads the sorted source to fill
         * mList and mLetters.
         */
        private void initData(List<V> list) {
            if (null == list) {
                throw new IllegalArgumentException("LetterSortAdapter list not allowed to null");
            }
            if (null == mLetterStrategy) {
                throw new IllegalArgumentException("LetterStrategy is null");
            }
            if (null != mList) {
                mList.clear();
            }

            List<LetterSortEntity> source = mLetterStrategy.init(list);
            mLetterStrategy.sort(source, mPinyinComparator);
            mLetterStrategy.format(source, mList, mLetters);
        }

        private void printList() {
            for (LetterSortEntity entity : mList) {
                LogProxy.d("zhaobo", "entity=" + entity.toString());
            }
        }

        @Override
        public int getCount() {
            if (null == mList) {
                return 0;
            }
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            if (null == mList) {
                return null;
            }
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The view type comes from the row entity. A type other than 0 or 1 returns convertView
         * unchanged.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LetterSortEntity entity = mList.get(position);
            int viewType = getItemViewType(position);
            View view = convertView;
            switch (viewType) {
                case 0: {
                    view = createContentView(convertView, entity, position);
                    break;
                }
                case 1: {
                    view = createHeadView(convertView, entity);
                    break;
                }
            }

            return view;
        }

        @Override
        public int getItemViewType(int position) {
            if (null == mList) {
                return 0;
            }

            return mList.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            // Must cover the types 0 and 1 that getItemViewType returns, since ListView expects
            // types from 0 up to this count.
            return 2;
        }

        final class HeadHolder {
            TextView header;
        }

        final class ContentHolder {
            TextView content;
        }

        public List<String> getLetters() {
            return mLetters;
        }

        /**
         * Scans header rows in order and returns the index of the first one whose upper-cased text
         * starts with the char in section, or -1 when none does.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                LetterSortEntity entity = mList.get(i);
                if (entity.getType() != 1) {
                    continue;
                }
                String sortletter = entity.getHeader().toUpperCase();
                if (sortletter.charAt(0) == section) {
                    return i;
                }
            }

            return -1;
        }

        public List<LetterSortEntity> getSortList() {
            return mList;
        }

        /**
         * Only one row can be highlighted, and any negative value highlights none.
         */
        public void notifyDataSetChanged(int selectedPosition) {
            mSelectedPosition = selectedPosition;
            super.notifyDataSetChanged();
        }

        /**
         * Rebuilds the rows from the new list with the adapter's original strategy, then refreshes
         * the list.
         */
        public void notifyDataSetChanged(List<V> list) {
            initData(list);
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(int position) {
            LetterSortEntity entity = mList.get(position);
            if (entity.getType() == 1) {
                return false;
            } else {
                return super.isEnabled(position);
            }
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == 1;
        }
    }


    /**
     * This view ignores the boolean the listener returns.
     */
    public interface IMLetterListTouchListener {
        boolean onIMLetterListTouchEvent(MotionEvent event);
    }




    /**
     * This view calls it with the row index as K and the row text as V.
     */
    public interface IMLetterSortListener<K, V> {
        void onItemSelect(K pos, V val, View paramView);
    }
}
