package com.dortefen.bangbang.uicomponents.v2.adapter;

import android.content.Context;
import android.widget.LinearLayout;

public class BaseFilterDoubleListView<T> extends LinearLayout {
    public BaseFilterDoubleListView(Context context) {
        super(context);
    }
}
