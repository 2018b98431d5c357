/*
 * A layout that shows a title, a description, an optional sample image and a row of uploaded
 * images with an add button. setData fills the text and count limits and loads existing URLs.
 * Tapping add opens a picture picker, uploads each picked path through CFUploadInterface and
 * appends the returned URLs. imageData and the children of mIvContainer stay in the same order, so
 * a delete removes both at one index. Callers read the result through checkImageData,
 * getImageData, getImageCatchData or getImageReqParam. The context must be an RxActivity, because
 * initView casts it.
 */
package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.AuditImageReqVo;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompPicPreviewActivity;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.rx.view.component.RxPicturesObtainActionSheet;
import com.dortefen.client.framework.service.imageupload.CFUploadConfig;
import com.dortefen.client.framework.upload.CFUploadInterface;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class AuditImageUploadView extends RelativeLayout {
    Context mContext;
    /**
     * URLs in the same order as the children of mIvContainer: entry i is shown by child view i.
     */
    List<String> imageData = new ArrayList<>();
    ImageView mIvAdd;
    private SimpleDraweeView mIvSample;
    private LinearLayout mIvContainer;
    private FrameLayout mLayoutSample;
    private TextView mTvTitle, mTvSubTitle, mTvDesc;
    private RxPicturesObtainActionSheet rxPicturesObtainActionSheet = null;
    private AuditInfoVO.ImageInfo mData;
    /**
     * Stays 3 until setData replaces it with mData.maximum; the picker built in initView gets this
     * initial value, but each tap passes the remaining count.
     */
    int maxImage = 3;
    /**
     * Lower bound checked by checkImageData and quoted in showErrorTip.
     */
    private int minImage = 1;

    //默认都不显示，由业务方控制显示
    private boolean isShowAddIcon, isShowSampleIcon, isShowDelIcon;
    public static final int DISPLAY = 0;
    public static final int EDIT = 1;

    @IntDef({DISPLAY, EDIT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewMode {

    }

    /**
     * Read from the attributes but not applied by the constructor; icon visibility changes only
     * when setViewMode is called.
     */
    private int mViewMode;

    public AuditImageUploadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index: 0 is the add icon, 1 the delete icon, 2 the sample icon
        // and 3 the view mode, all defaulting to off or DISPLAY; they must be read before initView
        // applies them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AuditImageUploadView, defStyle, 0);
        isShowAddIcon = typedArray.getBoolean(0, false);
        isShowSampleIcon = typedArray.getBoolean(2, false);
        isShowDelIcon = typedArray.getBoolean(1, false);
        mViewMode = typedArray.getInt(3, 0);
        typedArray.recycle();

        mContext = context;

        // The layout is inflated into this view first, because initView looks its children up by
        // id.
        LayoutInflater.from(context).inflate(R.layout.layout_audit_image_upload_view, this);
        initView();

    }

    public AuditImageUploadView(Context context) {
        this(context, null);
    }

    public AuditImageUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * DISPLAY hides the add and delete icons and keeps the sample; EDIT shows all three. The
     * delete setting affects only items added after this call.
     */
    public void setViewMode(@ViewMode int viewMode) {
        mViewMode = viewMode;
        if (mViewMode == DISPLAY) {
            setShowAddIcon(false);
            setShowSampleIcon(true);
            setShowDelIcon(false);
        } else {
            setShowAddIcon(true);
            setShowSampleIcon(true);
            setShowDelIcon(true);
        }
    }

    public void setShowAddIcon(boolean showAddIcon) {
        isShowAddIcon = showAddIcon;
        mIvAdd.setVisibility(showAddIcon ? VISIBLE : GONE);
    }

    public void setShowSampleIcon(boolean showSampleIcon) {
        isShowSampleIcon = showSampleIcon;
        mLayoutSample.setVisibility(showSampleIcon ? VISIBLE : GONE);
    }

    /**
     * Only stores the flag; addChildView reads it when it builds an item, so items already shown
     * keep their delete icon state.
     */
    public void setShowDelIcon(boolean showDelIcon) {
        isShowDelIcon = showDelIcon;
    }

    public void setTitleShow(boolean showTitle, boolean showSubTitle) {
        mTvTitle.setVisibility(showTitle ? VISIBLE : GONE);
        mTvSubTitle.setVisibility(showSubTitle ? VISIBLE : GONE);
    }

    public void setSubTitleClkListener(OnClickListener listener) {
        mTvSubTitle.setOnClickListener(listener);
    }

    public void setData(AuditInfoVO.ImageInfo bean) {
        mData = bean;
        initData();
    }

    private void initData() {
        if (mData == null) {
            return;
        }
        maxImage = mData.maximum;
        minImage = mData.minimum;

        mTvTitle.setText(mData.title);
        mTvSubTitle.setText(mData.title);
        mTvDesc.setText(mData.desc);
        // The sample is shown only when a URL is present; without one it is hidden even if
        // isShowSampleIcon is set.
        if (!TextUtils.isEmpty(mData.picExampleUrl)) {
            mIvSample.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(mData.picExampleUrl)));
            mIvSample.setOnClickListener(v -> JobCompPicPreviewActivity.startActivity(mContext, JobFunctionalUtils.getFullPicUrl(mData.picExampleUrl), "查看图片"));
        } else {
            mLayoutSample.setVisibility(GONE);
        }
        // An empty or null list leaves any images already shown; a non-empty list replaces both
        // imageData and the views.
        if (mData.picUrlList != null && !mData.picUrlList.isEmpty()) {
            mIvContainer.removeAllViews();
            imageData.clear();
            parseUrl4Data(mData.picUrlList);
            // Hides add once the limit is reached, for example with maximum 2 and two URLs; below
            // the limit add keeps whatever visibility it already had.
            if (imageData.size() >= maxImage) {
                mIvAdd.setVisibility(GONE);
            }
        }
    }

    /**
     * Appends each URL to the list and to the container in the same order; a duplicate URL is
     * added twice.
     */
    private void parseUrl4Data(List<String> urls) {
        for (String url : urls) {
            imageData.add(url);
            addChildView(url);
        }
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubTitle = findViewById(R.id.tv_sub_title);
        mTvDesc = findViewById(R.id.tv_desc);
        mIvContainer = findViewById(R.id.layout_image_container);
        mIvAdd = findViewById(R.id.iv_image_add);
        mIvSample = findViewById(R.id.iv_image_sample);
        mLayoutSample = findViewById(R.id.layout_image_sample);

        mIvAdd.setVisibility(isShowAddIcon ? VISIBLE : GONE);
        mLayoutSample.setVisibility(isShowSampleIcon ? VISIBLE : GONE);

        // The cast throws ClassCastException if the context is not an RxActivity.
        rxPicturesObtainActionSheet = new RxPicturesObtainActionSheet((RxActivity) mContext, ((RxActivity) mContext).getSupportFragmentManager(), maxImage);

        mIvAdd.setOnClickListener(v -> {
            rxPicturesObtainActionSheet
                    .setMaxPictureCount(maxImage - imageData.size())
                    .show()
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<String, Observable<String>>() {
                        @Override
                        public Observable<String> call(String picturePath) {
                            // An empty path or a missing upload service becomes an error, which
                            // ends this chain and shows the failure toast.
                            if (!TextUtils.isEmpty(picturePath)) {
                                CFUploadInterface cfUploadInterface = ServiceProvider.getService(CFUploadInterface.class);
                                if (cfUploadInterface != null) {
                                    return cfUploadInterface.execute(CFUploadConfig.UploadClientType.WUBA, picturePath);
                                } else {
                                    return Observable.error(null);
                                }

                            } else {
                                return Observable.error(null);
                            }
                        }
                    })
                    .subscribe(new SimpleSubscriber<String>() {
                        @Override
                        public void onNext(String url) {
                            super.onNext(url);
                            // Empty URLs are ignored; each non-empty one is added to both the list
                            // and the container, and add is hidden at the limit.
                            if (!TextUtils.isEmpty(url)) {
                                imageData.add(url);
                                addChildView(url);
                                if (imageData.size() >= maxImage) {
                                    mIvAdd.setVisibility(GONE);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Reached by any error in the chain, whether it comes from picking,
                            // the service lookup or the upload.
                            IMCustomToast.makeText(mContext, "图片上传失败，请检查网络稍后再试", IMCustomToast.TYPE_FAIL).show();
                        }
                    });
        });
    }

    final void addChildView(String url) {
        View addChildView = inflate(mContext, R.layout.layout_audit_image_item_view, null);
        // Each item gets a fixed size of 72 by 64 dp.
        addChildView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.dp2px(72), ScreenUtils.dp2px(64)));
        SimpleDraweeView childImageView = addChildView.findViewById(R.id.img_up_item_audit);
        final ImageView childImageViewDel = addChildView
                .findViewById(R.id.img_up_item_aduit_del);
        if (isShowDelIcon) {
            childImageViewDel.setVisibility(VISIBLE);
        } else {
            childImageViewDel.setVisibility(GONE);
        }
        // The tag holds the URL, so the delete handler finds the item's position by value.
        childImageViewDel.setTag(url);
        childImageView.setImageURI(Uri.parse(JobFunctionalUtils.getFullPicUrl(url)));

        childImageViewDel.setOnClickListener(v -> {
            String url1 = (String) childImageViewDel.getTag();
            // indexOf returns the first equal entry, so with duplicate URLs the first match is
            // removed from both the list and the container; the same index is valid for both only
            // because they stay aligned.
            int index = imageData.indexOf(url1);
            if (index >= 0 && index < imageData.size()) {
                imageData.remove(index);
                mIvContainer.removeViewAt(index);
                // One image fewer is below the limit, so add is shown again.
                mIvAdd.setVisibility(VISIBLE);
            }
        });

        addChildView.setOnClickListener(v -> {
            JobCompPicPreviewActivity.startActivity(mContext, JobFunctionalUtils.getFullPicUrl(url), "查看图片");
        });
        mIvContainer.addView(addChildView);
    }

    /**
     * True when at least minImage URLs are held; for example, minimum 1 with an empty list gives
     * false.
     */
    public boolean checkImageData() {
        return !(imageData == null || imageData.size() < minImage);
    }

    public void showErrorTip() {
        // Reads mData.title, so setData must have been given a non-null value before this call.
        IMCustomToast.showAlert(mContext, String.format("%s至少上传%d张图片", mData.title, minImage));
    }

    /**
     * Returns the live list, so a caller's changes alter this view's state and its delete lookup.
     */
    public List<String> getImageData() {
        return imageData;
    }

    /**
     * Maps mData.code to the live list; the map is empty before setData.
     */
    public Map<Integer, List<String>> getImageCatchData() {
        Map<Integer, List<String>> imageMap = new HashMap<>();
        if (mData != null) {
            imageMap.put(mData.code, imageData);
        }
        return imageMap;
    }

    /**
     * Returns null until setData has been given data.
     */
    public AuditImageReqVo getImageReqParam() {
        if (null != mData) {
            return new AuditImageReqVo(mData.code, imageData);
        }
        return null;
    }
}
