/*
 * A header bar widget that inflates its layout into itself, keeps references to the title,
 * subtitle, back button, right button, menu frame and two Fresco image views, and then applies the
 * XML attributes to them. Every click handler it installs first reports the click to WmdaAgent and
 * then calls the matching caller-supplied listener, if one is set. The back button starts with a
 * default handler that finishes the activity passed to enableDefaultBackEvent, but only while no
 * back listener is set. setOnBackClickListener replaces that handler. Tapping the header container
 * hides the soft keyboard.
 */
package com.dortefen.jobb.information.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.jobb.information.R;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

public class IMHeadBar extends LinearLayout {
    public static final String TAG = IMHeadBar.class.getSimpleName();

    /**
     * Color resource used for the header background when the XML does not set background_color. It
     * is read in initAttr.
     */
    public static final int BACKGROUND_COLOR_DEFAULT_ID = R.color.zpb_information_color_white;

    private TextView mTitleTextView;

    private TextView mSubTitleTv;

    private Button mBackButton;

    private LinearLayout mHeaderLayout;

    private SimpleDraweeView mLotteryImageView;

    private SimpleDraweeView mSignInImageView;

    private FrameLayout mMenuImageView;

    private Button mRightButton;

    /**
     * Last URL passed to setLotteryImageUrl. Null or empty means the bundled drawable is shown.
     */
    private String lotteryImageUrl;

    /**
     * Called by defTitleClick. While this is null, title taps are only reported to WmdaAgent.
     */
    private View.OnClickListener titleClick;

    private int mRightBtnColor;

    public int getmRightBtnColor() {
        return mRightBtnColor;
    }

    /**
     * Expects a color resource id, not a color value. It is resolved through getColor before it is
     * applied to the button text.
     */
    public void setmRightBtnColor(int mRightBtnColor) {
        this.mRightBtnColor = mRightBtnColor;
        if (mRightButton != null) {
            mRightButton.setTextColor(mContext.getResources().getColor(mRightBtnColor));
        }
    }

