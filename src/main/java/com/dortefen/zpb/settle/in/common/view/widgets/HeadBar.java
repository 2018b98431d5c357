/*
 * Builds a reusable title bar by inflating a layout into this LinearLayout and wiring up its
 * title, subtitle, left back button, right button and bottom divider. The constructor inflates and
 * styles everything once, so each later setter only edits child views that already exist. Back
 * clicks go through onBackBtnClick, which finishes the activity given to enableDefaultBackEvent
 * until setOnBackClickListener swaps in a caller's listener. Title clicks go through defTitleClick
 * to whatever setTitleClickListener stored, and tapping the bar background hides the soft
 * keyboard. Every click handler reports the view to WmdaAgent before doing its own work.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.settle.in.R;

public class HeadBar extends LinearLayout {
    private TextView mTitleTextView;
    private TextView mSubTitleTv;
    private Button mBackButton;
    private Button mRightButton;
    private Context mContext;
    private IOnBackClickListener mListener;
    private IOnRightBtnClickListener mRightListener;
    private FrameLayout mHeaderLayout;
    private View mBottomHintView;
    private Activity mCurrentActivity;
    /**
     * Holds a color resource id, not a resolved color; the setter resolves it through the context
     * resources.
     */
    private int mRightBtnColor;

    public int getmRightBtnColor() {
        return mRightBtnColor;
    }

    /**
     * Stores the id and applies it to the right button at once; the stored value is only read back
     * by the getter.
     */
    public void setmRightBtnColor(int mRightBtnColor) {
        this.mRightBtnColor = mRightBtnColor;
        if (mRightButton != null) {
            this.mRightButton.setTextColor(mContext.getResources().getColor(this.mRightBtnColor));
        }
    }

    public HeadBar(Context context) {
        this(context, null);
    }

    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflation runs inside the constructor, so all child views exist before any public setter
        // can be called.
        initView(context);
    }

    private View initView(Context context) {
        // Passing this as the root attaches the inflated layout to the bar, so contentView is the
        // bar itself and the lookups below search its children.
        View contentView = inflate(mContext, R.layout.zpb_settle_in_head_bar, this);
        mBottomHintView = contentView.findViewById(R.id.zpb_settle_in_head_bar_bottom_hint_view);
        mTitleTextView = contentView.findViewById(R.id.zpb_settle_in_head_bar_text_view);
        mSubTitleTv = contentView.findViewById(R.id.zpb_settle_in_head_bar_subtitle_tv);
        mBackButton = contentView.findViewById(R.id.zpb_settle_in_head_bar_left_button);
        mRightButton = contentView.findViewById(R.id.zpb_settle_in_head_bar_right_button);

        // Installs the default back handler; setOnBackClickListener later replaces this listener
        // on the same button.
        mBackButton.setOnClickListener(onBackBtnClick);
        mHeaderLayout = contentView.findViewById(R.id.head_container);
        mHeaderLayout.setBackgroundColor(context.getResources().getColor(R.color.zpb_settle_in_white));
        mTitleTextView.setTextColor(context.getResources().getColor(R.color.jobb_font_d1_color));
        setBackButtonLeftDrawable(R.drawable.zpb_settle_in_home_back_black);    // 显示左上角返回按钮
        mBottomHintView.setVisibility(VISIBLE);  // 显示底部分割线
        mRightButton.setTextColor(context.getResources().getColor(R.color.jobb_font_d1_color));
        // A tap on the bar background, outside the child buttons, dismisses the keyboard.
        mHeaderLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                hideIMSoftKeyboard();
            }
        });

        View titleLayout = contentView.findViewById(R.id.head_bar_title_layout);
        // The title area always gets defTitleClick, which reads titleClick at click time, so a
        // listener set after construction still takes effect.
        titleLayout.setOnClickListener(defTitleClick);
        return contentView;
    }

    private void hideIMSoftKeyboard() {
        InputMethodManager _imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only acts when the input method manager reports active; the cast assumes the context is
        // an Activity, and if it is not, the exception is swallowed and nothing is hidden.
        if (_imm.isActive()) {
            try {
                View focus_view = ((Activity) mContext).getCurrentFocus();
                if (focus_view != null) {
                    _imm.hideSoftInputFromWindow(focus_view.getWindowToken(), 0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private View.OnClickListener titleClick;

    public void setTitleClickListener(OnClickListener titleClick) {
        this.titleClick = titleClick;
    }

    /**
     * 如果不需要head有关于back事件的处理让这个head接管,请在initView之后,监听之前调用这个方法.
     * <p/>
     * 当这个head处理接管的时候,点击返回事件效果跟head的back事件一样.
     *
     * @param activity
     */
    public void enableDefaultBackEvent(Activity activity) {
        // Only stores the activity; onBackBtnClick finishes it on a back click as long as no back
        // listener has been set.
        mCurrentActivity = activity;
    }

    private View.OnClickListener onBackBtnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            // Both conditions must hold; with no activity stored, a back click does nothing beyond
            // the WmdaAgent report.
            if (mListener == null && mCurrentActivity != null) {
                // default head-bar
                mCurrentActivity.finish();
            }
        }
    };

    private OnClickListener defTitleClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (titleClick != null) {
                titleClick.onClick(v);
            }
        }
    };

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public TextView getTitle() {
        return mTitleTextView;
    }

    public void setTitleTextColor(int color) {
        // Takes a color resource id; 0 or negative values are ignored, so the initial title color
        // stays.
        if (mContext != null && mTitleTextView != null && color > 0)
            mTitleTextView.setTextColor(mContext.getResources().getColor(color));
    }

    public void setSubTitle(String title) {
        // Each call shows the subtitle, and nothing in this class hides it again.
        mSubTitleTv.setVisibility(VISIBLE);
        mSubTitleTv.setText(title);
    }

    public void showBackButtonIcon(Boolean show) {
        if (show) {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zpb_settle_in_back_ic_bg, 0, 0, 0);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showBackButton(Boolean show) {
        mBackButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }

    public void setBackButtonText(int resId) {
        mBackButton.setText(getResources().getString(resId));
    }

    public CharSequence getBackButtonText() {
        return mBackButton.getText();
    }

    /**
     * @param resId 设置左边返回按钮的 drawable, 传 0 去掉图标
     */
    public void setBackButtonLeftDrawable(int resId) {
        // Passing 0 removes every compound drawable, which has the same visible effect as
        // showBackButtonIcon(false).
        if (resId == 0) {
            mBackButton.setCompoundDrawables(null, null, null, null);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    /**
     * 动态设置backBtn的leftPadding
     */
    public Button getBackButtonLeftPadding() {
        // Returns the back button itself so callers can change its padding or other properties
        // directly.
        return this.mBackButton;
    }

    public void setRightButtonVisibility(int visibility) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visibility);
        }
    }

    public void setRightButtonClickable(Boolean clickable) {
        if (clickable) {
            mRightButton.setAlpha(1);
            mRightButton.setClickable(true);
            mRightButton.setEnabled(true);
        } else {
            // The disabled state is shown at half opacity; clearing both clickable and enabled
            // stops the right-button listener from firing.
            mRightButton.setAlpha((float) 0.5);
            mRightButton.setClickable(false);
            mRightButton.setEnabled(false);

        }
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
    }

    public void setRightButtonText(int resId) {
        mRightButton.setText(getResources().getString(resId));
    }

    /**
     * 设置右边的按钮的显示图片
     */
    public void setmRightButtonDrawable(int left, int top, int right, int bottom) {
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setRightButtonBackground(int resId) {
        mRightButton.setBackgroundResource(resId);
        // Edits the layout params in place so the button wraps its new background and text; this
        // relies on the inflated button already having layout params.
        mRightButton.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mRightButton.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public CharSequence getRightButtonText() {
        return mRightButton.getText();
    }

    public void setOnBackClickListener(IOnBackClickListener listener) {
        mListener = listener;
        // A new listener replaces onBackBtnClick on the button, so after this call the default
        // finish-the-activity behavior no longer runs, even if enableDefaultBackEvent was called.
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Reads the field at click time, so calling this method again changes which
                // listener is used.
                mListener.onBackClick(v);
            }
        });
    }

    public void setOnRightBtnClickListener(IOnRightBtnClickListener listener) {
        mRightListener = listener;
        // The right button has no handler of its own, so its clicks do nothing until this is
        // called.
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mRightListener.onRightBtnClick(v);
            }
        });
    }

    public interface IOnBackClickListener {
        void onBackClick(View v);
    }

    public interface IOnRightBtnClickListener {
        void onRightBtnClick(View v);
    }

    public void setBackgroundColorDefaultId(int colorId) {
        if (mContext != null) {
            // colorId is a color resource id; this replaces the white background that initView
            // set.
            mHeaderLayout.setBackgroundColor(mContext.getResources().getColor(colorId));
        }
    }

}
