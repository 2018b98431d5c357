/*
 * Shows strings sorted and grouped by first letter next to a letter side bar, using an
 * IMLetterSortListView and an IMSideBar inflated from one layout. loadData gives the data and a
 * strategy to an IMLetterSortAdapter, keeps the adapter's sort list for resolving clicks, and
 * passes the adapter's letters to the side bar. Touching a side bar letter scrolls the list to
 * that section. List clicks become a list index and the row's content for the
 * IMLetterSortListener. Selection, side bar and click handling do nothing until loadData has run.
 */
package com.dortefen.jobb.information.view.widgets.lettersortlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.view.widgets.sortlist.IMSideBar;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

/**
 * 字母排序列表控件，通过 loadData 加载数据
 */
public class IMLetterSortView<V> extends FrameLayout implements IMSideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * Keeps the header and adds it to the list; each header shifts click positions by one, and
     * onItemClick subtracts that shift again.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        mLetterSortListView.addHeaderView(headerView);
    }

    private View headerView;

    public IMLetterSortListView getLetterSortListView() {
        return mLetterSortListView;
    }

    private IMLetterSortListView mLetterSortListView;

    private IMLetterSortAdapter mLetterSortAdapter;

    private IMSideBar mSideBar;

    private IMLetterStrategy defaultStrategy;

    /**
     * The adapter's sort list from the last loadData, indexed by onItemClick to find the clicked
     * content.
     */
    private List<LetterSortEntity> mSortDate;

    private IMLetterSortListener mLetterSortListener;

    private IMLetterListTouchListener mLetterListTouchListener;

    private LayoutInflater mInflater;

    /**
     * K receives the Integer list index and V the clicked row's content, as onItemClick passes
     * them.
     */
    public interface IMLetterSortListener<K, V> {
        void onItemSelect(K position, V value, View clickView);
    }

    public interface IMLetterListTouchListener {
        boolean onIMLetterListTouchEvent(MotionEvent event);
    }

    public void setIMLetterSortListener(IMLetterSortListener mLetterSortListener) {
        this.mLetterSortListener = mLetterSortListener;
    }

    public void setIMLetterListTouchListener(IMLetterListTouchListener letterListTouchListener) {
        this.mLetterListTouchListener = letterListTouchListener;
    }

    public IMLetterSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor inflates the layout, wires the list and side bar, and sets name
     * sorting as the default strategy; the other two only call super and leave those fields null.
     */
    public IMLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName();
        initViews();
    }

    public IMLetterSortView(Context context) {
        super(context);
    }

    private void initViews() {
        mInflater.inflate(getLayoutId(), this);
        mLetterSortListView = (IMLetterSortListView) findViewById(R.id.letter_list_view);
        mLetterSortListView.setOnItemClickListener(this);
        mLetterSortListView.setOnTouchListener(this);
        mSideBar = (IMSideBar) findViewById(R.id.letter_sidebar);
        TextView dialogText = (TextView) findViewById(R.id.letter_dialog);
        mSideBar.setTextView(dialogText);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    public int getLayoutId() {
        return R.layout.zpb_information_common_lettersort_layout;
    }

    public void setSelector(int id) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setSelector(id);
        }
    }

    public void setDivider(Drawable divider) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setDivider(divider);
        }
    }

    public void loadData(Context context, List<V> data) {
        loadData(context, data, defaultStrategy);
    }

    /**
     * The strategy reaches the adapter only when the adapter is first created; later calls pass
     * just the new data, so a different strategy here is not used.
     */
    public void loadData(Context context, List<V> data, IMLetterStrategy strategy) {
        if (mLetterSortAdapter == null) {
            mLetterSortAdapter = new IMLetterSortAdapter(context, data, strategy);
        } else {
            mLetterSortAdapter.notifyDataSetChanged(data);
        }
        if (mLetterSortListView != null) {
            mLetterSortListView.setAdapter(mLetterSortAdapter);
        }
        // Empties the list kept from the previous load before it is replaced by the adapter's
        // current sort list.
        if (mSortDate != null) {
            mSortDate.clear();
        }
        mSortDate = mLetterSortAdapter.getSortList();
        List<String> letters = mLetterSortAdapter.getLetters();
        // Copies the adapter's letters into an array for the side bar, so a letter list A, B, C
        // becomes a three-element array, and then shows the bar.
        String[] arr = new String[letters.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = letters.get(i);
        }
        mSideBar.setAlphabets(arr);
        mSideBar.setVisibility(VISIBLE);
    }

    /**
     * Returns -1 when there is no adapter or the value is null or empty. Otherwise it returns the
     * index of the first row whose content equals the value, or 0 when no row matches. In both
     * cases the index is passed to the adapter.
     */
    public int setSelected(String selected) {
        int selectPosition = -1;
        if (mLetterSortAdapter == null) {
            return selectPosition;
        }
        List<LetterSortEntity> sortList = getSortList();
        if (!TextUtils.isEmpty(selected)) {
            selectPosition = getSortPosition(selected, sortList);
        }
        mLetterSortAdapter.notifyDataSetChanged(selectPosition);
        return selectPosition;
    }

    public List<LetterSortEntity> getSortList() {
        if (mLetterSortAdapter == null) {
            return null;
        }
        return mLetterSortAdapter.getSortList();
    }

    public void setSelectedPosition(int position) {
        if (mLetterSortAdapter != null) {
            mLetterSortAdapter.notifyDataSetChanged(position);
        }
    }

    /**
     * Linear search by content using the null-safe TextUtils.equals; duplicates resolve to the
     * first match, and a miss returns 0 rather than -1, so a value absent from three rows gives 0.
     */
    private int getSortPosition(String selected, List<LetterSortEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(selected, data.get(i).getContent())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mLetterSortAdapter == null || mLetterSortListView == null) {
            return;
        }
        // Only the first character of the touched letter is used; -1 means no section matches, and
        // the list then stays where it is.
        int position = mLetterSortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            mLetterSortListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is reported to WmdaAgent before the index check, so clicks on header rows are
        // reported there too.
        WmdaAgent.onItemClick(parent,view,position,id);
        // The position is offset by the header views added through addHeaderView before it
        // indexes mSortDate. Header rows are not reported.
        int index = position - mLetterSortListView.getHeaderViewsCount();
        if (mLetterSortListener != null && mSortDate != null && index >= 0) {
            mLetterSortListener.onItemSelect(index, mSortDate.get(index).getContent(), view);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // List touches are forwarded to the touch listener, but the method returns this layout's
        // own onTouchEvent result, not the listener's.
        if (v.getId() == R.id.letter_list_view) {
            if (mLetterListTouchListener != null) {
                mLetterListTouchListener.onIMLetterListTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
