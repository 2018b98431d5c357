/*
 * Keeps entries grouped by the first letter of getLetter and serves them to a ListView that can
 * insert one header row per letter. items holds only the entries, ordered by section.
 * sectionPositions maps each section index in letters to its header's position in the combined
 * list of headers plus entries, and addItem keeps the two in step as entries arrive. Turning
 * sections off hides headers but keeps the positions; lookups then subtract the headers that come
 * before a row. Subclasses supply the header and entry views.
 */
package com.dortefen.certify.widget;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

public abstract class IndexedAdapter<T extends IndexedAdapter.LetterItem> extends BaseAdapter implements SectionIndexer {

    public static interface LetterItem {
        public String getLetter();
    }

    protected boolean sectionsEnabled = false;

    /*
     * 索引字母所在的位置，例如，某个字母的索引项在列表中的位置是5，则sectionPositions.get(indexOfLetter('A')) == 5
     */
    protected SparseIntArray sectionPositions = new SparseIntArray();
    /*
     * 所有条目，用于查询结果
     */
    protected LinkedList<T> items = new LinkedList<T>();

    /**
     * Must stay sorted because indexOfLetter binary-searches it ('#' sorts before 'A'); a section
     * index is a position in this array.
     */
    private final String[] letters = {
            "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};

    /**
     * 获取字母对应的位置
     *
     * @param letter 字母索引
     * @return 字母所在位置
     */
    private int indexOfLetter(char letter) {
        // Any character not in the table, such as a digit, gives a negative search result and
        // falls into section 0, "#".
        char ch = Character.toUpperCase(letter);
        int index = Arrays.binarySearch(letters, String.valueOf(ch));
        return Math.max(0, index);// 无法识别字母,当#处理
    }

    /**
     * 滑动所有已有索引，提供插入空间
     *
     * @param id       当前已有索引id
     * @param distance 滑动的距离
     */
    private void shiftSectionPositions(int id, int distance) {

        // Moves every header ranked after id by distance; id is a rank in key order, not a section
        // index.
        final int count = sectionPositions.size();

        for (int i = id + 1; i < count; i++) {
            int position = sectionPositions.valueAt(i);
            int key = sectionPositions.keyAt(i);
            position += distance;
            sectionPositions.put(key, position);
        }
    }

    /**
     * 给定位置是否为索引的位置，索引不可见时总为false
     */
    private boolean isSectionPosition(int position) {
        if (!sectionsEnabled) {
            return false;
        }
        int result = sectionPositions.indexOfValue(position);
        return result != -1;
    }

    public int getDataPosition(int position) {
        // Header rows map to themselves; getEntry has already turned them away.
        if (!sectionsEnabled || isSectionPosition(position)) {
            return position;
        }

        // Subtracts the headers at or above this row, e.g. with headers at 0 and 2, row 4 has two
        // headers above it and maps to entry 2.
        int indexes = sectionPositions.size();
        int sectionCount = 0;
        for (int i = 0; i < indexes; ++i) {
            if (sectionPositions.valueAt(i) > position) {
                break;
            }
            ++sectionCount;
        }

        return position - sectionCount;
    }

    protected abstract View getSectionView(int position, View view, ViewGroup parent);

    protected abstract View getItemView(T entry, View view, ViewGroup parent);

    public void clear() {
        items.clear();
        sectionPositions.clear();
        notifyDataSetChanged();
    }

    public void addItem(T entry) {
        // The letter must be non-empty; its first character picks the section.
        String letter = entry.getLetter();
        int offset = 0;
        int key = indexOfLetter(letter.charAt(0));
        int position = sectionPositions.get(key, -1);
        int from;
        int to;

        // A new section gets a placeholder so that indexOfKey below finds its rank among the
        // sections.
        if (position == -1) {
            // 新的索引
            sectionPositions.put(key, -1);
        } else {
            offset = 1;
        }
        int index = sectionPositions.indexOfKey(key);
        // from becomes the entry index where this section ends, or where a new section starts: the
        // next header's position minus the headers before it. E.g. sections {B:0}, adding A gives
        // 0 - 0 - 0 = 0.
        if (index < (sectionPositions.size() - 1)) {
            // 不是最后一个
            from = sectionPositions.valueAt(index + 1) - index - offset;
        } else {
            // 最后一个
            from = items.size();
        }

        // A new section needs no search: to = -2 skips the loop so the entry goes at from, and
        // later headers move by 2, one header plus one entry.
        if (position == -1) {
            // 新的索引：索引项和条目各占一个位置
            offset = 2;
            to = -2;
        } else {
            // For an existing section the search runs from its first entry (header position minus
            // the headers above it) to its end. It stops at the first entry whose letter is not
            // smaller, so a new entry goes ahead of equal letters.
            to = from;
            from = position - index;
        }
        // A header's position is the entries before it plus the headers before it; for an existing
        // section this writes back the same value.
        sectionPositions.put(key, from + index);
        // 找相应的位置，按字母排序
        for (; from < to && items.get(from).getLetter().compareTo(entry.getLetter()) < 0; from++) {
        }

        // 添加条目
        items.add(from, entry);
        // 其他索引的位置后移
        shiftSectionPositions(index, offset);
    }

    /**
     * 逐个添加条目
     */
    public void addAll(Collection<? extends T> collection) {
        // null adds nothing; the list is notified once after all entries instead of once per
        // entry.
        if (collection == null) {
            return;
        }

        for (T item : collection) {
            addItem(item);
        }

        notifyDataSetChanged();
    }

    public void setSectionsEnabled(boolean enable) {
        sectionsEnabled = enable;
        notifyDataSetChanged();
    }

    public T getEntry(int position) {
        if (isSectionPosition(position)) {
            return null;
        }
        position = getDataPosition(position);
        return items.get(position);
    }

    public String[] getLetters() {
        return letters;
    }

    @Override
    public int getCount() {
        // With sections on, each header counts as a row, e.g. 3 entries in 2 sections give 5.
        return sectionsEnabled ? items.size() + sectionPositions.size() : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionPosition(position) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getPositionForSection(int section) {
        // -1 marks a letter with no entries. With sections hidden, subtracting the header's rank
        // gives the section's first entry index, e.g. B's header at 2 with one header before it
        // gives entry 1.
        int position = sectionPositions.get(section, -1);
        // 索引不可见时，减去前面的索引数
        if (!sectionsEnabled && position != -1) {
            position -= sectionPositions.indexOfKey(section);
        }

        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (isSectionPosition(position)) {
            int index = sectionPositions.indexOfValue(position);
            return sectionPositions.keyAt(index);
        }
        // Entry rows report the section of their own first letter.
        return indexOfLetter(getEntry(position).getLetter().charAt(0));
    }

    @Override
    public Object[] getSections() {
        return getLetters();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // Type 1 is a header; with two view types, recycled header and entry views are never
        // mixed.
        if (getItemViewType(position) == 1) {
            return getSectionView(position, view, parent);
        }
        return getItemView(getEntry(position), view, parent);
    }

}
