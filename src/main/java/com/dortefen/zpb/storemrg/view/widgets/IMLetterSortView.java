package com.dortefen.zpb.storemrg.view.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dortefen.bangbang.uicomponents.custom.lettersortlist.LetterSortEntity;
import com.dortefen.zpb.storemrg.databinding.CmJobstoreLettersortLayoutBinding;

import java.util.List;

/**
 * A list sorted by initial letter with the store's letter side bar (cm_jobstore_lettersort_layout);
 * a row tapped goes to the listener with its text, the row chosen with setSelected is marked.
 */
public class IMLetterSortView<V> extends FrameLayout implements JobStoreIMSideBar.OnTouchingLetterChangedListener,
        AdapterView.OnItemClickListener {
    private final CmJobstoreLettersortLayoutBinding binding;
    private IMLetterSortAdapter<V> mLetterSortAdapter;
    private IMLetterSortListener mLetterSortListener;

    public IMLetterSortView(Context context) {
        this(context, null);
    }

    public IMLetterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CmJobstoreLettersortLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.letterListView.setOnItemClickListener(this);
        // The side bar shows the touched letter in letterDialog.
        binding.letterSidebar.setTextView(binding.letterDialog);
        binding.letterSidebar.setOnTouchingLetterChangedListener(this);
    }

    public void setIMLetterSortListener(IMLetterSortListener letterSortListener) {
        mLetterSortListener = letterSortListener;
    }

    public void setSelector(int id) {
        binding.letterListView.setSelector(id);
    }

    public void setDivider(Drawable divider) {
        binding.letterListView.setDivider(divider);
    }

    /**
     * Each load builds a new adapter from the strategy, and the side bar shows only the letters
     * that adapter found, e.g. A and B for names starting with A and B.
     */
    public void loadData(Context context, List<V> data, IMLetterStrategy<V> strategy) {
        mLetterSortAdapter = new IMLetterSortAdapter<>(context, data, strategy);
        binding.letterListView.setAdapter(mLetterSortAdapter);
        binding.letterSidebar.setAlphabets(mLetterSortAdapter.getLetters().toArray(new String[0]));
        binding.letterSidebar.setVisibility(VISIBLE);
        binding.letterSidebar.invalidate();
    }

    /**
     * Marks the row whose text is this name (none if no row has it).
     */
    public void setSelected(String name) {
        // Nothing can be marked before loadData.
        if (mLetterSortAdapter == null) {
            return;
        }
        List<LetterSortEntity> rows = mLetterSortAdapter.getSortList();
        int selected = -1;
        for (int i = 0; i < rows.size(); i++) {
            // Only type 0 rows are matched; header rows, which the strategy makes with type 1, are
            // skipped. name must not be null once the list has rows.
            if (rows.get(i).getType() == 0 && name.equals(rows.get(i).getContent())) {
                selected = i;
                break;
            }
        }
        mLetterSortAdapter.notifyDataSetChanged(selected);
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (mLetterSortAdapter == null) {
            return;
        }
        // Only the first character of the touched letter is looked up; -1 means it has no section
        // and the list stays where it is.
        int position = mLetterSortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            binding.letterListView.setSelection(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mLetterSortListener != null && mLetterSortAdapter != null) {
            // The list's own header rows are subtracted to index the sort list, but the listener
            // still gets the raw list position.
            LetterSortEntity entity = mLetterSortAdapter.getSortList().get(position - binding.letterListView.getHeaderViewsCount());
            mLetterSortListener.onItemSelect(position, entity.getContent(), view);
        }
    }

    public interface IMLetterSortListener<K, T> {
        void onItemSelect(K position, T value, View clickView);
    }
}
