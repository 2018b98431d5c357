/*
 * Replaces the text cursor with an external ProgressBar that sits over a full-width space
 * placeholder. showProgressBar splits the text at the selection into mFirstText and mLastText and
 * shows the placeholder between them. addTextOnProgress appends input to mFirstText, and
 * showCursor joins the two parts back together without the placeholder. showProgressBar must run
 * before the other two, and setProgressBar must be called first because those paths use
 * mProgressBar without a null check. updateProgressBar caches the selection and scroll, and moves
 * the bar only when one of them changes.
 */
package com.dortefen.zpb.settle.in.common.view.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dortefen.zpb.settle.in.R;
import com.dortefen.zpb.settle.in.util.ScreenUtils;

/**
 *
 * 使用ProgressBar代替光标的EditText.
 *
 * 引用控件时, 可设置 'noClearButton' 属性. 该控件不需要清空按钮, 设置true, 否则false
 *
 * 1. ProgressBar 的LayoutParams 需要是 RelativeLayout.LayoutParams, 即ProgressBar 放在RelativeLayout中.
 * 2. 通过 setProgressBar(ProgressBar) 设置引用.
 * 3. 监听实现 ProgressEditText.WordLimitListener, 并调用 ProgressEditText -> setLimitListener.
 * 4. 显示Progress调用 showProgressBar(); 关闭Progress调用 showCursor(); 插入文字调用 addTextOnProgress(String) 方法.
 *
 * {@link #mCurrentSelected} is not akin to the actual cursor, which can be 0<={@link #mCurrentSelected}<=text.length()
 *
 */
public class ProgressEditText extends EditText {

    public interface WordLimitListener {
        void exceed();

        void stop();
    }

    /**
     * Placeholder inserted at the bar position; it occupies one character, so it counts toward
     * mMax.
     */
    private static final String SPACE_TEXT = "\u3000";//全角空格
    ProgressBar mProgressBar;
    /**
     * -1 means no position has been recorded yet, and setProgressBarLayout does nothing while it
     * is -1.
     */
    int mCurrentSelected = -1;//IS NOT ALWAYS THE SAME WITH THE REAL CURSOR
    int mScrollY = -1;
    int mScrollX = -1;
    /**
     * Pixels removed from the measured height so a clear button can sit below the text; it stays 0
     * when noClearButton is true.
     */
    int mClearBtnHeight;//清空button的高度
    private boolean isNoClearButton;
    /**
     * Text before and after the placeholder, saved by showProgressBar; both are null until that
     * first call.
     */
    private String mFirstText, mLastText;
    /**
     * Time of the last exceed() callback from the length filter, used to send it at most once
     * every 3 seconds.
     */
    private long mLastToastTime;
    private WordLimitListener mLimitListener;
    int mMax = Integer.MAX_VALUE;


    public ProgressEditText(Context context) {
        super(context);
        init(context);
    }

