/*
 * Shows the "launch" splash advertisement with a skip button and a seconds countdown, and reports
 * its end through OnSkipHandler. initHolder inflates the layout and prepares a timer. The strategy
 * from getShowStrategy filters the ad (switched off, daily show cap, missing picture), loads the
 * picture through Fresco and starts the countdown only once the final image is set. The show time
 * and the daily cap come from the "showtime" and "maxtimes" query parameters of the ad's picture
 * URL. The skip button, an ad click, a close, a load failure and the timer's end all report
 * onSkip.
 */
package com.dortefen.bangjob.common.operations;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.core.strategy.BaseViewShow;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.operate.AdCache;
import com.dortefen.bangjob.operations.utils.DateUtil;
import com.dortefen.bangjob.operations.utils.FrescoUtils;
import com.dortefen.bangjob.operations.utils.OperationsUtils;
import com.dortefen.bangjob.operations.utils.SharedPreferencesUtil;
import com.dortefen.bangjob.operations.view.BaseOperationsView;
import com.dortefen.bangjob.operations.view.OpViewHolder;
import com.dortefen.client.core.logger.core.Logger;

/**
 * @desc 闪屏view
 */
public class OpNewLaunchView extends BaseOperationsView implements View.OnClickListener {
    private final String TAG = "OpNewLaunchView";
    private static final int mDefaultTime = 3;
    /**
     * Seconds of the timer held in mDownTimer; startCountDown compares the ad's show time against
     * it to decide whether that timer can be reused. initHolder replaces 0 with the default, so it
     * is never 0.
     */
    private int loadTime = mDefaultTime;
    /**
     * Picture URL whose final image was last set; a later load of the same URL skips Fresco and
     * only restarts the countdown.
     */
    private String loadUrl = "";

    /**
     * Prefix of the SharedPreferences key for the daily show count; overMaxShowTimes appends the
     * ad type and the user id.
     */
    public static final String MAX_SHOW_TIME_KEY = "max_show_time_key_";
    OnSkipHandler mOnSkipHandler;
    TextView timeView;
    LinearLayout skipView;
    /**
     * Built in initHolder but only started by startCountDown; cancelling it does not clear the
     * field.
     */
    CountDownTimer mDownTimer;

    public OpNewLaunchView(Context context) {
        super(context);
    }

