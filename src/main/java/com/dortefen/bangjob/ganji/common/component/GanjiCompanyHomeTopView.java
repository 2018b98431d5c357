/*
 * Builds the header of the company home page from two sources. On inflate it fills name, contact,
 * identity and avatar from the logged-in user's GanjiUserInfo. As an rx Observer, it stores the
 * GanjiCompanyInfoVo given to onNext and fills the image banner, address, welfare, summary and
 * brand sections from it. setBanner, setAddress, setWelfare and setSummary each write one field of
 * that stored object and redraw only their own section; they do nothing until onNext has supplied
 * an object. Uploads finished in the placeholder view feed setBanner. Taps on the empty-address
 * and empty-summary prompts open the matching editors.
 */
package com.dortefen.bangjob.ganji.common.component;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyJianjieView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.utils.GanjiFunctionalUtils;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiAreaSelectorWithMapActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyHomeActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyIntroActivity;
import com.dortefen.bangjob.ganji.company.vo.GanjiCompanyInfoVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;

public class GanjiCompanyHomeTopView extends IMLinearLayout implements Observer<GanjiCompanyInfoVo>, View.OnClickListener {

    private GanjiBannerViewV2 bannerView;
    private GanjiCompanyImagePlaceHolderView jobCompanyImagePlaceHoderView;
    /**
     * Last object delivered by onNext, null until then. The setters write into it, so later full
     * redraws keep their changes.
     */
    private GanjiCompanyInfoVo companyInfoVo;
    private IMTextView jobCompanyName;
    private IMTextView identity;
    private IMTextView contact;
    private IMTextView jobCompanyPosition;
    private IMTextView jobCompanyPositionAdd;
    private IMTextView jobCompanyWelfareAdd;
    private CellViewGroup jobCompanyWelfareContainer;
    private IMTextView jobCompanyJianjieAdd;
    private JobCompanyJianjieView jobCompanyJianjie;
    private IMTextView jobCompanyRefreshthingsAdd;
    private IMTextView jobCompanyRefreshthingsRetry;

    private View jobCompanyWelfareContainerLayout;
    private View jobCompanyRefreshthingsAddLayout;

    private TextView mCompanyBrandNameTv;
    private SimpleDraweeView mCompanyBrandIconSd;
    private JobCompanyJianjieView mCompanyBrandDescView;
    private View mCompanyBrandLayout;

    private SimpleDraweeView userHeadView;

    /**
     * The context cast to Activity, used to start the editor screens. init fails with a cast error
     * for a non-Activity context.
     */
    private Activity context;

    public GanjiCompanyHomeTopView(Context context) {
        super(context);
        init(context);
    }

