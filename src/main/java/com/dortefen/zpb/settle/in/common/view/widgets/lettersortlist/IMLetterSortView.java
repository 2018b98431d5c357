/*
 * Shows a letter-grouped list beside a letter side bar and keeps the two in step. loadData hands
 * raw items and an IMLetterStrategy to an IMLetterSortAdapter, puts that adapter on the list,
 * copies its letters into the side bar and keeps its sorted entities for click lookup. Touching a
 * side bar letter scrolls the list to that letter's first row. Tapping a row reports its index and
 * content to IMLetterSortListener, and raw list touches go to IMLetterListTouchListener. Selection
 * methods do nothing until loadData has created the adapter.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.lettersortlist;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.bangbang.uicomponents.custom.lettersortlist.IMLetterSortListView;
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

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.common.view.widgets.IMSideBar;

import java.util.List;

public class IMLetterSortView<V> extends FrameLayout implements IMSideBar.OnTouchingLetterChangedListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    private IMLetterSortListView mLetterSortListView;
    private IMSideBar mSideBar;

    private IMLetterSortAdapter mLetterSortAdapter;

    /**
     * The adapter's sorted entities as of the last loadData; onItemClick reads content from it by
     * row index, and while it is still null the click callback stays silent.
     */
    private List<LetterSortEntity> mSortDate;

    private View headerView;
    private LayoutInflater mInflater;

    public void setIMLetterSortListener(IMLetterSortListener imLetterSortListener) {
        this.mLetterSortListener = imLetterSortListener;
    }

    public void setIMLetterListTouchListener(IMLetterListTouchListener imLetterListTouchListener) {
        this.mLetterListTouchListener = imLetterListTouchListener;
    }

    private IMLetterSortListener mLetterSortListener;

    private IMLetterListTouchListener mLetterListTouchListener;

    /**
     * SortByName strategy set by the two-argument constructor and used by the two-argument
     * loadData.
     */
    private IMLetterStrategy defaultStrategy;

    public IMLetterSortView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    public IMLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        defaultStrategy = new SortByName<V>();
        initViews();
    }

    public IMLetterSortView(Context context) {
        super(context);
    }

    private void initViews() {

        // The layout must hold an IMLetterSortListView with id letter_list_view, an IMSideBar with
        // id letter_sidebar and a TextView with id letter_dialog, or the casts and calls below
        // fail. This view then listens for row clicks, list touches and side bar letter changes.
        mInflater.inflate(getLayoutId(), this);

        mLetterSortListView = (IMLetterSortListView) this
                .findViewById(R.id.letter_list_view);
        mLetterSortListView.setOnItemClickListener(this);
        mLetterSortListView.setOnTouchListener(this);
        mSideBar = (IMSideBar) this.findViewById(R.id.letter_sidebar);
        TextView imLetterDialog = (TextView) this
                .findViewById(R.id.letter_dialog);
        mSideBar.setTextView(imLetterDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Called from the constructor through initViews; an override must return a layout with the
     * same three ids.
     */
    public int getLayoutId() {
        return R.layout.zpb_settle_in_common_lettersort_layout;
    }

    public void setSelector(int res) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setSelector(res);
        }
    }

    public void setDivider(Drawable drawable) {
        if (mLetterSortListView != null) {
            mLetterSortListView.setDivider(drawable);
        }
    }

    /**
     * <br> Description:添加数据
     */
    public void loadData(Context mContext, List<V> datas) {
        loadData(mContext, datas, defaultStrategy);
    }

    /**
     * <br> Description:装载数据
     */
    public void loadData(Context mContext, List<V> datas, IMLetterStrategy strategy) {
        // Only the first call builds the adapter and fixes its strategy; later calls pass just the
        // new items to notifyDataSetChanged, so a different strategy given then has no effect
        // here.
        if (mLetterSortAdapter == null) {
            mLetterSortAdapter = new IMLetterSortAdapter(mContext, datas, strategy);
        } else {
            mLetterSortAdapter.notifyDataSetChanged(datas);
        }
        if (mLetterSortListView != null) {
            mLetterSortListView.setAdapter(mLetterSortAdapter);
        }

        if (mSortDate != null) {
            mSortDate.clear();
        }
        mSortDate = mLetterSortAdapter.getSortList();
        List<String> letters = mLetterSortAdapter.getLetters();
        // Copies the adapter's letters in order into an array, e.g. letters [A, B, #] give {"A",
        // "B", "#"}; setAlphabets is a static call, so the alphabet is not set on mSideBar alone.
        String[] head = new String[letters.size()];
        for (int i = 0; i < head.length; i++) {
            head[i] = letters.get(i);
        }
        IMSideBar.setAlphabets(head);
        mSideBar.setVisibility(VISIBLE);
    }

    /**
     * <br> Description:选中
     */
    public int setSelected(String selected) {
        // Returns -1 when nothing is loaded, or when selected is null or empty; otherwise it
        // returns the index in getSortList whose content equals selected. Whenever an adapter
        // exists it is notified with the result, -1 included.
        if (mLetterSortAdapter == null) {
            return -1;
        }
        int position = -1;

        List<LetterSortEntity> sortList = getSortList();
        if (!TextUtils.isEmpty(selected)) {
            position = getSortPosition(selected, sortList);
        }

        mLetterSortAdapter.notifyDataSetChanged(position);
        return position;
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

    private int getSortPosition(String selected, List<LetterSortEntity> sortList) {
        // TextUtils.equals accepts null on both sides, and with duplicate contents the first match
        // wins.
        for (int i = 0; i < sortList.size(); i++) {
            if (TextUtils.equals(selected, sortList.get(i).getContent())) {
                return i;
            }
        }
        return 0;
    }


    /**
     * <br> Description:选中字符
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        if (mLetterSortAdapter == null || mLetterSortListView == null) {
            return;
        }
        // s must be non-empty since only its first character is used, e.g. "B" looks up the
        // section for 'B'; a result of -1 means no row has that letter and the list stays where it
        // is.
        int position = mLetterSortAdapter.getPositionForSection(s.charAt(0));

        if (position != -1) {
            mLetterSortListView.setSelection(position);
        }
    }

    /**
     * <br> Description: 选中条目
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WmdaAgent.onItemClick(parent, view, position, id);
        // The click position is offset by the header views before it indexes the sorted list;
        // header rows are not reported.
        int index = position - mLetterSortListView.getHeaderViewsCount();
        if (mLetterSortListener != null && mSortDate != null && index >= 0) {
            // Reports the index as key and the row's content as value, along with the clicked
            // view.
            mLetterSortListener.onItemSelect(index
                    , mSortDate.get(index).getContent(), view);
        }

    }


    public void addHeaderView(View header) {
        headerView = header;
        // Needs the list view from initViews; added headers shift click positions, which
        // onItemClick subtracts.
        mLetterSortListView.addHeaderView(headerView);
    }

    public IMLetterSortListView getLetterSortListView() {
        return mLetterSortListView;
    }


    public interface IMLetterListTouchListener {
        boolean onIMLetterListTouchEvent(MotionEvent event);
    }

    public interface IMLetterSortListener<K, V> {
        void onItemSelect(K key, V value, View view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only touches on the list view are forwarded, and the listener's boolean result is not
        // used.
        if (v.getId() == R.id.letter_list_view) {
            if (mLetterListTouchListener != null) {
                mLetterListTouchListener.onIMLetterListTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }
}
