package com.dortefen.bangbang.uicomponents.banner.indicator;

import android.content.Context;
import android.view.View;

public class RectangleIndicator extends View {
    public RectangleIndicator(Context context) {
        super(context);
    }
}
