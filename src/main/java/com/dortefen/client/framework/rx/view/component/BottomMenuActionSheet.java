/*
 * A bottom sheet dialog whose menu buttons all report to one replaceable click listener, shown
 * fully expanded and sized to its content. onCreate binds a fixed set of button ids found in the
 * content to an internal forwarder. The forwarder passes each click to whatever listener
 * setMenuClickListener last stored, so that listener can change or be cleared after the views are
 * wired. The nested Builder inflates a layout resource and sets it as the content.
 */
package com.dortefen.client.framework.rx.view.component;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dortefen.bangbang.uicomponents.utils.DialogUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.R;

public class BottomMenuActionSheet extends BottomSheetDialog {

    private static final int TRANSLATE_DURATION = 300;

    private View.OnClickListener mMenuClickListener;

    /**
     * Stays attached to the buttons for the dialog's whole life. The null check lets clicks pass
     * harmlessly while no menu listener is set.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mMenuClickListener!=null){
                mMenuClickListener.onClick(v);
            }
        }
    };
	private View rootView;

    public BottomMenuActionSheet(@NonNull Context context) {
        super(context);
    }

    public BottomMenuActionSheet(@NonNull Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkMenuClick();
		rootView = findViewById(R.id.layout_action_sheet_root);
        Log.e("lzq", AndroidUtil.getDeviceBrand());
    }

    /**
     * Ids missing from the inflated layout are skipped, so a layout may carry any subset of these
     * five buttons.
     */
    private void checkMenuClick() {
        int[] viewIds = new int[]{R.id.layout_action_sheet_pos_top_btn,
                R.id.layout_action_sheet_pos_middle_btn,
                R.id.layout_action_sheet_pos_bottom_btn,
                R.id.layout_action_sheet_nav_top_btn,
                R.id.layout_action_sheet_nav_bottom_btn};

        for (int id : viewIds) {
            View view= findViewById(id);
            if(view!=null){
                view.setOnClickListener(listener);
            }
        }
    }

    public void setMenuClickListener(View.OnClickListener listener) {
        mMenuClickListener = listener;
    }

    @Override
    public void show() {
        // When DialogUtils reports that the context cannot show a dialog, show returns without
        // touching the sheet.
        if (!DialogUtils
                .checkDialogCanShow(getContext())) {
            return;
        }

        // The design_bottom_sheet frame is the container BottomSheetDialog builds around the
        // content view, so a content view must be set before show, as Builder.build does.
        FrameLayout bottomSheet = (FrameLayout) findViewById(com.google.android.material.R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // WRAP_CONTENT combined with STATE_EXPANDED makes the sheet open at the full height of its
        // content rather than at a peeking height.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bottomSheet.setLayoutParams(layoutParams);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        super.show();
    }
    /**
     * Offsets are fractions of the view's own height: Y runs from 1 (one height below its place)
     * to 0 over TRANSLATE_DURATION ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        an.setDuration(TRANSLATE_DURATION);
        return an;
    }

    /**
     * The reverse slide, from 0 to 1 of the view's own height. setFillAfter keeps the view in its
     * end position after the slide finishes instead of snapping back.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation an = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        an.setDuration(TRANSLATE_DURATION);
        an.setFillAfter(true);
        return an;
    }

    /**
     * Animates Y from the parent's bottom edge to where the target's bottom meets it. With a 1000
     * px parent and a 300 px target, Y goes from 1000 to 700, and the AnticipateInterpolator first
     * moves briefly the other way.
     */
    private void startMenuInAnimation(final View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        target.setY(parent.getHeight());
        ValueAnimator animator = ObjectAnimator.ofFloat(target.getY(), parent.getHeight() - target.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((float)animation.getAnimatedValue());
            }
        });
        animator.setInterpolator(new AnticipateInterpolator());
        animator.setDuration(TRANSLATE_DURATION);
        animator.start();
    }

    /**
     * The same frame in reverse, from 700 to 1000 in that example, using the default interpolator.
     * The first animation frame overwrites the initial setY.
     */
    private void startMenuOutAnimation(final View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        target.setY(parent.getHeight());
        ValueAnimator animator = ObjectAnimator.ofFloat(parent.getHeight() - target.getHeight(), parent.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setY((float)animation.getAnimatedValue());
            }
        });
        animator.setDuration(TRANSLATE_DURATION);
        animator.start();
    }

    public static class Builder {

        private Activity mContext;
        private int alertTheme;

        private int layoutID;
        private View layout;
        private boolean cancelOutside = true;

        public Builder() {
            alertTheme = 0;
        }

        public Builder(Activity context) {
            alertTheme = 0;
            mContext = context;
        }

        /**
         * Needs a positive layout id; otherwise it logs and returns null. It reads mContext, so it
         * needs the Activity constructor. The view is inflated with no parent, so the layout
         * root's own layout params are not applied.
         */
        public BottomMenuActionSheet build() {
            if (layoutID <= 0) {
                Logger.e("BottomMenuActionSheet", "must set layout id first");
                return null;
            }

            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (alertTheme <= 0) {
                alertTheme = R.style.custom_alert_style;
            }

            BottomMenuActionSheet dialog = new BottomMenuActionSheet(mContext);
            View layout = this.layout;
            if (layout == null) {
                layout = inflater.inflate(layoutID, null);
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            return dialog;
        }

        public Builder setLayoutID(int layoutID) {
            this.layoutID = layoutID;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

    }
}
