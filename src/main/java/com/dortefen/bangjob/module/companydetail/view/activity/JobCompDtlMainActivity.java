/*
 * Shows and edits a company's profile page, one view per section: base info, certification,
 * pictures, videos, logo, intro, features, welfare, contact and business registration. Each
 * onResume runs CompanyGetBaseInfoTask; the response is kept in lastCompanyBase, cached as JSON in
 * shared preferences, and handed to one initCompanyX method per section. Section clicks open
 * editor screens with request codes 1001 to 1008. onActivityResult first makes sure
 * lastCompanyBase exists, restoring it from the cache or a default if needed, then sends each code
 * to a handler that patches the model and redraws that one section. The header's right button
 * fetches share data and opens the share sheet.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soundcloud.android.crop.Crop;
import com.dortefen.bangbang.uicomponents.CustomBottomDialog;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.expandablecellview.vo.IMCellItemVo;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.databinding.CmCompDtlMainActBinding;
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
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.BasePicUploadActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompAddressInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompBrandVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompImgItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyAboutVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyFeatureVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyLogoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanySummaryVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyWelfareVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.IcbcInfoVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.service.JobPublishService;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.StandardPreformClickListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.utils.JobImageSourse;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.video.listener.AbstractVideoActionSheetClick;
import com.dortefen.client.module.video.listener.AbstractVideoGuideClick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Company-detail screen built on the picture-upload base activity. It overrides that base's hooks
 * for adding pictures and counting current pictures, and reads and writes section views through
 * the generated CmCompDtlMainActBinding.
 */
@Deprecated
public class JobCompDtlMainActivity extends BasePicUploadActivity<CmCompDtlMainActBinding>
{


    /**
     * Largest number of pictures the picker may return when the add slot of the picture section is
     * tapped; openPicEdit passes it to openTakePicDialog.
     */
    public static final int COMP_IMG_COUNT_LIMIT = 9;

    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;
    /**
     * Whole page model. Each successful fetch replaces it. Result handlers patch it in place. It
     * stays null until the first fetch unless checkLastCompanyBase restores it, which is why the
     * logo click handler returns early on null.
     */
    private CompanyBaseInfoResp lastCompanyBase;
    /**
     * Read from Config once, when the activity is built. It becomes the domain of a server logo
     * only when that logo has a non-empty url.
     */
    private String compLogoDomain = Config.getTargetDownloadUrl();
    /**
     * Shared-preferences key under which saveLastCompanyBase stores the last response as JSON and
     * checkLastCompanyBase reads it back.
     */
    private final String KEY_LAST_COMPANY_INFO_STR = "client_module_compdtl_last_company_info";

    /**
     * Both overrides only call the inherited behaviour. The instance exists to be handed to
     * videoActionSheetClick below, which needs a guide listener.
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
     * Action-sheet callbacks passed to openSelectMediaMakeVideoDialog when the add slot of the
     * video section is used. Both overrides keep the inherited picker behaviour.
     */
    private AbstractVideoActionSheetClick videoActionSheetClick =
        new AbstractVideoActionSheetClick(this, videoGuideClickListener) {
            @Override
            public void videoPicker() {
                super.videoPicker();
            }

            @Override
            public void photoPicker() {
                super.photoPicker();
            }
        };

