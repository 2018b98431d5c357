package com.dortefen.bangbang.uicomponents;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header bar of a screen: a back button, a title, a right button and a sign-in image. The back
 * button finishes the activity given to enableDefaultBackEvent until a back listener is set.
 */
public class IMHeadBar extends LinearLayout {

    private TextView mTitleTextView;
    private Button mBackButton;
    private Button mRightButton;
    private ImageView mSignInImageView;
    private View mHeaderLayout;
    private View mStatusBar;

    /**
     * When set, this replaces the default finish() on back.
     */
    private IOnBackClickListener mListener;
    private IOnRightBtnClickListener mRightListener;
    /**
     * The sign-in image reuses the right button's listener type.
     */
    private IOnRightBtnClickListener mSignInListener;
    private Activity mCurrentActivity;

    public IMHeadBar(Context context) {
        this(context, null);
    }

    public IMHeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View v = View.inflate(context, R.layout.im_head_bar, this);
        mStatusBar = v.findViewById(R.id.head_bar_status_bar);
        mTitleTextView = v.findViewById(R.id.head_bar_text_view);
        mBackButton = v.findViewById(R.id.head_bar_left_button);
        mRightButton = v.findViewById(R.id.head_bar_right_button);
        mSignInImageView = v.findViewById(R.id.head_bar_right_signin_image);
        mHeaderLayout = v.findViewById(R.id.head_container);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A back listener wins over enableDefaultBackEvent. With neither set, back does
                // nothing.
                if (mListener != null) {
                    mListener.onBackClick(view);
                } else if (mCurrentActivity != null) {
                    mCurrentActivity.finish();
                }
            }
        });
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRightListener != null) {
                    mRightListener.onRightBtnClick(view);
                }
            }
        });
        mSignInImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSignInListener != null) {
                    mSignInListener.onRightBtnClick(view);
                }
            }
        });
        // Attributes are read only after every view is found, because initAttr writes into them.
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.im_head_bar);
        mTitleTextView.setText(typedArray.getString(R.styleable.im_head_bar_im_title));
        String backString = typedArray.getString(R.styleable.im_head_bar_back_button_text);
        // Empty or missing back text keeps the layout's own text.
        if (!TextUtils.isEmpty(backString)) {
            mBackButton.setText(backString);
        }
        String rightString = typedArray.getString(R.styleable.im_head_bar_right_buttton_text);
        // The right button is shown only when its text is given. Otherwise it keeps the layout's
        // visibility.
        if (!TextUtils.isEmpty(rightString)) {
            mRightButton.setText(rightString);
            mRightButton.setVisibility(View.VISIBLE);
        }
        // The back button is shown unless the attribute is false.
        mBackButton.setVisibility(typedArray.getBoolean(R.styleable.im_head_bar_back_button_visible, true)
                ? View.VISIBLE : View.GONE);
        // Without a colour attribute, the background is im_head_bar_background.
        mHeaderLayout.setBackgroundColor(typedArray.getColor(R.styleable.im_head_bar_background_color,
                getResources().getColor(R.color.im_head_bar_background)));
        // Recycled after the last read, since a TypedArray cannot be read once recycled.
        typedArray.recycle();
    }

    /**
     * The activity is finished by back only while no back listener is set.
     */
    public void enableDefaultBackEvent(Activity activity) {
        mCurrentActivity = activity;
    }

    public void setTitle(String text) {
        mTitleTextView.setText(text);
    }

    /**
     * The line under the title (head_bar_subtitle_tv, where the layout holds one), shown once set.
     */
    public void setSubTitle(String text) {
        // Looked up on every call. A layout without this view ignores the call.
        TextView subTitleTextView = findViewById(R.id.head_bar_subtitle_tv);
        if (subTitleTextView != null) {
            subTitleTextView.setVisibility(View.VISIBLE);
            subTitleTextView.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        mTitleTextView.setTextColor(color);
    }

    public void showBackButton(boolean flag) {
        mBackButton.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void showBackButtonIcon(boolean flag) {
        // Passing false clears every compound drawable, not just the left one.
        mBackButton.setCompoundDrawablesWithIntrinsicBounds(flag ? R.drawable.im_head_bar_back : 0, 0, 0, 0);
    }

    /**
     * The back button's icon; 0 removes it.
     */
    public void setBackButtonLeftDrawable(int resId) {
        // This also clears the top, right and bottom drawables.
        mBackButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }

    /**
     * The back button itself, whose left padding callers adjust.
     */
    public Button getBackButtonLeftPadding() {
        return mBackButton;
    }

    public void setRightButtonVisibility(int visibility) {
        mRightButton.setVisibility(visibility);
    }

    public void setRightButtonClickable(boolean flag) {
        // Disabling as well as unclicking gives the button its disabled look.
        mRightButton.setClickable(flag);
        mRightButton.setEnabled(flag);
    }

    /**
     * Returns the Button, typed as a TextView.
     */
    public TextView getRightButton() {
        return mRightButton;
    }

    public void setRightButtonBackground(int resId) {
        mRightButton.setBackgroundResource(resId);
    }

    /**
     * colorId: a colour resource id.
     */
    public void setmRightBtnColor(int colorId) {
        mRightButton.setTextColor(getResources().getColor(colorId));
    }

    /**
     * Puts drawables (resource ids, 0 for none) around the right button's text, and shows it.
     */
    public void setmRightButtonDrawable(int left, int top, int right, int bottom) {
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(String text) {
        mRightButton.setText(text);
        mRightButton.setVisibility(View.VISIBLE);
    }

    public void setRightButtonText(int resId) {
        // resId must be a string resource. Like the String form, it also shows the button.
        setRightButtonText(getContext().getString(resId));
    }

    public void setOnBackClickListener(IOnBackClickListener listener) {
        mListener = listener;
    }

    public void setOnRightBtnClickListener(IOnRightBtnClickListener listener) {
        mRightListener = listener;
    }

    public void showSignInImageView(boolean flag) {
        // INVISIBLE keeps its space, so the title does not shift when the image hides.
        mSignInImageView.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSignImageViewEdit(boolean isEdit) {
        // While not clickable, taps never reach the sign-in listener.
        mSignInImageView.setClickable(isEdit);
    }

    public void setSignInImageView(String url) {
        // A null or empty url leaves the current image in place.
        if (!TextUtils.isEmpty(url)) {
            mSignInImageView.setImageURI(Uri.parse(url));
        }
    }

    public void setSignInViewOnClickListener(IOnRightBtnClickListener listener) {
        mSignInListener = listener;
    }

    /**
     * @param id a colour resource id
     */
    public void setBackgroundColorDefaultId(int id) {
        mHeaderLayout.setBackgroundColor(getResources().getColor(id));
    }

    /**
     * Shows or hides a space as high as the status bar above the bar, for screens drawn under the
     * status bar.
     */
    public void setStatusBarVisibility(int visibility) {
        if (visibility == VISIBLE) {
            // The platform's own dimen, looked up by name. An id of 0 means it was not found, and
            // the height becomes 0.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            mStatusBar.getLayoutParams().height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        // The height is set before the visibility change, so it is laid out at the new size.
        mStatusBar.setVisibility(visibility);
    }

    /**
     * Shows or hides the bar itself (back button, title and right button).
     */
    public void setTitleBarVisibility(int visibility) {
        mHeaderLayout.setVisibility(visibility);
    }

    public interface IOnBackClickListener {
        void onBackClick(View view);
    }

    public interface IOnRightBtnClickListener {
        void onRightBtnClick(View view);
    }
}
