/*
 * Shows a horizontal strip of filter thumbnails for the video recorder and reports which filter
 * the user taps. initSelectFilterView stores the presenter and screen metrics, builds the ordered
 * filter table from asset JSON files, then adds one FilterView per filter and a trailing spacer to
 * the inner LinearLayout. Thumbnails are rendered on a pool thread from one sample drawable and
 * posted back to the main thread. A debounced click marks the tapped view, picks the beauty or
 * plain effect JSON from the presenter's isBeautyOPen flag, and hands it to the presenter and the
 * listener. Only the two-argument constructor inflates the layout, so that one must be used before
 * initSelectFilterView.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenvelor.core.other.ThreadPoolHelper;
import com.zenvelor.tools.ZenveLorUtils;
import com.dortefen.client.module.video.R;
import com.dortefen.jobb.information.view.activity.video.recoder.WBRecorderPresenter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选美选滤镜控件
 */
public class RecorderSelectFilterView extends LinearLayout {
    /**
     * Receives the filter picked in onClick; set through setFilterViewLstener before the user can
     * tap.
     */
    private ISelectFilterView mISelectFilterView;
    // 滤镜效果布局的HorizontalScrollView
    public HorizontalScrollView mSelectFilterHsv;
    /**
     * Holds one FilterView per entry of mFilters, in map order, followed by a spacer View;
     * assigned only by the two-argument constructor.
     */
    private LinearLayout mSelectFilterLl;
    private FilterView filterView;
    private String name;
    private Filter filter;
    private Filter mCheckFilter;
    /**
     * First child of the strip, which is the "无" entry because it is inserted first; it is the one
     * shown as checked after init.
     */
    private FilterView mFinalFilterView;
    /**
     * 记录按下的时间，按钮两次点击的时间
     */
    private long lastClickTime = 0;

    /**
     * A single instance reused for every accepted click and handed to the presenter, so the
     * presenter's reference sees each later update.
     */
    private CurrentFilter mCurrentFilter = new CurrentFilter();
    private Filter mDefultFilter;
    private WBRecorderPresenter mWBRecoderPresenter;
    DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    /**
     * Bound to the main looper so thumbnails built on the pool thread are applied to views on the
     * UI thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Insertion order fixes the thumbnail order; keys are display names, so a second filter with
     * the same name would replace the first in place.
     */
    private final LinkedHashMap<String, Filter> mFilters = new LinkedHashMap<>();
    /**
     * Same keys as mFilters, mapped to their thumbnail views; read by the background task to know
     * where each image goes.
     */
    private final LinkedHashMap<String, FilterView> mEffectViews = new LinkedHashMap<>();
    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    public static final int MIN_CLICK_DELAY_TIME = 400;
    /**
     * Sample image decoded once and used as the source for every filter's thumbnail.
     */
    private Bitmap mFirstFrame;

    private int children;

    public RecorderSelectFilterView(Context context) {
        super(context);
    }

