/*
 * Title bar built from an inflated layout: a back button on the left, a title with an optional
 * subtitle, and a right-hand button. Callers set text, colours, drawables and visibility through
 * the setters, and attach IOnBackClickListener or IOnRightBtnClickListener callbacks. Each click
 * is first passed to WmdaAgent.onViewClick. The back button starts with a default handler that
 * finishes the activity given to enableDefaultBackEvent, and setOnBackClickListener replaces that
 * handler entirely. Tapping the bar background hides the soft keyboard, and title taps go to an
 * optional listener set with setTitleClickListener.
 */
package com.dortefen.client.module.number.publish.view.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.client.module.number.publish.R;
import com.dortefen.wmda.autobury.WmdaAgent;

public class HeadBar extends LinearLayout {

    /**
     * Activity finished by the default back handler; while it is null, the default handler does
     * nothing beyond reporting the click.
     */
    private Activity mCurrentActivity;
    private LinearLayout mHeaderLayout;
    private TextView mTitleTextView;
    private TextView mSubTitleTv;
    private Button mBackButton;
    private Button mRightButton;
    private Context mContext;
    /**
     * A colour resource id, not a colour value; it is resolved through the resources when applied.
     */
    private int mRightBtnColor;
    public int getmRightBtnColor() {
        return mRightBtnColor;
    }

    public void setmRightBtnColor(int mRightBtnColor) {
        this.mRightBtnColor = mRightBtnColor;
        if(mRightButton != null)
            mRightButton.setTextColor(mContext.getResources().getColor(this.mRightBtnColor));
    }


    private IOnBackClickListener mListener;
    private IOnRightBtnClickListener mRightListener;

    public interface IOnBackClickListener {
        void onBackClick(View view);
    }

    public interface IOnRightBtnClickListener{
        void onRightBtnClick(View view);
    }

    public HeadBar(Context context) {
        this(context, null);
    }


    public HeadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(mContext);
    }

    private View initView(final Context context) {

        // Inflating with this bar as root attaches the layout's views to the bar itself, so view
        // is the bar and the lookups below search its children.
        View view  = View.inflate(mContext, R.layout.cm_number_publish_head_bar, this);

        mTitleTextView = view.findViewById(R.id.head_bar_text_view);
        mSubTitleTv = view.findViewById(R.id.head_bar_subtitle_tv);
        mBackButton = view.findViewById(R.id.head_bar_left_button);
        mRightButton = view.findViewById(R.id.head_bar_right_button);

        // Default back handling, used until setOnBackClickListener installs a replacement.
        mBackButton.setOnClickListener(onBackBtnClick);
        mHeaderLayout = view.findViewById(R.id.head_container);
        // Taps on the bar background dismiss the keyboard, so touching the header leaves a text
        // field.
        mHeaderLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                hideIMSoftKeyboard();
            }
        });

        View mTitleParent = view.findViewById(R.id.head_bar_title_layout);
        // Title taps always pass through defTitleClick, which forwards to titleClick only when one
        // is set, so the listener can be set or changed at any time after inflation.
        mTitleParent.setOnClickListener(defTitleClick);
        return view;
    }

    private void hideIMSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The context is cast to Activity to find the focused view. Any exception, such as a
        // failed cast when the context is not an Activity, is ignored and the keyboard stays as it
        // is.
        if (imm.isActive()) {
            try {
                View curV = ((Activity)mContext).getCurrentFocus();
                if(curV != null) {
                    imm.hideSoftInputFromWindow(curV.getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
        }
    }

    private View.OnClickListener onBackBtnClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            // Finishes the activity only when no back listener is set and enableDefaultBackEvent
            // has supplied one.
            if ((mListener == null) && mCurrentActivity!= null) {
                mCurrentActivity.finish();
            }
        }

    };

    private View.OnClickListener defTitleClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            WmdaAgent.onViewClick(v);
            if (titleClick != null) {
                titleClick.onClick(v);
            }
        }
    };

    private View.OnClickListener titleClick;
    public void setTitleClickListener(View.OnClickListener lis) {
        titleClick = lis;
    }

    /**
     * 启用默认的返回事件：未设置返回监听时点击返回关闭该activity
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

    public void setTitleTextColor(int colorId){
        // Ignores zero or negative ids and expects a colour resource id rather than a colour
        // value.
        if(null != mContext && null != mTitleTextView && colorId>0){
            mTitleTextView.setTextColor(mContext.getResources().getColor(colorId));
        }
    }

    public void setSubTitle(String subTitle){
        // The subtitle is made visible on every call; nothing in this class hides it again.
        mSubTitleTv.setVisibility(View.VISIBLE);
        mSubTitleTv.setText(subTitle);
    }

    public void showBackButtonIcon(Boolean isShow) {
        if (isShow) {
           mBackButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cm_number_back_ic_bg, 0, 0, 0);
        } else {
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void showBackButton(Boolean isShow) {
        if (isShow) {
            mBackButton.setVisibility(View.VISIBLE);
        } else {
            mBackButton.setVisibility(View.GONE);
        }
    }


    public void setBackButtonText(String text) {
        mBackButton.setText(text);
    }

    public void setBackButtonText(int str_id) {
        mBackButton.setText(getResources().getString(str_id));
    }

    public CharSequence getBackButtonText() {
        return mBackButton.getText();
    }

    public void setBackButtonLeftDrawable(int resId) {
        // A resId of 0 clears the drawables; any other id is drawn at its intrinsic size on the
        // left.
        if (resId == 0)
            mBackButton.setCompoundDrawables(null, null, null, null);
        else
            mBackButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * Returns the back button itself.
     */
    public Button getBackButtonLeftPadding() {
        return mBackButton;
    }

    public void setRightButtonVisibility(int visibility){
        if(mRightButton != null)
            mRightButton.setVisibility(visibility);
    }
    /**
     * The disabled state dims the button to half opacity as well as blocking clicks.
     */
    public void setRightButtonClickable(Boolean isEnable) {
        if (isEnable) {
            mRightButton.setAlpha(1f);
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

    public void setRightButtonText(int str_id) {
        mRightButton.setText(getResources().getString(str_id));
    }

    public void setmRightButtonDrawable(int left, int top, int right, int bottom) {
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
    }

    public void setRightButtonBackground(int resid){
        mRightButton.setBackgroundResource(resid);
        // The existing layout params are changed in place to wrap content, so the button is sized
        // by its content and the new background.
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
        // Replaces the default back handler, so enableDefaultBackEvent no longer has any effect.
        // The listener must be non-null, since the click calls it without a check.
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mListener.onBackClick(v);
            }
        });
    }

    public void setOnRightBtnClickListener(IOnRightBtnClickListener listener){
        mRightListener = listener;
        // Same pattern for the right button: the stored listener is called without a null check.
        mRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                mRightListener.onRightBtnClick(v);
            }
        });
    }

    public void setBackgroundColorDefaultId(int resId) {
        if (null != mContext) {
            // resId is a colour resource, resolved before it is set on the header container.
            mHeaderLayout.setBackgroundColor(mContext.getResources().getColor(resId));
        }
    }
}
