/*
 * Spinner adapter over a list of strings that draws both the closed spinner item and each dropdown
 * row with the platform's simple spinner layouts, at 14sp text. Both views take their text from
 * getItem, so what is shown follows the adapter's current items.
 */
package com.telnetor.sdk.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TestArrayAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private String[] mStringArray;

    public TestArrayAdapter(Context context, ArrayList<String> stringArray) {
        super(context, android.R.layout.simple_spinner_item, stringArray);
        this.mContext = context;
        // The array is a snapshot taken at construction. The views read the adapter's own items,
        // so later add or remove calls show and positions stay within the count.
        this.mStringArray = stringArray.toArray(new String[0]);

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered; a recycled row is reused and only gets
        // new text.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        // android.R.id.text1 is the TextView in both platform spinner layouts used here.
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(getItem(position));
        // setTextSize(float) takes scaled pixels, so this is 14sp and follows the user's font
        // scale.
        textView.setTextSize(14);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);

        textView.setText(getItem(position));
        textView.setTextSize(14);
        return convertView;
    }
}
