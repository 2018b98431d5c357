/*
 * Applies a named text operation to a view cast to TextView, reading Integer or String arguments
 * from args by position. Only getText returns a value, the current text as a String. Every setter
 * returns null, which ViewHelper takes as a signal to go on to its generic view operations.
 */
package com.dortefen.job.dynamicupdate.view.helper;

import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class TextViewHelper {

    public static Object invoke(View view, String op, Object[] args) {
        TextView textview = (TextView) view;
        if ("setText".equals(op)) {
            textview.setText((String) args[0]);
        }
        if ("setTextColor".equals(op)) {
            int color = (Integer) args[0];
            textview.setTextColor(color);
        }
        if ("getText".equals(op)) {
            return textview.getText().toString();
        }
        if ("setInputType".equals(op)) {
            textview.setInputType((Integer) args[0]);
        }
        if("setPadding".equals(op)){
            textview.setPadding((Integer) args[0],(Integer) args[1],(Integer) args[2],(Integer) args[3]);
        }
        if("setHtmlText".equals(op)){
            textview.setText(Html.fromHtml((String) args[0]));
        }
        if("setTypeface".equals(op)){
            // args[0] is a font file path; Typeface.createFromFile loads the font from that file.
            textview.setTypeface(Typeface.createFromFile((String) args[0]));
        }
        return null;
    }
}
