/*
 * Shows a company's logo slot: a title, a square image and an unread dot. The host passes a
 * CompanyLogoVo to setLogoData, which builds a small-icon URL from its domain and url and passes a
 * list of zero or one entries to updateView. updateView then either loads that URL or shows the
 * add-picture placeholder. The dot's state while the placeholder shows comes from a user
 * preference that setUnreadVisiable sets to true. The square's side is computed from the screen
 * width in the constructor and recomputed by onScreenChange.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadService;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyLogoView extends LinearLayout {
    private TextView mTitle;
    private ImageView mUnreadIcon;
    private SimpleDraweeView mLogoView;
    private TextView mLogoStatus;
    private View.OnClickListener mLogoClickListener;
    /**
     * Side length in pixels of the square logo: one fifth of the screen width after 75dp is taken
     * off. It is kept as a double and truncated only when applied.
     */
    private double width;
    private Context mContext;
    private CompanyLogoVo mData;
    private FrameLayout mLogoRoot;

    public JobCompanyLogoView(Context context) {
        this(context, null);
    }

    public JobCompanyLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.cm_comp_dtl_logo_layout, this);
        // Example: a 1080px screen where dip2px gives 225px for 75dp yields (1080 - 225) / 5 =
        // 171.0, applied as 171px.
        width = (DensityUtil.gettDisplayWidth(context) - DensityUtil.dip2px(context, (float) 75)) * 1.0 / 5;
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the children and sizes the logo with the width from the constructor; setTitle,
        // onScreenChange and setLogoClickListener check these fields for null before use.
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.title);
        mUnreadIcon = (ImageView) findViewById(R.id.unread_icon);
        mLogoView = (SimpleDraweeView) findViewById(R.id.logo_icon);
        mLogoStatus = (TextView) findViewById(R.id.tv_logo_statue);
        mLogoRoot = (FrameLayout) findViewById(R.id.logo_content_layout);
        initIconLayout(mLogoView);
    }

    /**
     * 获取logo view
     */
    public View getLogoView() {
        return mLogoView;
    }

    /**
     * Recomputes the side from the current display width, for example after rotation, and
     * reapplies it once the logo view has been found.
     */
    public void onScreenChange() {
        width = (DensityUtil.gettDisplayWidth(mContext) - DensityUtil.dip2px(mContext, (float) 75)) * 1.0 / 5;
        if (mLogoView != null) {
            initIconLayout(mLogoView);
        }
    }

    /**
     * Writes the truncated width into both sides of the view's existing layout params, so the view
     * must already have params from the inflated layout.
     */
    private void initIconLayout(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) width;
        view.setLayoutParams(lp);
    }

    /**
     * A null value or an empty url leads to the placeholder; a non-empty title replaces the
     * current one, and an empty title leaves it unchanged.
     */
    public void setLogoData(CompanyLogoVo companyLogoVo) {
        mData = companyLogoVo;
        if (companyLogoVo == null) {
            updateView(new ArrayList<String>());
            return;
        }
        if (!TextUtils.isEmpty(companyLogoVo.getTitle())) {
            setTitle(companyLogoVo.getTitle());
        }

        if (!TextUtils.isEmpty(companyLogoVo.getUrl())) {
            // With a url but no domain, the method logs and returns without touching the image, so
            // the previous image stays.
            if (TextUtils.isEmpty(companyLogoVo.getDomain())) {
                Logger.dn(JobCompanyLogoView.class.getSimpleName(), "请先完善LOGO domain设置");
                return;
            }
            // Domain and url are joined as plain strings with no separator added, then converted
            // to the small-picture URL.
            String url = companyLogoVo.getDomain() + companyLogoVo.getUrl();
            List<String> logoList = new ArrayList<>();
            String logoUrl = CFUploadService.getNewIconUrl(url, CFUploadService.PIC_TYPE_SMALL);
            logoList.add(logoUrl);
            updateView(logoList);
        } else {
            updateView(new ArrayList<String>());
        }
    }

    /**
     * Only the first entry is read; an empty list means there is no logo.
     */
    private void updateView(List<String> result) {
        if (result.size() == 0) {
            // The placeholder is loaded as a resource URI that ends in the drawable's id.
            mLogoView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.job_add_picture));
            // The dot stays until the preference key_comp_logo_clicked is true; the trace event is
            // sent every time the placeholder path runs.
            if (SpManager.getUserSp().getBoolean("key_comp_logo_clicked", false)) {
                mUnreadIcon.setVisibility(View.GONE);
            } else {
                mUnreadIcon.setVisibility(View.VISIBLE);
            }
            ZCMTrace.trace(PageInfo.get(this), "bjob_comp_logo_no_value_show");
        } else {
            String logoUrl = result.get(0);
            // An empty URL leaves the previously shown image in place.
            if (!TextUtils.isEmpty(logoUrl)) {
                mLogoView.setImageURI(logoUrl);
            }
        }
    }

    /**
     * Stores the clicked flag as true whatever the argument, so the next empty-logo update hides
     * the dot. The current dot changes only when its visibility differs from the requested one.
     */
    public void setUnreadVisiable(boolean visiable) {
        SpManager.getUserSp().setBoolean("key_comp_logo_clicked", true);
        if (mUnreadIcon != null) {
            if (!visiable && mUnreadIcon.getVisibility() == VISIBLE) {
                mUnreadIcon.setVisibility(View.GONE);
            } else if (visiable && mUnreadIcon.getVisibility() != VISIBLE) {
                mUnreadIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * The listener goes on the logo frame only, not on the whole view; if the frame has not been
     * found yet, it is just stored.
     */
    public void setLogoClickListener(View.OnClickListener l) {
        this.mLogoClickListener = l;
        if (mLogoRoot != null) {
            mLogoRoot.setOnClickListener(mLogoClickListener);
        }
    }
}