    public OpNewLaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpNewLaunchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        LayoutInflater.from(context).inflate(R.layout.new_launch_view, this);
        SimpleDraweeView draweeView = findViewById(R.id.new_launch_image);
        skipView = findViewById(R.id.launch_skip_button);
        skipView.setOnClickListener(this);
        timeView = findViewById(R.id.launch_skip_time);
        // The ad may not be loaded yet, so a missing ad or showtime falls back to the 3-second
        // default for the first label and timer.
        int time = getShowTime(getType());
        time = (time == 0 ? mDefaultTime : time);
        loadTime = time;
        timeView.setText(time + "");
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] ==>  initHolder");
        // Prepared here without starting; startCountDown reuses it when the ad's show time equals
        // loadTime.
        mDownTimer = getDownTimer(time);
        return new OpViewHolder(this, draweeView, null);
    }

    private CountDownTimer getDownTimer(int time) {
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] ==> getDownTimer ::" + time);
        // The extra 70 ms keeps each onTick's integer division on the intended second: for 3
        // seconds the timer runs 3070 ms, the ticks show about 3, 2 and 1, and onCountDownFinished
        // then writes 0.
        return new CountDownTimer(time * 1000 + 70, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = "" + (millisUntilFinished / 1000);
                Logger.dn("OpNewLaunchView", "onTick ==>" + text);
                if (timeView != null) {
                    timeView.setText(text);
                }
            }

            @Override
            public void onFinish() {
                onCountDownFinished();
            }
        };
    }

    /**
     * Shared end of the countdown: shows 0 and hands onSkip the show time re-read for the launch
     * type, not the length of the timer that ran.
     */
    private void onCountDownFinished() {
        Logger.dn("OpNewLaunchView", "onFinish ==>");
        if (timeView != null) {
            timeView.setText("0");
        }
        if (mOnSkipHandler != null) {
            mOnSkipHandler.onSkip(getShowTime(getType()));
        }
    }

    private void startCountDown(Advertisement ad) {
        // Three cases. Same time as the prepared timer: start it, building it first if it is
        // missing. Another non-zero time: cancel the old timer and build a new one, e.g. loadTime
        // 3 and showtime=5 gives a 5-second timer. Zero, meaning no or unparseable showtime:
        // finish at once, because loadTime is never 0 and cannot match.
        int newTime = getShowTime(ad);
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] ==> startCountDown ::" + newTime);
        if (newTime == loadTime) {
            checkCountDownTimer(newTime);
            mDownTimer.start();
            if (mOnSkipHandler != null) {
                mOnSkipHandler.onStartCountDown();
            } else {
                Logger.d(TAG, "mOnSkipHandler is null");
            }
        } else if (newTime != 0) {
            closeCountDownTimer();
            Logger.dn("OpNewLaunchView", "[OpNewLaunchView] ==>  startCountDown  getDownTimer");
            mDownTimer = getDownTimer(newTime);
            loadTime = newTime;
            mDownTimer.start();
            if (mOnSkipHandler != null) {
                mOnSkipHandler.onStartCountDown();
            } else {
                Logger.d(TAG, "mOnSkipHandler is null");
            }
        } else {
            onCountDownFinished();
        }
    }

    /**
     * Prefers the ad held by OperationManager and falls back to the one stored by AdCache; the
     * result is in seconds, 0 when neither has the ad.
     */
    private int getShowTime(String type) {
        Advertisement ad = null;
        ad = OperationManager.getInstance().getAdvertisement(type);
        if (ad == null) {
            ad = AdCache.from(getContext().getApplicationContext()).readData(type);
        }
        return getShowTime(ad);
    }

    private int getShowTime(Advertisement ad) {
        if (ad == null) {
            return 0;
        }
        // The show time is the picture URL's showtime query parameter, e.g. ...?showtime=5 gives
        // 5; an absent or non-numeric value gives 0.
        String timeStr = OperationsUtils.getParamFromRul(ad.getPicUrl(), "showtime");
        int time = 0;
        if (timeStr != null) {
            try {
                time = Integer.parseInt(timeStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Returns true when the ad must not show. Each call that passes the cap also records one show
     * for today, so it must run once per display. The count is stored per type and user as the
     * formatted day, a colon and the count.
     */
    private boolean overMaxShowTimes(String type) {
        Advertisement ad = null;
        ad = OperationManager.getInstance().getAdvertisement(type);
        if (ad == null) {
            ad = AdCache.from(getContext().getApplicationContext()).readData(type);
        }
        // With no ad in memory or cache the ad is treated as over its cap.
        if (ad == null) {
            return true;
        }
        String maxTimesStr = OperationsUtils.getParamFromRul(ad.getPicUrl(), "maxtimes");
        int maxTimes = 0;
        // No maxtimes parameter, or one that does not parse, means no cap, and nothing is counted.
        if (TextUtils.isEmpty(maxTimesStr)) {
            return false;
        } else {
            try {
                maxTimes = Integer.parseInt(maxTimesStr);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        long now = System.currentTimeMillis();
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance(getContext());
        String key = MAX_SHOW_TIME_KEY + type + "_" + OperationManager.getInstance().getUid();
        String showTimes = util.getString(key);
        String date = DateUtil.formatDateToDay(now);
        // First show for this key starts the count at 1.
        if (TextUtils.isEmpty(showTimes)) {
            util.setString(key, date + ":1");
            return false;
        } else {
            String[] showTimeStr = showTimes.split(":");
            String showDate = showTimeStr[0];
            if (date.equals(showDate)) {
                int time = 1;
                try {
                    time = Integer.parseInt(showTimeStr[1]);
                } catch (Exception e) {
                    // A damaged count is reset to 1 and the show is allowed.
                    util.setString(key, date + ":1");
                    e.printStackTrace();
                    return false;
                }
                // The stored count is checked before it is raised, so with maxtimes=2 only the
                // value 1 passes and the ad shows twice. It is refused once the count reaches 2.
                if (time < maxTimes) {
                    util.setString(key, date + ":" + (time + 1));
                    return false;
                } else {
                    return true;
                }
            } else {
                // A count from an earlier day is replaced with 1, so the cap resets daily.
                util.setString(key, date + ":1");
                return false;
            }
        }
    }

    /**
     * Needed before the countdown ends or a skip happens; without it those events are only logged.
     */
    public void setOnSkipHandler(OnSkipHandler skipHandler) {
        mOnSkipHandler = skipHandler;
    }

    @Override
    public void onClick(View v) {
        // Reports onSkip first, then cancels the timer so onFinish cannot report a second skip.
        if (v.getId() == R.id.launch_skip_button) {
            if (mOnSkipHandler != null) {
                mOnSkipHandler.onSkip(getShowTime(getType()));
            } else {
                Logger.d("OpNewLaunchView", "skip btn --> mOnSkipHandler is null");
            }
            closeCountDownTimer();
        }
    }

    @Override
    public String getType() {
        // Fixed type used for every ad lookup, show-count key and skip report in this view.
        return "launch";
    }

    /**
     * An ad click ends the splash like the skip button: onSkip is reported, then the timer is
     * cancelled so it cannot fire again.
     */
    @Override
    public void onOpClick(String type) {
        super.onOpClick(type);
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] onOpClick  ");
        if (mOnSkipHandler != null) {
            mOnSkipHandler.onSkip(getShowTime(getType()));
        } else {
            Logger.d("OpNewLaunchView", " mOnSkipHandler is null");
        }
        closeCountDownTimer();
    }

    @Override
    public void onOpCloseClick(String type) {
        super.onOpCloseClick(type);
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] onOpCloseClick  ");
        if (mOnSkipHandler != null) {
            mOnSkipHandler.onSkip(getShowTime(getType()));
        } else {
            Logger.d("OpNewLaunchView", " mOnSkipHandler is null");
        }
        closeCountDownTimer();
    }

    /**
     * Also runs after the base close, so the host gets onSkip from this path too.
     */
    @Override
    public void opClose() {
        super.opClose();
        Logger.dn("OpNewLaunchView", "[OpNewLaunchView] opClose  ");
        if (mOnSkipHandler != null) {
            mOnSkipHandler.onSkip(getShowTime(getType()));
        } else {
            Logger.d("OpNewLaunchView", " mOnSkipHandler is null");
        }
        closeCountDownTimer();
    }

    @Override
    public ViewShowStrategy getShowStrategy() {
        Logger.dn("OpNewLaunchView", "getShowStrategy");
        // Customises loading and filtering only; show, handleClick, noImageData and dontShow come
        // from BaseViewShow.
        return new BaseViewShow(getContext()) {
            @Override
            protected void loadImage(Advertisement ad, OpViewHolder holder) {
                Logger.dn("OperationShow", "loadImage: type=" + ad.getType());
                // an uncached gif is only prefetched this time and shown on a later launch
                if (isGif(ad.getPicUrl())) {
                    if (!hasCache(ad.getPicUrl())) {
                        Logger.dn("OperationShow", "loadImage: url=" + ad.getPicUrl());
                        cache(ad.getPicUrl());
                        noImageData(ad, holder);
                        return;
                    }
                }
                // The same URL as the last finished load means the image is already on screen, so
                // only the countdown restarts.
                if (loadUrl != null && loadUrl.equals(ad.getPicUrl())) {
                    Logger.dn("OperationShow", "[getShowStrategy]  loadImage ===> startCountDown");
                    startCountDown(ad);
                } else {
                    Logger.dn("OperationShow", "displayImageWithoutResize");
                    // The countdown starts from onFinalImageSet, so a slow download does not use
                    // up the show time.
                    displayImageWithoutResize(ad.getPicUrl(), holder.image, new BaseControllerListener() {
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
                            super.onFinalImageSet(id, imageInfo, anim);
                            // Recorded before startCountDown so a later loadImage with this URL
                            // takes the shortcut above.
                            loadUrl = ad.getPicUrl();
                            Logger.dn("OperationShow", "[getShowStrategy]  loadImage ===> onFinalImageSet");
                            startCountDown(ad);
                            if (anim != null) {
                                anim.start();
                            }
                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            super.onFailure(id, throwable);
                            Logger.d("OperationShow", "loadImage: type=" + ad.getType() + " image load error,skip");
                            // A failing gif that is in the disk cache may be a bad cached copy: it
                            // is evicted and fetched again for a later launch, and this launch is
                            // skipped.
                            if (isGif(ad.getPicUrl()) && hasCache(ad.getPicUrl())) {
                                clearCache(ad.getPicUrl());
                                Log.d("OperationShow", "clear cache:" + hasCache(ad.getPicUrl()));
                                cache(ad.getPicUrl());
                            }
                            if (mOnSkipHandler != null) {
                                mOnSkipHandler.onSkip(getShowTime(getType()));
                            } else {
                                Logger.d("OperationShow", "loadImage failure mOnSkipHandler is null");
                            }
                        }
                    });
                }
                // Runs right after the load request is issued, not after it completes; the
                // uncached-gif path returns before reaching it.
                show(ad, holder);

            }

            @Override
            public void handleShow(Advertisement ad, OpViewHolder holder) {
                Logger.dn("OperationShow", "[OpNewLaunchView] handleShow() ad = [" + (ad == null ? null : ad.getType()) + "]");
                // A null ad does nothing, so no skip is reported for it.
                if (ad != null) {
                    // Order matters: a switched-off ad is rejected before overMaxShowTimes, so it
                    // does not use up a daily show, and an ad over its cap is rejected before any
                    // image work.
                    if ("0".equals(ad.getOn()) == true) {
                        dontShow(ad.getType(), holder);
                    } else if (overMaxShowTimes(ad.getType()) == true) {
                        dontShow(ad.getType(), holder);
                    } else if (TextUtils.isEmpty(ad.getPicUrl())) {
                        noImageData(ad, holder);
                    } else if (holder.image != null) {
                        loadImage(ad, holder);
                        handleClick(ad, holder);
                    } else {
                        dontShow(ad.getType(), holder);
                    }
                }
            }
        };
    }

    /**
     * Prefetches only to disk, for a later launch; hasCache and clearCache build their keys from
     * the same converted WebP URL.
     */
    private void cache(String loadUrl) {
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(Uri.parse(FrescoUtils.getWebpPicUrl(loadUrl))).build();
        Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, getContext().getApplicationContext(), Priority.MEDIUM);
    }

    /**
     * Removes the entry from the pipeline caches and the file from the main disk cache.
     */
    private void clearCache(String loadUrl) {
        Fresco.getImagePipeline().evictFromCache(Uri.parse(FrescoUtils.getWebpPicUrl(loadUrl)));
        Fresco.getImagePipelineFactory().getMainFileCache().remove(new SimpleCacheKey(FrescoUtils.getWebpPicUrl(loadUrl)));
    }


    /**
     * Checks only the main disk cache, keyed by the converted URL string.
     */
    private boolean hasCache(String real) {
        return Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(FrescoUtils.getWebpPicUrl(real)));
    }

    /**
     * Ignores the query string, e.g. .../a.gif?showtime=5 counts as a gif; the suffix match is
     * case-sensitive and the URL must not be null.
     */
    private boolean isGif(String loadUrl) {
        if (loadUrl.contains("?")) {
            loadUrl = loadUrl.substring(0, loadUrl.indexOf("?"));
        }

        return loadUrl.endsWith(".gif");

    }

    public final void displayImageWithoutResize(String url, SimpleDraweeView imageView, ControllerListener controllerListener) {
        // Converted the same way as in the cache helpers, so all of them refer to the same
        // resource.
        url = FrescoUtils.getWebpPicUrl(url);
        // Each callback of the given listener is re-posted to this view's message queue, so it
        // runs on the UI thread after the pipeline callback returns; a null listener attaches
        // none. The current controller is passed as the old one so Fresco can reuse it.
        imageView.setController(Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(url).setControllerListener(controllerListener == null ? null : new BaseControllerListener<ImageInfo>() {
                    //失败
                    @Override
                    public void onFailure(final String id, final Throwable throwable) {
                        Logger.dn(TAG, "[displayImageWithoutResize] onFailure  start ");
                        if (controllerListener != null) {
                            OpNewLaunchView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.dn(TAG, "[displayImageWithoutResize] onFailure  run ");
                                    controllerListener.onFailure(id, throwable);
                                }
                            });
                        }
                    }

                    //成功
                    @Override
                    public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable animatable) {
                        Logger.dn(TAG, "[displayImageWithoutResize] onFinalImageSet  start ");
                        if (controllerListener != null) {
                            OpNewLaunchView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.dn(TAG, "[displayImageWithoutResize] onFinalImageSet  run ");
                                    controllerListener.onFinalImageSet(id, imageInfo, animatable);
                                }
                            });
                        }
                    }

                    //处理渐进式jpg图
                    @Override
                    public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
                        Logger.dn(TAG, "[displayImageWithoutResize] onIntermediateImageSet  start ");
                        if (controllerListener != null) {
                            OpNewLaunchView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.dn(TAG, "[displayImageWithoutResize] onIntermediateImageSet  run ");
                                    controllerListener.onIntermediateImageSet(id, imageInfo);
                                }
                            });
                        }
                    }
                }).setOldController(imageView.getController()).build());
    }

    /**
     * Builds a timer only when none exists; an existing one is kept even if built for another
     * length, which startCountDown guards by comparing loadTime first.
     */
    private void checkCountDownTimer(int time) {
        if (mDownTimer == null) {
            mDownTimer = getDownTimer(time);
        }
    }

    /**
     * Only cancels; the object stays, and a later start runs it again from its full length.
     */
    private void closeCountDownTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }


    /**
     * Implemented by the host screen: onSkip gets the ad's show time in seconds, 0 when there is
     * none, and onStartCountDown fires each time a countdown starts.
     */
    public interface OnSkipHandler {

        /**
         * @param time 时间
         */
        void onSkip(long time);


        void onStartCountDown();
    }
}
