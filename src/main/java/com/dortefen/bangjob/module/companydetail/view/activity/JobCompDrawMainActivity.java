/*
 * Shows and edits a company's profile page: base info and certification, an image album, videos, a
 * logo, an introduction and welfare tags. Each onResume fetches the profile through
 * CompanyGetBaseInfoTask, keeps it in lastCompanyBase, caches it as JSON in shared preferences and
 * passes each part to one init method per section. Section clicks open editor screens with numeric
 * request codes. onActivityResult first restores lastCompanyBase from the cache or defaults if it
 * is null, then patches the model from the returned extras and redraws only that section. The logo
 * flow picks one image, crops it square, stores the local path with an empty domain and opens the
 * logo overview.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.expandablecellview.vo.IMCellItemVo;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDrawMainActBinding;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetShareinfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobComplCertifyItemAdapter;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.UUIDUtils;
import com.dortefen.client.framework.base.BasePicUploadActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompBrandVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompImgItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAboutVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanySummaryVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.StandardPreformClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.listener.AbstractVideoActionSheetClick;
import com.dortefen.client.module.video.listener.AbstractVideoGuideClick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 设置页主页面
 */
@Deprecated
public class JobCompDrawMainActivity extends BasePicUploadActivity<CmCompDrawMainActBinding> {
    /**
     * Upper bound on album images. It is passed to the picker dialog in openPicEdit(int) and to
     * the upload page through CompanyImgUrlVo.setCountLimit.
     */
    public static final int COMP_DRAW_IMG_COUNT_LIMIT = 60;
    /**
     * Single-pick action sheet (count 1) used only by the logo flow. openPicEdit-style code
     * creates it lazily, and initCompanyLogo replaces it with a fresh instance whenever the logo
     * has no domain.
     */
    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;
    /**
     * The one model every section reads and patches. It comes from the server, from the cached
     * JSON, or from defaults built by checkLastCompanyBase. It stays null until the first response
     * or restore, so the logo click returns early and result handlers call checkLastCompanyBase
     * before touching it.
     */
    private CompanyBaseInfoResp lastCompanyBase;
    /**
     * Shared-preferences key under which saveLastCompanyBase writes the full response as JSON and
     * from which checkLastCompanyBase reads it back.
     */
    private final String KEY_LAST_COMPANY_INFO_STR = "client_module_compdtl_last_company_info";
    //初始状态为后端的domain地址
    private String compLogoDomain = Config.getTargetDownloadUrl();

    /**
     * Guide callbacks that only delegate to AbstractVideoGuideClick bound to this activity. The
     * instance is handed to videoActionSheetClick below, so it must be initialised before that
     * field.
     */
    private VideoGuideClickListener videoGuideClickListener = new AbstractVideoGuideClick(this) {
        @Override
        public void localClick() {
            super.localClick();
        }

        @Override
        public void shootClick() {
            super.shootClick();
        }
    };

