/*
 * A LinearLayout with no behaviour of its own; the shorter constructors delegate to the
 * three-argument one with null attributes and -1 as default style.
 */
package com.dortefen.jobb.information.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *Filename : JobCompanyExpendTagView
 *Description : 公司详情TagView
 */
public class JobCompanyExpendTagView extends LinearLayout {


    public JobCompanyExpendTagView(Context context) {
        this(context,null);
    }

    public JobCompanyExpendTagView(Context context, AttributeSet attrs){
        this(context,attrs,-1);
    }

    public JobCompanyExpendTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
}