    public RecorderSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.wbvideoapp_recorder_select_filter_view, this);
        mSelectFilterHsv = (HorizontalScrollView) findViewById(R.id.wbvideoapp_recorder_select_filter_hsv);
        mSelectFilterLl = (LinearLayout) findViewById(R.id.wbvideoapp_recorder_select_filter_ll);
    }

    public RecorderSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFilterViewLstener(ISelectFilterView iSelectFilterView) {
        this.mISelectFilterView = iSelectFilterView;
    }

    /**
     * Order matters: initFilter must fill mFilters before initFilterView walks it to create the
     * views.
     */
    public void initSelectFilterView(WBRecorderPresenter wbRecorderPresenter, DisplayMetrics metrics) {
        mWBRecoderPresenter = wbRecorderPresenter;
        mDisplayMetrics = metrics;
        initFilter();
        initFilterView();
    }

    /**
     * Each filter carries a plain effect JSON, a beauty variant and a bitmap JSON used only for
     * its thumbnail; all are read synchronously from assets, and an unreadable asset leaves that
     * field null.
     */
    private void initFilter() {
        //默认：无滤镜
        mDefultFilter = new Filter();
        mDefultFilter.name = "无";
        mDefultFilter.bitmapJson = generateJson("wbvideoapp_bitmap_default.json");
        // With beauty off, choosing this entry passes a null effect JSON to loadJsonClick.
        mDefultFilter.effectJson = null;
        mDefultFilter.filterJsonFile = null;
        mDefultFilter.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty.json");
        putFilterDate(mDefultFilter.name, mDefultFilter);

        //自然清新
        Filter mGradient = new Filter();
        mGradient.name = "自然清新";
        mGradient.effectJson = generateJson("wbvideoapp_recorder_gradient.json");
        mGradient.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_gradient.json");
        mGradient.bitmapJson = generateJson("wbvideoapp_bitmap_gradient.json");
        putFilterDate(mGradient.name, mGradient);

        //淡雅
        Filter mElegant = new Filter();
        mElegant.name = "淡雅";
        mElegant.effectJson = generateJson("wbvideoapp_recorder_elegant.json");
        mElegant.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_elegant.json");
        mElegant.bitmapJson = generateJson("wbvideoapp_bitmap_elegant.json");
        putFilterDate(mElegant.name, mElegant);

        //清逸
        Filter mClearance = new Filter();
        mClearance.name = "清逸";
        mClearance.effectJson = generateJson("wbvideoapp_recorder_clearance.json");
        mClearance.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_clearance.json");
        mClearance.bitmapJson = generateJson("wbvideoapp_bitmap_clearance.json");

        putFilterDate(mClearance.name, mClearance);

        //时尚
        Filter mFashion = new Filter();
        mFashion.name = "时尚";
        mFashion.effectJson = generateJson("wbvideoapp_recorder_fashion.json");
        mFashion.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_fashion.json");
        mFashion.bitmapJson = generateJson("wbvideoapp_bitmap_fashion.json");
        putFilterDate(mFashion.name, mFashion);

        //暖暖
        Filter mWarm = new Filter();
        mWarm.name = "暖暖";
        mWarm.effectJson = generateJson("wbvideoapp_recorder_warm.json");
        mWarm.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_warm.json");
        mWarm.bitmapJson = generateJson("wbvideoapp_bitmap_warm.json");
        putFilterDate(mWarm.name, mWarm);

        //阳光物语
        Filter mSunshine = new Filter();
        mSunshine.name = "阳光物语";
        mSunshine.effectJson = generateJson("wbvideoapp_recorder_sunshine.json");
        mSunshine.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_sunshine.json");
        mSunshine.bitmapJson = generateJson("wbvideoapp_bitmap_sunshine.json");
        putFilterDate(mSunshine.name, mSunshine);

        //幻想
        Filter mFantasy = new Filter();
        mFantasy.name = "幻想";
        mFantasy.effectJson = generateJson("wbvideoapp_recorder_fantasy.json");
        mFantasy.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_fantasy.json");
        mFantasy.bitmapJson = generateJson("wbvideoapp_bitmap_fantasy.json");
        putFilterDate(mFantasy.name, mFantasy);

        //古典
        Filter mClassical = new Filter();
        mClassical.name = "古典";
        mClassical.effectJson = generateJson("wbvideoapp_recorder_classical.json");
        mClassical.beauty_effectJson = generateJson("wbvideoapp_recorder_beauty_classical.json");
        mClassical.bitmapJson = generateJson("wbvideoapp_bitmap_classical.json");
        putFilterDate(mClassical.name, mClassical);
    }

    /**
     * Skips null names or filters; a repeated name overwrites the earlier entry.
     */
    private void putFilterDate(String name, Filter filter) {
        if (name != null && filter != null)
            mFilters.put(name, filter);
    }

    /**
     * 初始化滤镜效果布局；封装每个滤镜按钮，用HorizontalScrollView展示
     */
    public boolean initFilterView() {
        // Sizes are in dp scaled by density: at density 2 a thumbnail is 160x200 px with a 10 px
        // left margin, and the spacer is 20x6 px.
        float density = mDisplayMetrics.density;
        mFirstFrame = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon_recorder_filter_example);
        LayoutParams p = new LayoutParams(
                (int) (80 * density), (int) (100 * density));
        LayoutParams p2 = new LayoutParams(
                (int) (10 * density), (int) (3 * density));
        p.leftMargin = (int) (5 * density);

        for (Map.Entry<String, Filter> entry : mFilters.entrySet()) {
            FilterView view = new FilterView(getContext());
            mSelectFilterLl.addView(view, p);
            view.setName(entry.getValue().name);
            view.setOnClickListener(new EffectClickListener());
            mEffectViews.put(entry.getValue().name, view);
        }
        // The trailing spacer is a plain View, so allUncheck skips it.
        mSelectFilterLl.addView(new View(getContext()), p2);
        mSelectFilterLl.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mFinalFilterView = (FilterView) mSelectFilterLl.getChildAt(0);
        mFinalFilterView.setCoverImage(true);
        // Any exception inside this loop ends it, so the remaining views keep no thumbnail image.
        ThreadPoolHelper.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (Map.Entry<String, FilterView> entry : mEffectViews.entrySet()) {
                        final String name = entry.getKey();
                        Filter filter = mFilters.get(name);
                        Bitmap filterBitmap = null;
                        if (filter != null) {
                            // Applies the filter's bitmap JSON to the shared sample frame, then
                            // crops the result to a circle.
                            filterBitmap = makeRoundCorner(ZenveLorUtils.processBitmap(mFirstFrame, filter.bitmapJson));
                        }
                        if (filterBitmap != null) {
                            BitmapDrawable filterDrawable = new BitmapDrawable(filterBitmap);
                            final FilterView effectView = entry.getValue();
                            if (mMainHandler != null) {
                                final Bitmap finalFilterBitmap = filterBitmap;
                                // Views may only be changed on the main thread, so each finished
                                // bitmap is posted rather than set here.
                                mMainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        effectView.setImage(finalFilterBitmap);
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return true;
    }

    /**
     * 打圆角
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        // Crops a centred square of the shorter side and masks it to a circle of half that side;
        // the output keeps the input size with transparent pixels outside. For 120x80: left=20,
        // right=100, top=0, bottom=80, radius 40, a circle centred at (60,40). The halving is
        // integer division, so an odd side such as 81 gives radius 40.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int left = 0, top = 0, right = width, bottom = height;
        float roundPx = width / 2;
        if (width > height) {
            left = (width - height) / 2;
            top = 0;
            right = left + height;
            bottom = height;
            roundPx = height / 2;
        } else if (height > width) {
            left = 0;
            top = (height - width) / 2;
            right = width;
            bottom = top + width;
            roundPx = width / 2;
        }

        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect(left, top, right, bottom);
        //改成(0, 0, width, height)就是全部矩形
        final RectF rectF = new RectF(src);

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so everything outside the mask stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // Draws the opaque mask; only its alpha matters, since the next draw replaces its colour.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, so the bitmap drawn into the
        // same rectangle shows only inside the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final Rect dst = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Clears the checked cover on every FilterView child; the child count is kept in a field.
     */
    private void allUncheck() {
        children = mSelectFilterLl.getChildCount();
        for (int i = 0; i < children; i++) {
            if (mSelectFilterLl.getChildAt(i) instanceof FilterView) {
                ((FilterView) mSelectFilterLl.getChildAt(i)).setCoverImage(false);
            }
        }
    }

    /**
     * Each thumbnail gets its own listener, but all of them share lastClickTime, so the debounce
     * spans the whole strip.
     */
    private class EffectClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Calendar cal = Calendar.getInstance();
            long currentClickTime = cal.getTimeInMillis();
            // Debounce measured from the last accepted click: with the last at 700 ms, a click at
            // 1000 (gap 300) is ignored and one at 1200 (gap 500) is accepted. lastClickTime
            // starts at 0, so the first click passes.
            if (currentClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                filterView = (FilterView) v;
                allUncheck();
                filterView.setCoverImage(true);
                // The view's text was set from the filter name, so it serves as the key into
                // mFilters.
                name = filterView.getText();
                filter = mFilters.get(name);
                mCheckFilter = mFilters.get(name);
                name = mCheckFilter.name;
                if (filter != null) {
                    try {
                        //美颜打开时使用带美颜的滤镜效果
                        if (mWBRecoderPresenter.isBeautyOPen) {
                            mWBRecoderPresenter.loadJsonClick(filter.beauty_effectJson, name);
                            mCurrentFilter.setEffectJson(filter.beauty_effectJson);
                            mCurrentFilter.setEffectname(name);
                            mWBRecoderPresenter.mCurrentFilter = mCurrentFilter;
                            mISelectFilterView.onFilterClickView(filter);
                        } else {
                            mWBRecoderPresenter.loadJsonClick(filter.effectJson, name);
                            mCurrentFilter.setEffectJson(filter.effectJson);
                            mCurrentFilter.setEffectname(name);
                            mWBRecoderPresenter.mCurrentFilter = mCurrentFilter;
                            mISelectFilterView.onFilterClickView(filter);
                        }
                    } catch (Exception e) {
                    }
                }
                // Only accepted clicks move the timestamp, so ignored taps do not extend the wait.
                lastClickTime = currentClickTime;
            }
        }

    }

    /**
     * JSON数据文件转换JSON对象
     *
     * @param jsonName json文件名
     * @return JSONObject
     */
    private JSONObject generateJson(String jsonName) {
        // Reads the whole asset into a string and parses it; a missing file or bad JSON prints the
        // stack trace and returns null. The stream is closed in finally either way.
        StringBuilder json = new StringBuilder();
        JSONObject jsonObject = null;
        InputStream is = null;
        try {
            is = getContext().getAssets()
                    .open(jsonName);
            json.append(inputStream2String(is));
            jsonObject = new JSONObject(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    /**
     * 数据流转字符串
     *
     * @param input 数据流
     * @return 字符串
     */
    String inputStream2String(InputStream input) {
        // Lines are joined without separators, which keeps JSON valid since line breaks are only
        // whitespace there. Decoding uses the platform default charset, and closing the reader
        // also closes the given stream.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(input));
        String str;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            while ((str = bufferedReader.readLine()) != null) {
                stringBuffer.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuffer.toString();
    }

}
