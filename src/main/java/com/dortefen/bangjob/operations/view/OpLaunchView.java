/*
 * Launch-screen operation view with no close button that is left visible once built. It can report
 * how long its advertisement should be displayed, read from a showtime parameter in the ad's
 * picture URL.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.operations.R;
import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.operate.AdCache;
import com.dortefen.bangjob.operations.utils.OperationsUtils;

public class OpLaunchView extends BaseOperationsView {

    public OpLaunchView(Context context) {
        super(context);
    }

    public OpLaunchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpLaunchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        LayoutInflater.from(context).inflate(R.layout.launch_view, this);
        SimpleDraweeView image = (SimpleDraweeView)findViewById(R.id.launch_image);
        return new OpViewHolder(this, image, null);
    }

    /**
     * Returns milliseconds, or 0 when no ad is found, the parameter is absent or it is not a
     * number. For showtime=3 the result is 3 * 1000 = 3000.
     */
    public long getShowTime(String url) {
        Advertisement ad = OperationManager.getInstance().getAdvertisement(url);
        if(ad == null) {
            // Falls back to the persisted AdCache when the manager holds no ad for this URL.
            ad = AdCache.from(getContext().getApplicationContext()).readData(url);
        }
        if(ad == null) return 0;
        String showTime = OperationsUtils.getParamFromRul(ad.getPicUrl(), "showtime");
        long showTimeNum = 0;
        if(showTime != null) {
            try {
                showTimeNum = Long.parseLong(showTime) * 1000;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showTimeNum;
    }

    @Override
    public String getType() {
        return "launch";
    }
}
