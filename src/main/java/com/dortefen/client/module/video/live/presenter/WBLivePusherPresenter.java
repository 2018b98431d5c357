/*
 * Keeps one process-wide presenter for the live push screen that tracks the beauty, filter and
 * flash toggles and decides which effect config the pusher base class loads. The chosen filter and
 * the two flags together select the config: with beauty on, a filter's beautyEffectJson is used,
 * and with beauty off its effectJson. With no filter chosen, beauty loads the asset
 * live_recorder_beauty.json, and otherwise it loads null under "nofilter". Each toggle loads the
 * config, tells the view, and only then sets its own flag. initLiveChangeFilter must run before a
 * close toggle is used with a filter selected, and before filter stepping. onDestroy clears the
 * singleton, so the next getInstance call builds a fresh presenter.
 */
package com.dortefen.client.module.video.live.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvelor.pusherwrapper.PusherPresenter;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.filter.Filter;
import com.dortefen.client.module.video.live.filter.WBLiveChangeFilter;
import com.dortefen.client.module.video.live.listener.IChangeFilter;
import com.dortefen.client.module.video.live.listener.IWBLivePushView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 * recorder层面的逻辑处理
 */

public class WBLivePusherPresenter extends PusherPresenter {
    /**
     * Shared instance; onDestroy resets it to null.
     */
    private static WBLivePusherPresenter mInstance;

    /**
     * Read by changeFilter and every toggle: beauty and filter start on, and flash starts off.
     */
    public boolean isLiveBeautyOpen = true,isLiveFilterOpen = true,isLiveFlashOpen = false;
    private Filter mFilter;
    private WBLiveChangeFilter mWBLiveChangeFilter;
    private Context mContext;
    private static final String NO_FILTER = "nofilter";
    private JSONObject beautyJson = null;


