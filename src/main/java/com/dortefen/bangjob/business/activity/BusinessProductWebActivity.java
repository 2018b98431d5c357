/*
 * Hosts the promotion landing page in a RichWebView. start packs the prepared URL and title into a
 * WebReqBean extra, puts the promotion type in its own extra, and starts for a result only when a
 * request code is set and the context is an Activity. initViews reads the type back. When the page
 * finishes, type 2 runs the noble dialog check and type 3 posts a job-detail update event once.
 */
package com.dortefen.bangjob.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.noble.util.JobNobleDialogUtil;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.jump.webviews.AbsBaseWebViewActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;

/**
 * 推广落地页的WebView页面
 **/
public class BusinessProductWebActivity extends AbsBaseWebViewActivity implements IMHeadBar.IOnBackClickListener {

    private IMHeadBar mHeadBar;
    private View mBarLayout;
    private RichWebView mWebView;
    /**
     * Read from the intent in initViews; finish uses it to pick which follow-up to run.
     */
    private int mBsType;

    private static final String KEY_BS_TYPE = "key_bs_type";

    /**
     * Guards the type-3 update event, so repeated finish calls on this instance post it only once.
     */
    private boolean isPostUpdateEvent = false;

    public static void start(Context context, JobPromotionVo vo) {
        //拼接信息
        Intent intent = new Intent(context, BusinessProductWebActivity.class);
        WebReqBean webReqBean = new WebReqBean();
        webReqBean.url = vo.getTargetUrl();
        webReqBean.barTitleText = vo.getTitle();
        intent.putExtra("KEY_ABS_BASE_WEBVIEW_ACTIVITY_WEB_REQ_BEAN", webReqBean);
        // The type needs its own extra because the request bean only receives the URL and the
        // title.
        intent.putExtra(KEY_BS_TYPE,vo.getType());

        //判断是否需要走onActivityResult()方法
        if(vo.getReqActCode()!=-1) {
            // A reqActCode of -1 means no result is wanted. With a request code but a non-Activity
            // context, start falls back to a plain startActivity, so no result comes back.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, vo.getReqActCode());
            } else {
                context.startActivity(intent);
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void initViews() {
        // Defaults to 0 when the extra is missing, which matches neither type checked in finish.
        mBsType = getIntent().getIntExtra(KEY_BS_TYPE,0);
        mBarLayout = findViewById(R.id.header_root);
        mHeadBar = (IMHeadBar) findViewById(R.id.business_product_web_activity_head);
        mWebView = (RichWebView) findViewById(R.id.business_product_web_activity_webview);
        mHeadBar.setOnBackClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.business_product_web_view_activity;
    }

    @Override
    protected RichWebView getWebView() {
        return mWebView;
    }

    @Override
    protected void setBarTitleText(String title) {
        if(!TextUtils.isEmpty(title)) mHeadBar.setTitle(title);
    }

    @Override
    protected void setBarVisible(boolean visible) {
        if(mBarLayout!=null) mBarLayout.setVisibility(visible? View.VISIBLE: View.GONE);
    }

    @Override
    protected RichWebView.ChangePageInfoInterface getBarInterface() {
        // Header visibility requested by the page is applied to the header_root layout as well as
        // to the head bar.
        return new RichWebViewChangePageSimpleImpl(mHeadBar) {
            @Override
            public void setHeaderBarVisible(int visibility) {
                super.setHeaderBarVisible(visibility);
                if(mBarLayout!=null) mBarLayout.setVisibility(visibility);
            }
        };
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // These checks run after super.finish(), so they happen as the page closes.
        if(mBsType == 2){
            JobNobleDialogUtil.isShowNobleDialog("top");
        }
        isPostJobUpdateEvent();
    }

    public void isPostJobUpdateEvent(){
        if(isPostUpdateEvent){
            return;
        }
        if(mBsType == 3){
            isPostUpdateEvent = true;
            // This event is posted only for type 3 and only once, set together with the flag
            // above.
            RxBus.getInstance().postEmptyEvent("job_detail_update_cpc");
        }
    }

}
