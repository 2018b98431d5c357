/*
 * Builds a title bar by inflating cm_jobstore_head_bar into this LinearLayout and wiring up its
 * back button, title area, right button and header container. Each click is first reported to
 * WmdaAgent.onViewClick and then handled. The back button finishes the Activity given to
 * enableDefaultBackEvent unless a back listener was set, the title area forwards to the listener
 * from setTitleClickListener, and tapping the header container hides the soft keyboard. The other
 * public methods set or read text, colors, drawables and visibility on views that already exist
 * from construction on.
 */
package com.dortefen.zpb.storemrg.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;

public class JobStoreHeadBar extends LinearLayout {
    private IOnBackClickListener mListener;
    private Activity mCurrentActivity;
    private Button mBackButton;
    private Button mRightButton;
    private TextView mTitleTextView;
    private TextView mSubTitleTv;
    private LinearLayout mHeaderLayout;
    private Context mContext;
    private View.OnClickListener titleClick;
    private IOnRightBtnClickListener mRightListener;
    /**
     * Default back handler, installed in initView. It finishes mCurrentActivity only while
     * mListener is null and an Activity was given to enableDefaultBackEvent; with neither, a click
     * is only reported.
     */
    private View.OnClickListener onBackBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (mListener == null && mCurrentActivity != null) {
                mCurrentActivity.finish();
            }
        }
    };
    /**
     * Fixed handler on the title layout that reads titleClick at click time, so
     * setTitleClickListener can install, replace or clear the callback at any point after
     * construction.
     */
    private View.OnClickListener defTitleClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (null != titleClick) {
                titleClick.onClick(v);
            }
        }
    };

    private int mRightBtnColor;

    public int getmRightBtnColor() {
        return mRightBtnColor;
    }

    /**
     * The argument is a color resource id, not a color value; it is resolved through getColor
     * before it is applied to the right button.
     */
    public void setmRightBtnColor(int mRightBtnColor) {
        this.mRightBtnColor = mRightBtnColor;
        if (mRightButton != null){
            mRightButton.setTextColor(mContext.getResources().getColor(mRightBtnColor));
        }
    }

    public JobStoreHeadBar(Context context) {
        // Delegates so that both constructors run initView and every view field is set before any
        // setter can be called.
        this(context, null);
    }

    public JobStoreHeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    private View initView(Context context) {
        // With this bar as the root, the layout's children are attached to it and the returned
        // view is the bar itself, so the lookups below search its own hierarchy.
        View view = View.inflate(mContext, R.layout.cm_jobstore_head_bar, this);

        mTitleTextView = (TextView) view.findViewById(R.id.store_headbar_text_view);
        mSubTitleTv = (TextView) view.findViewById(R.id.store_headbar_subtitle_tv);
        mBackButton = (Button) view.findViewById(R.id.store_headbar_left_button);
        mRightButton = (Button) view.findViewById(R.id.store_headbar_right_button);

        mBackButton.setOnClickListener(onBackBtnClick);
        mHeaderLayout = (LinearLayout) view.findViewById(R.id.head_container);
        mHeaderLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                hideIMSoftKeyboard();
            }
        });

        View titleView = view.findViewById(R.id.store_headbar_title_layout);
        titleView.setOnClickListener(defTitleClick);

        return view;
    }

    private void hideIMSoftKeyboard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (mInputMethodManager.isActive()) {
            // The cast needs mContext to be an Activity; any other Context throws
            // ClassCastException, which is caught, so the keyboard stays open. Nothing is hidden
            // when no view has focus.
            try {
                View currentFocus = ((Activity) mContext).getCurrentFocus();
                if (currentFocus != null) {
                    mInputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            } catch (Exception e) {
            }

        }
    }

    public void setTitleClickListener(View.OnClickListener titleClick) {
        this.titleClick = titleClick;
    }

    /**
     * Takes effect only while no IOnBackClickListener is set, because setOnBackClickListener
     * replaces the default back handler on the button.
     */
    public void enableDefaultBackEvent(Activity activity) {
        mCurrentActivity = activity;
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public TextView getTitle() {
        return mTitleTextView;
    }

    public void setTitleTextColor(int color) {
        // color is a color resource id; zero or negative ids are ignored and leave the current
        // color.
        if (mContext != null && mTitleTextView != null && color > 0) {
            mTitleTextView.setTextColor(mContext.getResources().getColor(color));
        }
    }

    public void setSubTitle(String subTitle) {
        mSubTitleTv.setVisibility(VISIBLE);
        mSubTitleTv.setText(subTitle);
    }

    public void showBackButtonIcon(Boolean flag) {
        if (flag) {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cm_jobstore_back_ic_bg, 0, 0, 0);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showBackButton(Boolean flag) {
        mBackButton.setVisibility(flag ? View.VISIBLE : View.GONE);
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

    public void setBackButtonLeftDrawable(int resId) {
        // Zero clears all four compound drawables; any other id is placed on the left at its
        // intrinsic size, which also clears top, right and bottom.
        if (resId == 0) {
            mBackButton.setCompoundDrawables(null, null, null, null);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    public Button getBackButtonLeftPadding() {
        return mBackButton;
    }

    public void setRightButtonVisibility(int visibility) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visibility);
        }
    }

    /**
     * 控制右边按钮是否可以点击
     *
     * @param flag
     */
    public void setRightButtonClickable(Boolean flag) {
        // Enabled shows full opacity; disabled dims the button to half alpha and turns off both
        // clickable and enabled, so no click reaches the right listener.
        if (flag) {
            mRightButton.setAlpha(1.0f);
            mRightButton.setClickable(true);
            mRightButton.setEnabled(true);
        } else {
            mRightButton.setAlpha(0.5f);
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

    public void setmRightButtonDrawable(int left, int top, int right, int bottom) {
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
    public void setRightButtonBackground(int resId) {
        mRightButton.setBackgroundResource(resId);
    }

    public TextView getRightButton() {
        return mRightButton;
    }

    public CharSequence getRightButtonText() {
        return mRightButton.getText();
    }

    public void setOnBackClickListener(IOnBackClickListener l) {
        mListener = l;
        // Replaces onBackBtnClick on the button, so the default finish of mCurrentActivity stops
        // running once any back listener is set.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mListener.onBackClick(v);
            }
        });
    }

    public void setOnRightBtnClickListener(IOnRightBtnClickListener l) {
        mRightListener = l;
        // The wrapper reports the click and then calls mRightListener, read at click time.
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mRightListener.onRightBtnClick(v);
            }
        });
    }

    public void setBackgroundColorDefaultId(int resId) {
        if (mContext != null) {
            // Colors the inner header container rather than the bar itself; resId is a color
            // resource id.
            mHeaderLayout.setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }

    public interface IOnBackClickListener {
        void onBackClick(View view);
    }

    public interface IOnRightBtnClickListener {
        void onRightBtnClick(View view);
    }
}