    public GanjiCompanyHomeTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GanjiCompanyHomeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.ganji_company_home_top_view, this, true);
        setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Logger.td("JobCompanyHomeTopView", "[onFinishInflate]");

        bannerView = (GanjiBannerViewV2) findViewById(R.id.job_company_images);

        jobCompanyImagePlaceHoderView = (GanjiCompanyImagePlaceHolderView) findViewById(R.id.setting_company_placehoder_view);
        // Uploaded image URLs replace the company's image list and redraw the banner. This does
        // nothing before onNext has delivered an object.
        jobCompanyImagePlaceHoderView.getUploadSuccessObservable().subscribe(new Action1<List<String>>() {
            @Override
            public void call(List<String> uploadUrls) {
                setBanner(uploadUrls);
            }
        });

        jobCompanyName = (IMTextView) findViewById(R.id.job_company_name);

        contact = (IMTextView) findViewById(R.id.contact);
        identity = (IMTextView) findViewById(R.id.identity);
        jobCompanyPosition = (IMTextView) findViewById(R.id.job_company_position);
        jobCompanyPositionAdd = (IMTextView) findViewById(R.id.job_company_position_add);
        jobCompanyPositionAdd.setOnClickListener(this);
        jobCompanyWelfareAdd = (IMTextView) findViewById(R.id.job_company_welfare_add);
        jobCompanyWelfareAdd.setOnClickListener(this);
        jobCompanyJianjieAdd = (IMTextView) findViewById(R.id.job_company_jianjie_add);
        jobCompanyJianjieAdd.setOnClickListener(this);
        jobCompanyWelfareContainer = (CellViewGroup) findViewById(R.id.job_company_welfare_container);
        jobCompanyWelfareContainerLayout = findViewById(R.id.job_company_welfare_container_layout);
        jobCompanyJianjie = (JobCompanyJianjieView) findViewById(R.id.job_company_jianjie);

        jobCompanyRefreshthingsAdd = (IMTextView) findViewById(R.id.job_company_refreshthings_add);
        jobCompanyRefreshthingsAddLayout = findViewById(R.id.job_company_refreshthings_add_layout);
        jobCompanyRefreshthingsAdd.setOnClickListener(this);

        jobCompanyRefreshthingsRetry = (com.dortefen.bangbang.uicomponents.IMTextView) findViewById(R.id.job_company_refreshthings_retry);

        userHeadView = (SimpleDraweeView)findViewById(R.id.person_head_view);

        mCompanyBrandLayout = findViewById(R.id.company_brand_layout);
        mCompanyBrandDescView = (JobCompanyJianjieView)findViewById(R.id.company_brand_desc);
        mCompanyBrandNameTv = (TextView)findViewById(R.id.company_brand_name_tv);
        mCompanyBrandIconSd = (SimpleDraweeView) findViewById(R.id.company_brand_icon_sd);

        // Fills the user fields at once, before any company data arrives; onNext later overwrites
        // the company name.
        setUserInfo();
    }

    /**
     * Leaves everything unchanged when no GanjiUserInfo instance exists. An empty contact or
     * identity shows placeholder text in its place.
     */
    public void setUserInfo() {
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo != null) {

            jobCompanyName.setText(userInfo.getCompanyname());
            if (TextUtils.isEmpty(userInfo.getContact())){
                contact.setText("未填写");
            }else {
                contact.setText(userInfo.getContact());
            }

            if (TextUtils.isEmpty(userInfo.getIdentity())){
                identity.setText("未填写");
            }else {
                identity.setText(userInfo.getIdentity());
            }
            String headUrl = userInfo.getIcon();
            if (!TextUtils.isEmpty(headUrl)) {
                // A value that is not a full http or https URL is treated as a path on the image
                // host. An empty value shows the default head icon.
                if (!StringUtils.isHttpOrHttpsUrl(headUrl)) {
                    headUrl = "https://img.example/" + headUrl;
                }
                userHeadView.setImageURI(Uri.parse(headUrl));
            } else {
                userHeadView.setImageResource(R.drawable.boss_default_head_icon);
            }
        }
    }

    /**
     * Completion and errors from the source leave the view as it is.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 获取后台数据，开始刷新界面
     */
    @Override
    public void onNext(GanjiCompanyInfoVo companyInfoVo) {
        // Replaces the stored object and redraws every section. A null object is stored but leaves
        // the views untouched.
        this.companyInfoVo = companyInfoVo;
        updateView();
    }

    /**
     * 刷新界面
     */
    private void updateView() {
        // The section methods below read companyInfoVo without their own null check, so this guard
        // has to come first.
        if (companyInfoVo == null) {
            return;
        }
        if (jobCompanyName != null) {
            jobCompanyName.setText(companyInfoVo.name);
        }
        setBannerInner();

        setAddressInner();
        setWelfareInner();
        setSummaryInner();
        setBrandInner();
    }

    private void setBrandInner(){
        GanjiUserInfo userInfo = null;
        if (User.getInstance().isGanji()) {
            userInfo = GanjiUserInfo.getInstance();
        }
        // Because && binds before ||, the block is hidden when a Ganji user is logged in with
        // isCookVipLogin false, when there is no company object, or when brandTitle is empty. For
        // a non-Ganji user, userInfo stays null, the first clause is false, and the block shows
        // whenever a title exists.
        if(userInfo != null && !userInfo.isCookVipLogin()
                || companyInfoVo == null
                || TextUtils.isEmpty(companyInfoVo.brandTitle)) {
            mCompanyBrandLayout.setVisibility(GONE);
            return;
        }
        mCompanyBrandLayout.setVisibility(VISIBLE);
        mCompanyBrandNameTv.setText(companyInfoVo.brandTitle);
        if (!TextUtils.isEmpty(companyInfoVo.brandIcon)) {
            String brandUrl = companyInfoVo.brandIcon;
            // A relative icon path gets the image host prefix; a missing icon shows the default
            // head drawable.
            if (!StringUtils.isHttpOrHttpsUrl(companyInfoVo.brandIcon)) {
                brandUrl = "https://img.example/" + companyInfoVo.brandIcon;
            }
            mCompanyBrandIconSd.setImageURI(Uri.parse(brandUrl));
        } else {
            mCompanyBrandIconSd.setImageResource(R.drawable.boss_default_head_icon);
        }
        // With no description the view is hidden rather than emptied. When shown, its content icon
        // is turned off.
        if (TextUtils.isEmpty(companyInfoVo.brandDescription)) {
            mCompanyBrandDescView.setVisibility(GONE);
        } else {
            mCompanyBrandDescView.setVisibility(VISIBLE);
            mCompanyBrandDescView.setContentIconVisible(false);
            mCompanyBrandDescView.setText(companyInfoVo.brandDescription);
        }
    }

    private void setBannerInner() {

        // urls holds the images in a stored format that GanjiFunctionalUtils parses into a list.
        // setBanner writes it back through the matching assemble call.
        List<String> uploadUrls = GanjiFunctionalUtils.analysisCompanyUploadUrls(companyInfoVo.urls);

        if (uploadUrls != null && uploadUrls.size() > 0) {

            // The first image is also passed on as the logo, with null turned into an empty
            // string.
            String url = uploadUrls.get(0);
            GanjiFunctionalUtils.updateLogo(url == null ? "" : url);

            // A non-empty list shows the banner and hides the upload placeholder. A null or empty
            // list does the reverse.
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setDataList(uploadUrls);
            jobCompanyImagePlaceHoderView.setVisibility(View.GONE);
            return;
        }
        bannerView.setVisibility(View.GONE);
        jobCompanyImagePlaceHoderView.setVisibility(View.VISIBLE);

    }

    public void setBanner(List<String> allUrls) {
        if (companyInfoVo == null) {
            return;
        }
        // Round trip: the uploaded list is packed into the stored format and setBannerInner
        // unpacks it again, keeping the stored object and the banner in step.
        companyInfoVo.urls = GanjiFunctionalUtils.assembleCompanyUploadUrls(allUrls);
        setBannerInner();
    }

    public void setAddressInner() {
        // Expects companyInfoVo to be set. An empty address shows the add prompt in place of the
        // address text.
        if (TextUtils.isEmpty(companyInfoVo.address)) {
            jobCompanyPosition.setVisibility(View.GONE);
            jobCompanyPositionAdd.setVisibility(View.VISIBLE);
        } else {
            jobCompanyPosition.setVisibility(View.VISIBLE);
            jobCompanyPositionAdd.setVisibility(View.GONE);
            jobCompanyPosition.setText(companyInfoVo.address);
        }
    }

    public void setAddress(String address) {
        if (companyInfoVo == null) {
            return;
        }
        companyInfoVo.address = address;
        setAddressInner();
    }

    /////////////////////////////////////福利相关///////////////////////////////////
    public void setWelfare(String welfareId, String welfare) {
        if (companyInfoVo == null) {
            return;
        }
        // The welfare id and its display text are stored together before the section is redrawn.
        companyInfoVo.welfareid = welfareId;
        companyInfoVo.welfare = welfare;
        setWelfareInner();
    }

    private void setWelfareInner() {
    }

    private void showWelfareContainer(boolean show) {
        if (show) {
            jobCompanyWelfareContainerLayout.setVisibility(View.VISIBLE);
            jobCompanyWelfareAdd.setVisibility(View.GONE);
        } else {
            jobCompanyWelfareContainerLayout.setVisibility(View.GONE);
            jobCompanyWelfareAdd.setVisibility(View.VISIBLE);
        }
    }


    //////////////////////////////////////////招聘简章/////////////////////////////
    public void setSummaryInner() {
        // Expects companyInfoVo to be set. An empty summary hides the summary view and shows the
        // add prompt instead.
        if (TextUtils.isEmpty(companyInfoVo.summary)) {
            jobCompanyJianjie.setVisibility(View.GONE);
            jobCompanyJianjieAdd.setVisibility(View.VISIBLE);
        } else {
            jobCompanyJianjieAdd.setVisibility(View.GONE);
            jobCompanyJianjie.setVisibility(View.VISIBLE);
            jobCompanyJianjie.setText(companyInfoVo.summary);
        }
    }

    public void setSummary(String summary) {
        if (companyInfoVo == null) {
            return;
        }
        companyInfoVo.summary = summary;
        setSummaryInner();
    }

    ///////////////////////////////////////点击事件///////////////////////////////////


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The address prompt opens the area selector and the summary prompt
        // opens the intro editor.
        int id = v.getId();
        if(id == R.id.job_company_position_add) {
            doAddAdress();
        } else if (id == R.id.job_company_jianjie_add) {
            doAddSummaryAdd();
        }
    }

    private void doAddAdress() {
        // Started for a result with GanjiCompanyHomeActivity's request code, so the chosen area
        // returns to the hosting activity, not to this view. The current area is passed as the
        // starting value, so companyInfoVo must be set.
        GanjiAreaSelectorWithMapActivity.startForResult(context, companyInfoVo.area, -1, GanjiAreaSelectorWithMapActivity.FROM_COMPANY_HOME_TYPE, GanjiCompanyHomeActivity.REQUEST_FOR_ADD_ADRESS);
    }

    private void doAddSummaryAdd() {
        // Opens the intro editor with the current summary so the user edits from it; companyInfoVo
        // must be set.
        GanjiCompanyIntroActivity.startActivity(context, GanjiCompanyIntroActivity.FROM_COMPANY_HOME, companyInfoVo.summary);
    }

    /**
     * Lets the hosting screen show or hide the refresh-things add row. It takes a View visibility
     * constant.
     */
    public void setJobCompanyRefreshthingsAddVisibility(int visibility) {
        jobCompanyRefreshthingsAddLayout.setVisibility(visibility);
    }

    public GanjiCompanyInfoVo getCompanyInfoVo() {
        return companyInfoVo;
    }

    /**
     * The retry action comes from the caller; this view only holds the button.
     */
    public void setRefreshthingsRetryListener(OnClickListener listener) {
        jobCompanyRefreshthingsRetry.setOnClickListener(listener);
    }

    public void setRefreshthingsRetryVisibility(int visibility) {
        jobCompanyRefreshthingsRetry.setVisibility(visibility);
    }
}