    /**
     * Action sheet callbacks given to openSelectMediaMakeVideoDialog when the add-video cell is
     * chosen. Both picker choices only call the base class, which also receives
     * videoGuideClickListener.
     */
    private AbstractVideoActionSheetClick videoActionSheetClick = new AbstractVideoActionSheetClick(JobCompDrawMainActivity.this, videoGuideClickListener) {
        @Override
        public void videoPicker() {
            super.videoPicker();
        }

        @Override
        public void photoPicker() {
            super.photoPicker();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Traces the page view, then wires the header, titles, listeners and the bus event. No
        // data is loaded here because onResume, which always follows onCreate, calls
        // requestDataFromServer.
        ZCMTrace.trace(pageInfo(), "job_compdtl_mainpage_show");
        initHeader();
        initView();
        initListener();
        initRxEvent();
    }

    private void initView() {
        // Titles are set up front so sections show headings before data arrives.
        // initCompanyProfile and initCompanyWelfare set the same titles again on every load.
        binding.layoutCompPicView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_pic));
        binding.layoutCompVideoView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_video));
        binding.layoutCompLogoView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_logo));
        binding.layoutCompProfileView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_intro_title));
        binding.layoutCompProfileView.setTitleBtnText("编辑");
        binding.layoutCompWelfareView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_welfare));
    }

    private void initHeader() {
        // The back button and the share button are wired only when the header binding exists.
        if (binding.compHeader != null) {
            binding.compHeader.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
                @Override
                public void onBackClick(View view) {
                    Finish();
                }
            });
            CFCmnResService cfCmnResService = Docker.getService(CFCmnResService.class);
            if (cfCmnResService != null) {
                // When the resource service returns a positive resource id, the right button shows
                // that image; otherwise it shows a text label. If the service itself is absent,
                // neither is set, but the click listener below is still attached.
                int shareRes = cfCmnResService.getShareRes(100);
                if (shareRes > 0) {
                    binding.compHeader.setRightButtonBackground(shareRes);
                } else {
                    binding.compHeader.setRightButtonText("分享");
                }
            }
            binding.compHeader.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    // Share content is fetched on each click rather than cached.
                    shareCompanyInfo();
                }
            });
        }
    }

    private void initListener() {
        // The "more" link passes index -1. openPicEdit(int) opens the picker only if the list is
        // null; otherwise -1 opens the upload page.
        binding.layoutCompPicView.setSkipViewListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_comdtl_photo_more_click");
            openPicEdit();
        });
        // A position at or past the image count is the add cell and is traced as an add click; for
        // example, with 3 images, position 3 is traced. openPicEdit then decides by exact equality
        // with the size.
        binding.layoutCompPicView.setmTagClickListener((view, position) -> {
            //全部点击 || 添加图片
            if (getCompanyImageList() == null || position >= getCompanyImageList().size()) {
                ZCMTrace.trace(pageInfo(), "zcm_comdtl_photo_add_click");
            }
            openPicEdit(position);
        });
        // Same -1 convention as the album: openVideoPage opens the video home unless there is no
        // video list.
        binding.layoutCompVideoView.setSkipViewListener(v -> {
            ZCMTrace.trace(pageInfo(), "zcm_comdtl_video_more_click");
            openVideoPage();
        });
        // Here only position equal to the video count, or a null list, is traced as an add click;
        // with 2 videos, position 2 is the add cell.
        binding.layoutCompVideoView.setmTagClickListener((view, position) -> {
            //全部点击 || 添加视频
            if (getCompanyVideoList() == null || position == getCompanyVideoList().size()) {
                ZCMTrace.trace(pageInfo(), "zcm_comdtl_video_add_click");
            }
            openVideoPage(position);
        });
        // Tapping the video section outside its cells goes straight to the company video home
        // route, whatever the data holds.
        binding.layoutCompVideoView.setOnClickListener(v -> ARouter.getInstance().build("/video/company_video_home").navigation());
        binding.layoutCompLogoView.setLogoClickListener(v -> {
            // Clicks do nothing until a profile exists. With a logo URL the overview opens;
            // without one the pick-and-crop flow starts. The unread badge is cleared in both
            // cases.
            if (lastCompanyBase == null) {
                return ;
            }
            if (hasCompLogo()) {
                openLogoOverView();
            }else {
                openPicLogoEdit();
                ZCMTrace.trace(pageInfo(), "bjob_comp_logo_no_value_click");
            }
            binding.layoutCompLogoView.setUnreadVisiable(false);
        });
    }

    private void openLogoOverView() {
        //封面大图
        Intent it = new Intent(this, JobCompLogoOverviewActivity.class);
        // The extra may hold a server logo with compLogoDomain set, or a freshly cropped local
        // path with an empty domain.
        it.putExtra("key_logo_data", lastCompanyBase.getCompanyLogo());
        startActivityForResult(it, 1010);
    }

    private void openPicLogoEdit() {
        //logo逻辑直接走上传图片
        if (rxPicturesObtainActionSheet == null) {
            // Created only if initCompanyLogo has not already built one.
            rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), 1);
        }
        // The chain runs: picked file path, then a square crop through the Crop library into a new
        // file, then the crop's output Uri. The subscription is registered with addSubscription so
        // it lives with the activity.
        this.addSubscription(rxPicturesObtainActionSheet.show().flatMap(new Func1<String, Observable<Uri>>() {
                    @Override
                    public Observable<Uri> call(String path) {
                        if (TextUtils.isEmpty(path)) {
                            return null;
                        }
                        // UUIDUtils.get12UUID() gives each crop its own output file name under the
                        // images folder on external storage, so repeated crops do not overwrite
                        // each other.
                        Uri outUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/58bangjob/images", UUIDUtils.get12UUID() + "cropped"));
                        Intent cropIntent = new Crop(Uri.fromFile(new File(path))).output(outUri).asSquare().getIntent(JobCompDrawMainActivity.this);

                        // The crop screen's result passes the base class's intentIsNull filter
                        // before Crop.getOutput reads the cropped Uri from it.
                        return startActivityForObservable(cropIntent).filter(intentIsNull).map(new Func1<Intent, Uri>() {

                            @Override
                            public Uri call(Intent data) {
                                return Crop.getOutput(data);
                            }
                        });
                    }

                }).subscribe(new SimpleSubscriber<Uri>() {

                    @Override
                    public void onNext(Uri u) {
                        super.onNext(u);
                        // The path of the cropped local file becomes the logo URL. Nothing is
                        // uploaded in this method.
                        final String cropedPath = u.getPath();
                        // A missing logo object is created so the crop can be stored even for a
                        // company that never had a logo.
                        CompanyLogoVo logoVo = lastCompanyBase.getCompanyLogo();
                        if (logoVo == null) {
                            logoVo = new CompanyLogoVo();
                        }
                        //使用本地裁剪后的图片路径，domain置空
                        logoVo.setUrl(cropedPath);
                        logoVo.setDomain("");
                        //更新数据
                        lastCompanyBase.setCompanyLogo(logoVo);

                        //结束之后跳转logo封面页
                        openLogoOverView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 是否有公司logo
     */
    private boolean hasCompLogo() {
        // A logo counts as present when its URL is non-empty; the domain is not checked, so a
        // local crop also counts. This method requires a non-null lastCompanyBase, which the click
        // handler checks first.
        return lastCompanyBase.getCompanyLogo() != null && !TextUtils.isEmpty(lastCompanyBase.getCompanyLogo().getUrl());
    }

    private void initRxEvent() {
        // Reloads from the server after a video is published, but only while this activity is the
        // one shown. Otherwise the next onResume reloads anyway.
        addSubscription(RxBus.getInstance().toObservableOnMain("video_publish_success_event").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                if (JobCompDrawMainActivity.this == getCurShowActivity()) {
                    requestDataFromServer();//发布成功刷新
                }
            }
        }));
    }

    private void initCompanyInfo(CompanyInfoVo companyInfoVo) {
        // Only non-empty fields are pushed to the view. A field that later becomes empty therefore
        // keeps the text shown earlier.
        if (companyInfoVo == null) return;
        if (!TextUtils.isEmpty(companyInfoVo.getCompanyName())) {
            binding.layoutCompMsgView.setCompanyName(companyInfoVo.getCompanyName());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getAnotherName())) {
            binding.layoutCompMsgView.setAnotherName(companyInfoVo.getAnotherName());
        }
        CompBrandVo brand = companyInfoVo.getBrand();
        if (brand != null && !TextUtils.isEmpty(brand.getBrandMsg())) {
            binding.layoutCompMsgView.setBrand(brand.getBrandMsg());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getIndustry())) {
            binding.layoutCompMsgView.setIndustory(companyInfoVo.getIndustry());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getCompanyScale())) {
            binding.layoutCompMsgView.setCompanyScale(companyInfoVo.getCompanyScale());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getStaffScale())) {
            binding.layoutCompMsgView.setStaffScale(companyInfoVo.getStaffScale());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getProperty())) {
            binding.layoutCompMsgView.setCompanyType(companyInfoVo.getProperty());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getWebsite())) {
            binding.layoutCompMsgView.setCompanyUrl(companyInfoVo.getWebsite());
        }
        // The address row is always hidden and the URL row always shown, even when the website is
        // empty.
        binding.layoutCompMsgView.setCompanyAddressVisibility(View.GONE);
        binding.layoutCompMsgView.setCompanyUrlVisibility(View.VISIBLE);

        // The listener is set again on every load; tapping opens the settings screen with request
        // 1007.
        binding.layoutCompMsgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_compdtl_baseinfo_click");
                openSettingBaseInfo();
            }
        });
    }

    /**
     * 公司认证信息
     */
    private void initCompanyAuth(CompanyInfoVo companyInfoVo) {
        // Two independent checks. A failed review shows a warning with verifydesc. Then certified
        // companies get their authlist items, and uncertified ones get a hint with a go-certify
        // button. Both paths open the same auth route.
        if (companyInfoVo == null) return;
        //资料审核未通过
        if (!companyInfoVo.isCompAuthPassed()) {
            binding.layoutCompMsgView.showCompanyWarning(companyInfoVo.getVerifydesc());
        }
        //是否认证
        if (companyInfoVo.isEntauth()) {
            binding.layoutCompMsgView.setCertifyData(companyInfoVo.getAuthlist());
            binding.layoutCompMsgView.setCertifyClickListner(new JobComplCertifyItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    ZCMTrace.trace(pageInfo(), "bjob_compdtl_baseinfo_auth_click");
                    ARouter.getInstance().build("/jobauth/do_auth").navigation(JobCompDrawMainActivity.this);
                }
            });
        } else {
            binding.layoutCompMsgView.showCertifyError(getString(R.string.cm_comp_dtl_des_no_auth_hint));
            binding.layoutCompMsgView.setGoCertifyClickListner(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(), "bjob_compdtl_baseinfo_auth_click");
                    ARouter.getInstance().build("/jobauth/do_auth").navigation(JobCompDrawMainActivity.this);
                }
            });
        }
    }

    /**
     * 公司基础信息 & 设置
     */
    private void openSettingBaseInfo() {
        // The caller's simple class name is sent as activityName. The result returns as 1007 and
        // is handled by handleBaseInfoResult.
        ARouter.getInstance().build("/bangjob/setting_draw_base_info").withString("activityName", JobCompDrawMainActivity.class.getSimpleName())
                .navigation(JobCompDrawMainActivity.this, 1007);
    }


    //企业相册
    private void initCompanyPic(CompanyImgVo companyImg) {
        // The album is shown even when companyImg is null. showTag is cleared on the model object
        // after it is handed to the view.
        binding.layoutCompPicView.setVisibility(View.VISIBLE);
        binding.layoutCompPicView.setMediaData(companyImg);
        if (companyImg != null) {
            companyImg.setShowTag(false);
        }
    }
    //企业视频
    private void initCompanyVideo(CompanyVideoVo companyVideo) {
        binding.layoutCompVideoView.setVisibility(View.VISIBLE);
        binding.layoutCompVideoView.setMediaData(companyVideo);
    }
    //企业logo
    private void initCompanyLogo(CompanyLogoVo companyLogoVo) {
        binding.layoutCompLogoView.setVisibility(View.VISIBLE);
        if (companyLogoVo == null || TextUtils.isEmpty(companyLogoVo.getDomain())) {
            // The action sheet is built here when the logo has no domain, meaning no server logo
            // or a local crop. openPicLogoEdit builds it itself when it is still missing.
            rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet(this, getSupportFragmentManager(), 1);
        }
        // The view receives the logo as is, null included.
        binding.layoutCompLogoView.setLogoData(companyLogoVo);
    }
    /**
     * 查看更多图片, 进入图片编辑页
     */
    private void openPicEdit() {
        // -1 stands for no particular image: with a null list it opens the picker, otherwise the
        // upload page.
        openPicEdit(-1);
    }

    //点击上传图片，满足条件主动弹打开系统相册、相机 弹框
    private void openPicEdit(int index) {
        // Opens the picker when there is no list or the index equals its size. For example, with 4
        // images, index 4 opens the picker, while index 2 or -1 opens the upload page at that
        // index with the current CompanyImgVo, which may be null, under request 1001.
        if (getCompanyImageList() == null || index == getCompanyImageList().size()) {
            openTakePicDialog(true, COMP_DRAW_IMG_COUNT_LIMIT);
        } else {
            CompanyImgVo imgVo = null;
            if (lastCompanyBase != null) {
                imgVo = lastCompanyBase.getCompanyImage();
            }
            JobCompImgUploadJumpHelper.jump(this, imgVo, index, -1, 1001);
        }
    }

    /**
     * Builds the upload page's list. New non-empty paths come first, each with label -1, followed
     * by the existing images with their own labels. Example: selecting [a, "", b] with 2 stored
     * images gives a, b, then the two stored ones, 4 entries in all. If nothing was selected, the
     * jump gets null.
     */
    private void openPicEdit(List<String> selectedList, boolean isFirstAdd) {
        //选择的
        CompanyImgUrlVo companyImgUrlVo = null;
        if (selectedList != null && !selectedList.isEmpty()) {
            companyImgUrlVo = new CompanyImgUrlVo();
            companyImgUrlVo.setKey_first_add(isFirstAdd);
            companyImgUrlVo.setCompanyUrls(new ArrayList<CompanyImgUrlItemVo>());
            CompanyImgUrlItemVo imgUrlItemVo;
            for (String str : selectedList) {
                if (TextUtils.isEmpty(str)) continue;
                imgUrlItemVo = new CompanyImgUrlItemVo();
                imgUrlItemVo.setUrl(str);
                imgUrlItemVo.setLabelId("-1");
                companyImgUrlVo.getCompanyUrls().add(imgUrlItemVo);
            }
            List<CompImgItemVo> companyImageList = getCompanyImageList();
            if (companyImageList != null && companyImageList.size() > 0) {
                for (CompImgItemVo companyImgItemVo : companyImageList) {
                    imgUrlItemVo = new CompanyImgUrlItemVo();
                    imgUrlItemVo.setUrl(companyImgItemVo.getUrlStr());
                    imgUrlItemVo.setLabelId(companyImgItemVo.getLabelId());
                    imgUrlItemVo.setLabelName(companyImgItemVo.getLabelName());
                    companyImgUrlVo.getCompanyUrls().add(imgUrlItemVo);
                }
            }
            // The limit and the hidden tags apply only when there were selected paths to build the
            // object from.
            companyImgUrlVo.setCountLimit(COMP_DRAW_IMG_COUNT_LIMIT);
            companyImgUrlVo.setShowTag(false);
        }
        JobCompImgUploadJumpHelper.jump(this, companyImgUrlVo, 1001);
    }

    /**
     * Returns null, not an empty list, when any link in the chain is missing. Callers read null as
     * the add case.
     */
    private List<CompImgItemVo> getCompanyImageList() {
        if (lastCompanyBase != null && lastCompanyBase.getCompanyImage() != null && lastCompanyBase.getCompanyImage().getCompanyUrls() != null) {
            return lastCompanyBase.getCompanyImage().getCompanyUrls();
        }
        return null;
    }

    private List<String> getCompanyVideoList() {
        // Same null-on-missing rule as getCompanyImageList, for the video URL list.
        if (lastCompanyBase != null && lastCompanyBase.getCompanyVideo() != null && lastCompanyBase.getCompanyVideo().getVideoList() != null) {
            return lastCompanyBase.getCompanyVideo().getVideoList();
        }
        return null;
    }

    private void openVideoPage() {
        openVideoPage(-1);
    }

    /**
     * 查看更多视频或添加视频
     *
     * @param index 点击位置，当index == count 代表点中添加视频
     */
    private void openVideoPage(int index) {
        // With a null list or index equal to the count (the add cell), the make-video dialog opens
        // with videoActionSheetClick. Any other index, -1 included, opens the video home.
        if (getCompanyVideoList() == null || index == getCompanyVideoList().size()) {
            Docker.getGlobalVisitor().openSelectMediaMakeVideoDialog(JobCompDrawMainActivity.this, videoActionSheetClick);
        } else {
            ARouter.getInstance().build("/video/company_video_home").navigation();
        }
    }

    //公司简介
    private void initCompanyProfile(final CompanySummaryVo companySummary) {
        binding.layoutCompProfileView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_intro_title));
        binding.layoutCompProfileView.setTitleBtnText("编辑");
        // companySummary must be non-null; requestDataFromServer and handleIntroResult both ensure
        // that before calling.
        binding.layoutCompProfileView.setCompanyProfile(companySummary.getContent());
        binding.layoutCompProfileView.setTitleBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_compdtl_intro_edit_click");
                Intent i = new Intent(JobCompDrawMainActivity.this, JobCompanyIntroActivity.class);
                // The edit button reads lastCompanyBase at click time rather than the captured
                // summary, so it sends the latest text, or an empty string when there is none. The
                // result comes back as 1004.
                i.putExtra("key_msg_data", lastCompanyBase != null && lastCompanyBase.getCompanySummary() != null ? lastCompanyBase.getCompanySummary().getContent() : "");
                startActivityForResult(i, 1004);
            }
        });
    }

    private void initCompanyWelfare(final CompanyWelfareVo welfare, boolean refreshLayout) {
        binding.layoutCompWelfareView.setTitle(getResources().getString(R.string.cm_comp_dtl_title_comp_welfare));
        // Tags come from two sources, all with the same blue tag background. Preset names come
        // from getWelfareNameList when the welfare text is non-empty. Custom names come from
        // getCustomerList when welfareInputs is non-empty, and they are appended after the
        // presets.
        List<IMCellItemVo> datas = new ArrayList();
        if (!TextUtils.isEmpty(welfare.getWelfare())) {
            String[] allTags = welfare.getWelfareNameList();
            if (allTags.length > 0) {
                for (String str : allTags) {
                    IMCellItemVo vo = new IMCellItemVo();
                    vo.setValue(str);
                    vo.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                    datas.add(vo);
                }
            }
        }
        if (!TextUtils.isEmpty(welfare.getWelfareInputs())) {
            String[] customTags = welfare.getCustomerList();
            if (customTags.length > 0) {
                for (String str : customTags) {
                    IMCellItemVo vo = new IMCellItemVo();
                    vo.setValue(str);
                    vo.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                    datas.add(vo);
                }
            }
        }
        // With no tags at all, an empty-state text is shown instead of the tag list.
        if (datas.size() > 0) {
            binding.layoutCompWelfareView.addData(datas);
        } else {
            binding.layoutCompWelfareView.setErrorText(getResources().getString(R.string.cm_comp_dtl_str_empty_welfare));
        }
        binding.layoutCompWelfareView.setTitleBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(), "bjob_compdtl_welfare_edit_click");
                Intent i = new Intent(JobCompDrawMainActivity.this, JobCompanyDesTagActivity.class);
                if (welfare != null) {
                    // The current preset and custom values are sent so the tag page opens with
                    // them selected. The page number 2 and the welfare title travel along with
                    // them. The result returns as 1003.
                    i.putExtra("key_tag_data", welfare.getWelfare());
                    i.putExtra("key_customer_tag_data", welfare.getWelfareInputs());
                }
                i.putExtra("key_from_page", 2);
                i.putExtra("title_name", getResources().getString(R.string.cm_comp_dtl_title_comp_welfare));
                startActivityForResult(i, 1003);
            }
        });
        // True only when redrawing after an edit in handleTagRespValue. The server load passes
        // false.
        if (refreshLayout) {
            binding.layoutCompWelfareView.refreshLayout();
        }
    }

    private void openCompanyAbout(CompanyAboutVo companyAboutVo) {
        // Opens the company settings screen with the given data under request 1005.
        JobSettingCompanyActivity.startJobSettingCompanyActivity(this, companyAboutVo, 1005);
    }

    private void saveLastCompanyBase(final CompanyBaseInfoResp companyBase) {
        // Caches the whole response as JSON so checkLastCompanyBase can rebuild the model if it is
        // null when a result arrives. Serialisation errors are printed and otherwise ignored,
        // leaving the old cache in place.
        if (companyBase == null) return;
        try {
            String jsonStr = JsonUtils.toJson(companyBase);
            if (!TextUtils.isEmpty(jsonStr)) {
                SpManager.getSP().setString(KEY_LAST_COMPANY_INFO_STR, jsonStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDataFromServer() {
        // The busy indicator stays on until a non-null response has been drawn or an error
        // arrives.
        setOnBusy(true);
        this.addSubscription(new CompanyGetBaseInfoTask().exeForObservable().subscribe(new SimpleSubscriber<CompanyBaseInfoResp>() {
            @Override
            public void onNext(final CompanyBaseInfoResp baseInfo) {
                super.onNext(baseInfo);
                if (baseInfo != null) {
                    // Server logos with a URL get compLogoDomain. That makes their domain
                    // non-empty, which initCompanyLogo uses to tell them apart from local crops.
                    if (baseInfo.getCompanyLogo() != null && !TextUtils.isEmpty(baseInfo.getCompanyLogo().getUrl())) {
                        //logo的地址有自己的domain,目前只需要用于图片加载
                        baseInfo.getCompanyLogo().setDomain(compLogoDomain);
                    }

                    // The model is replaced and cached before any view is drawn, because the
                    // section listeners and helpers such as getCompanyImageList read
                    // lastCompanyBase.
                    lastCompanyBase = baseInfo;
                    saveLastCompanyBase(baseInfo);
                    // After a retry that succeeds, the error page is removed and all sections are
                    // made visible again.
                    if (binding.commonErrorView.getVisibility() == View.VISIBLE) {
                        binding.commonErrorView.setVisibility(View.GONE);
                        //重新显示布局
                        hideErrorView();
                    }
                    //基础信息 & 资料认证
                    if (baseInfo.getCompanyInfo() != null) {
                        initCompanyInfo(baseInfo.getCompanyInfo());
                        initCompanyAuth(baseInfo.getCompanyInfo());
                    }
                    //公司相册
                    initCompanyPic(baseInfo.getCompanyImage());
                    //公司视频
                    initCompanyVideo(baseInfo.getCompanyVideo());
                    //公司logo
                    initCompanyLogo(baseInfo.getCompanyLogo());

                    //公司简介
                    if (baseInfo.getCompanySummary() != null) {
                        initCompanyProfile(baseInfo.getCompanySummary());
                    }
                    //福利待遇
                    if (baseInfo.getCompanyWelfare() != null) {
                        initCompanyWelfare(baseInfo.getCompanyWelfare(), false);
                    }
                    setOnBusy(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the message is shown and every section is hidden behind the error
                // view, whose image triggers a retry.
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
                showErrorView();
            }
        }));
    }

    private void showErrorView() {
        binding.layoutCompMsgView.setVisibility(View.GONE);
        binding.layoutCompPicView.setVisibility(View.GONE);
        binding.layoutCompVideoView.setVisibility(View.GONE);
        binding.layoutCompProfileView.setVisibility(View.GONE);
        binding.layoutCompWelfareView.setVisibility(View.GONE);
        binding.layoutCompLogoView.setVisibility(View.GONE);
        binding.commonErrorView.setVisibility(View.VISIBLE);
        // The retry listener on no_data_iv inside commonErrorView is bound again on each failure
        // and simply repeats the request.
        binding.commonErrorView.findViewById(R.id.no_data_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDataFromServer();
            }
        });
    }

    private void hideErrorView() {
        // Restores every section, including the logo. The init calls that follow in the success
        // path then fill them.
        binding.layoutCompMsgView.setVisibility(View.VISIBLE);
        binding.layoutCompPicView.setVisibility(View.VISIBLE);
        binding.layoutCompVideoView.setVisibility(View.VISIBLE);
        binding.layoutCompProfileView.setVisibility(View.VISIBLE);
        binding.layoutCompWelfareView.setVisibility(View.VISIBLE);
        binding.layoutCompLogoView.setVisibility(View.VISIBLE);
        binding.commonErrorView.setVisibility(View.GONE);
    }

    private void Finish() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Restoring the model first lets the handlers below dereference
        // lastCompanyBase even when the process was recreated before any load.
        if (resultCode == RESULT_OK) {
            checkLastCompanyBase();
            switch (requestCode) {
                case 1007:
                    if (data != null) {//公司基础信息 & 设置
                        handleBaseInfoResult(data);
                    }
                    break;
                //公司相册
                case 1001:
                    //选择相册回调逻辑
                    if (data != null) {
                        // picLabels carries the whole album as edited on the upload page;
                        // handleImgResult uses it to replace the current list.
                        ArrayList<CompanyAlbumPicVo> imgItemList = data.getExtras()
                                .getParcelableArrayList("picLabels");
                        handleImgResult(imgItemList);
                    }
                    break;
                // Both codes share the tag handler, which applies the data only for 1003.
                case 1002:
                case 1003:
                    handleTagRespValue(requestCode, data);
                    break;
                case 1004:
                    if (data != null) {//公司简介
                        handleIntroResult(data);
                    }
                    break;
            }
        }
    }

    private void handleLogoResult(Intent data) {
        // Reads the logo returned from the overview screen. An empty domain, as a local crop has,
        // is set to compLogoDomain before the model and the logo view are updated.
        if (data == null) {
            return;
        }
        //点击查看公司logo
        if (data.hasExtra("key_logo_data")) {
            CompanyLogoVo item = data.getParcelableExtra("key_logo_data");
            if (TextUtils.isEmpty(item.getDomain())) {
                //logo被替换为正确地址了
                item.setDomain(compLogoDomain);
            }
            if (item != null) {
                lastCompanyBase.setCompanyLogo(item);
                initCompanyLogo(lastCompanyBase.getCompanyLogo());
            }
        }
    }

    /**
     * 福利待遇
     */
    private void handleTagRespValue(int requestCode, Intent data) {
        // Missing extras become empty strings, so clearing every tag stores "". The id goes to
        // welfareid, the names string to welfare and the custom text to welfareInputs. That
        // requires a non-null welfare object on the model. The section is then redrawn with
        // refreshLayout.
        if (data == null) return;
        String tagId = data.getStringExtra("key_tag_data");
        String tagStr = data.getStringExtra("key_tag_data_str");
        String customerTagStr = data.getStringExtra("key_customer_tag_data");
        if (TextUtils.isEmpty(tagId)) {
            tagId = "";
        }
        if (TextUtils.isEmpty(tagStr)) {
            tagStr = "";
        }
        if (TextUtils.isEmpty(customerTagStr)) {
            customerTagStr = "";
        }
        // Repeated here so the method can stand alone. After the call in onActivityResult it does
        // nothing.
        checkLastCompanyBase();
        if (requestCode == 1003) {
            if (lastCompanyBase != null) {
                lastCompanyBase.getCompanyWelfare().setWelfareid(tagId);
                lastCompanyBase.getCompanyWelfare().setWelfare(tagStr);
                lastCompanyBase.getCompanyWelfare().setWelfareInputs(customerTagStr);
                initCompanyWelfare(lastCompanyBase.getCompanyWelfare(), true);
            }
        }
    }

    @Override
    public void addJobCompanyPictureVoList(List<String> selectedImagePaths) {
        // It is a first add when there is no model, no image object, no URL list, or an empty
        // list. The flag travels in CompanyImgUrlVo to the upload page.
        boolean isFirstAdd = lastCompanyBase == null
                || lastCompanyBase.getCompanyImage() == null
                || lastCompanyBase.getCompanyImage().getCompanyUrls() == null
                || lastCompanyBase.getCompanyImage().getCompanyUrls().size() <= 0;
        openPicEdit(selectedImagePaths, isFirstAdd);
    }

    @Override
    public void onUploadSuccess(List<String> successLocalPicLst) {

    }

    private Map<String, String> getRequestParams(List<String> urls) {
        // Builds a form map: the URLs joined by commas, one -1 label per URL, and segmentkey 2.
        // For example, [a, b] gives urls "a,b" and picLabels "-1,-1". An empty list gives urls "",
        // which split turns into one empty element, so picLabels is "-1".
        String urlStr = getUrlsStr(urls);
        String[] urlArr = urlStr.split(",");
        StringBuilder labelIdsBuilder = new StringBuilder();
        for (String s : urlArr) {
            labelIdsBuilder.append("-1").append(",");
        }
        if (labelIdsBuilder.length() > 0) {
            labelIdsBuilder.deleteCharAt(labelIdsBuilder.length() - 1);
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("urls", urlStr);
        paramsMap.put("picLabels", labelIdsBuilder.toString());
        paramsMap.put("segmentkey", String.valueOf(2));
        return paramsMap;
    }

    private void checkCompanyUrls() {
        // Guarantees that the model, its image object and its URL list all exist, so callers can
        // add to or clear the list directly.
        checkLastCompanyBase();
        if (lastCompanyBase.getCompanyImage() == null) {
            lastCompanyBase.setCompanyImage(new CompanyImgVo());
        }
        if (lastCompanyBase.getCompanyImage().getCompanyUrls() == null) {
            lastCompanyBase.getCompanyImage().setCompanyUrls(new ArrayList<CompImgItemVo>());
        }
    }

    /**
     * 上传相册成功，更新数据
     */
    private void upadteCompanyImg(List<String> imgPaths) {
        // Appends each path as a new item with label -1, an empty label name and the current
        // download domain, then redraws the album. Existing items are kept.
        checkCompanyUrls();
        CompImgItemVo itemVo;
        String defaultLabelId = "-1";
        String defaultLabelName = "";
        String defaultDomain = Config.getTargetDownloadUrl();
        for (String url : imgPaths) {
            itemVo = new CompImgItemVo();
            itemVo.setLabelId(defaultLabelId);
            itemVo.setLabelName(defaultLabelName);
            itemVo.setUrl(url);
            itemVo.setDomain(defaultDomain);
            lastCompanyBase.getCompanyImage().getCompanyUrls().add(itemVo);
        }
        initCompanyPic(lastCompanyBase.getCompanyImage());
    }

    @Override
    public int getCurrentPicCount() {
        // Returns 0 when any link in the chain is null, so a missing model counts as an empty
        // album.
        if (lastCompanyBase != null && lastCompanyBase.getCompanyImage() != null && lastCompanyBase.getCompanyImage().getCompanyUrls() != null) {
            return lastCompanyBase.getCompanyImage().getCompanyUrls().size();
        }
        return 0;
    }

    private String getUrlsStr(List<String> imgPaths) {
        // Joins the paths with commas and drops the trailing one. For example, [x, y] gives "x,y",
        // and null or empty input gives "".
        if (imgPaths == null || imgPaths.isEmpty()) return "";
        StringBuffer sb = new StringBuffer();
        for (String selectedImagePath : imgPaths) {
            sb.append(selectedImagePath).append(",");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void handleImgResult(ArrayList<CompanyAlbumPicVo> imgList) {
        checkCompanyUrls();
        // The returned list fully replaces the album; a null or empty list clears it. Either way
        // the album is redrawn.
        if (imgList == null || imgList.isEmpty()) {
            lastCompanyBase.getCompanyImage().getCompanyUrls().clear();
        } else {
            lastCompanyBase.getCompanyImage().getCompanyUrls().clear();
            for (CompanyAlbumPicVo imgVo : imgList) {
                CompImgItemVo imgItemVo = parseCompanyAlbumPicVo2ImgItem(imgVo);
                lastCompanyBase.getCompanyImage().getCompanyUrls().add(imgItemVo);
            }
        }
        initCompanyPic(lastCompanyBase.getCompanyImage());
    }

    private void handleBaseInfoResult(Intent data) {
        // The old authlist is copied onto the returned info before it replaces the model, so
        // certification items survive the swap. Only initCompanyInfo reruns, leaving the auth area
        // as it was drawn.
        if (data.hasExtra("companyInfoVo")) {
            CompanyInfoVo companyInfoVo = data.getParcelableExtra("companyInfoVo");
            if (companyInfoVo != null) {
                if (lastCompanyBase.getCompanyInfo() != null) {
                    companyInfoVo.setAuthlist(lastCompanyBase.getCompanyInfo().getAuthlist());
                }
                lastCompanyBase.setCompanyInfo(companyInfoVo);
                initCompanyInfo(lastCompanyBase.getCompanyInfo());
            }
        }
    }

    private void handleIntroResult(Intent data) {
        // Writes the returned text into the summary, which must be non-null, and redraws the
        // profile section.
        String result = data.getStringExtra("key_msg_data");
        lastCompanyBase.getCompanySummary().setContent(result);
        initCompanyProfile(lastCompanyBase.getCompanySummary());
    }

    private CompImgItemVo parseCompanyAlbumPicVo2ImgItem(CompanyAlbumPicVo picVo) {
        // Maps an album entry from the upload page to the model type, always using the current
        // download domain.
        CompImgItemVo compImgItemVo = new CompImgItemVo();
        compImgItemVo.setLabelId(picVo.getLabelID());
        compImgItemVo.setLabelName(picVo.getLabelName());
        compImgItemVo.setUrl(picVo.getUrl());
        compImgItemVo.setDomain(Config.getTargetDownloadUrl());
        return compImgItemVo;
    }

    private void shareCompanyInfo() {
        // Fetches share content with the busy indicator shown. If the share module is registered,
        // it opens the share sheet with its default options; otherwise it only logs. A completed
        // share commits the id 1035 to the task manager.
        addSubscription(this.submitForObservableWithBusy(new CompanyGetShareinfoTask()).subscribe(new SimpleSubscriber<ShareInfo>() {
            @Override
            public void onNext(ShareInfo shareInfo) {
                super.onNext(shareInfo);
                ModuleShareService service = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
                if (service != null) {
                    List<ShareOption> shareOptions = service.getDefaultOptions();
                    service.openShare(getSupportFragmentManager(), shareInfo, shareOptions,
                            new OnShareListener() {
                                @Override
                                public void onSharing(int type) {
                                    Logger.td("share", "onSharing: ");
                                }

                                @Override
                                public void onCompleted(int type) {
                                    Logger.td("share", "onCompleted: ");
                                    //添加任务统计
                                    Docker.getGlobalVisitor().commit2TaskManager("1035");
                                }

                                @Override
                                public void onCanceled(int type) {
                                    Logger.td("share", "onCanceled: ");
                                }

                                @Override
                                public void onFailed(int type, String msg) {
                                    Logger.td("share", "onFailed: ");
                                }
                            }, new StandardPreformClickListener() {
                            }
                    );
                } else {
                    Logger.td("showShareView", "ModuleShareService is null");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrormsg(e);
            }
        }));
    }

    private void checkLastCompanyBase() {
        // Does nothing when the model already exists. Otherwise it parses the cached JSON and
        // returns on success. An empty cache or a parse error falls through to a new default
        // response.
        if (lastCompanyBase == null) {
            String compInfoStr = SpManager.getSP().getString(KEY_LAST_COMPANY_INFO_STR);
            if (!TextUtils.isEmpty(compInfoStr)) {
                try {
                    lastCompanyBase = JsonUtils.getDataFromJson(compInfoStr, CompanyBaseInfoResp.class);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Also covers a parse that returns null without throwing.
            if (lastCompanyBase == null) {
                lastCompanyBase = new CompanyBaseInfoResp();
                lastCompanyBase.initDefault();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and each return from an
        // editor. Because onActivityResult runs before onResume, local edits are drawn first and
        // then replaced by the fresh server copy.
        this.requestDataFromServer();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //横竖屏切换时，调用mediaView重置layoutParams，此调用必须放在mediaView中的设置Layoutparas后面
        changeMediaViewOnScreenChange();
    }

    private void changeMediaViewOnScreenChange(){
        // Each media view is null-checked and then told to reset its layout after the screen
        // orientation changes.
        if (binding.layoutCompPicView != null) {
            binding.layoutCompPicView.onScreenChange();
        }
        if (binding.layoutCompVideoView != null) {
            binding.layoutCompVideoView.onScreenChange();
        }
        if (binding.layoutCompLogoView != null) {
            binding.layoutCompLogoView.onScreenChange();
        }
    }
}
