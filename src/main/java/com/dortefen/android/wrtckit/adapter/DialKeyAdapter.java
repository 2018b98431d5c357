package com.dortefen.android.wrtckit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The dial pad's keys: each shows its "name" (digit, * or #) over its "letter" line.
 */
public class DialKeyAdapter extends BaseAdapter {
    private final Context context;
    private final List<Map<String, String>> valueList;

    public DialKeyAdapter(Context context, List<Map<String, String>> valueList) {
        this.context = context;
        this.valueList = valueList;
    }

    @Override
    public int getCount() {
        return valueList.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return valueList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled key is always one built below, so the cast holds and children 0 and 1 are the
        // two text lines.
        LinearLayout key = (LinearLayout) convertView;
        if (key == null) {
            key = new LinearLayout(context);
            key.setOrientation(LinearLayout.VERTICAL);
            key.setGravity(Gravity.CENTER);
            // The 64dp minimum height is turned into pixels for this screen's density.
            key.setMinimumHeight((int) (64 * context.getResources().getDisplayMetrics().density));
            TextView name = new TextView(context);
            name.setTextSize(26);
            name.setTextColor(Color.WHITE);
            TextView letter = new TextView(context);
            letter.setTextSize(11);
            letter.setTextColor(Color.LTGRAY);
            key.addView(name);
            key.addView(letter);
        }
        // A missing "name" or "letter" entry shows as empty text.
        Map<String, String> value = valueList.get(position);
        ((TextView) key.getChildAt(0)).setText(value.get("name"));
        ((TextView) key.getChildAt(1)).setText(value.get("letter"));
        return key;
    }
}
