/*
 * Compound view that inflates its layout directly into itself on construction. The shorter
 * constructors delegate with null attrs and a defStyleAttr of -1.
 */
package com.dortefen.client.framework.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortefen.client.framework.R;

public class UserAvatarTipsView extends ConstraintLayout {
    public UserAvatarTipsView(Context context) {
        this(context, null);
    }

    public UserAvatarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public UserAvatarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.client_framework_view_user_avatar_tip, this);
    }
}
