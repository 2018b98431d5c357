/*
 * Shows a row of up to five square thumbnails of company photos or video covers, with a title, an
 * unread dot and a more arrow. Each setMediaData overload turns its value object into small-icon
 * URLs and calls updateView with a flag that controls the play icons. updateView fills slots
 * through setDraweeViews, puts the add-picture placeholder in the first free slot when there are
 * fewer than five URLs, and shows the arrow only at five or more. Taps on the row or the arrow go
 * to the setSkipViewListener listener; taps on a slot go to onTagItemClickListener with the slot
 * index.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompImgItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoVo;
import com.dortefen.client.framework.service.imageupload.CFUploadService;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyMediaView extends LinearLayout {

    private TextView mTitle;
    /**
     * The three arrays are parallel: index i holds slot i's thumbnail, play icon and frame, all
     * filled in onFinishInflate.
     */
    private SimpleDraweeView[] draweeViews = new SimpleDraweeView[5];
    private ImageView rightIcon;
    private ImageView unReadIcon;
    private ImageView[] videoIcons = new ImageView[5];
    private View contentView;
    private Context mContext;
    /**
     * Thumbnail side in pixels, using the same formula as the logo view: (screen width - 75dp) /
     * 5.
     */
    private double width;

    private View.OnClickListener onClickListener;
    private View[] imageLayouts = new View[5];

    public JobCompanyMediaView(Context context) {
        this(context, null);
    }

    public JobCompanyMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.cm_comp_dtl_media_layout, this);
        width = (DensityUtil.gettDisplayWidth(context) - DensityUtil.dip2px(context, (float) 75)) * 1.0 / 5;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.title);
        contentView = findViewById(R.id.content_layout);
        imageLayouts[0] = findViewById(R.id.icon_layout);
        imageLayouts[1] = findViewById(R.id.icon_layout1);
        imageLayouts[2] = findViewById(R.id.icon_layout2);
        imageLayouts[3] = findViewById(R.id.icon_layout3);
        imageLayouts[4] = findViewById(R.id.icon_layout4);
        videoIcons[0] = (ImageView) findViewById(R.id.video_icon);
        videoIcons[1] = (ImageView) findViewById(R.id.video_icon1);
        videoIcons[2] = (ImageView) findViewById(R.id.video_icon2);
        videoIcons[3] = (ImageView) findViewById(R.id.video_icon3);
        videoIcons[4] = (ImageView) findViewById(R.id.video_icon4);
        draweeViews[0] = (SimpleDraweeView) findViewById(R.id.icon);
        draweeViews[1] = (SimpleDraweeView) findViewById(R.id.icon1);
        draweeViews[2] = (SimpleDraweeView) findViewById(R.id.icon2);
        draweeViews[3] = (SimpleDraweeView) findViewById(R.id.icon3);
        draweeViews[4] = (SimpleDraweeView) findViewById(R.id.icon4);
        rightIcon = (ImageView) findViewById(R.id.more);
        unReadIcon = (ImageView) findViewById(R.id.unread_icon);
        for (SimpleDraweeView item : draweeViews) {
            initIconLayout(item);
        }
        initListener();
    }

    private void initListener() {
        // The content area and the arrow both forward to the same listener. It is read at click
        // time, so it can be set before or after inflation.
        contentView.setOnClickListener(v -> JobCompanyMediaView.this.onClick(v));
        rightIcon.setOnClickListener(v -> JobCompanyMediaView.this.onClick(v));

        // Each frame reports its slot index from 0 to 4, not a data position. With two URLs, the
        // placeholder sits in slot 2, so tapping it reports 2, which equals the number of
        // thumbnails shown.
        for (int i = 0; i < imageLayouts.length; i++) {
            final int index = i;
            setItemClick(imageLayouts[i], index);
        }
    }

    private void onClick(View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    private void setItemClick(View v, int position) {
        // The listener is read when the click happens, and the view passed on is the slot frame,
        // not the thumbnail.
        v.setOnClickListener(v1 -> {
            if (mTagClickListener != null) {
                mTagClickListener.onItemClick(v, position);
            }
        });
    }

    /**
     * 显示main图片数据
     */
    public void setMediaData(CompanyImgVo imgVo) {
        // A null value shows photo mode with no items: the placeholder in slot 0 and no play icons
        // or dot.
        if (imgVo == null) {
            updateView(new ArrayList<String>(), false);
            return;
        }
        setTitle(imgVo.getTitle());
        if (imgVo.getCompanyUrls() != null) {
            List<String> stringList = new ArrayList<>();
            // Each item starts from getUrlStr. If the item has a domain, getUrl is used as is;
            // otherwise the download base from Config is prefixed to getUrlStr.
            for (CompImgItemVo item : imgVo.getCompanyUrls()) {
                String url = item.getUrlStr();
                if (!TextUtils.isEmpty(item.getDomain())) {
                    url = item.getUrl();
                } else {
                    url = Config.getTargetDownloadUrl() + url;
                }
                url = CFUploadService.getNewIconUrl(url, CFUploadService.PIC_TYPE_SMALL);
                stringList.add(url);
            }
            updateView(stringList, false);
        } else {
            updateView(new ArrayList<String>(), false);
        }
    }

    /**
     * 显示video相关数据
     */
    public void setMediaData(CompanyVideoVo videoVo) {
        if (videoVo == null) {
            updateView(new ArrayList<String>(), true);
            return;
        }
        setTitle(videoVo.getTitle());
        if (videoVo.getVideoList() != null) {
            List<String> stringList = new ArrayList<>();
            // Video covers always get the download base prefixed, with no domain check.
            for (String imgUrl : videoVo.getVideoList()) {
                imgUrl = Config.getTargetDownloadUrl() + imgUrl;
                imgUrl = CFUploadService.getNewIconUrl(imgUrl, CFUploadService.PIC_TYPE_SMALL);
                stringList.add(imgUrl);
            }
            updateView(stringList, true);
        } else {
            updateView(new ArrayList<String>(), true);
        }
    }

    private void updateView(List<String> imgUrls, boolean isVideo) {
        // The play icons, and in the empty case the unread dot, follow the flag: visible for
        // videos, gone for photos.
        int videoVisiable = (isVideo ? VISIBLE : GONE);
        // Zero URLs: setDraweeViews hides all five slots, then slot 0 is shown again with the add
        // image and its play icon hidden.
        if (imgUrls.size() == 0) {
            videoIcons[0].setVisibility(GONE);
            unReadIcon.setVisibility(videoVisiable);
            rightIcon.setVisibility(GONE);
            setDraweeViews(imgUrls, videoVisiable);
            imageLayouts[imgUrls.size()].setVisibility(View.VISIBLE);
            draweeViews[imgUrls.size()].setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.job_add_picture));
        } else if (imgUrls.size() < 5) {
            unReadIcon.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
            setDraweeViews(imgUrls, videoVisiable);
            imageLayouts[imgUrls.size()].setVisibility(View.VISIBLE);
            draweeViews[imgUrls.size()].setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.job_add_picture));
        } else {
            unReadIcon.setVisibility(GONE);
            rightIcon.setVisibility(VISIBLE);
            setDraweeViews(imgUrls, videoVisiable);
        }
    }

    private void setDraweeViews(List<String> imgUrls, int videoVisiable) {
        // Fills at most five slots in list order. The second loop hides the slots from the list
        // size up to 4 and does not run when the list has five or more entries.
        for (int i = 0; i < imgUrls.size() && i < 5; i++) {
            imageLayouts[i].setVisibility(View.VISIBLE);
            draweeViews[i].setImageURI(Uri.parse(imgUrls.get(i)));
            videoIcons[i].setVisibility(videoVisiable);
        }
        for (int i = imgUrls.size(); i < 5; i++) {
            imageLayouts[i].setVisibility(View.GONE);
        }
    }

    public void setSkipViewListener(OnClickListener l) {
        this.onClickListener = l;
    }

    /**
     * Read on each slot tap; while it is null, slot taps do nothing.
     */
    private onTagItemClickListener mTagClickListener;

    public void setmTagClickListener(onTagItemClickListener mTagClickListener) {
        this.mTagClickListener = mTagClickListener;
    }

    /**
     * Casts to FrameLayout params, so each thumbnail must be a direct child of a FrameLayout in
     * the layout.
     */
    private void initIconLayout(SimpleDraweeView view) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) width;
        view.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        // A null or empty title keeps the existing text.
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    /**
     * Recomputes the side from the current display width and reapplies it to all five thumbnails.
     */
    public void onScreenChange() {
        width = (DensityUtil.gettDisplayWidth(mContext) - DensityUtil.dip2px(mContext, (float) 75)) * 1.0 / 5;
        for (SimpleDraweeView item : draweeViews) {
            initIconLayout(item);
        }

    }

    /**
     * Receives the tapped slot frame and its index, from 0 to 4.
     */
    public interface onTagItemClickListener {
        void onItemClick(View view, int position);
    }
}
