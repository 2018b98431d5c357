/*
 * Shows a list of items grouped under letter headers next to a touchable letter bar, and reports
 * taps on content rows. loadData passes the raw list to an inner adapter. The adapter's strategy
 * turns the list into LetterSortEntity rows, with type 1 as headers and type 0 as content. It
 * sorts them with a pinyin comparator and collects the letters, which the view copies into the
 * CitySideBar. Touching a letter on the bar calls back into onTouchingLetterChanged, which scrolls
 * the list to the matching header. mSortDate is the same list object as the adapter's rows, so
 * item clicks and setSelected index exactly the rows the list shows.
 */
package com.dortefen.bangjob.common.view.actionsheet;

import android.content.Context;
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

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterStrategy;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMPinyinComparator;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.SortByName;
import com.dortefen.bangbang.uicomponents.sortlist.CharacterParser;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Alphabetical city list with a letter side bar. V is the raw item type, turned into sorted
 * LetterSortEntity rows by an IMLetterStrategy. Every constructor inflates the layout and builds
 * the default strategy.
 */
public class CityLetterSortView<V> extends FrameLayout implements CitySideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * Created on the first loadData call and reused after that; while it is null, the selection
     * methods return -1 or null, or do nothing.
     */
    private LetterSortAdapter mLetterSortAdapter;

    private IMLetterSortListView mLetterSortListView;

    private CitySideBar mSideBar;

    private LayoutInflater mInflater;

    //排序数据
    private List<LetterSortEntity> mSortDate;

    //联动监听接口
    private IMLetterSortListener mLetterSortListener;

    //默认排序策略
    private IMLetterStrategy defaultStrategy;
    //ListView触摸事件监听
    private IMLetterListTouchListener mLetterListTouchListener;

    private View headerView;

    /**
     * listview添加头数据
     *
     * @param headerView
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        // Each ListView header view shifts adapter positions by one, and onItemClick undoes this
        // by subtracting getHeaderViewsCount().
        mLetterSortListView.addHeaderView(headerView);
    }

    public IMLetterSortListView getLetterSortListView() {
        return mLetterSortListView;
    }

    public void setIMLetterSortListener(IMLetterSortListener listener) {
        this.mLetterSortListener = listener;
    }

    public void setIMLetterListTouchListener(IMLetterListTouchListener letterListTouchListener) {
        this.mLetterListTouchListener = letterListTouchListener;
    }

    /**
     * Each constructor builds a SortByName strategy before initViews, so loadData(context, list)
     * always has a default; the list and side bar are looked up right after inflation.
     */
    public CityLetterSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    /**
     * initViews inflates whatever this returns and then looks up letter_list_view and
     * letter_sidebar by id, so a replacement layout must hold both, with those exact view types.
     */
    public int getLayoutId() {
        return R.layout.city_lettersort_layout;
    }

    public CityLetterSortView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName<V>();
        initViews();
    }

    private void initViews() {
        mInflater.inflate(getLayoutId(), this);

        mLetterSortListView = (IMLetterSortListView) findViewById(R.id.letter_list_view);
        // This view takes the list's clicks and touches itself so it can convert positions and
        // forward events to the outside listeners.
        mLetterSortListView.setOnItemClickListener(this);

        mLetterSortListView.setOnTouchListener(this);

        mSideBar = (CitySideBar) findViewById(R.id.letter_sidebar);
        IMTextView dialogTextView = (IMTextView) findViewById(R.id.letter_dialog);
        // Letter changes on the bar come back through onTouchingLetterChanged, which scrolls the
        // list.
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    public void setSelector(int resid) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setSelector(resid);
        }
    }

    public void setDivider(Drawable dividerDrawable) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setDivider(dividerDrawable);
        }
    }

    //加载数据
    public void loadData(Context context, List<V> list) {
        loadData(context, list, defaultStrategy);
    }

    /**
     * The strategy is used only when the adapter is first created; later calls refresh the
     * existing adapter through initData, which keeps the strategy it was built with. A null list
     * throws IllegalArgumentException from initData on either path.
     */
    public void loadData(Context context, List<V> list, IMLetterStrategy strategy) {
        if (mLetterSortAdapter == null) {
            mLetterSortAdapter = new LetterSortAdapter<V>(context, list, strategy);
        } else {
            mLetterSortAdapter.notifyDataSetChanged(list);
        }
        if (mLetterSortListView != null) {
            mLetterSortListView.setAdapter(mLetterSortAdapter);
        }

        // 旧数据与适配器共用同一个列表时不能清空，否则新加载的数据会丢失
        if (mSortDate != null && mSortDate != mLetterSortAdapter.getSortList()) {
            mSortDate.clear();
        }
        //排序数据
        mSortDate = mLetterSortAdapter.getSortList();

        //提取字母，生成侧边栏
        List<String> letters = mLetterSortAdapter.getLetters();
        // The adapter's letters are copied into a new array because the side bar keeps the array
        // it is given and hit-tests against its length.
        final int size = letters.size();
        String[] letterArray = new String[size];
        for (int i = 0; i < size; i++) {
            letterArray[i] = letters.get(i);
        }
        mSideBar.setAlphabets(letterArray);
        // With zero letters the bar is still made visible but draws nothing, because drawLetter
        // returns early on an empty array.
        mSideBar.setVisibility(VISIBLE);
    }

    //设置选中项,并返回选中的position
    public int setSelected(String checkedLetterEntity) {
        // Returns -1 if nothing is loaded yet. A null or empty name passes -1 to the adapter and
        // clears the highlight, and a name with no match becomes 0 through getSortPosition.
        // Example: for rows [header A, Anshan, header B, Beijing], "Beijing" gives 3.
        if (mLetterSortAdapter == null) return -1;
        List<LetterSortEntity> sortList = getSortList();
        int position = -1;
        if (!TextUtils.isEmpty(checkedLetterEntity)) {
            position = getSortPosition(checkedLetterEntity, sortList);
        }
        // Positions here are adapter positions, without the ListView header offset.
        mLetterSortAdapter.notifyDataSetChanged(position);
        return position;
    }

    public List<LetterSortEntity> getSortList() {
        // Returns the adapter's own row list rather than a copy, so changes to it alter what is
        // shown after the next refresh.
        if (mLetterSortAdapter == null) return null;
        return mLetterSortAdapter.getSortList();
    }

    public void setSelectedPosition(int position) {
        if (mLetterSortAdapter != null) {
            mLetterSortAdapter.notifyDataSetChanged(position);
        }
    }

    /**
     * Linear scan on getContent() equality: when names repeat, the first matching row wins, and no
     * match returns 0.
     */
    private int getSortPosition(String checkLetterEntity, List<LetterSortEntity> entity) {
        for (int i = 0; i < entity.size(); i++) {
            if (TextUtils.equals(checkLetterEntity, entity.get(i).getContent())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // getPositionForSection compares this char with the upper-cased first char of each header,
        // so bar letters must be uppercase to find a header; a result of -1 leaves the scroll
        // position unchanged.
        if (mLetterSortAdapter != null && mLetterSortListView != null) {
            //根据letter筛选position
            int position = mLetterSortAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                mLetterSortListView.setSelection(position);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the click to WmdaAgent first, whether or not a listener is set.
        WmdaAgent.onItemClick(parent, view, position, id);
        if (mLetterSortListener != null && mSortDate != null) {
            // Example: with one header view added, a tap at ListView position 3 maps to row 2 of
            // mSortDate. Group-header rows are disabled in the adapter, so the ListView does not
            // deliver clicks for them.
            int newPosition = position - mLetterSortListView.getHeaderViewsCount();
            // 点击头部视图时不在排序数据范围内
            if (newPosition >= 0 && newPosition < mSortDate.size()) {
                // The position passed out is an index into mSortDate, which still contains header
                // rows, so it is not a count of content items.
                mLetterSortListener.onItemSelect(newPosition, mSortDate.get(newPosition).getContent(), view);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only events on the list view are forwarded, and the listener's boolean result is
        // ignored. The value returned comes from this FrameLayout's own onTouchEvent, and
        // returning true would keep the list from handling the event itself.
        if (v.getId() == R.id.letter_list_view && mLetterListTouchListener != null) {
            mLetterListTouchListener.onIMLetterListTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Adapter over a flat list in which type 1 entries are group headers (pinned and disabled) and
     * type 0 entries are content rows; it owns mList and mLetters and refills mList in place on
     * each load.
     */
    private class LetterSortAdapter<V> extends BaseAdapter implements IMLetterSortListView.PinnedSectionListAdapter {

        private Context mContext;
        private LayoutInflater inflater;

        private IMLetterStrategy mLetterStrategy;

        private IMPinyinComparator mPinyinComparator;

        //字符串转换为拼音
        private CharacterParser mParser;

        //总集合
        private List<LetterSortEntity> mList = new ArrayList<LetterSortEntity>();

        //保存所有字母
        private List<String> mLetters = new ArrayList<String>();

        /**
         * Adapter position of the highlighted content row, where -1 means none; only content rows
         * check it.
         */
        private int mSelectedPosition = -1;

        /**
         * Reuses the row and its holder when convertView is given. getViewTypeCount and
         * getItemViewType keep content and header views in separate recycle pools, so the cast to
         * ContentHolder matches.
         */
        private View createContentView(View convertView, LetterSortEntity entity, int position) {
            ContentHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_lettersort_content_item, null);
                holder = new ContentHolder();
                holder.content = (TextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (ContentHolder) convertView.getTag();
            }

            holder.content.setText(entity.getContent());
            // Both branches set the background so that a recycled row does not keep an earlier
            // highlight.
            if (position == mSelectedPosition) {
                holder.content.setBackgroundColor(mContext.getResources().getColor(R.color.sort_list_selected));
            } else {
                holder.content.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            }
            return convertView;
        }

        private View createHeadView(View convertView, LetterSortEntity entity) {
            HeadHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.common_lettersort_header_item, null);
                holder = new HeadHolder();
                holder.header = (TextView) convertView.findViewById(R.id.header);
                convertView.setTag(holder);
            } else {
                holder = (HeadHolder) convertView.getTag();
            }
            holder.header.setText(entity.getHeader());
            return convertView;
        }

        public LetterSortAdapter(Context context, List<V> list, IMLetterStrategy strategy) {
            this.mContext = context;
            this.mLetterStrategy = strategy;

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPinyinComparator = new IMPinyinComparator();

            initData(list);
        }

        /**
         * Checks both inputs and empties mList, then lets the strategy convert, sort and format
         * the data into mList and mLetters.
         */
        private void initData(List<V> data) {
            if (data == null) {
                throw new IllegalArgumentException("LetterSortAdapter list not allowed to null");
            }

            if (mLetterStrategy == null) {
                throw new IllegalArgumentException("LetterStrategy is null");
            }
            if (mList != null) {
                mList.clear();
            }
            List<LetterSortEntity> tmpData = mLetterStrategy.init(data);
            // Sorting runs on the strategy's intermediate list before format writes into mList, so
            // mList follows the sorted order.
            mLetterStrategy.sort(tmpData, mPinyinComparator);
            mLetterStrategy.format(tmpData, mList, mLetters);
        }

        private void printList() {
            for (LetterSortEntity entity : mList) {
                LogProxy.d("LetterSortAdapter", "entity=" + entity.toString());
            }
        }

        @Override
        public int getCount() {
            if (mList == null) return 0;
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            if (mList == null) return null;
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {

            if (mList == null) {
                return 0;
            }
            // The entity's type is used as the view type, so it must stay within
            // 0..getViewTypeCount()-1; getView builds rows only for 0 and 1.
            final LetterSortEntity entity = mList.get(position);
            return entity.getType();
        }

        public List<String> getLetters() {
            return mLetters;
        }

        /**
         * Returns the first header whose upper-cased first character equals the given char code,
         * or -1 if there is none. Example: with headers at 0 ("A") and 5 ("B"), section 'B' gives
         * 5. Every row is scanned, so the cost grows with list length.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                LetterSortEntity entity = mList.get(i);
                if (entity.getType() == 1 &&
                        entity.getHeader().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        public List<LetterSortEntity> getSortList() {
            return mList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final LetterSortEntity entity = mList.get(position);
            final int viewType = getItemViewType(position);
            // 0为内容项，1为分组头
            switch (viewType) {
                case 0:
                    convertView = createContentView(convertView, entity, position);
                    break;
                case 1:
                    convertView = createHeadView(convertView, entity);
                    break;
                default:
            }
            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            // Two recycle pools, one for each of types 0 and 1 handled in getView.
            return 2;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows cannot be selected, which also keeps the ListView from reporting clicks
            // on them.
            if (mList.get(position).getType() == 1) {
                return false;
            } else {
                return super.isEnabled(position);
            }
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            // Tells IMLetterSortListView which view type to pin: header rows only.
            return viewType == 1;
        }

        /**
         * The two overloads differ by argument: the int form only moves the highlight, while the
         * list form rebuilds every row. Both then redraw through BaseAdapter.notifyDataSetChanged.
         */
        public void notifyDataSetChanged(int position) {
            mSelectedPosition = position;
            super.notifyDataSetChanged();
        }

        public void notifyDataSetChanged(List<V> list) {
            initData(list);
            super.notifyDataSetChanged();
        }

        final class HeadHolder {
            TextView header;
        }

        final class ContentHolder {
            TextView content;
        }
    }

    /**
     * 点击条目时的回调
     */
    public interface IMLetterSortListener<K, V> {

        /**
         * onItemClick calls this with an int position in mSortDate and that row's content string.
         */
        void onItemSelect(K position, V content, View view);

    }

    /**
     * 列表触摸事件回调
     */
    public interface IMLetterListTouchListener {
        /**
         * Called for every touch event on the list; CityLetterSortView does not use the returned
         * boolean.
         */
        boolean onIMLetterListTouchEvent(MotionEvent event);
    }
}
