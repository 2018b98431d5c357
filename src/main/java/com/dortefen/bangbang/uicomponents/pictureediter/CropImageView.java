/*
 * Shows a background bitmap with a layer of added overlay images and a layer of draggable icon
 * bubbles, and sizes itself to keep the bitmap's aspect ratio. onMeasure fits the view to the
 * bitmap and passes the bitmap's on-screen rectangle to the CropOverlayView. The overlay calls
 * back through RectListener (onDown, setClickPoint, setRect, clickDelete) to select, move, resize
 * or delete the overlay image held in mCurrentObject. mObjectArr and mObjectRectArr are parallel
 * lists, so index i of each must describe the same view, and every add and remove touches both.
 * Bubbles live in mTagArr, are keyed by the drawable id stored as their tag, and report taps and
 * long presses through mCommonListener and a confirm dialog.
 */
package com.dortefen.bangbang.uicomponents.pictureediter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.listener.CommonListener;
import com.dortefen.bangbang.uicomponents.pictureediter.cropwindow.CropOverlayView;
import com.dortefen.bangbang.uicomponents.pictureediter.util.CalculateUtil;
import com.dortefen.bangbang.uicomponents.pictureediter.util.ImageViewUtil;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;

import java.util.ArrayList;

/**
 * 裁剪图片并且显示裁剪
 */
public class CropImageView extends FrameLayout implements RectListener {
    /**
     * Displays mBitmap, the picture whose size drives measurement and the bubble bounds.
     */
    private ImageView mImageView;
    private CropOverlayView mCropOverlayView;
    /**
     * Parent of the image views added by addTags; deleteTags removes them from here.
     */
    private FrameLayout mCanvas;
    /**
     * Parent of the icon bubbles; showAllBubble hides or shows this whole layer at once.
     */
    private FrameLayout mTagCanvas;
    /**
     * Hit-test rectangles in view coordinates, kept aligned by index with mObjectArr so
     * setClickPoint can map a hit back to its object.
     */
    private ArrayList<Rect> mObjectRectArr = new ArrayList<Rect>();
    private ArrayList<Object> mObjectArr = new ArrayList<Object>();
    /**
     * Holds at most two bubbles, because addIconBubble refuses a third; each is keyed by the
     * drawable id stored as its tag.
     */
    private ArrayList<IconBubbleView> mTagArr = new ArrayList<IconBubbleView>();
    /**
     * The overlay image that setRect resizes and deleteTags removes; set by addTags and by
     * onClickObject.
     */
    private Object mCurrentObject;
    /**
     * Source of the aspect ratio in onMeasure and of the bounds in onMoveTag; while null,
     * measurement falls back to the plain spec sizes.
     */
    private Bitmap mBitmap;

    /**
     * Passed to the overlay when there is no bitmap, so it gets an empty image area.
     */
    private static final Rect EMPTY_RECT = new Rect();
    /**
     * Sent to mCommonListener with the new overlay count after each add or delete.
     */
    public static final String OBJECT_ARRAY_ACTION = "OBJECT_ARRAY_ACTION";
    /**
     * Sent with a bubble's tag id when a bubble is tapped without a long press.
     */
    public static final String CLICK_SOMETHING_ACTION = "CLICK_SOMETHING_ACTION";
    private CommonListener mCommonListener;
    /**
     * Size chosen in the last onMeasure that had a bitmap; it stays 0 until then, and the
     * placement methods treat 0 as an unknown layout.
     */
    private int mLayoutWidth;
    private int mLayoutHeight;
    public static final boolean DEFAULT_FIXED_ASPECT_RATIO = true;
    private IconBubbleView mCurrentTouchBubbleView;

