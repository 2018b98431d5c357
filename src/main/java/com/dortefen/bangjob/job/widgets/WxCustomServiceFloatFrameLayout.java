/*
 * Shows a draggable floating button whose image comes from WxCustomerService data. Tapping it
 * opens a WeChat mini program through ShareDevice and records a trace event with the stored source
 * and trace page. As a FloatDraggerView.DraggerListener, it answers the questions about moving and
 * edge snapping from movtType. Until setData supplies the data, a tap only records the trace,
 * because launchMiniProgram returns early on null.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.vo.JobUserGuideStepVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.share.core.ShareDevice;

public class WxCustomServiceFloatFrameLayout extends FrameLayout implements FloatDraggerView.DraggerListener {


    private static final String TAG = "WxCustomServiceFloatFrameLayout";
    private Context mContext;
    private PageInfo mPageInfo;
    private JobUserGuideStepVo.WxCustomerService mWxkf;
    private String mSource;
    private String mTracePage;
    private SimpleDraweeView simpleDraweeView;
    private DraweeController mDraweeController;

    /**
     * canMove returns true for any value other than 0, and canAdsorptionSide returns true only for
     * 2; with the value 2, the button can be dragged and it snaps to a side.
     */
    private int movtType = 2;

    public WxCustomServiceFloatFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public WxCustomServiceFloatFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WxCustomServiceFloatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The three fields are stored even when the picture is missing. A null or empty pic leaves the
     * image that is already shown.
     */
    public void setData(JobUserGuideStepVo.WxCustomerService wxkf,String source, String tracePage){
        mWxkf = wxkf;
        mSource = source;
        mTracePage = tracePage;
        if (wxkf != null && !TextUtils.isEmpty(wxkf.pic)) {
            // The check is a case-sensitive suffix match, so ".GIF", or a URL ending in a query
            // string, goes through setImageURI and is not auto-played.
            if (wxkf.pic.endsWith(".gif")) {
                mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse(wxkf.pic))//设置uri
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController((AbstractDraweeController) mDraweeController);
            } else {
                simpleDraweeView.setImageURI(Uri.parse(wxkf.pic));
            }
        }
    }


    private void init(final Context context) {
        mContext = context;
        mPageInfo = PageInfo.get(context);
        inflate(context, R.layout.customer_service_float_view_layout, this);
        simpleDraweeView = findViewById(R.id.float_customer_service_iv);
        // The trace is recorded on every tap, including taps where launchMiniProgram returns
        // without launching.
        simpleDraweeView.setOnClickListener(v -> {
            launchMiniProgram(mContext, mWxkf);
            ZCMTrace.trace(mPageInfo, "behavior_guide_wxcustomer_service_click", mSource, mTracePage);
        });
    }


    @Override
    public boolean canAdsorptionSide() {
        return movtType == 2;
    }

    @Override
    public boolean canMove() {
        return movtType != 0;
    }


    /**
     * The mini-program path is built by appending "&uid=" and the current user's uid, so
     * "pages/a?x=1" becomes "pages/a?x=1&uid=123". The type falls back to "0" when typeString is
     * empty.
     */
    public static void launchMiniProgram(Context context, JobUserGuideStepVo.WxCustomerService wxCustomerService) {
        if (wxCustomerService == null) {
            return;
        }

        // Any exception, including one from the user lookup, is caught and logged, and nothing is
        // rethrown to the click handler.
        try {
            String originId = wxCustomerService.username;
            String path = wxCustomerService.path + "&uid=" + UserComponent.INSTANCE.getUser().getUid();
            String type = TextUtils.isEmpty(wxCustomerService.typeString) ? "0" : wxCustomerService.typeString;
            // An empty username shows an alert instead of launching.
            if (TextUtils.isEmpty(originId)) {
                IMCustomToast.showAlert(context, "参数错误");
            } else {
                new ShareDevice().launchMiniProgramForWXPubic(context, originId, path, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.td(TAG, "launchMiniProgram  error~!");
        }
    }
}
