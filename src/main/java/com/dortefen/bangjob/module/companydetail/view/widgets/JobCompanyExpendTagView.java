/*
 * A LinearLayout subclass that adds no behavior of its own; it only forwards its constructors,
 * passing -1 as the default style attribute.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class JobCompanyExpendTagView extends LinearLayout {

    public JobCompanyExpendTagView(Context context) {
        this(context, null);
    }

    public JobCompanyExpendTagView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyExpendTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