    /**
     * Top of the window's visible frame, subtracted from raw touch Y while dragging a bubble.
     */
    private int mStatusHeight;
    /**
     * Set when the long-press runnable fires, so the following ACTION_UP is not also reported as a
     * tap; it is reset on each DOWN, on a large MOVE and on UP.
     */
    private boolean mIsLongClick = false;
    private Handler mHandler = new Handler();
    private Vibrator mVibrator;
    /**
     * Runs one second after a bubble DOWN unless a move or UP cancels it. Only a bubble whose text
     * is not empty and is neither of the two default texts offers deletion, so an unfilled bubble
     * cannot be long-pressed.
     */
    private Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            String bubbleContent = mCurrentTouchBubbleView.getText();
            if (!bubbleContent.equals("") && !bubbleContent.equals("小区") && !bubbleContent.equals("我的信息")) {
                mIsLongClick = true;
                // A short 50 ms buzz confirms the long press before the dialog appears.
                mVibrator.vibrate(50);
                askToDeleteBubble();
            }
        }
    };

    public CropImageView(Context context) {
        super(context);
        mVibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        init(context);
    }

    /**
     * Inflates the layout into this view and registers this view for the overlay's callbacks.
     * getStatusHeight casts the context to Activity, so the view must be created with an Activity
     * context.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.crop_image_view, this, true);
        mImageView = (ImageView) view.findViewById(R.id.crop_bg_image);
        mCanvas = (FrameLayout) view.findViewById(R.id.crop_canvas);
        mTagCanvas = (FrameLayout) view.findViewById(R.id.tag_canvas);
        mCropOverlayView = (CropOverlayView) view.findViewById(R.id.crop_overlay_view);
        mCropOverlayView.setRectListener(this);
        mStatusHeight = getStatusHeight(context);

    }

    /**
     * Reads the top of the window's visible display frame. If that is 0, it reads the platform's
     * internal status_bar_height dimension by reflection instead. If the reflection fails, the
     * result stays 0.
     */
    private static int getStatusHeight(Context context) {
        int statusHeight = -1;
        Rect rectangle = new Rect();
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        statusHeight = rectangle.top;
        if (statusHeight == 0) {
            try {
                Class<?> localClass = Class.forName("com.android.internal.R$dimen");
                Object localObject = localClass.newInstance();
                int resId = Integer.parseInt(localClass.getField("status_bar_height").get(localObject).toString());
                statusHeight = context.getResources().getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * Wraps only the superclass state in a Bundle; no field of this view is saved, so the owner
     * must set the bitmap, overlays and bubbles again.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());

        return bundle;

    }

    /**
     * Accepts both the Bundle written above and a bare state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
        } else
            super.onRestoreInstanceState(state);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 控制layout_width的值是wrap_content的情况
        int wrap_mode = MeasureSpec.getMode(widthMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 控制layout_height的值是wrap_content的情况
        int wrap_mode1 = MeasureSpec.getMode(heightMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Fitting to the bitmap only happens once a bitmap is set; otherwise the spec sizes are
        // used unchanged.
        if (mBitmap != null) {
            //super中不设置width、height，会为wrap_content
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            //修复在wrap_content情况下，若不指定高度计算的高度为零的问题
            measuredHeight = measuredHeight == 0 ? mBitmap.getHeight() : measuredHeight;
            // A ratio is only computed when the space is smaller than the bitmap on that axis;
            // otherwise infinity marks that axis as fitting, so the smaller finite ratio wins and
            // scales the other side.
            double ratioWidth = measuredWidth < mBitmap.getWidth() ? (double) measuredWidth / (double) mBitmap.getWidth() : Double.POSITIVE_INFINITY;
            double ratioHeight = measuredHeight < mBitmap.getHeight() ? (double) measuredHeight / (double) mBitmap.getHeight() : Double.POSITIVE_INFINITY;
            int width = measuredWidth;
            int height = measuredHeight;
            // When both axes fit, the bitmap's own size is used.
            if (ratioWidth == Double.POSITIVE_INFINITY && ratioHeight == Double.POSITIVE_INFINITY) {
                width = mBitmap.getWidth();
                height = mBitmap.getHeight();
            } else if (ratioWidth <= ratioHeight) {
                height = (int) (mBitmap.getHeight() * ratioWidth);
            } else {
                width = (int) (mBitmap.getWidth() * ratioHeight);
            }
            // EXACTLY keeps the spec size, so the aspect-fitted size only applies under AT_MOST or
            // UNSPECIFIED.
            measuredWidth = getOnMeasureSpec(wrap_mode, measuredWidth, width);
            measuredHeight = getOnMeasureSpec(wrap_mode1, measuredHeight, height);
            mLayoutWidth = measuredWidth;
            mLayoutHeight = measuredHeight;
            // The image area inside the view; onMoveTag computes it again from the same inputs to
            // clamp bubbles.
            Rect rect = ImageViewUtil.getBitmapRectCenterCrop(mBitmap.getWidth(), mBitmap.getHeight(), mLayoutWidth, mLayoutHeight);
            //获取真实的图片高度和宽度,一张真正的图
            mCropOverlayView.setBgBitmapRect(rect);
            setMeasuredDimension(mLayoutWidth, mLayoutHeight);
        } else {
            // Without a bitmap the overlay gets an empty image area and mLayoutWidth/Height keep
            // their last values.
            mCropOverlayView.setBgBitmapRect(EMPTY_RECT);
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After a layout with a known size, writes the measured size into the layout params so the
        // parent uses that size as well.
        if (mLayoutWidth > 0 && mLayoutHeight > 0) {
            //对指定width和height的span布局
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = mLayoutWidth;
            params.height = mLayoutHeight;
            setLayoutParams(params);
        }
    }

    /**
     * mLayoutWidth/Height and the overlay's image area are only updated by the next measure pass.
     */
    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mImageView.setImageBitmap(bitmap);
    }

    public void setCommonListener(CommonListener commonListener) {
        mCommonListener = commonListener;
    }

    /**
     * A resId of 0 is ignored and the current bitmap is kept.
     */
    public void setImageResource(int resId) {
        if (resId != 0) {
            mBitmap = BitmapFactory.decodeResource(getResources(), resId);
            setImageBitmap(mBitmap);
        }
    }

    /**
     * Picks the size for one axis, where orgValue is the spec size and value is the fitted size.
     * Example: AT_MOST 1920 with a fitted 540 yields 540, and EXACTLY 1920 yields 1920.
     */
    private static int getOnMeasureSpec(int wrap_mode, int orgValue, int value) {
        int newValue;
        switch (wrap_mode) {
            case MeasureSpec.EXACTLY: {
                // We were told how big to be
                newValue = orgValue;
                break;
            }
            case MeasureSpec.AT_MOST: {
                // Child can be as large as it wants up to the specified size.
                newValue = Math.min(value, orgValue);
                break;
            }
            // For both MeasureSpec.UNSPECIFIED and default, use intrinsic size
            default: {
                newValue = value;
            }
        }
        return newValue;
    }

    @Override
    public void setRect(int l, int t, int r, int b) {
        // Called by the overlay while the selected image is moved or resized; l, t, r and b are
        // view coordinates. Only an ImageView or IconBubbleView in mCurrentObject has its size
        // changed.
        int width = r - l;
        int height = b - t;
        Rect objectRect = new Rect(l, t, r, b);
        if (mCurrentObject instanceof ImageView) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ImageView) mCurrentObject)
                    .getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.setMargins(l, t, r, b);
            ((ImageView) mCurrentObject).setLayoutParams(layoutParams);

        } else if (mCurrentObject instanceof IconBubbleView) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((IconBubbleView) mCurrentObject)
                    .getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.setMargins(l, t, r, b);
            ((IconBubbleView) mCurrentObject).setLayoutParams(layoutParams);
        }
        // The stored rectangle is found by identity and replaced, so later taps hit the new
        // position and the lists stay aligned by index.
        for (int i = 0; i < mObjectArr.size(); i++) {
            if (mObjectArr.get(i) == mCurrentObject) {
                mObjectRectArr.set(i, objectRect);
            }
        }
    }

    @Override
    public void onDown(int x, int y) {
        // Any press on the overlay first clears focus from every overlay image; setClickPoint then
        // decides the selection.
        cleanFocus();
    }

    @Override
    public void setClickPoint(int x, int y) {
        boolean inFlag = false;
        // Hit-tests in insertion order, so the earliest added image wins where rectangles overlap;
        // a miss on all of them unlocks the overlay frame.
        for (int i = 0; i < mObjectRectArr.size(); i++) {
            inFlag = mObjectRectArr.get(i).contains(x, y);
            if (inFlag) {
                onClickObject(mObjectArr.get(i));
                return;
            }
        }
        if (!inFlag) {
            removeRect();
        }
    }

    /**
     * 是否可以编辑
     *
     * @param enable
     */
    public void enableBubbleView(boolean enable) {
        // A disabled bubble ignores touches because its touch listener returns false when the view
        // is disabled.
        for (int i = 0; i < mTagArr.size(); i++) {
            mTagArr.get(i).setEnabled(enable);
        }

    }

    public void enableCropOverlayView(boolean enable) {
        mCropOverlayView.setEnabled(enable);
    }

    public void removeRect() {
        // Null clears the overlay's locked rectangle; the image itself stays where it is.
        mCropOverlayView.setLockObjectRect(null);
    }

    @Override
    public void clickDelete() {
        deleteTags();
    }

    public void deleteTags() {
        // Only image overlays are removed; the call does nothing when no image has been added or
        // selected.
        if (mCurrentObject == null) return;
        if (mCurrentObject instanceof ImageView) {
            mCanvas.removeView((ImageView) mCurrentObject);
            mCropOverlayView.setLockObjectRect(null);
            // Removes the matching index from both lists so they stay aligned, then gives the
            // listener the new count.
            for (int i = 0; i < mObjectArr.size(); i++) {
                if (mCurrentObject.equals(mObjectArr.get(i))) {
                    mObjectArr.remove(i);
                    mObjectRectArr.remove(i);
                    if (mCommonListener != null)
                        mCommonListener.doSomething(OBJECT_ARRAY_ACTION, mObjectArr.size());
                    break;
                }
            }
        }
    }

    public void addTags(String path) {
        final ImageView itemV = new ImageView(getContext());
        itemV.setScaleType(ImageView.ScaleType.FIT_XY);
        // The download is asynchronous, and nothing is added until onSuccess; on failure no view
        // is added.
        FrescoUtils.download(path, new FrescoUtils.DownloadListener() {
            @Override
            public void onFail(String failReason) {

            }

            @Override
            public void onSuccess(String localPath, Bitmap bitmap) {
                // A missing or recycled bitmap is ignored, so no empty view is added.
                if (bitmap == null || bitmap.isRecycled())
                    return;
                float w = bitmap.getWidth();
                float h = bitmap.getHeight();
                float left = 0;
                float top = 0;
                // Centres the image at its pixel size when the layout size is known. Example: a
                // 400x300 bitmap in a 1080x540 view gets left 340 and top 120, so the rectangle is
                // (340,120,740,420).
                if (mLayoutWidth > 0 && mLayoutHeight > 0) {
                    left = (mLayoutWidth - w) / 2;
                    top = (mLayoutHeight - h) / 2;
                }
                itemV.setImageBitmap(bitmap);
                // The view is added before getLayoutParams because FrameLayout gives it default
                // params on addView.
                mCanvas.addView(itemV);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemV.getLayoutParams();
                layoutParams.width = (int) w;
                layoutParams.height = (int) h;
                layoutParams.setMargins((int) left, (int) top, (int) left + layoutParams.width, (int) top + layoutParams.height);
                itemV.setLayoutParams(layoutParams);
                Rect objectRect = new Rect((int) left, (int) top, (int) left + layoutParams.width, (int) top + layoutParams.height);
                mObjectRectArr.add(objectRect);
                mObjectArr.add(itemV);
                // The new image becomes the selection, and the overlay is locked onto its
                // rectangle.
                mCurrentObject = itemV;
                if (mCommonListener != null)
                    mCommonListener.doSomething(OBJECT_ARRAY_ACTION, mObjectArr.size());
                lockMe(objectRect);
            }
        });

    }

    private void askToDeleteBubble() {
        // Confirms deletion of the bubble last touched; confirming only resets that bubble's text
        // through deleteIconBubbleContent, and the view stays.
        new IMAlert.Builder(getContext())
                .setEditable(false)
                .setTitle("确定删除此标签？")
                .setPositiveButton("确定", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int witch) {
                        deleteIconBubbleContent(Integer.valueOf(mCurrentTouchBubbleView.getTag().toString()));
                    }
                })
                .setNegativeButton("取消", new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int witch) {

                    }
                })
                .create().show();
    }

    public void showAllBubble(boolean isShow) {
        mTagCanvas.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void deleteIconBubbleContent(int bubbleTag) {
        // Finds the bubble whose tag equals bubbleTag and resets its text to the default for its
        // icon: the location icon gets one default and any other icon the other.
        for (int i = 0; i < mTagArr.size(); i++) {
            IconBubbleView itemView = mTagArr.get(i);
            if (Integer.valueOf(itemView.getTag().toString()) != bubbleTag) {
                continue;
            }
            if (Integer.valueOf(itemView.getTag().toString()) == R.drawable.location_icon) {
                itemView.setText("小区");
            } else {
                itemView.setText("我的信息");
            }
            //删除指定的气泡，重新设置气泡的位置
            adjustBubbleWH(itemView, false);
            break;
        }
    }

    public void addIconBubble(int bubbleTag, String content) {
        // bubbleTag is a drawable resource id used both as the icon and as the key stored in the
        // view's tag.
        if (mTagArr.size() == 2) {
            return;
        }
        final IconBubbleView itemView = new IconBubbleView(getContext());
        itemView.setIcon(getContext().getResources().getDrawable(bubbleTag));
        itemView.setTag(bubbleTag);
        itemView.setText(content);
        mTagCanvas.addView(itemView);
        // Each bubble gets its own listener, which drags it, detects a one-second long press and
        // reports plain taps.
        itemView.setOnTouchListener(new OnTouchListener() {
            // downX and downY are the touch offset inside the bubble, so subtracting them from the
            // raw position keeps the grab point under the finger.
            float downX;
            float downY;
            int moveX;
            int moveY;
            int rawUpX;
            int rawUpY;

            // Raw screen point of the DOWN, compared with later points by CalculateUtil.isClick to
            // tell a tap from a drag.
            float rawDownX;
            float rawDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!v.isEnabled()) return false;
                // Remembered for the long-press runnable and the delete dialog.
                mCurrentTouchBubbleView = (IconBubbleView) v;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        rawDownX = event.getRawX();
                        rawDownY = event.getRawY();
                        mIsLongClick = false;
                        mHandler.postDelayed(mLongClickRunnable,
                                1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Turns the raw finger position into the bubble's new top-left; vertically
                        // the status bar height and a fixed 45 dp are also subtracted, which
                        // matches this view's coordinates only when its top lies that far below
                        // the screen top.
                        moveX = (int) (event.getRawX() - downX);
                        moveY = (int) (event.getRawY() - downY - mStatusHeight - dip2px(45));
                        onMoveTag(v, moveX, moveY);
                        // Moving past the tap threshold cancels the pending long press.
                        if (!CalculateUtil.isClick((int) rawDownX, (int) rawDownY, (int) event.getRawX(), (int) event.getRawY())) {
                            mHandler.removeCallbacks(mLongClickRunnable);
                            mIsLongClick = false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // UP and CANCEL both end the gesture: a tap is reported unless a long press
                    // already fired, and any pending long press is cancelled.
                    case MotionEvent.ACTION_CANCEL:
                        rawUpX = (int) event.getRawX();
                        rawUpY = (int) event.getRawY();
                        boolean isClick = CalculateUtil.isClick((int) rawDownX, (int) rawDownY, rawUpX, rawUpY);
                        onUpTag(v, isClick);
                        mHandler.removeCallbacks(mLongClickRunnable);
                        mIsLongClick = false;
                        break;
                }
                // Consuming every event keeps the rest of the gesture coming to this bubble.
                return true;
            }
        });
        // Positions the bubble before it is added to mTagArr.
        adjustBubbleWH(itemView, true);
        mTagArr.add(itemView);
    }

    /**
     * 移动标签位置
     *
     * @param view
     * @param x
     * @param y
     */
    private void onMoveTag(View view, int x, int y) {
        // Keeps the dragged bubble inside the bitmap's on-screen rectangle, which needs mBitmap
        // set. Inside, the bubble goes to x,y as given. Otherwise the first edge it crosses,
        // checked in the order left, top, right, bottom, is clamped together with the edges across
        // from it. Example: image area (0,0,1080,540) and a 200x80 bubble dragged to (-30,500)
        // give left 0 and bottom 540, so the margins become (0,460,880,0).
        Rect innerRect = ImageViewUtil.getBitmapRectCenterCrop(mBitmap.getWidth(), mBitmap.getHeight(), mLayoutWidth, mLayoutHeight);
        Rect rect = new Rect(x, y, x + view.getWidth(), y + view.getHeight());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (innerRect.contains(rect)) {
            layoutParams.setMargins(x, y, mLayoutWidth - x - view.getWidth(), mLayoutHeight - y - view.getHeight());
            view.setLayoutParams(layoutParams);
            return;
        }
        // 超出图片区域时，将标签限制在图片边缘内
        if (innerRect.left >= rect.left) {
            rect.left = innerRect.left;
            rect.right = rect.left + view.getWidth();
            if (innerRect.top >= rect.top) {
                rect.top = innerRect.top;
                rect.bottom = rect.top + view.getHeight();
            }
            if (innerRect.bottom <= rect.bottom) {
                rect.bottom = innerRect.bottom;
                rect.top = rect.bottom - view.getHeight();
            }
        } else if (innerRect.top >= rect.top) {
            rect.top = innerRect.top;
            rect.bottom = rect.top + view.getHeight();
            if (innerRect.left >= rect.left) {
                rect.left = innerRect.left;
                rect.right = rect.left + view.getWidth();
            }
            if (innerRect.right <= rect.right) {
                rect.right = innerRect.right;
                rect.left = rect.right - view.getWidth();
            }
        } else if (innerRect.right <= rect.right) {
            rect.right = innerRect.right;
            rect.left = rect.right - view.getWidth();
            if (innerRect.top >= rect.top) {
                rect.top = innerRect.top;
                rect.bottom = rect.top + view.getHeight();
            }
            if (innerRect.bottom <= rect.bottom) {
                rect.bottom = innerRect.bottom;
                rect.top = rect.bottom - view.getHeight();
            }
        } else if (innerRect.bottom <= rect.bottom) {
            rect.bottom = innerRect.bottom;
            rect.top = rect.bottom - view.getHeight();
            if (innerRect.left >= rect.left) {
                rect.left = innerRect.left;
                rect.right = rect.left + view.getWidth();
            }
            if (innerRect.right <= rect.right) {
                rect.right = innerRect.right;
                rect.left = rect.right - view.getWidth();
            }
        }
        // Right and bottom margins are measured from mLayoutWidth/Height so the margins describe
        // the clamped rectangle.
        layoutParams.setMargins(rect.left, rect.top, mLayoutWidth - rect.right, mLayoutHeight - rect.bottom);
        view.setLayoutParams(layoutParams);
    }

    private void onUpTag(View view, boolean isClick) {
        // Reports the bubble's tag id only if the finger stayed within the tap threshold and no
        // long press fired.
        if (isClick && !mIsLongClick) {
            if (mCommonListener != null)
                mCommonListener.doSomething(CLICK_SOMETHING_ACTION, Integer.valueOf(view.getTag().toString()));
        }
    }

    /**
     * 调整气泡的位置，使其图片和文字显示完全
     *
     * @param itemView
     * @param isNew    是否是新添加的气泡
     */
    private void adjustBubbleWH(IconBubbleView itemView, boolean isNew) {
        // Measures the bubble at its natural size, then places it. A new bubble is centred
        // horizontally with its top 350 px above the bottom for the location icon, or 200 px for
        // others; an existing bubble keeps its left and top margins. Example: layout 1080x540 and
        // a new 300x80 location bubble give x 390, y 190, right 390 and bottom 270.
        int adjustNum = Integer.valueOf(itemView.getTag().toString()) == R.drawable.location_icon ? 350 : 200;
        int specSize = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemView.measure(specSize, specSize);
        int height = itemView.getMeasuredHeight();
        int width = itemView.getMeasuredWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
        int x;
        int y;
        int bottom;
        int right;
        // Before any measure with a bitmap, the bubble goes to the top-left corner.
        if (mLayoutWidth <= 0 || mLayoutHeight <= 0) {
            x = 0;
            y = 0;
            right = 0;
            bottom = 0;
            layoutParams.setMargins(x, y, right, bottom);
            itemView.setLayoutParams(layoutParams);
            return;
        }
        if (isNew) {
            x = (mLayoutWidth - width) / 2;
            y = mLayoutHeight - adjustNum;
            right = mLayoutWidth - x - width;
            bottom = mLayoutHeight - y - height;
        } else {
            x = layoutParams.leftMargin;
            y = layoutParams.topMargin;
            right = mLayoutWidth - x - width;
            bottom = mLayoutHeight - y - height;
        }
        // An overhang on the right or bottom pushes the bubble back flush with that edge. Example:
        // a 300-wide bubble at x 900 in a 1080 layout gets right -120, so x becomes 780 and right
        // 0.
        if (right >= 0 && bottom >= 0) {
            layoutParams.setMargins(x, y, right, bottom);

        } else {
            //重新组织坐标
            if (right < 0) {
                x = mLayoutWidth - width;
                right = 0;
            }
            if (bottom < 0) {
                y = mLayoutHeight - height;
                bottom = 0;
            }
            layoutParams.setMargins(x, y, right, bottom);
        }
        itemView.setLayoutParams(layoutParams);
    }

    public void setTagText(int tag, String text) {
        // Updates the first bubble with a matching tag and fits it again so longer text stays
        // inside the edges; an unknown tag is ignored.
        for (int i = 0; i < mTagArr.size(); i++) {
            if (Integer.valueOf(mTagArr.get(i).getTag().toString()) == tag) {
                mTagArr.get(i).setText(text);
                adjustBubbleWH(mTagArr.get(i), false);
                break;
            }
        }
    }

    private void hideNotFillBubble() {
        // Sets location or information bubbles whose text is empty or still the default to GONE,
        // without removing them; bubbles with any other tag are left as they are.
        for (int i = 0; i < mTagArr.size(); i++) {
            IconBubbleView itemView = mTagArr.get(i);
            if (Integer.valueOf(itemView.getTag().toString()) == R.drawable.location_icon) {
                if (itemView.getText().equals("") || itemView.getText().equals("小区")) {
                    itemView.setVisibility(View.GONE);
                }
            } else if (Integer.valueOf(itemView.getTag().toString()) == R.drawable.infomation_icon) {
                if (itemView.getText().equals("") || itemView.getText().equals("我的信息")) {
                    itemView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 发表时，检测是否填写气泡的内容
     *
     * @return
     */
    public boolean checkBubbleTextIsNotEmpty() {
        // Counts bubbles still showing a default text, and more than one blocks publishing, so
        // with two bubbles at least one must be filled. When publishing is allowed, unfilled
        // bubbles are hidden as a side effect.
        int nullText = 0;
        for (int i = 0; i < mTagArr.size(); i++) {
            if ("小区".equals(mTagArr.get(i).getText()) || "我的信息".equals(mTagArr.get(i).getText())) {
                nullText++;
            }
        }
        if (nullText > 1) {
            return false;
        }
        hideNotFillBubble();
        return true;
    }

    private void onClickObject(Object object) {
        // Only an ImageView can be selected; any other object leaves the selection and the overlay
        // unchanged.
        if (object == null) return;
        FrameLayout.LayoutParams layoutParams = null;
        if (object instanceof ImageView) {
            ImageView imageView = (ImageView) object;
            imageView.requestFocus();
            mCurrentObject = imageView;
            layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        }
        if (layoutParams == null) return;
        // The selected image's four margins are passed on as the locked rectangle.
        int l = layoutParams.leftMargin;
        int t = layoutParams.topMargin;
        int r = layoutParams.rightMargin;
        int b = layoutParams.bottomMargin;
        lockMe(new Rect(l, t, r, b));
    }

    private void cleanFocus() {
        // Every entry is cast to View; in this class mObjectArr only ever receives ImageViews from
        // addTags.
        for (int i = 0; i < mObjectArr.size(); i++) {
            ((View) mObjectArr.get(i)).clearFocus();
        }
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel. Example: 45 dp at density 2.75 is 123.75, plus 0.5 gives
        // 124.25, which truncates to 124.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void lockMe(Rect rect) {
        // Passes the rectangle to the overlay as its locked object rectangle; removeRect passes
        // null to clear it.
        mCropOverlayView.setLockObjectRect(rect);
    }
}
