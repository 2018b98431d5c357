/*
 * Shows a letter-indexed, single-choice list built from a JSON array passed in the launching
 * intent, and returns the tapped item. init wires the header, list, adapter and side index bar,
 * then getIntentData parses the "jsonStr" and "title" extras. Parsed items are sorted by
 * DataComparator in initData and handed to SelectWithLetterListAdapter. Touching a letter on the
 * side bar scrolls to that letter's first position, and tapping a row finishes with the item as
 * "resultVo".
 */
package com.dortefen.bangjob.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.sortlist.IMSideBar;
import com.dortefen.bangbang.uicomponents.utils.UIPinyinUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.vo.SelectListItemVo;
import com.dortefen.bangjob.common.view.adapter.SelectWithLetterListAdapter;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectWithLetterSortActivity extends BaseActivity {

    private IMHeadBar mHeadBar;
    private IMListView mListView;


    private SelectWithLetterListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_select_list_with_letter_activity);
        init();
    }

    private void init() {
        mHeadBar = (IMHeadBar) findViewById(R.id.common_select_list_with_letter_header);
        mHeadBar.enableDefaultBackEvent(this);
        mListView = (IMListView) findViewById(R.id.common_select_list_with_letter_lv);
        IMTextView dialogTV = (IMTextView) findViewById(R.id.common_select_list_with_letter_dialog_tv);
        final IMSideBar indexBar = (IMSideBar) findViewById(R.id.common_select_list_with_letter_index);
        indexBar.setTextView(dialogTV);
        mAdapter = new SelectWithLetterListAdapter(this);
        mListView.setAdapter(mAdapter);
        indexBar.setOnTouchingLetterChangedListener(new IMSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter reports -1 when no item starts with the touched letter, and in that
                // case the list does not move.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1)
                    mListView.setSelection(position);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SelectListItemVo item = (SelectListItemVo) mAdapter.getItem(position);
                // Reuses the launching intent as the result, so every extra the caller sent,
                // including "jsonStr" and "title", comes back along with "resultVo".
                Intent resultIntent = getIntent();
                resultIntent.putExtra("resultVo", item);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        // Called last so the adapter and header bar already exist when the parsed data and title
        // are applied.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent.hasExtra("jsonStr")) {
            String jsonList = intent.getStringExtra("jsonStr");
            ArrayList<SelectListItemVo> dataList;
            // Each array element must be an object with "data", "id" and "name" strings; a
            // JSONException from any element abandons the whole list and leaves the adapter empty,
            // while the title is still applied below.
            try {
                JSONArray jsonArray = new JSONArray(jsonList);
                dataList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    SelectListItemVo item = new SelectListItemVo();
                    item.setData(jsonArray.getJSONObject(i).getString("data"));
                    item.setId(jsonArray.getJSONObject(i).getString("id"));
                    item.setName(jsonArray.getJSONObject(i).getString("name"));
                    // The index letter is the first character of the name's pinyin after
                    // polyphonic filtering, upper-cased, so a pinyin starting with "b" is filed
                    // under "B".
                    String first = UIPinyinUtils.filterPolyphonicCharacters(UIPinyinUtils.getPinYin(jsonArray.getJSONObject(i).getString("name"))).substring(0, 1);
                    first = String.valueOf(Character.toUpperCase(first.charAt(0)));
                    item.setLetter(first);
                    dataList.add(item);
                }
                initData(dataList);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.te(getTag(), "parse jsonErr");
            }
        }
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            mHeadBar.setTitle(title);
        }
    }

    public void initData(ArrayList<SelectListItemVo> target) {
        Collections.sort(target, new DataComparator());
        mAdapter.setData(target);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Puts items whose letter is "#" after all others and orders the rest by plain string
     * comparison; for letters "C", "#", "A" the order becomes "A", "C", "#".
     */
    class DataComparator implements Comparator<SelectListItemVo> {
        @Override
        public int compare(SelectListItemVo t, SelectListItemVo t1) {
            if ("#".equals(t1.getLetter())) {
                return "#".equals(t.getLetter()) ? 0 : -1;
            } else if ("#".equals(t.getLetter())) {
                return 1;
            } else {
                return t.getLetter().compareTo(t1.getLetter());
            }
        }
    }
}