    /**
     * Holds the application context rather than the caller's, so the long-lived singleton does not
     * keep an Activity alive.
     */
    private WBLivePusherPresenter(Context context) {
        super(true);
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked creation: the context is used only on the first call, and later calls ignore
     * their argument.
     */
    public static WBLivePusherPresenter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (WBLivePusherPresenter.class){
                if (mInstance == null){
                    mInstance = new WBLivePusherPresenter(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Supplies getDefaultFilter for the close toggles and the stepping in nextFilter and
     * preFilter.
     */
    public void initLiveChangeFilter(IChangeFilter listener) {
        mWBLiveChangeFilter = new WBLiveChangeFilter(mContext, listener);
    }

    /**
     * Re-reads and parses the asset on every call; any exception is printed and the last
     * successfully parsed value is returned, which is null if none has parsed yet.
     */
    public JSONObject getBeautyJsonString(Context context) {
        try {
            String json = getJson("live_recorder_beauty.json",context);
            beautyJson = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beautyJson;
    }

    /**
     * Reads the whole asset as text in the platform default charset; an IOException is printed and
     * null is returned.
     */
    public String getJson(String fileName, Context context) {
        //将json数据变成字符串
        AssetManager assetManager = context.getResources().getAssets();
        InputStream bf = null;
        String text = null;
        try {
            bf = assetManager.open(fileName);
            // The buffer is sized by available() and filled by one read call.
            byte[] buffer = new byte[bf.available()];
            bf.read(buffer);
            text = new String(buffer);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * Null is ignored, so the current filter stays in place.
     */
    public void setFilter(Filter filter) {
        if (filter != null) {
            mFilter = filter;
            changeFilter();
        }
    }

    public Filter getmFilter() {
        return mFilter;
    }

    /**
     * Reapplies the current filter under the beauty flag; any exception, such as a missing view at
     * the cast, is printed and swallowed.
     */
    public void changeFilter() {
        if (mFilter == null) {
            return;
        }
        try {
            if (isLiveBeautyOpen){
                loadEffectConfig(mFilter.beautyEffectJson,mFilter.name);
            }else {
                loadEffectConfig(mFilter.effectJson,mFilter.name);
            }
            ((IWBLivePushView) mView).onFilterChanged(mFilter.name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no view is attached, the open and close methods do nothing, so the flag is left
     * unchanged.
     */
    public void beautyClick(){
        if (isLiveBeautyOpen){
            onBeautyClosed();
        }else {
            onBeautyOpen();
        }
    }
    public void filterClick(){
        if (isLiveFilterOpen){
            onFilterClosed();
        }else {
            onFilterOpen();
        }
    }
    /**
     * Flips the flag first so flashLamp in the base class sees the new state; there is no view
     * check here.
     */
    public void flashClick(){
        isLiveFlashOpen = !isLiveFlashOpen;
        flashLamp();
    }
    /**
     * With a filter selected and the filter on, the filter's effectJson is loaded; with the filter
     * off, the default filter's effectJson is loaded instead.
     */
    public void onBeautyClosed(){
        if (mView != null){
            if (mFilter == null){//没有选择滤镜
                loadEffectConfig(null, NO_FILTER);
            }else {//选择了滤镜
                if (isLiveFilterOpen){
                    //关闭美颜开启滤镜
                    loadEffectConfig(mFilter.effectJson,mFilter.name);
                }else {
                    //关闭美颜关闭滤镜
                    loadEffectConfig(mWBLiveChangeFilter.getDefaultFilter().effectJson,mWBLiveChangeFilter.getDefaultFilter().name);
                }
            }
            ((IWBLivePushView) mView).onOpenBeautyChanged(false);
            // Set after the callback, so the branches above read the old state.
            isLiveBeautyOpen = false;
        }
    }

    /**
     * With the filter off, this loads the plain beauty asset, not the default filter's
     * beautyEffectJson.
     */
    public void onBeautyOpen(){
        if (mView != null){
            if (mFilter == null){//没有选择滤镜
                loadEffectConfig(getBeautyJsonString(mContext), "beautyfilter");
            }else {//选择了滤镜
                if (isLiveFilterOpen){
                    loadEffectConfig(mFilter.beautyEffectJson,mFilter.name);
                }else {
                    loadEffectConfig(getBeautyJsonString(mContext), "beautyfilter");
                }
            }
            ((IWBLivePushView) mView).onOpenBeautyChanged(true);
            isLiveBeautyOpen = true;
        }
    }

    /**
     * Without a selected filter this matches onFilterOpen; with one, the default filter is loaded,
     * taking its beautyEffectJson when beauty is on and its effectJson when it is off.
     */
    public void onFilterClosed(){
        if (mView != null){
            if (mFilter == null){//没有选择滤镜
                loadEffectConfig(isLiveBeautyOpen ? getBeautyJsonString(mContext) : null, isLiveBeautyOpen ? "beautyfilter" : NO_FILTER);
            }else {//选择了滤镜
                if (isLiveBeautyOpen){
                    //关闭滤镜开启美颜
                    loadEffectConfig(mWBLiveChangeFilter.getDefaultFilter().beautyEffectJson,mWBLiveChangeFilter.getDefaultFilter().name);
                }else {
                    //关闭滤镜关闭美颜
                    loadEffectConfig(mWBLiveChangeFilter.getDefaultFilter().effectJson,mWBLiveChangeFilter.getDefaultFilter().name);
                }
            }
            ((IWBLivePushView) mView).onOpenFilterChanged(false);
            isLiveFilterOpen = false;
        }
    }

    public void onFilterOpen(){
        if (mView != null){
            if (mFilter == null){//没有选择滤镜
                loadEffectConfig(isLiveBeautyOpen ? getBeautyJsonString(mContext) : null, isLiveBeautyOpen ? "beautyfilter" : NO_FILTER);
            }else {//选择了滤镜
                if (isLiveBeautyOpen){
                    //开启滤镜打开美颜
                    loadEffectConfig(mFilter.beautyEffectJson,mFilter.name);
                }else {
                    //开启滤镜关闭美颜
                    loadEffectConfig(mFilter.effectJson,mFilter.name);
                }
            }
            ((IWBLivePushView) mView).onOpenFilterChanged(true);
            isLiveFilterOpen = true;
        }
    }


    /**下一个滤镜*/
    public void nextFilter() {
        // Does nothing until both initLiveChangeFilter and setFilter have run; the step starts
        // from the current filter.
        if (mWBLiveChangeFilter != null && mFilter != null){
            mWBLiveChangeFilter.nextFilter(mFilter);
        }
    }

    /**上一个滤镜*/
    public void preFilter() {
        if (mWBLiveChangeFilter != null && mFilter != null){
            mWBLiveChangeFilter.preFilter(mFilter);
        }
    }

    @Override
    public void onPause() {
        // The pause image is set before the base pause runs.
        setPauseImage();
        super.onPause();
    }

    private void setPauseImage() {
        if (mView != null) {
            Resources res = mView.getActivity().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Half width and height at two bytes per pixel: a 720x1280 drawable decodes to
            // 360x640, about 460 KB.
            options.inSampleSize = 2;

            Bitmap pauseImage = BitmapFactory.decodeResource(res, R.drawable.live_push_pause, options);

            setPauseImage(pauseImage);
        }
    }

    @Override
    public void onDestroy() {
        // The singleton is cleared after the base teardown.
        super.onDestroy();
        mInstance = null;
        mContext = null;
    }
}