    public void setTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClick = titleClickListener;
    }

    /**
     * While this is null, the default back handler may finish mCurrentActivity.
     * setOnBackClickListener sets it and also binds the back button and the menu frame to it.
     */
    private IOnBackClickListener mListener;

    private IOnBackClickListener mLotteryListener;

    private IOnRightBtnClickListener mRightListener;

    private IOnRightBtnClickListener mSignInListener;

    /**
     * Finished by the default back handler. If it stays null, a back tap with no listener does
     * nothing beyond the WmdaAgent report.
     */
    private Activity mCurrentActivity;

    /**
     * The constructor context. hideIMSoftKeyboard casts it to Activity.
     */
    private Context mContext;

    public IMHeadBar(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initAttr, because initAttr writes into the views that initView
     * caches. With the one-argument constructor, attrs is null, so only the attribute defaults
     * apply: shown back button and default background.
     */
    public IMHeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
        initAttr(attrs);
    }

    private View initView(Context context) {
        // Passing this as the root attaches the inflated children directly to the bar, so the
        // findViewById calls below search inside the bar.
        View v = View.inflate(mContext, R.layout.zpb_information_head_bar, this);

        mTitleTextView = (TextView) v.findViewById(R.id.head_bar_text_view);
        mSubTitleTv = (TextView) v.findViewById(R.id.head_bar_subtitle_tv);
        mBackButton = (Button) v.findViewById(R.id.head_bar_left_button);
        mLotteryImageView = (SimpleDraweeView) v.findViewById(R.id.head_bar_left_lottery_imageview);
        mSignInImageView = (SimpleDraweeView) v.findViewById(R.id.head_bar_right_signin_image);
        mMenuImageView = (FrameLayout) v.findViewById(R.id.head_bar_left_menu);
        mRightButton = (Button) v.findViewById(R.id.head_bar_right_button);
        // Default back handler. It stays in place until setOnBackClickListener installs its own.
        mBackButton.setOnClickListener(onBackBtnClick);
        mHeaderLayout = (LinearLayout) v.findViewById(R.id.head_container);
        mHeaderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                hideIMSoftKeyboard();
            }
        });

        // The title handler delegates to the titleClick field. A listener set later through
        // setTitleClickListener therefore takes effect without rebinding the view.
        v.findViewById(R.id.head_bar_title_layout).setOnClickListener(defTitleClick);
        return v;

    }

    /**
     * Acts only while the input method is active. If the context is not an Activity, the cast
     * throws; the exception is caught and logged at debug level, so the keyboard stays open.
     */
    private void hideIMSoftKeyboard() {
        InputMethodManager imm = ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            try {
                View view = ((Activity) mContext).getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
                Logger.d(TAG, e.getMessage());
            }
        }
    }

    private OnClickListener onBackBtnClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            WmdaAgent.onViewClick(view);
            // Finishes the activity only when no back listener is set and an activity was
            // registered through enableDefaultBackEvent.
            if (mListener == null) {
                if (mCurrentActivity != null) {
                    mCurrentActivity.finish();
                }
            }
        }
    };

    private OnClickListener defTitleClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (IMHeadBar.this.titleClick != null) {
                IMHeadBar.this.titleClick.onClick(v);
            }
        }
    };

    /**
     * Registers the activity that the default back handler finishes.
     */
    public void enableDefaultBackEvent(Activity activity) {
        mCurrentActivity = activity;
    }

    public void setTitle(String text) {
        mTitleTextView.setText(text);
    }

    public TextView getTitle() {
        return mTitleTextView;
    }

    public void setTitleTextColor(int id) {
        // Ids of 0 or below are ignored, so the current color stays.
        if (mContext != null && mTitleTextView != null && id > 0)
            mTitleTextView.setTextColor(mContext.getResources().getColor(id));
    }

    /**
     * Also makes the subtitle visible, so callers do not need a separate
     * setSubTitleVisibility(View.VISIBLE).
     */
    public void setSubTitle(String text) {
        mSubTitleTv.setVisibility(View.VISIBLE);
        mSubTitleTv.setText(text);
    }

    public void setSubTitleVisibility(int visibility) {
        mSubTitleTv.setVisibility(visibility);
    }

    private void initAttr(AttributeSet attrs) {
        // The title is set even when the attribute is missing, which leaves it empty. Button texts
        // are replaced only when non-empty, so the layout's own text stays otherwise. The back
        // button defaults to visible.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.zpb_information_im_head_bar);

        String title = typedArray.getString(R.styleable.zpb_information_im_head_bar_im_title);
        mTitleTextView.setText(title);

        String backString = typedArray.getString(R.styleable.zpb_information_im_head_bar_back_button_text);

        String rightString = typedArray.getString(R.styleable.zpb_information_im_head_bar_right_buttton_text);
        if (!TextUtils.isEmpty(backString)) {
            mBackButton.setText(backString);
        }
        if (!TextUtils.isEmpty(rightString)) {
            mRightButton.setText(typedArray.getString(R.styleable.zpb_information_im_head_bar_right_buttton_text));
        }

        if (typedArray.getBoolean(R.styleable.zpb_information_im_head_bar_back_button_visible, true)) {
            mBackButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.GONE);
        }

        mHeaderLayout.setBackgroundColor(typedArray.getColor(
                R.styleable.zpb_information_im_head_bar_background_color,
                mContext.getResources().getColor(BACKGROUND_COLOR_DEFAULT_ID)));

        // The TypedArray is returned for reuse and must not be read after this call.
        typedArray.recycle();

    }

    public void showBackButtonIcon(Boolean flag) {
        if (flag) {
            // Puts the icon on the left side of the back button; the else branch clears all four
            // drawables.
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.zpb_information_back_ic_bg_black, 0, 0, 0);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showMenuButton(Boolean flag) {
        mMenuImageView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showBackButton(Boolean flag) {
        mBackButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setMenuButton(View view) {
        // This is the same frame as mMenuImageView. Its previous content is removed, so it holds
        // only the given view.
        FrameLayout menuFl = (FrameLayout) this.findViewById(R.id.head_bar_left_menu);
        menuFl.removeAllViews();
        menuFl.addView(view);
    }

    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }

    public void setBackButtonText(int text) {
        mBackButton.setText(getResources().getString(text));
    }

    public CharSequence getBackButtonText() {
        return mBackButton.getText();
    }

    public void setBackButtonLeftDrawable(int ResId) {
        // A resource id of 0 clears every compound drawable instead of being looked up.
        if (ResId == 0) {
            mBackButton.setCompoundDrawables(null, null, null, null);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(ResId, 0, 0, 0);
        }
    }

    /**
     * 设置背景字体的左边距
     */
    public Button getBackButtonLeftPadding() {
        // Returns the back button itself, so the caller changes its padding or any other property
        // directly.
        return mBackButton;
    }

    public void setRightButtonVisibility(int visibility) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visibility);
        }
    }

    public void setRightButtonClickable(Boolean flag) {
        // Clickable and enabled are changed together, so a disabled button both ignores taps and
        // shows its disabled state.
        if (flag) {
            mRightButton.setClickable(true);
            mRightButton.setEnabled(true);

        } else {
            mRightButton.setClickable(false);
            mRightButton.setEnabled(false);
        }
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
    }

    public void setRightButtonText(int text) {
        mRightButton.setText(getResources().getString(text));
    }

    public void setmRightButtonDrawable(int drawable) {
        // Places the drawable on the right side of the button text, with no drawable on the other
        // sides.
        setmRightButtonDrawable(0, 0, drawable, 0);
    }

    private void setmRightButtonDrawable(int left, int top, int right,
                                         int bottom) {
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right,
                bottom);
    }

    public void setRightButtonBackground(int buttonId) {
        mRightButton.setBackgroundResource(buttonId);
    }

    /**
     * Returns the Button typed as TextView.
     */
    public TextView getRightButton() {
        return mRightButton;
    }

    public CharSequence getRightButtonText() {
        return mRightButton.getText();
    }

    public void setOnBackClickListener(IOnBackClickListener listener) {
        mListener = listener;
        // Replaces the default back handler, so enableDefaultBackEvent has no effect after this
        // call. The menu frame gets the same listener.
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                mListener.onBackClick(view);
            }
        });
        mMenuImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                mListener.onBackClick(view);
            }
        });
    }

    public void setOnRightBtnClickListener(IOnRightBtnClickListener listener) {
        mRightListener = listener;
        // Replaces any earlier right-button handler.
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                mRightListener.onRightBtnClick(view);
            }
        });
    }


    public void showLotteryImageView(Boolean flag) {
        if (flag) {
            mLotteryImageView.setVisibility(View.VISIBLE);
        } else {
            mLotteryImageView.setVisibility(View.GONE);
        }
    }

    public void setLotteryImageUrl(String url) {
        lotteryImageUrl = url;
        // Null or empty shows the bundled lottery drawable. Any other URL is first passed through
        // FrescoUtils.getWebpPicUrl and then loaded by Fresco.
        if (url == null || url.equals("")) {
            mLotteryImageView.setImageDrawable(getResources().getDrawable(R.drawable.zpb_information_lottery));
        } else {
            mLotteryImageView.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(lotteryImageUrl)));
        }
    }

    /**
     * 显示领取名片引引导图
     *
     * @param flag true :显示，false隐藏
     */
    public void showSignInImageView(boolean flag) {
        if (flag) {
            mSignInImageView.setVisibility(View.VISIBLE);
        } else {
            // Uses INVISIBLE rather than GONE, so the image keeps its space in the layout, unlike
            // the other show methods.
            mSignInImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置签到图片是否可点击
     *
     * @param isEdit true 可点击
     */
    public void setSignImageViewEdit(boolean isEdit) {
        if (null != mSignInImageView) {
            mSignInImageView.setClickable(isEdit);
        }
    }


    public void setSignInImageView(String url) {
        // An empty URL is ignored and the current image stays.
        if (!TextUtils.isEmpty(url) && null != mSignInImageView) {
            mSignInImageView.setImageURI(Uri.parse(url));
        }
    }

    public void setSignInViewOnClickListener(IOnRightBtnClickListener listener) {
        mSignInListener = listener;
        // The sign-in image reuses the right-button listener type.
        mSignInImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                mSignInListener.onRightBtnClick(view);
            }
        });
    }


    public void setLotteryOnClickListener(IOnBackClickListener listener) {
        mLotteryListener = listener;
        // The lottery image reuses the back listener type and calls onBackClick.
        mLotteryImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                WmdaAgent.onViewClick(view);
                mLotteryListener.onBackClick(view);
            }
        });
    }

    /**
     * Takes a color resource id and overrides the background applied from XML or the default.
     */
    public void setBackgroundColorDefaultId(int id) {
        if (null != mContext) {
            mHeaderLayout.setBackgroundColor(mContext.getResources().getColor(id));
        }
    }

    public interface IOnBackClickListener {
        void onBackClick(View view);
    }

    public interface IOnRightBtnClickListener {
        void onRightBtnClick(View view);
    }
}
