package com.dortefen.bangbang.uicomponents.custom.lettersortlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.sortlist.IMSideBar;

import java.util.List;

/**
 * A list grouped under the initials of its rows, with a side bar of the initials that jumps to
 * their group. loadData fills it through a strategy (by default SortByName).
 */
public class IMLetterSortView<V> extends FrameLayout implements IMSideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener {

    private IMLetterSortListView mLetterSortListView;
    private IMSideBar mSideBar;
    private IMLetterSortAdapter<V> mLetterSortAdapter;
    private IMLetterSortListener mLetterSortListener;

    public IMLetterSortView(Context context) {
        this(context, null);
    }

    public IMLetterSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMLetterSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must contain letter_list_view, letter_sidebar and letter_dialog, which are
        // looked up right after inflating.
        LayoutInflater.from(context).inflate(R.layout.im_letter_sort_view, this);
        mLetterSortListView = findViewById(R.id.letter_list_view);
        mLetterSortListView.setOnItemClickListener(this);
        mSideBar = findViewById(R.id.letter_sidebar);
        TextView dialogText = findViewById(R.id.letter_dialog);
        // The side bar shows the touched letter in this text view.
        mSideBar.setTextView(dialogText);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    public void setIMLetterSortListener(IMLetterSortListener letterSortListener) {
        mLetterSortListener = letterSortListener;
    }

    public void setSelector(int id) {
        mLetterSortListView.setSelector(id);
    }

    public void setDivider(Drawable divider) {
        mLetterSortListView.setDivider(divider);
    }

    public void loadData(Context context, List<V> data) {
        loadData(context, data, new SortByName<V>());
    }

    /**
     * Shows the data as the strategy makes its rows; the side bar shows their initials.
     */
    public void loadData(Context context, List<V> data, IMLetterStrategy<V> strategy) {
        // Each load builds a new adapter, dropping the earlier rows and letters.
        mLetterSortAdapter = new IMLetterSortAdapter<>(context, data, strategy);
        mLetterSortListView.setAdapter(mLetterSortAdapter);
        List<String> letters = mLetterSortAdapter.getLetters();
        // setAlphabets is called on the IMSideBar class, not on mSideBar.
        IMSideBar.setAlphabets(letters.toArray(new String[0]));
        mSideBar.setVisibility(VISIBLE);
        // Redraws so the new letters show.
        mSideBar.invalidate();
    }

    /**
     * The rows shown: a header row before each group.
     */
    public List<LetterSortEntity> getSortList() {
        // Null before the first loadData.
        return mLetterSortAdapter == null ? null : mLetterSortAdapter.getSortList();
    }

    /**
     * Checks the row whose text is the given one; returns its position, -1 when there is none.
     */
    public int setSelected(String selected) {
        List<LetterSortEntity> list = getSortList();
        if (list == null || selected == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // Header rows have no content, so only content rows match; the first match wins.
            if (selected.equals(list.get(i).getContent())) {
                mLetterSortListView.setChoiceMode(android.widget.AbsListView.CHOICE_MODE_SINGLE);
                // setItemChecked takes a list position, so the list's header views are added. The
                // returned value is an index into getSortList.
                mLetterSortListView.setItemChecked(i + mLetterSortListView.getHeaderViewsCount(), true);
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mLetterSortAdapter == null) {
            return;
        }
        // Only the first character of the touched letter is used.
        int position = mLetterSortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // With no header for that letter, the list stays where it is.
            mLetterSortListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mLetterSortListener != null && mLetterSortAdapter != null) {
            // List positions count the list's header views; subtract them to index getSortList.
            // The listener still gets the list position.
            LetterSortEntity entity = mLetterSortAdapter.getSortList().get(position - mLetterSortListView.getHeaderViewsCount());
            mLetterSortListener.onItemSelect(position, entity.getContent(), view);
        }
    }

    /**
     * onItemClick passes the list position and the row's content string.
     */
    public interface IMLetterSortListener<K, T> {
        void onItemSelect(K position, T value, View clickView);
    }
}
