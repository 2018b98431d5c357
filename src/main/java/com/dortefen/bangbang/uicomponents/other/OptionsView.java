package com.dortefen.bangbang.uicomponents.other;

import android.content.Context;
import android.widget.LinearLayout;

public class OptionsView extends LinearLayout {
    public OptionsView(Context context) {
        super(context);
    }
}
