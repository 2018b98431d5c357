/*
 * Screen for sharing a job position either as a poster image or as a link. onCreate requires a
 * position id extra, wires views and listeners, then posts GetShareTask; the response fills the
 * poster and link views and starts loading the first cover image. Click handlers read the stored
 * response, the share type set by the radio group and the cover-loaded flag, and poster shares
 * capture the poster view as a bitmap. The back button, fetch failures, a gallery save and the
 * share callbacks each close the screen with a share_result code in the result intent.
 */
package com.dortefen.jobb.position.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.api.zp.trace.ITracePage;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.platform.api.share.ZPShare;
import com.dortefen.zpb.platform.api.share.api.IShareCallback;
import com.dortefen.zpb.platform.api.share.bean.ZPShareInfo;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PositionShareActivity extends FragmentActivity implements View.OnClickListener, IShareCallback, ITracePage {

    /**
     * Intent extra key for the required position id; a missing or empty value closes the screen in
     * onCreate before anything is built.
     */
    public static final String POSITION_ID = "position_id";
    /**
     * Intent extra key, defaulting to true; when false, onShareSuccess and onShareFail skip their
     * toasts but still set the result and close.
     */
    public static final String SHOW_RESULT_TOAST = "show_result_toast";
    private ImageView zpbPositionShareBack;
    private RadioButton rabPoster;
    private RadioButton rabLink;
    private RelativeLayout rvPoster;
    private SimpleDraweeView simGraphicBackground;
    private SimpleDraweeView simHeadPortrait;
    private SimpleDraweeView simBarcode;
    private RelativeLayout rvGraphic;
    private LinearLayout llShareWeixin;
    private LinearLayout llShareWeixinCircleFriends;
    private LinearLayout llShareSaveLocal;
    private TextView tvPositionDesc;
    private RecyclerView rvPositionTag;
    private TextView tvPositionName;
    private TextView tvSalary;
    private TextView tvRecruiter;
    private TextView tvRecruitment;
    private TextView tvChange;
    private RadioGroup shareRadioGroup;
    private View viewLine;
    private String mPositionId;

    private PositionTagAdapter mPositionTagAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same list object.
     */
    private List<String> mPositionTagBeans;
    /**
     * Response of the share request; null until a load succeeds with both share sections, and each
     * share or save click returns early while it is null.
     */
    private PositionShareBean mShareBeanData;
    /**
     * Cover URLs cycled by changePicCover; starts as an empty list and is replaced by the response
     * list only when that list is non-empty.
     */
    private List<String> coverImages;
    // 图片下载成功
    private boolean isBgImgLoadSucceed;
    // 当前背景图下标
    private int currentBgIndex = -1;
    // 0图片 1链接
    private int mShareType;

    private boolean mShowResultToast;
    /**
     * Created lazily by addDisposable and disposed in onDestroy, which stops a pending share
     * request from delivering into a destroyed screen.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Values held in mShareType; the radio group switches between them, and poster mode is the
     * starting state.
     */
    public static final int SHARE_PIC = 0;
    public static final int SHARE_LINK = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.zpb_position_share_main_activity);

        Intent intent = getIntent();
        if (null != intent) {
            mPositionId = intent.getStringExtra(POSITION_ID);
            mShowResultToast = intent.getBooleanExtra(SHOW_RESULT_TOAST, true);
        }

        // Stops before any view setup: finish runs, the toast explains why, and the return keeps
        // the request from starting. No result intent is set on this path.
        if (TextUtils.isEmpty(mPositionId)) {
            finish();
            ZPToast.showToast("职位Id缺失");
            return;
        }

        // Order matters: initData attaches listeners to views found by initView, and the request
        // callback in getShareData writes into the tag adapter that initData creates.
        initView();
        initData();
        getShareData();
    }

    private void initView() {
        zpbPositionShareBack = (ImageView) findViewById(R.id.zpb_position_share_back);
        shareRadioGroup = (RadioGroup) findViewById(R.id.share_radio_group);
        rvPoster = findViewById(R.id.rv_poster);
        simGraphicBackground = findViewById(R.id.sim_graphic_background);
        tvPositionName = findViewById(R.id.tv_position_name);
        tvSalary = findViewById(R.id.tv_salary);
        rvPositionTag = findViewById(R.id.rv_position_tag);
        viewLine = findViewById(R.id.view_line);
        simHeadPortrait = findViewById(R.id.sim_head_portrait);
        tvRecruiter = findViewById(R.id.tv_recruiter);
        tvRecruitment = findViewById(R.id.tv_recruitment);
        simBarcode = findViewById(R.id.sim_barcode);
        rvGraphic = findViewById(R.id.rv_graphic);
        tvPositionDesc = findViewById(R.id.tv_position_desc);
        llShareWeixin = findViewById(R.id.ll_share_weixin);
        llShareWeixinCircleFriends = findViewById(R.id.ll_share_weixin_circle_friends);
        llShareSaveLocal = findViewById(R.id.ll_share_save_local);
        tvChange = findViewById(R.id.tv_change);
        rabPoster = findViewById(R.id.rab_poster);
        rabLink = findViewById(R.id.rab_link);

        // The grey placeholder fills the poster background until a cover image has arrived.
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setPlaceholderImage(new ColorDrawable(Color.parseColor("#F5F5F5")));
        simGraphicBackground.setHierarchy(builder.build());
    }

    private void initData() {
        // 曝光 图片
        ZpTrace.build(this, "zp_b_jdshare_pic_expo", Constant.ZPB_POSITION_SHARE).trace();
        // 当前为图片分享
        mShareType = SHARE_PIC;
        // An empty list makes a tap on the change-cover button before the data arrives a no-op
        // instead of an error.
        coverImages = new ArrayList<>();
        zpbPositionShareBack.setOnClickListener(this);

        // Poster mode shows the poster and the save button; link mode shows the link preview and
        // hides save. Both branches only change visibility, fonts and mShareType, so content
        // loaded earlier stays in place when switching.
        shareRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rab_poster) {
                rabLink.setTypeface(null, Typeface.NORMAL);
                rabPoster.setTypeface(null, Typeface.BOLD);
                rvPoster.setVisibility(View.VISIBLE);
                llShareSaveLocal.setVisibility(View.VISIBLE);
                rvGraphic.setVisibility(View.GONE);
                mShareType = SHARE_PIC;
                // 曝光 图片
                ZpTrace.build(this, "zp_b_jdshare_pic_expo", Constant.ZPB_POSITION_SHARE).trace();
            } else if (checkedId == R.id.rab_link) {
                rabLink.setTypeface(null, Typeface.BOLD);
                rabPoster.setTypeface(null, Typeface.NORMAL);
                rvPoster.setVisibility(View.GONE);
                llShareSaveLocal.setVisibility(View.GONE);
                rvGraphic.setVisibility(View.VISIBLE);
                mShareType = SHARE_LINK;
                // 曝光 链接
                ZpTrace.build(this, "zp_b_jdshare_link_expo", Constant.ZPB_POSITION_SHARE).trace();
            }
        });
        llShareWeixin.setOnClickListener(this);
        llShareWeixinCircleFriends.setOnClickListener(this);
        llShareSaveLocal.setOnClickListener(this);
        tvChange.setOnClickListener(this);


        mPositionTagBeans = new ArrayList<>();
        // The tag row scrolls horizontally and is refilled later from picShare.tags.
        mPositionTagAdapter = new PositionTagAdapter(mPositionTagBeans);
        rvPositionTag.setAdapter(mPositionTagAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvPositionTag.setLayoutManager(layoutManager);
    }

    /**
     * 获取分享内容
     */
    private void getShareData() {
        // Sends the request as POST and delivers results on the main thread, since both callbacks
        // update views; the subscription is kept so onDestroy can cancel it.
        addDisposable(new GetShareTask(mPositionId).method(Constant.POST).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<PositionShareBean>>() {
                    @Override
                    public void accept(IBaseResponse<PositionShareBean> bean) throws Exception {
                        // A response without data only shows a toast; the screen stays open with
                        // mShareBeanData null, so the share and save buttons do nothing.
                        if (bean.getData() == null) {
                            ZPToast.showToast(ErrorResultHelper.DEFAULT_NET_ERROR_TIP);
                            return;
                        }
                        // Both linkShare and picShare are required. If either is missing, the data
                        // is dropped and the screen closes with result code 874, the same code a
                        // request error produces.
                        mShareBeanData = bean.getData();
                        // 链接、图片分享数据都不能为空
                        if (mShareBeanData.linkShare == null || mShareBeanData.picShare == null) {
                            ZPToast.showToast(ErrorResultHelper.DEFAULT_NET_ERROR_TIP);
                            mShareBeanData = null;
                            Intent intent = new Intent();
                            intent.putExtra("share_result", 874);
                            setResult(RESULT_OK, intent);
                            finish();
                            return;
                        } else {
                            // The WeChat app id from the response is traced once for each
                            // successful load.
                            Map<String, Object> params = new HashMap<>();
                            params.put("appId", mShareBeanData.appKey);
                            ZpTrace.build(PositionShareActivity.this, "zp_b_jdshare_record_wxappid", Constant.ZPB_POSITION_SHARE).withExtMap(params).trace();
                        }
                        // Reached only when both share sections are present, so buildPicBgAndLink
                        // reads them without null checks.
                        buildPicBgAndLink();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors clear the data and close the screen with code 874, then
                        // ErrorResultHelper decides whether a toast appears.
                        mShareBeanData = null;
                        Intent intent = new Intent();
                        intent.putExtra("share_result", 874);
                        setResult(RESULT_OK, intent);
                        finish();

                        ErrorResultHelper.showErrorMsg(throwable);
                    }
                })
        );
    }

    /**
     * 构建 链接 图片数据
     */
    private void buildPicBgAndLink() {
        PositionShareBean.PicShareDTO picShare = mShareBeanData.picShare;
        // Cover cycling starts only when covers exist; without any, isBgImgLoadSucceed stays false
        // and poster sharing and saving keep answering with the loading toast.
        if (picShare.coverImages != null && picShare.coverImages.size() > 0) {
            coverImages = picShare.coverImages;
            changePicCover();
        }

        tvPositionName.setText(picShare.title);
        tvSalary.setText(picShare.salary);
        mPositionTagBeans.clear();
        // picShare.tags must be non-null here, because addAll throws on a null collection.
        mPositionTagBeans.addAll(picShare.tags);
        mPositionTagAdapter.notifyDataSetChanged();

        simHeadPortrait.setImageURI(picShare.headPortrait);
        tvRecruiter.setText(picShare.contacts);

        simBarcode.setImageURI(picShare.miniProgramsCode);
        tvRecruitment.setText(picShare.companyName);

        PositionShareBean.LinkShareDTO linkShare = mShareBeanData.linkShare;
        // The link description feeds the link preview shown in link mode; the other linkShare
        // fields are read only when a link is built.
        tvPositionDesc.setText(linkShare.description);
    }


    /**
     * 改变分享模版背景图片
     */
    private void changePicCover() {
        // A null or empty list returns early, which also keeps the modulo below from dividing by
        // zero.
        if (coverImages == null || coverImages.size() <= 0) {
            return;
        }
        // Cleared before the next load so share and save wait for the new cover rather than
        // accepting the previous one.
        isBgImgLoadSucceed = false;
        // currentBgIndex starts at -1, so the first call picks index 0; with 3 covers, repeated
        // calls go 0, 1, 2, 0 and wrap around.
        this.currentBgIndex = (this.currentBgIndex + 1) % this.coverImages.size();
        setBgImg(this.coverImages.get(this.currentBgIndex));
    }

    /**
     * Loads the URL through a Fresco controller; the listener marks the cover as ready and resizes
     * the poster to match the image's aspect ratio.
     */
    void setBgImg(String coverImg) {
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(coverImg)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        // Set before the null check, so a final image without ImageInfo still
                        // enables sharing, only without resizing.
                        isBgImgLoadSucceed = true;
                        if (imageInfo != null) {
                            // 按图片宽高比，以背景高度算出海报宽度
                            int imgHeight = simGraphicBackground.getHeight();

                            int width = imageInfo.getWidth();
                            int height = imageInfo.getHeight();
                            ViewGroup.LayoutParams layoutParams = simGraphicBackground.getLayoutParams();

                            // Width follows height: a 600x1000 image gives a ratio of 0.6, so a
                            // background 800 px tall becomes 480 px wide.
                            float widthHeightRatio = (float)width/height;
                            layoutParams.width = (int) (imgHeight * widthHeightRatio);

                            // The poster container gets the same width so the captured poster is
                            // as wide as the background; the cast requires rvPoster to sit in a
                            // ConstraintLayout.
                            ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) rvPoster.getLayoutParams();
                            linearParams.width = layoutParams.width;
                            rvPoster.setLayoutParams(linearParams);
                            simGraphicBackground.setLayoutParams(layoutParams);
                            isBgImgLoadSucceed = true;
                        }

                    }
                })
                .build();

        simGraphicBackground.setController(draweeController);
    }

    @Override
    public void finish() {
        // The slide-out animation is set after super.finish, so every close through finish,
        // including the result paths, uses it.
        super.finish();
        overridePendingTransition(0, R.anim.zpb_position_share_slide_out_to_top);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        // The back button closes the screen with code 873.
        if (v.getId() == R.id.zpb_position_share_back) {
            Intent intent = new Intent();
            intent.putExtra("share_result", 873);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.tv_change) {
            // Shows the next cover and resets the loaded flag until it arrives.
            changePicCover();
        } else if (v.getId() == R.id.ll_share_weixin) {
            // Taps are ignored until the share data has loaded.
            if (mShareBeanData ==null){
                return;
            }

            // Poster sharing waits for the cover to load; link sharing to a friend goes straight
            // to the share SDK.
            if (mShareType == SHARE_PIC) {
                // 图片分享 点击
                if (!isBgImgLoadSucceed) {
                    ZPToast.showToast("加载中，请稍等");
                    return;
                }
                // picIndex records which cover the poster was showing when shared.
                ZpTrace.build(this, "zp_b_jdshare_pic_weixin_click", Constant.ZPB_POSITION_SHARE).addExMapKV("picIndex", currentBgIndex).trace();
                // The poster is captured and written to a file first; an empty path means the
                // write failed, and nothing is shared.
                String savePath = ImageUtils.saveBitmapToLocal(this, takePosterScreenshot());
                if (!TextUtils.isEmpty(savePath)) {
                    ZPShare.shareImg2WeiXinFriend(this, Constant.ZPB_POSITION_SHARE, buildZPsharePic(savePath), this);
                }else {
                    ZPToast.showToast("保存失败");
                }
            } else {
                ZpTrace.build(this, "zp_b_jdshare_link_wexin_click", Constant.ZPB_POSITION_SHARE).trace();
                // A mini-program card is preferred when the response has xcxShare; otherwise
                // buildZPShareMiniPro returns null and a plain link is shared.
                ZPShareInfo zpsShareMiniPro = buildZPShareMiniPro();
                if (null == zpsShareMiniPro) {
                    ZPShare.shareLink2WeiXinFriend(this, Constant.ZPB_POSITION_SHARE, buildZPShareLink(), this);
                } else {
                    ZPShare.shareMiniPro2WeiXinFriend(this, Constant.ZPB_POSITION_SHARE, zpsShareMiniPro, this);
                }
            }
        } else if (v.getId() == R.id.ll_share_weixin_circle_friends) {
            // Same guard as the friend share: nothing happens until the data has loaded.
            if (mShareBeanData ==null){
                return;
            }
            // Only poster sharing waits for the cover image; a link share does not need it.
            if (mShareType == SHARE_PIC && !isBgImgLoadSucceed) {
                ZPToast.showToast("加载中，请稍等");
                return;
            }
            // In link mode, moments always get a plain link; the mini-program card is only used
            // for friend shares.
            if (mShareType == SHARE_PIC) {
                // 图片分享 点击
                ZpTrace.build(this, "zp_b_jdshare_pic_pengyouquan_click", Constant.ZPB_POSITION_SHARE).addExMapKV("picIndex", currentBgIndex).trace();
                String savePath = ImageUtils.saveBitmapToLocal(this, takePosterScreenshot());
                if (!TextUtils.isEmpty(savePath)) {
                    ZPShare.shareImg2WeiXinMoments(this, Constant.ZPB_POSITION_SHARE, buildZPsharePic(savePath), this);
                }else {
                    ZPToast.showToast("保存失败");
                }
            } else {
                ZpTrace.build(this, "zp_b_jdshare_link_pengyouquan_click", Constant.ZPB_POSITION_SHARE).trace();
                ZPShare.shareLink2WeiXinMoments(this, Constant.ZPB_POSITION_SHARE, buildZPShareLink(), this);
            }
        } else if (v.getId() == R.id.ll_share_save_local) {
            if (mShareBeanData ==null){
                return;
            }
            // Saving needs the loaded cover, since the poster is captured from the screen.
            if (!isBgImgLoadSucceed) {
                ZPToast.showToast("加载中，请稍等");
                return;
            }
            // The trace fires before the share-type check, so a tap is recorded even when nothing
            // is saved.
            ZpTrace.build(this, "zp_b_jdshare_pic_save_click", Constant.ZPB_POSITION_SHARE).addExMapKV("picIndex", currentBgIndex).trace();
            if (mShareType != SHARE_PIC) {
                return;
            }
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss.SSS", Locale.CHINA);//设置日期格式
            String fileName = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间
            // Capture happens now, before the permission prompt, so the saved image is the poster
            // as it looked at the tap.
            saveBitmapToGallery(takePosterScreenshot(), fileName);
        }
    }

    /**
     * 构建链接分享数据
     */
    private ZPShareInfo buildZPShareLink() {
        // Type 2 is used here for link shares, built entirely from linkShare plus the app id.
        ZPShareInfo zpsi = new ZPShareInfo();
        zpsi.shareType = 2;
        zpsi.wxAppId = mShareBeanData.appKey;
        zpsi.title = mShareBeanData.linkShare.title;
        zpsi.content = mShareBeanData.linkShare.description;
        zpsi.thumbUrl = mShareBeanData.linkShare.imageUrl;
        zpsi.linkUrl = mShareBeanData.linkShare.actionUrl;
        return zpsi;
    }

    /**
     * 构建小程序分享数据
     */
    private ZPShareInfo buildZPShareMiniPro() {
        // Returns null when the response has no mini-program section, which tells the caller to
        // fall back to a link share.
        ZPShareInfo zpsi = new ZPShareInfo();
        zpsi.shareType = 3;
        zpsi.wxAppId = mShareBeanData.appKey;
        if (mShareBeanData.xcxShare == null){
            return null;
        }
        zpsi.title = mShareBeanData.xcxShare.title;
        zpsi.content = mShareBeanData.xcxShare.description;
        zpsi.wxMiniProId = mShareBeanData.xcxShare.xcxId;
        zpsi.wxMiniProPath = mShareBeanData.xcxShare.path;
        zpsi.wxMiniProPic = mShareBeanData.xcxShare.imageUrl;
        // The fallback web page for clients without mini-program support is xcxShare.webpageUrl
        // when set, otherwise the link share's actionUrl.
        zpsi.wxMiniProVersionType = mShareBeanData.xcxShare.miniprogramType;
        // 不支持小程序，分享链接降级
        if (TextUtils.isEmpty(mShareBeanData.xcxShare.webpageUrl)){
            zpsi.linkUrl = mShareBeanData.linkShare.actionUrl;
        }else {
            zpsi.linkUrl = mShareBeanData.xcxShare.webpageUrl;
        }
        return zpsi;
    }

    /**
     * 构建图片分享数据
     */
    private ZPShareInfo buildZPsharePic(String savePath) {
        // Type 1 is the local-image share; it carries the saved poster file path.
        ZPShareInfo zpsi = new ZPShareInfo();
        zpsi.shareType = 1;
        zpsi.localUrl = savePath;
        if (mShareBeanData != null) {
            zpsi.wxAppId = mShareBeanData.appKey;
        }
        return zpsi;
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels an unfinished share request so its callbacks cannot touch views of a
        // destroyed activity.
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Lazily creates the container, so it also works after onDestroy has cleared the field.
     */
    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 截取海报画面
     *
     * @return bitmap
     */
    public Bitmap takePosterScreenshot() {
        // The change-cover button is hidden during the capture so it is left out of the image,
        // then shown again.
        tvChange.setVisibility(View.GONE);
        // This blank bitmap of the poster's size is what gets returned if copying the drawing
        // cache throws.
        Bitmap bitmap = Bitmap.createBitmap(rvPoster.getWidth(), rvPoster.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            // 打开图像缓存
            rvPoster.setDrawingCacheEnabled(true);
            rvPoster.buildDrawingCache(true);
            // 获取图像缓存
            bitmap = Bitmap.createBitmap(rvPoster.getDrawingCache(), 0, 0,
                    rvPoster.getWidth(), rvPoster.getHeight());
            // 关闭图像缓存
            rvPoster.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Logger.e(e);
        }
        tvChange.setVisibility(View.VISIBLE);
        return bitmap;
    }

    /**
     * 保存到本地
     * @param bitmap 图片
     * @param fileName 不用了
     */
    public void saveBitmapToGallery(Bitmap bitmap, String fileName) {
        // Saving waits for storage permission. When granted, it stores the image, shows a toast
        // and closes with code 872; on denial or cancel the screen stays open with no result set.
        ZpPermission.requestPermission(this, Constant.ALL_STORAGE, new IPermissionCallback() {
            @Override
            public void onGranted(boolean b) {
                ImageUtils.saveImageToGallery(PositionShareActivity.this, bitmap);
                ZPToast.showToast("已成功保存到相册");
                Intent intent = new Intent();
                intent.putExtra("share_result", 872);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDenied(List<String> list) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onShareSuccess() {
        // A successful share closes with code 875, and the toast depends on the caller's extra.
        if (mShowResultToast) {
            ZPToast.showToast("分享成功");
        }
        Intent intent = new Intent();
        intent.putExtra("share_result", 875);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onShareFail() {
        // A failed share closes with code 874, the same code used when loading the share data
        // fails.
        if (mShowResultToast) {
            ZPToast.showToast("分享失败");
        }
        Intent intent = new Intent();
        intent.putExtra("share_result", 874);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getTracePageName() {
        // Trace events from this screen are reported under the page name that PageInfo holds for
        // this activity.
        return PageInfo.get(this).getPageName();
    }
}