    public ProgressEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public ProgressEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZpbSettleInSpeedEditor);
        isNoClearButton = a.getBoolean(R.styleable.ZpbSettleInSpeedEditor_noClearButton, false);
        a.recycle();
    }

    /**
     * Runs after initAttrs in the attribute constructors, so the flag is already read; the
     * one-argument constructor leaves it false and reserves the height.
     */
    private void init(Context context) {
        if (!isNoClearButton) {
            mClearBtnHeight = ScreenUtils.dip2px(getContext(), 34.0F);//清空按钮的高度
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Shrinks the offered height by the reserved button space. For example, a 300px spec with
        // 34dp equal to 102px leaves 198px for the text.
        int height = MeasureSpec.getSize(heightMeasureSpec) - mClearBtnHeight;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    public boolean isLoading() {
        return mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE;
    }

    public void setLimitListener(WordLimitListener listener) {
        this.mLimitListener = listener;
    }

    public void setMaxLength(int max) {
        mMax = max;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMax) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Resulting length is the current length minus the replaced span plus the inserted
                // span. For example, 10 chars, max 10, and one typed char replacing nothing gives
                // 11, so exceed() fires.
                if (mLimitListener != null && (end - start) > 0 && (dest.length() - (dend - dstart) + (end - start)) > mMax) {
                    long time = System.currentTimeMillis();
                    if (time - mLastToastTime > 3 * 1000L) {
                        mLimitListener.exceed();
                        mLastToastTime = time;
                    }
                }
                // The LengthFilter still truncates the input; the listener only reports it.
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
    }

    public void showProgressBar() throws Exception {
        CharSequence text = getText();
        String meg = text.toString();
        int length = meg.length();
        int start = getSelectionStart();
        // The split uses getSelectionStart, so any selected range is kept and not removed.
        mFirstText = meg.substring(0, start);
        if (start < length) {//如果起始位置不是最后的话
            mLastText = meg.substring(start, length);//其余的字段，也要接上，再次切换progress的时候，恢复使用
        } else {
            mLastText = "";
        }
        // Refuses when the text is already full, since adding the placeholder would push it past
        // mMax; the check runs before any visible state changes.
        if (length >= mMax) {
            throw new Exception("beyond the word limit");
        }
        mProgressBar.setVisibility(View.VISIBLE);
        setCursorVisible(false);//隐藏光标
        // The placeholder is selected below, and a transparent highlight hides that selection
        // behind the bar.
        setHighlightColor(0);//不用高亮显示，去掉背景颜色
        String str = mFirstText + SPACE_TEXT + mLastText;
        setText(str);//重新设置text
        if (mFirstText.length() < str.length()) {
            // Selecting exactly the placeholder makes getSelectionStart in updateProgressBar
            // return its offset.
            setSelection(mFirstText.length(), mFirstText.length() + 1);//将光标锁定在SPACE_TEXT所在地方
        } else {
            setSelection(mFirstText.length());
        }
        updateProgressBar();
    }

    public void addTextOnProgress(String add) {
        String first = mFirstText + add;
        int firstLen = first.length();
        // Length after the insert, not counting the placeholder.
        int sum = firstLen + mLastText.length();
        if (sum > mMax) {//超出字数限制，截取
            // Example: max 10, first 3, last 4, adding "abcd" gives a sum of 11, so remain is 3
            // and only "abc" is kept. The shown text is not rebuilt here; showCursor rebuilds it
            // later.
            int remain = mMax - mFirstText.length() - mLastText.length();//不能超过最大长度限制
            if (remain > 0) {//还有剩余空间时
                mFirstText += add.substring(0, remain);//在Progress之前插入字段
            }
            if (mLimitListener != null) {
                mLimitListener.exceed();
                mLimitListener.stop();
            }
        } else if (sum == mMax) {//总长度刚好等于mMax时，不再插入占位符
            mFirstText = first;
            return;
        } else {
            mFirstText = first;
            if (firstLen < mMax) {
                setText(mFirstText + SPACE_TEXT + mLastText);//重新设置text
                int len = getText().length();
                if (mFirstText.length() < len) {
                    setSelection(mFirstText.length(), mFirstText.length() + 1);//将光标锁定在SPACE_TEXT所在地方
                } else {
                    setSelection(len);//在末尾，不用选中字符
                }
            }
        }
        // Moves the bar if the placeholder offset changed.
        updateProgressBar();
    }

    /**
     * hide the progress,
     * show the cursor
     */
    public void showCursor() {
        mProgressBar.setVisibility(View.GONE);
        setCursorVisible(true);
        setHighlightColor(0x6633B5E5);//设置成高亮显示，打开背景
        if (mFirstText != null && mLastText != null) {//确保恢复，PROGRESS之前输入的Text
            setText(mFirstText + mLastText);
            int length = mFirstText.length();
            // Places the cursor after the restored first part, clamped to mMax.
            setSelection(length > mMax ? mMax : length);
        }
    }

    protected void updateProgressBar() {
        // Skips only when a bar exists and is hidden.
        if (mProgressBar != null && mProgressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        int selected = getSelectionStart();//获取选中的文本的位置
        int scrollY = getScrollY();//EditText的纵坐标滚动条的滚动值
        int scrollX = getScrollX();//EditText的横坐标滚动条的滚动值
        // 选中位置或滚动位置变化时，需要更新ProgressBar位置
        if (selected != mCurrentSelected || scrollY != mScrollY || scrollX != mScrollX) {
            mCurrentSelected = selected;
            mScrollY = scrollY;
            mScrollX = scrollX;
            setProgressBarLayout();
        }
    }

    /**
     * 根据选中字符的位置更新ProgressBar的位置和大小
     */
    protected void setProgressBarLayout() {
        // Works on the cached values, so updateProgressBar must have recorded them.
        final int selection = mCurrentSelected;
        final int vPos = mScrollY;
        //位置尚未记录时不处理
        if (selection == -1 || vPos == -1) {
            return;
        }
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int line = layout.getLineForOffset(selection);//0<= line <= n
        int lineBaseline = layout.getLineBaseline(line);
        int lineAscent = layout.getLineAscent(line);//ascent  < = baseline  BETWEEN is the TEXT
        int lineDescent = layout.getLineDescent(line);//baseline   <=  descent

        int left = (int) layout.getPrimaryHorizontal(selection);//获取字体左上角的X坐标
        // Ascent is negative, so baseline plus ascent gives the top of the line; subtracting the
        // vertical scroll converts it to view coordinates.
        int top = lineBaseline + lineAscent - vPos;//获取字体左上角的Y坐标

        int selectionNext = selection + 1;//获取右下角坐标
        // Right edge of the character at the selection, which is the placeholder.
        int right = (int) layout.getSecondaryHorizontal(selectionNext);//获取字体右下角的X坐标
        int bottom = lineDescent - lineAscent;//文字高度

        //width & height must be the same,
        int width;
        int height;
        // Makes the box square with the smaller side and centers it. Example: char width 40, text
        // height 30 gives height 30, left shifted by 5, width 30.
        if (bottom > (width = right - left)) {
            height = width;
            top += ((bottom - width) / 2);
        } else if (bottom < width) {
            height = bottom;
            left += ((width - bottom) / 2);
            width = bottom;
        } else {
            height = bottom;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
        if (params == null) {
            return;
        }
        // Margins are used as offsets inside the RelativeLayout, so the bar lines up only if that
        // layout's origin matches this view's.
        params.topMargin = top;
        params.leftMargin = left;
        params.width = width;
        params.height = height;
        mProgressBar.requestLayout();
    }
}
