/*
 * Compound dial-pad view that inflates a layout holding a GridView and builds twelve key-label
 * maps in phone keypad order. It sets no adapter itself, so callers pair getGridView() with
 * getValueList() to fill the grid.
 */
package com.dortefen.android.wrtckit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.dortefen.android.wrtckit.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 拨号键盘
 */
public class DialKeyView extends RelativeLayout{

    private ArrayList<Map<String, String>> valueList = new ArrayList<>();

    private GridView gridView;
    Context context;


    public DialKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated without a parent and then added with addView, so any layout
        // params on its root element are not applied.
        View view = View.inflate(context, R.layout.wrtc_dial_key_view, null);
        gridView = (GridView) view.findViewById(R.id.gv_keyboard);
        initValueList();
        addView(view);
    }

    public DialKeyView(Context context) {
        this(context, null);
    }

    /**
     * 得到九宫格list
     *
     * @return
     */
    public ArrayList<Map<String, String>> getValueList() {
        return valueList;
    }

    /**
     * 初始化九宫数据
     */
    private void initValueList() {
        // These are the letter groups for keys 2 through 9, indexed by key number minus 2.
        String[] strings = { "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ" };
        // 初始化按钮上应该显示的数字
        for (int i = 1; i <= 12; i++) {
            Map<String, String> map = new HashMap<String, String>();
            // Key 1 carries no letters, which also keeps the strings index at zero or above for
            // the next branch.
            if (i == 1) {
                map.put("name", String.valueOf(i));
                map.put("letter", "");
            } else if (i < 10) {
                map.put("name", String.valueOf(i));
                // For example, i = 7 reads strings[5], which is "PQRS".
                map.put("letter", strings[i - 2]);
            } else if (i == 10) {
                map.put("name", "*");
                map.put("letter", "");
            } else if (i == 11) {
                // The eleventh slot is the 0 key, and its letter label is "+".
                map.put("name", String.valueOf(0));
                map.put("letter", "+");
            } else if (i == 12) {
                map.put("name", "#");
                map.put("letter", "");
            }
            // Every map holds exactly the "name" and "letter" keys, with "" where a key has no
            // letters.
            valueList.add(map);
        }
    }

    public GridView getGridView() {
        return gridView;
    }

}
