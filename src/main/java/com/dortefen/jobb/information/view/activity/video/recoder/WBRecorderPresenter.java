/*
 * Adds a beauty toggle and filter selection to the recorder presenter. onCreate loads a base
 * beauty effect from an asset and turns beauty on, and beautyClick then alternates between on and
 * off. Each state takes its effect JSON from the selected Filter if one was set, and otherwise
 * from the base beauty JSON or the no-filter default. The chosen effect is kept in mCurrentFilter,
 * which updateRecorderParams uses to tell the view whether a filter is active and to reapply the
 * effect.
 */
package com.dortefen.jobb.information.view.activity.video.recoder;

import android.content.Context;
import android.os.Bundle;

import com.zenvelor.recorder.wrapper.RecorderPresenter;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.CurrentFilter;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.Filter;
import com.dortefen.jobb.information.view.activity.video.recoder.commonview.IWBRecorderView;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class WBRecorderPresenter extends RecorderPresenter {


    /**
     * Starts true, but only onBeautyOpen and onBeautyClosed change it, and both leave it unchanged
     * while mView is null.
     */
    public boolean isBeautyOPen = true;//默认是开的美颜
    /**
     * Static, so every instance shares the beauty effect loaded last.
     */
    private static JSONObject mBeautyJson;
    private static final String NO_FILTER = "nofilter";
    public CurrentFilter mCurrentFilter = new CurrentFilter();
    private Filter mFilter;

    private Context mContext;


    public WBRecorderPresenter(Context context,
                               long totalTime,
                               long minTime,
                               String outputPath,
                               boolean faceDetectEnable) {
        super(totalTime, minTime, outputPath, faceDetectEnable);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化美颜
        mBeautyJson = getBeautyJsonString(mContext);
        // Runs after the beauty JSON has been loaded. While no view is attached, onBeautyOpen
        // changes nothing.
        onBeautyOpen();
    }

    public void beautyClick() {
        if (isBeautyOPen) {
            onBeautyClosed();
        } else {
            onBeautyOpen();
        }
    }

    /**
     * Turning beauty off applies the selected filter's plain effect. With no filter chosen it
     * applies no effect, under the name NO_FILTER.
     */
    protected void onBeautyClosed() {

        if (mView != null) {
            if (mFilter == null) {
                loadJsonClick(null, NO_FILTER);
                mCurrentFilter.setEffectJson(null);
                mCurrentFilter.setEffectname(NO_FILTER);
            } else {
                loadJsonClick(mFilter.effectJson, mFilter.name);
                mCurrentFilter.setEffectJson(mFilter.effectJson);
                mCurrentFilter.setEffectname(mFilter.name);
            }
            ((IWBRecorderView) mView).onOpenBeautyChanged(false);
            isBeautyOPen = false;
        }
    }

    /**
     * Turning beauty on applies the selected filter's beauty_effectJson under that filter's name.
     * With no filter chosen it applies the base beauty JSON under the name "beautyfliter".
     */
    protected void onBeautyOpen() {
        if (mView != null) {
            if (mFilter == null) {
                loadJsonClick(mBeautyJson, "beautyfliter");
                mCurrentFilter.setEffectJson(mBeautyJson);
                mCurrentFilter.setEffectname("beautyfliter");
            } else {
                loadJsonClick(mFilter.beauty_effectJson, mFilter.name);
                mCurrentFilter.setEffectJson(mFilter.beauty_effectJson);
                mCurrentFilter.setEffectname(mFilter.name);
            }

            ((IWBRecorderView) mView).onOpenBeautyChanged(true);
            isBeautyOPen = true;
        }
    }

    /**
     * Null is ignored, so a filter once set cannot be cleared here. The new filter is only applied
     * at the next call to onBeautyOpen or onBeautyClosed.
     */
    public void setFilter(Filter filter) {
        if (filter != null)
            mFilter = filter;
    }

    /**
     * Any exception while loading or parsing leaves the empty JSONObject, so the caller always
     * gets a non-null object.
     */
    public static JSONObject getBeautyJsonString(Context context) {
        JSONObject object = new JSONObject();
        try {
            object = new JSONObject(getJson("zpb_information_wbvideoapp_recorder_beauty.json", context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Reads the asset in a single read sized by available() and decodes it with the platform
     * default charset. Returns null if opening or reading throws.
     */
    public static String getJson(String fileName, Context context) {
        String result = null;
        //将json数据变成字符串
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            result = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void updateRecorderParams() {
        super.updateRecorderParams();
        if (mCurrentFilter != null) {
            // Both NO_FILTER and the name "无" count as no filter being active.
            if (mCurrentFilter.getEffectname().equals(NO_FILTER) || mCurrentFilter.getEffectname().equals("无")) {
                ((IWBRecorderView) mView).onFilterHave(false);
            } else {
                ((IWBRecorderView) mView).onFilterHave(true);
            }
            loadJsonClick(mCurrentFilter.getEffectJson(), mCurrentFilter.getEffectname());
        }
    }

    @Override
    protected void onCameraSwitched(boolean isFrontCamera) {
        super.onCameraSwitched(isFrontCamera);
    }
}