    /**
     * Sets up the header, static titles, listeners and the bus subscription. Data is not loaded
     * here: the first fetch comes from onResume, which Android calls after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records a page-show trace event before any view setup, so it fires even if later setup
        // fails.
        ZCMTrace.trace(pageInfo(),"job_compdtl_mainpage_show");
        initHeader();
        initView();
        initListener();
        initRxEvent();
    }

    /**
     * Static section titles shown before data arrives. Profile, feature, welfare, contact and
     * business-info titles are set again by their init methods once the response is rendered.
     */
    private void initView() {
        binding.layoutCompPicView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_pic));
        binding.layoutCompVideoView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_video));

        binding.layoutCompLogoView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_logo));
        binding.layoutCompProfileView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_intro_title));
        binding.layoutCompProfileView.setTitleBtnText("编辑");


        binding.layoutCompWelfareView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_welfare));
        binding.layoutCompFeatureView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_feature));
        binding.layoutCompAboutView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_about));
        binding.layoutCompBusInfoView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_bus_cmu));
        // The business-info section starts in its empty-tips state; initIcbcInfo later hides the
        // tips, keeps them, or switches to the no-certification tips.
        binding.layoutCompBusInfoView.setEmptyTips();
    }

    private void initHeader() {
        // The binding may not hold the header, so back and share wiring are skipped when it is
        // absent.
        if (binding.compHeader != null) {
            binding.compHeader.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
                @Override
                public void onBackClick(View view) {
                    Finish();
                }
            });
            // Puts the share icon at the end side of the right button (the third of the four
            // relative drawable slots).
            binding.compHeader.getRightButton()
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.share_tip, 0);
            binding.compHeader.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
                @Override
                public void onRightBtnClick(View view) {
                    shareCompanyInfo();
                }
            });
        }

    }

    private void initListener() {
        // The "more" link calls openPicEdit() with position -1. With pictures already present that
        // opens the editor; with no picture list it opens the picker.
        binding.layoutCompPicView.setSkipViewListener(view -> {
            ZCMTrace.trace(pageInfo(),"zcm_comdtl_photo_more_click");
            openPicEdit();
        });
        // A position inside the current list is an existing picture and traces an edit. Any other
        // position is the add slot. Example: with 3 pictures, tapping position 1 traces an edit
        // and tapping position 3 traces an add. openPicEdit(position) then picks the screen by the
        // same rule.
        binding.layoutCompPicView.setmTagClickListener((v, position) -> {
            if (getCompanyImageList() != null && position < getCompanyImageList().size()) {
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_pic_edit_click");
            } else {
                ZCMTrace.trace(pageInfo(),"zcm_comdtl_photo_add_click");
            }
            openPicEdit(position);
        });
        binding.layoutCompVideoView.setSkipViewListener(view -> {
            ZCMTrace.trace(pageInfo(),"zcm_comdtl_video_more_click");
            openVideoPage();
        });
        // Only the add slot, at position equal to the list size or when there is no list, gets the
        // add trace. openVideoPage decides between picker and video home.
        binding.layoutCompVideoView.setmTagClickListener((view, position) -> {
            if (getCompanyVideoList() == null || position == getCompanyVideoList().size()) {
                ZCMTrace.trace(pageInfo(),"zcm_comdtl_video_add_click");
            }
            openVideoPage(position);
        });

        // A tap on the video section outside its tags always goes to the company video home route.
        binding.layoutCompVideoView.setOnClickListener(view -> {
            ARouter.getInstance().build("/video/company_video_home").navigation();
        });

        // Ignored until data is loaded. A logo with a non-empty url opens the overview screen; no
        // logo opens the picker dialog. The unread badge is hidden in both cases.
        binding.layoutCompLogoView.setLogoClickListener(view -> {
            if (lastCompanyBase == null) {
                return;
            }
            if (hasCompLogo()){
                openLogoOverView();
            } else {
                openPicLogoEdit();
                ZCMTrace.trace(pageInfo(),"bjob_comp_logo_no_value_click");
            }
            binding.layoutCompLogoView.setUnreadVisiable(false);
        });

    }

    /**
     * Passes the current logo model under "key_logo_data" and starts the overview for result with
     * request code 1010.
     */
    private void openLogoOverView() {
        Intent intent = new Intent(this, JobCompLogoOverviewActivity.class);
        intent.putExtra("key_logo_data",lastCompanyBase.getCompanyLogo());
        startActivityForResult(intent, 1010);
    }

    /**
     * Bottom dialog whose positive button picks one gallery image, crops it to a square, and turns
     * the cropped file into the logo before opening the overview. The negative button has a null
     * listener, so it only dismisses the dialog.
     */
    private void openPicLogoEdit() {
        CustomBottomDialog.Builder builder = new CustomBottomDialog.Builder(this);
        builder.setLayout(R.layout.cm_comp_dtl_logo_select_dialog)
            .setNegativeButton("取消", null)
            .setPositiveButton("从相册选择", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    JobImageSourse jobImageSourse = new JobImageSourse((RxActivity) mContext);
                    // Only one picture may be picked, since the result becomes the single logo.
                    jobImageSourse.setMaxPictureCount(1);
                    Subscription subscription = jobImageSourse.getFromSelectPicture(null)
                        .flatMap(new Func1<String, Observable<Uri>>() {
                            @Override
                            public Observable<Uri> call(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    return null;
                                }

                                // The crop output is written under external storage in a fixed
                                // folder, named with UUIDUtils.get12UUID followed by "cropped", so
                                // repeated crops do not overwrite each other.
                                Uri destination = Uri.fromFile(new File(
                                    Environment.getExternalStorageDirectory()+ "/58bangjob/images",
                                    UUIDUtils.get12UUID() + "cropped"));
                                Intent intent =
                                    new Crop(Uri.fromFile(new File(s))).output(destination)
                                        .asSquare()
                                        .getIntent(mContext);

                                // Starts the crop screen and waits for its result Intent. The base
                                // class's intentIsNull predicate filters it, then Crop.getOutput
                                // turns it into the cropped file Uri.
                                return startActivityForObservable(intent)
                                    .filter(intentIsNull)
                                    .map(new Func1<Intent, Uri>() {
                                        @Override
                                        public Uri call(Intent intent) {
                                            return Crop.getOutput(intent);
                                        }
                                    });
                            }
                        })
                        .subscribe(new SimpleSubscriber<Uri>() {

                            @Override
                            public void onNext(Uri uri) {
                                super.onNext(uri);
                                // The logo url becomes the local file path of the cropped image.
                                // The domain is set to empty, unlike server logos, which get
                                // compLogoDomain.
                                String url = uri.getPath();
                                // The existing logo object is reused when present so its other
                                // fields survive. lastCompanyBase is non-null here because the
                                // logo click returns early without it.
                                CompanyLogoVo oldLogoVo = lastCompanyBase.getCompanyLogo();
                                if (oldLogoVo == null){
                                    oldLogoVo = new CompanyLogoVo();
                                }
                                oldLogoVo.setUrl(url);
                                oldLogoVo.setDomain("");
                                lastCompanyBase.setCompanyLogo(oldLogoVo);
                                openLogoOverView();
                            }

                        });
                    // Registers the picker and crop chain with the activity's other subscriptions
                    // through addSubscription.
                    addSubscription(subscription);
                }
            }).create().show();
    }

    /**
     * True only when a logo object exists with a non-empty url. lastCompanyBase must be non-null;
     * the logo click handler checks that first.
     */
    private boolean hasCompLogo() {
        return lastCompanyBase.getCompanyLogo()!= null && !TextUtils.isEmpty(lastCompanyBase.getCompanyLogo().getUrl());
    }

    /**
     * Refetches after a video is published, but only while this activity is the one BaseActivity
     * reports as currently shown. When it is in the background, the onResume fetch covers the
     * update.
     */
    private void initRxEvent() {
        addSubscription(RxBus.getInstance()
            .toObservableOnMain("video_publish_success_event")
            .subscribe(new SimpleSubscriber<Event>() {
                @Override
                public void onNext(Event event) {
                    if (JobCompDtlMainActivity.this == BaseActivity.getCurShowActivity()) {
                        requestDataFromServer();
                    }
                }
            }));
    }

    /**
     * Each field is set only when non-empty, so an empty value leaves whatever the view showed
     * before. The click listener opening the base-info editor is set again on every call.
     */
    private void initCompanyInfo(CompanyInfoVo companyInfoVo) {
        if (companyInfoVo == null)
            return;
        if (!TextUtils.isEmpty(companyInfoVo.getCompanyName()))
            binding.layoutCompMsgView.setCompanyName(companyInfoVo.getCompanyName());
        if (!TextUtils.isEmpty(companyInfoVo.getAnotherName()))
            binding.layoutCompMsgView.setAnotherName(companyInfoVo.getAnotherName());
        CompBrandVo brandObj = companyInfoVo.getBrand();
        if (brandObj != null && !TextUtils.isEmpty(brandObj.getBrandMsg())) {
            binding.layoutCompMsgView.setBrand(brandObj.getBrandMsg());
        }
        if (!TextUtils.isEmpty(companyInfoVo.getIndustry()))
            binding.layoutCompMsgView.setIndustory(companyInfoVo.getIndustry());
        if (!TextUtils.isEmpty(companyInfoVo.getCompanyScale()))
            binding.layoutCompMsgView.setCompanyScale(companyInfoVo.getCompanyScale());
        if (!TextUtils.isEmpty(companyInfoVo.getStaffScale()))
            binding.layoutCompMsgView.setStaffScale(companyInfoVo.getStaffScale());
        if (!TextUtils.isEmpty(companyInfoVo.getProperty()))
            binding.layoutCompMsgView.setCompanyType(companyInfoVo.getProperty());
        CompAddressInfoVo addressInfoObj = companyInfoVo.getAddressInfo();
        if (addressInfoObj != null && !TextUtils.isEmpty(addressInfoObj.getAddress()))
            binding.layoutCompMsgView.setCompanyAdress(addressInfoObj.getAddress());
        binding.layoutCompMsgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_baseinfo_click");
                openSettingBaseInfo();
            }
        });
    }

    /**
     * An unpassed check shows the warning text. Certified companies get their certification list;
     * uncertified ones get the no-certification hint. Taps in either state open the
     * "/jobauth/do_auth" route.
     */
    private void initCompanyAuth(CompanyInfoVo companyInfoVo) {
        if (companyInfoVo == null)
            return;
        if (!companyInfoVo.isCompAuthPassed()) {
            binding.layoutCompMsgView.showCompanyWarning(companyInfoVo.getVerifydesc());
        }

        if (companyInfoVo.isEntauth()) {
            binding.layoutCompMsgView.setCertifyData(companyInfoVo.getAuthlist());
            binding.layoutCompMsgView.setCertifyClickListner(new JobComplCertifyItemAdapter.OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    ZCMTrace.trace(pageInfo(),"bjob_compdtl_baseinfo_auth_click");
                    ARouter.getInstance()
                            .build("/jobauth/do_auth")
                            .navigation(JobCompDtlMainActivity.this);
                }
            });
        } else {
            binding.layoutCompMsgView.showCertifyError(getString(R.string.cm_comp_dtl_des_no_auth_hint));
            binding.layoutCompMsgView.setGoCertifyClickListner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ZCMTrace.trace(pageInfo(),"bjob_compdtl_baseinfo_auth_click");
                    ARouter.getInstance()
                            .build("/jobauth/do_auth")
                            .navigation(JobCompDtlMainActivity.this);
                }
            });
        }
    }


    /**
     * Passes this class's simple name as "activityName" and uses request code 1007, which
     * onActivityResult sends to handleBaseInfoResult.
     */
    private void openSettingBaseInfo() {
        ARouter.getInstance().build("/bangjob/setting_base_info")
                .withString("activityName", JobCompDtlMainActivity.class.getSimpleName())
                .navigation(this, 1007);
    }

    private void checkCompanyPicDomain(List<CompImgItemVo> picItemVoList) {
        for (CompImgItemVo itemVo : picItemVoList) {
            if (TextUtils.isEmpty(itemVo.getDomain()))
                itemVo.setDomain(Config.getTargetDownloadUrl());
        }
    }

    /**
     * Shows the section even when the model is null and leaves empty-state handling to the view.
     */
    private void initCompanyPic(CompanyImgVo companyImgVo) {
        binding.layoutCompPicView.setVisibility(View.VISIBLE);
        binding.layoutCompPicView.setMediaData(companyImgVo);
    }

    private void initCompanyVideo(CompanyVideoVo companyVideoVo) {
        binding.layoutCompVideoView.setVisibility(View.VISIBLE);
        binding.layoutCompVideoView.setMediaData(companyVideoVo);
    }

    private void initCompanyLogo(CompanyLogoVo companyLogoVo) {
        binding.layoutCompLogoView.setVisibility(View.VISIBLE);
        binding.layoutCompLogoView.setLogoData(companyLogoVo);
    }

    private void openPicEdit() {
        openPicEdit(-1);
    }

    /**
     * Opens the picker, limited to COMP_IMG_COUNT_LIMIT, when there is no list or the position is
     * the add slot. Otherwise opens the picture editor at that position with request code 1001.
     * Example: 2 pictures and position -1 from the "more" link gives -1 ≠ 2, so the editor opens.
     */
    private void openPicEdit(int position) {
        if (getCompanyImageList() == null || position == getCompanyImageList().size()) {
            openTakePicDialog(true, COMP_IMG_COUNT_LIMIT);
        } else {
            JobCompImgUploadJumpHelper.jump(this, lastCompanyBase != null ? lastCompanyBase.getCompanyImage() : null,
                    position, -1, 1001);
        }
    }

    /**
     * Builds the editor's input from freshly picked paths, which come first with label "-1",
     * followed by the current pictures with their labels. Example: 2 new paths and 3 existing
     * pictures give 5 entries, the new ones first. Empty paths are skipped. With no paths the
     * editor gets null. The result returns under code 1001.
     */
    private void openPicEdit(List<String> picPaths, boolean isfirstAdd) {
        CompanyImgUrlVo vo = null;
        if (picPaths != null && !picPaths.isEmpty()) {
            vo = new CompanyImgUrlVo();
            vo.setKey_first_add(isfirstAdd);
            vo.setCompanyUrls(new ArrayList<CompanyImgUrlItemVo>());
            for (String path : picPaths) {
                if (!TextUtils.isEmpty(path)) {
                    CompanyImgUrlItemVo itemVo = new CompanyImgUrlItemVo();
                    itemVo.setUrl(path);
                    itemVo.setLabelId("-1");
                    vo.getCompanyUrls().add(itemVo);
                }
            }
            List<CompImgItemVo> imgItemVos = getCompanyImageList();
            if (imgItemVos != null && imgItemVos.size() > 0) {
                for (CompImgItemVo item : imgItemVos) {
                    CompanyImgUrlItemVo itemVo = new CompanyImgUrlItemVo();
                    itemVo.setUrl(item.getUrlStr());
                    itemVo.setLabelId(item.getLabelId());
                    itemVo.setLabelName(item.getLabelName());
                    vo.getCompanyUrls().add(itemVo);
                }
            }
        }
        JobCompImgUploadJumpHelper.jump(this, vo, 1001);
    }

    /**
     * Returns null when the model, its image object or its url list is missing. Callers treat null
     * as "no pictures" and offer the add path.
     */
    private List<CompImgItemVo> getCompanyImageList() {
        List<CompImgItemVo> imgItemVoList = null;
        if (lastCompanyBase != null && lastCompanyBase.getCompanyImage() != null && lastCompanyBase.getCompanyImage().getCompanyUrls() != null) {
            return lastCompanyBase.getCompanyImage().getCompanyUrls();
        }
        return imgItemVoList;
    }

    /**
     * Same null rule as getCompanyImageList, applied to the video list.
     */
    private List<String> getCompanyVideoList() {
        List<String> videoList = null;
        if (lastCompanyBase != null && lastCompanyBase.getCompanyVideo() != null && lastCompanyBase.getCompanyVideo().getVideoList() != null) {
            return lastCompanyBase.getCompanyVideo().getVideoList();
        }
        return videoList;
    }

    private void openVideoPage() {
        openVideoPage(-1);
    }

    /**
     * Same add-slot rule as openPicEdit. Adding opens the media action sheet; any other position,
     * including -1 with videos present, goes to the video home route.
     */
    private void openVideoPage(int position) {
        if (getCompanyVideoList() == null || position == getCompanyVideoList().size()) {
            Docker.getGlobalVisitor().openSelectMediaMakeVideoDialog(this, videoActionSheetClick);
        } else {
            ARouter.getInstance().build("/video/company_video_home").navigation();
        }
    }

    /**
     * Merges preset feature names (when featureStr is non-empty) and custom names (when
     * featuresInputs is non-empty) into blue tags, or shows the empty-feature text when both give
     * nothing. The edit button opens the tag screen with "key_from_page" 1 and request code 1002.
     * isUdpate is true only when called from a result handler, and then the layout is refreshed
     * and reset.
     */
    private void initCompanyFeature(CompanyFeatureVo vo, boolean isUdpate) {
        binding.layoutCompFeatureView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_feature));
        final List<IMCellItemVo> list1 = new ArrayList<>();
        // The name list is read only when the id string is non-empty, so a stale list on an empty
        // string adds nothing.
        if (!TextUtils.isEmpty(vo.getFeatureStr()) && vo.getFeatureNameList().length > 0) {
            for (String value : vo.getFeatureNameList()) {
                IMCellItemVo item = new IMCellItemVo();
                item.setValue(value);
                item.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                list1.add(item);
            }
        }

        if (!TextUtils.isEmpty(vo.getFeaturesInputs()) && vo.getCustomerList().length > 0) {
            for (String value : vo.getCustomerList()) {
                IMCellItemVo item = new IMCellItemVo();
                item.setValue(value);
                item.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                list1.add(item);
            }
        }
        if (!list1.isEmpty()) {
            binding.layoutCompFeatureView.addData(list1);
        } else {
            binding.layoutCompFeatureView.setErrorText(getResources()
                .getString(R.string.cm_comp_dtl_str_empty_feature));
        }

        binding.layoutCompFeatureView.setTitleBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_feature_edit_click");
                Intent intent =
                    new Intent(JobCompDtlMainActivity.this, JobCompanyDesTagActivity.class);
                intent.putExtra("title_name", getResources()
                        .getString(R.string.cm_comp_dtl_title_comp_feature));

                if (vo != null) {
                    intent.putExtra("key_tag_data", vo.getFeatureStr());
                    intent.putExtra("key_customer_tag_data", vo.getFeaturesInputs());
                }
                intent.putExtra("key_from_page", 1);
                JobCompDtlMainActivity.this.startActivityForResult(intent, 1002);
            }
        });
        if (isUdpate) {
            binding.layoutCompFeatureView.refreshLayout();
        }

        if (isUdpate)
            binding.layoutCompFeatureView.initStatus();
    }

    /**
     * Shows the summary text. The edit button reads the summary from lastCompanyBase at click time
     * rather than from vo, so it passes the latest edited text to the intro editor (request code
     * 1004). Nothing happens if JobPublishService is not registered.
     */
    private void initCompanyProfile(CompanySummaryVo vo) {
        binding.layoutCompProfileView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_intro_title));
        binding.layoutCompProfileView.setTitleBtnText("编辑");
        binding.layoutCompProfileView.setCompanyProfile(vo.getContent());
        binding.layoutCompProfileView.setTitleBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_intro_edit_click");
                String desc = "";
                if (lastCompanyBase != null && lastCompanyBase.getCompanySummary() != null) {
                    desc = lastCompanyBase.getCompanySummary().getContent();
                }
                JobPublishService service = Docker.getModuleGlobalManager().getModuleApi(JobPublishService.class);
                if (service != null){
                    service.openCompanyIntro(JobCompDtlMainActivity.this, desc, 1004);
                }
            }
        });
    }

    /**
     * Same tag-building rules as initCompanyFeature, applied to welfare names and custom welfare
     * inputs. The edit button opens the tag screen with "key_from_page" 2 and request code 1003.
     */
    private void initCompanyWelfare(CompanyWelfareVo vo, boolean isUdpate) {
        binding.layoutCompWelfareView.setTitle(getResources()
            .getString(R.string.cm_comp_dtl_title_comp_welfare));
        List<IMCellItemVo> list = new ArrayList<>();
        if (!TextUtils.isEmpty(vo.getWelfare()) && vo.getWelfareNameList().length > 0) {
            for (String value : vo.getWelfareNameList()) {
                IMCellItemVo item = new IMCellItemVo();
                item.setValue(value);
                item.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                list.add(item);
            }
        }
        if (!TextUtils.isEmpty(vo.getWelfareInputs()) && vo.getCustomerList().length > 0) {
            for (String value : vo.getCustomerList()) {
                IMCellItemVo item = new IMCellItemVo();
                item.setValue(value);
                item.setLayoutID(R.drawable.cm_comp_dtl_tag_shape_blue);
                list.add(item);
            }
        }

        if (list.size() > 0) {
            binding.layoutCompWelfareView.addData(list);
        } else {
            binding.layoutCompWelfareView.setErrorText(getResources()
                .getString(R.string.cm_comp_dtl_str_empty_welfare));
        }
        binding.layoutCompWelfareView.setTitleBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_welfare_edit_click");
                Intent intent =
                    new Intent(JobCompDtlMainActivity.this, JobCompanyDesTagActivity.class);
                if (vo != null) {
                    intent.putExtra("key_tag_data", vo.getWelfare());
                    intent.putExtra("key_customer_tag_data", vo.getWelfareInputs());
                }
                intent.putExtra("key_from_page", 2);

                intent.putExtra("title_name", getResources()
                    .getString(R.string.cm_comp_dtl_title_comp_welfare));

                JobCompDtlMainActivity.this.startActivityForResult(intent, 1003);
            }
        });

        if (isUdpate) {
            binding.layoutCompWelfareView.refreshLayout();
        }
        if (isUdpate) binding.layoutCompFeatureView.initStatus();
    }

    /**
     * Falls back to the default title when none is given. Empty website and email fields show
     * placeholder texts. Contact and phone are only set when non-empty. The title button and a tap
     * on the whole section both open the contact settings screen with the vo captured at render
     * time.
     */
    private void initCompanyAbout(final CompanyAboutVo vo) {
        if (TextUtils.isEmpty(vo.getTitle())) {
            binding.layoutCompAboutView.setTitle(getResources()
                .getString(R.string.cm_comp_dtl_title_comp_about));
        } else {
            binding.layoutCompAboutView.setTitle(vo.getTitle());
        }

        if (!TextUtils.isEmpty(vo.getWebsite())) {
            binding.layoutCompAboutView.setWeb(vo.getWebsite());
        } else {
            binding.layoutCompAboutView.clearWeb(getResources()
                .getString(R.string.cm_comp_dtl_def_comp_web));
        }
        if (!TextUtils.isEmpty(vo.getEmail())) {
            binding.layoutCompAboutView.setEmail(vo.getEmail());
        } else {
            binding.layoutCompAboutView.clearEmail(getResources()
                .getString(R.string.cm_comp_dtl_def_comp_email));
        }
        if (!TextUtils.isEmpty(vo.getContact())) {
            binding.layoutCompAboutView.setContact(vo.getContact());
        }
        if (!TextUtils.isEmpty(vo.getContactTel())) {
            binding.layoutCompAboutView.setPhone(vo.getContactTel());
        }

        binding.layoutCompAboutView.setTitleBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo == null) {
                    return;
                }
                ZCMTrace.trace(pageInfo(),"bjob_compdtl_connect_edit_click");
                openCompanyAbout(vo);
            }
        });

        binding.layoutCompAboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vo == null) {
                    return;
                }
                openCompanyAbout(vo);
            }
        });
    }

    /**
     * Request code 1005 results go to handleSettingResult.
     */
    private void openCompanyAbout(CompanyAboutVo vo) {
            JobSettingCompanyActivity.startJobSettingCompanyActivity(this, vo, 1005);
    }

    /**
     * Without company info nothing changes. Uncertified companies get the no-certification tips
     * and no registration data. Registration data is shown only when vo exists and is enabled;
     * otherwise the empty tips are shown.
     */
    private void initIcbcInfo(IcbcInfoVo vo, CompanyInfoVo infoVo) {
        if (infoVo == null)
            return;
        if (!infoVo.isEntauth()) {
            binding.layoutCompBusInfoView.setNoAuthTips();
            return;
        }

        if (vo != null && vo.isEnable()) {
            if (TextUtils.isEmpty(vo.getTitle())) {
                binding.layoutCompBusInfoView.setTitle(getResources()
                    .getString(R.string.cm_comp_dtl_title_comp_bus_cmu));
            } else {
                binding.layoutCompBusInfoView.setTitle(vo.getTitle());
            }
            binding.layoutCompBusInfoView.hideEmptyTips();
            binding.layoutCompBusInfoView.setCompType(vo.getCompanyType());
            binding.layoutCompBusInfoView.setCompLegal(vo.getLegal());
            binding.layoutCompBusInfoView.setCompNum(vo.getSocialcode());
            binding.layoutCompBusInfoView.setCompCapital(vo.getCapital());
            binding.layoutCompBusInfoView.setCompStatus(vo.getState());
            binding.layoutCompBusInfoView.setCompFound(vo.getRegistdate());
            binding.layoutCompBusInfoView.setCompRegister(vo.getRegistration());
            binding.layoutCompBusInfoView.setCompRange(vo.getScopeofbusiness());
            binding.layoutCompBusInfoView.setCompAddress(vo.getRegistadress());
            // The background update and the icon are applied after all text fields are filled.
            binding.layoutCompBusInfoView.updateIcbcInfoBackground();
            binding.layoutCompBusInfoView.setCompIcon(vo.getIcon());
        } else {
            binding.layoutCompBusInfoView.setEmptyTips();
        }
    }

    /**
     * Writes the whole response as JSON so checkLastCompanyBase can rebuild the model later. An
     * empty JSON string is not written. Serialization errors are printed and ignored, leaving the
     * previous cache in place.
     */
    private void saveLastCompanyBase(CompanyBaseInfoResp infoResp) {
        if (infoResp != null) {
            try {
                String lastCompInfoStr = JsonUtils.toJson(infoResp);
                if (!TextUtils.isEmpty(lastCompInfoStr)) {
                    SpManager.getSP().setString(KEY_LAST_COMPANY_INFO_STR, lastCompInfoStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows the busy state, fetches the full company model and renders every section from it.
     * Pictures, video, logo and business info are always rendered, even with null parts. Summary,
     * feature, welfare and contact are skipped when null, so those views keep their previous
     * content.
     */
    private void requestDataFromServer() {
        setOnBusy(true);
        CompanyGetBaseInfoTask task = new CompanyGetBaseInfoTask();
        addSubscription(
            task.exeForObservable().subscribe(new SimpleSubscriber<CompanyBaseInfoResp>() {
                @Override
                public void onNext(CompanyBaseInfoResp compInfoResp) {
                    super.onNext(compInfoResp);
                    if (compInfoResp != null) {
                        // Only logos with a non-empty url get the download domain; an empty logo
                        // keeps its own domain.
                        if (compInfoResp.getCompanyLogo() != null && !TextUtils.isEmpty(compInfoResp.getCompanyLogo().getUrl())) {
                            compInfoResp.getCompanyLogo().setDomain(compLogoDomain);
                        }
                        // The model is stored and cached before rendering, so click handlers
                        // created during rendering already see the new data.
                        lastCompanyBase = compInfoResp;
                        saveLastCompanyBase(compInfoResp);
                        // After a failed fetch the error view is up and the sections are hidden,
                        // so a success restores them all.
                        if (binding.commonErrorView.getVisibility() == View.VISIBLE) {
                            binding.commonErrorView.setVisibility(View.GONE);
                            hideErrorView();
                        }
                        if (compInfoResp.getCompanyInfo() != null) {
                            initCompanyInfo(compInfoResp.getCompanyInfo());
                            initCompanyAuth(compInfoResp.getCompanyInfo());
                        }
                        initCompanyPic(compInfoResp.getCompanyImage());
                        initCompanyVideo(compInfoResp.getCompanyVideo());
                        initCompanyLogo(compInfoResp.getCompanyLogo());
                        if (compInfoResp.getCompanySummary() != null)
                            initCompanyProfile(compInfoResp.getCompanySummary());
                        if (compInfoResp.getCompanyFeature() != null)
                            initCompanyFeature(compInfoResp.getCompanyFeature(), false);
                        if (compInfoResp.getCompanyWelfare() != null)
                            initCompanyWelfare(compInfoResp.getCompanyWelfare(), false);
                        if (compInfoResp.getCompanyAbout() != null)
                            initCompanyAbout(compInfoResp.getCompanyAbout());
                        initIcbcInfo(compInfoResp.getIcbcInfo(), compInfoResp.getCompanyInfo());
                        setOnBusy(false);
                    }
                }

                // On failure the busy state ends, the error message is shown, and every section is
                // swapped for the retry view.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    setOnBusy(false);
                    showErrormsg(t);
                    showErrorView();
                }
            }));
    }

    /**
     * Hides all nine section views and shows the shared error view. Its image retries the fetch,
     * and the listener is set again on each failure.
     */
    private void showErrorView() {
        binding.layoutCompMsgView.setVisibility(View.GONE);
        binding.layoutCompPicView.setVisibility(View.GONE);
        binding.layoutCompVideoView.setVisibility(View.GONE);
        binding.layoutCompProfileView.setVisibility(View.GONE);
        binding.layoutCompFeatureView.setVisibility(View.GONE);
        binding.layoutCompWelfareView.setVisibility(View.GONE);
        binding.layoutCompAboutView.setVisibility(View.GONE);
        binding.layoutCompBusInfoView.setVisibility(View.GONE);
        binding.layoutCompLogoView.setVisibility(View.GONE);
        binding.commonErrorView.setVisibility(View.VISIBLE);
        binding.commonErrorView.findViewById(R.id.no_data_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestDataFromServer();
            }
        });
    }

    /**
     * Reverse of showErrorView: every section becomes visible and the error view is hidden.
     */
    private void hideErrorView() {
        binding.layoutCompMsgView.setVisibility(View.VISIBLE);
        binding.layoutCompPicView.setVisibility(View.VISIBLE);
        binding.layoutCompVideoView.setVisibility(View.VISIBLE);
        binding.layoutCompProfileView.setVisibility(View.VISIBLE);
        binding.layoutCompFeatureView.setVisibility(View.VISIBLE);
        binding.layoutCompWelfareView.setVisibility(View.VISIBLE);
        binding.layoutCompAboutView.setVisibility(View.VISIBLE);
        binding.layoutCompBusInfoView.setVisibility(View.VISIBLE);
        binding.layoutCompLogoView.setVisibility(View.VISIBLE);
        binding.commonErrorView.setVisibility(View.GONE);
    }

    private void Finish() {
        finish();
    }

    /**
     * Only RESULT_OK results are handled. checkLastCompanyBase runs first, so every handler has a
     * model even if the page returns before any fetch succeeded. Codes: 1001 pictures, 1002 and
     * 1003 tags, 1004 intro, 1005 contact settings, 1007 base info, 1008 contact. The onResume
     * that follows refetches, so server data then replaces these local patches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            checkLastCompanyBase();
            if (requestCode == 1001) {
                if (data != null) {
                    // The picture editor returns its final ordered list under "picLabels" as
                    // CompanyAlbumPicVo items.
                    handleImgResult(data.getExtras().<CompanyAlbumPicVo>getParcelableArrayList(
                        "picLabels"));
                }
            } else if (requestCode == 1002
                || requestCode == 1003) {
                handleTagRespValue(requestCode, data);

            } else if (requestCode == 1004) {
                if (data != null) handleIntroResult(data);
            } else if (requestCode == 1005) {
                if (data != null) handleSettingResult(data);
            } else if(requestCode == 1007){
                if (data != null){
                    handleBaseInfoResult(data);
                }
            }else if(requestCode == 1008){
                if (data != null){
                    handleAboutResult(data);
                }
            }
        }

    }

    private void handleLogoResult(Intent data) {
        if (data == null) {
            return;
        }
        if (data.hasExtra("key_logo_data")) {
            CompanyLogoVo vo = data.getParcelableExtra("key_logo_data");
            if (TextUtils.isEmpty(vo.getDomain())) {
                vo.setDomain(compLogoDomain);
            }
            if (vo != null) {
                lastCompanyBase.setCompanyLogo(vo);
                initCompanyLogo(lastCompanyBase.getCompanyLogo());
            }
        }
    }

    /**
     * Missing or empty extras become "" so the setters never get null. Example: no
     * "key_customer_tag_data" gives "", so initCompanyFeature adds no custom tags. Code 1002
     * updates features, any other code updates welfare, and the section is then redrawn with
     * isUdpate set.
     */
    private void handleTagRespValue(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        if (lastCompanyBase == null) {
            Logger.dn(getTag(), "[handleTagRespValue] lastCompanyBase == null ");
            return;
        }
        String tagids = data.getStringExtra("key_tag_data");
        String tagNameStr = data.getStringExtra("key_tag_data_str");
        String customTags = data.getStringExtra("key_customer_tag_data");
        if (TextUtils.isEmpty(tagids)) tagids = "";
        if (TextUtils.isEmpty(tagNameStr)) tagNameStr = "";
        if (TextUtils.isEmpty(customTags)) customTags = "";
        checkLastCompanyBase();
        if (requestCode == 1002) {
            lastCompanyBase.getCompanyFeature().setFeatureIds(tagids);
            lastCompanyBase.getCompanyFeature().setFeatureStr(tagNameStr);
            lastCompanyBase.getCompanyFeature().setFeaturesInputs(customTags);
            initCompanyFeature(lastCompanyBase.getCompanyFeature(), true);
        } else {
            lastCompanyBase.getCompanyWelfare().setWelfareid(tagids);
            lastCompanyBase.getCompanyWelfare().setWelfare(tagNameStr);
            lastCompanyBase.getCompanyWelfare().setWelfareInputs(customTags);
            initCompanyWelfare(lastCompanyBase.getCompanyWelfare(), true);
        }

    }

    /**
     * Called with newly chosen picture paths. isfirstAdd is true when the company has no pictures
     * yet; 3 existing pictures make it false. Both go to the editor through openPicEdit.
     */
    @Override
    public void addJobCompanyPictureVoList(List<String> picPaths) {
        boolean isfirstAdd = true;
        if (lastCompanyBase != null && lastCompanyBase.getCompanyImage() != null && lastCompanyBase.getCompanyImage().getCompanyUrls() != null && lastCompanyBase.getCompanyImage().getCompanyUrls().size() > 0) {
            isfirstAdd = false;
        }
        openPicEdit(picPaths, isfirstAdd);
    }

    private Map<String, String> getRequestParams(List picPaths) {
        final String urlsStr = getUrlsStr(picPaths);
        String[] urlArr = urlsStr.split(",");
        StringBuilder picLabels = new StringBuilder();
        for (String url : urlArr) {
            picLabels.append("-1,");
        }
        if (picLabels.length() > 0)
            picLabels.deleteCharAt(picLabels.length() - 1);
        Map<String, String> params = new HashMap<>();
        params.put("urls", urlsStr);
        params.put("picLabels", picLabels.toString());
        params.put("segmentkey",
                    String.valueOf(2));
        return params;
    }

    /**
     * Guarantees that the model, its image object and its url list all exist, so callers can clear
     * or add without null checks.
     */
    private void checkCompanyUrls() {
        checkLastCompanyBase();
        if (lastCompanyBase.getCompanyImage() == null) {
            lastCompanyBase.setCompanyImage(new CompanyImgVo());
        }
        if (lastCompanyBase.getCompanyImage().getCompanyUrls() == null) {
            lastCompanyBase.getCompanyImage().setCompanyUrls(new ArrayList<CompImgItemVo>());
        }
    }

    private void upadteCompanyImg(List<String> picPaths) {
        checkCompanyUrls();

        for (String path : picPaths) {
            CompImgItemVo itemVo = new CompImgItemVo();
            itemVo.setLabelId("-1");
            itemVo.setLabelName("");
            itemVo.setUrl(path);
            itemVo.setDomain(Config.getTargetDownloadUrl());
            lastCompanyBase.getCompanyImage().getCompanyUrls().add(itemVo);
        }
        initCompanyPic(lastCompanyBase.getCompanyImage());
    }

    private String getUrlsStr(List<String> picPaths) {
        String picUrlStr = "";
        if (picPaths != null && !picPaths.isEmpty()) {
            StringBuffer urlsStr = new StringBuffer();
            for (String url : picPaths) {
                urlsStr.append(url).append(",");
            }
            if (urlsStr.length() > 0)
                urlsStr.deleteCharAt(urlsStr.length() - 1);
            picUrlStr = urlsStr.toString();
        }
        return picUrlStr;
    }

    /**
     * Number of pictures currently in the model, or 0 when any level is missing.
     */
    @Override
    public int getCurrentPicCount() {
        int picSize = 0;
        if (lastCompanyBase != null && lastCompanyBase.getCompanyImage() != null && lastCompanyBase.getCompanyImage().getCompanyUrls() != null) {
            picSize = lastCompanyBase.getCompanyImage().getCompanyUrls().size();
        }
        return picSize;
    }

    /**
     * Replaces the picture list with the editor's returned list in the same order, or empties it
     * when the result is null or empty, then redraws the section.
     */
    private void handleImgResult(ArrayList<CompanyAlbumPicVo> vos) {

        if (vos != null && !vos.isEmpty()) {
            if (lastCompanyBase.getCompanyImage() == null) {
                lastCompanyBase.setCompanyImage(new CompanyImgVo());
            }
            // The image list is created as well when missing, before it is cleared.
            checkCompanyUrls();
            lastCompanyBase.getCompanyImage().getCompanyUrls().clear();
            for (CompanyAlbumPicVo vo : vos) {
                // Each returned item becomes a picture entry carrying its label and the current
                // download domain.
                CompImgItemVo itemVo = parseCompanyAlbumPicVo2ImgItem(vo);
                lastCompanyBase.getCompanyImage().getCompanyUrls().add(itemVo);
            }
            initCompanyPic(lastCompanyBase.getCompanyImage());
        } else {
            // On an empty result the image container and list are created when missing, then
            // cleared.
            checkCompanyUrls();
            lastCompanyBase.getCompanyImage().getCompanyUrls().clear();
            initCompanyPic(lastCompanyBase.getCompanyImage());
        }

    }

    /**
     * Request code 1008: stores the returned contact data in the model and redraws the contact
     * section. Results without the extra or with a null value change nothing.
     */
    private void handleAboutResult(Intent data) {
        if (data.hasExtra("key_result_data")) {
            CompanyAboutVo vo = data.getParcelableExtra("key_result_data");
            if (vo != null) {
                lastCompanyBase.setCompanyAbout(vo);
                initCompanyAbout(lastCompanyBase.getCompanyAbout());
            }
        }
    }


    /**
     * Replaces the company info with the edited copy, but first copies the previous certification
     * list into it so the list survives. Only the info view is redrawn; the certification state is
     * left as it was.
     */
    private void handleBaseInfoResult(Intent data) {
        if (data.hasExtra("companyInfoVo")) {
            CompanyInfoVo vo = data.getParcelableExtra("companyInfoVo");
            if (vo != null) {
                if (lastCompanyBase.getCompanyInfo() != null){
                    vo.setAuthlist(lastCompanyBase.getCompanyInfo().getAuthlist());
                }
                lastCompanyBase.setCompanyInfo(vo);
                initCompanyInfo(lastCompanyBase.getCompanyInfo());
            }
        }
    }

    /**
     * Writes the edited intro text from "key_msg_data" into the existing summary object and
     * redraws the profile section.
     */
    private void handleIntroResult(Intent data) {
        String msg = data.getStringExtra("key_msg_data");
        lastCompanyBase.getCompanySummary().setContent(msg);
        initCompanyProfile(lastCompanyBase.getCompanySummary());
    }


    /**
     * Request code 1005: redraws the contact section from the returned value without storing it in
     * lastCompanyBase. A missing extra or a null value changes nothing.
     */
    private void handleSettingResult(Intent data) {
        if (!data.hasExtra("key_result_data")) {
            return;
        }
        CompanyAboutVo vo = data.getExtras().getParcelable("key_result_data");
        if (vo == null) {
            return;
        }
        initCompanyAbout(vo);
    }


    /**
     * Copies label id, label name and url from an editor result item and sets the current download
     * domain.
     */
    private CompImgItemVo parseCompanyAlbumPicVo2ImgItem(CompanyAlbumPicVo vo) {
        CompImgItemVo itemVo = new CompImgItemVo();
        itemVo.setLabelId(vo.getLabelID());
        itemVo.setLabelName(vo.getLabelName());
        itemVo.setUrl(vo.getUrl());
        itemVo.setDomain(Config.getTargetDownloadUrl());
        return itemVo;
    }

    /**
     * Fetches share data with the busy indicator and opens the share sheet with the module's
     * default options. A completed share is reported with the task id "1035"; other share outcomes
     * are only logged. If the share module is not registered only a log line is written, and a
     * failed fetch shows the error message without the error view.
     */
    private void shareCompanyInfo() {
        addSubscription(submitForObservableWithBusy(new CompanyGetShareinfoTask())
            .subscribe(new SimpleSubscriber<ShareInfo>(){
                @Override public void onNext(ShareInfo shareInfo) {
                    super.onNext(shareInfo);
                    ModuleShareService moduleShareService = Docker.getModuleGlobalManager()
                            .getModuleApi(ModuleShareService.class);
                    if (moduleShareService != null) {
                        List<ShareOption> options = moduleShareService.getDefaultOptions();
                        moduleShareService.openShare(getSupportFragmentManager(), shareInfo, options,
                                new OnShareListener() {
                                    @Override public void onSharing(int i) {
                                        Logger.td("share","onSharing: ");
                                    }

                                    @Override public void onCompleted(int i) {
                                        Logger.td("share","onCompleted: ");
                                        Docker.getGlobalVisitor().commit2TaskManager("1035");
                                    }

                                    @Override public void onCanceled(int i) {
                                        Logger.td("share","onCanceled: ");
                                    }

                                    @Override public void onFailed(int i, String s) {
                                        Logger.td("share","onFailed: ");
                                    }
                                }, new StandardPreformClickListener() {});
                    } else {
                        Logger.td("showShareView", "ModuleShareService is null");
                    }
                }
                @Override public void onError(Throwable t) {
                    super.onError(t);
                    showErrormsg(t);
                }
            }));
    }

    /**
     * Acts only when the model is null. It first tries the JSON cached by saveLastCompanyBase; if
     * the cache is empty or parsing throws, it creates a new model and fills it with initDefault.
     */
    private void checkLastCompanyBase() {
        if (lastCompanyBase == null) {
            String lastCompInfoStr = SpManager.getSP().getString(KEY_LAST_COMPANY_INFO_STR);
            if (!TextUtils.isEmpty(lastCompInfoStr)) {
                try {
                    lastCompanyBase =
                            JsonUtils.getDataFromJson(lastCompInfoStr, CompanyBaseInfoResp.class);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (lastCompanyBase == null) {
                lastCompanyBase = new CompanyBaseInfoResp();
                lastCompanyBase.initDefault();
            }
        }
    }

    /**
     * Refetches every time the page comes to the front, including after each editor screen
     * returns, so server data replaces the local patches from onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestDataFromServer();
    }

    @Override
    public void onUploadSuccess(List<String> vidOrPicIds) {

    }

    /**
     * After a configuration change, each of the picture, video and logo views rebuilds its layout
     * through onScreenChange; a view missing from the binding is skipped.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeMediaViewOnScreenChange();
    }

    private void changeMediaViewOnScreenChange(){
        if (binding.layoutCompPicView != null) {
            binding.layoutCompPicView.onScreenChange();
        }
        if (binding.layoutCompVideoView != null){
            binding.layoutCompVideoView.onScreenChange();
        }
        if (binding.layoutCompLogoView != null){
            binding.layoutCompLogoView.onScreenChange();
        }
    }
}
