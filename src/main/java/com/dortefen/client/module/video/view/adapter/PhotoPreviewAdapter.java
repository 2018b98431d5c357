/*
 * Pages through full-screen, zoomable previews of images in a ViewPager. updateData copies the
 * caller's list into the adapter's own list. Each page inflates a ZoomableDraweeView, resolves the
 * path and loads it through Fresco, and the inflated view itself serves as the page key.
 */
package com.dortefen.client.module.video.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.zoomable.DoubleTapGestureListener;
import com.dortefen.client.module.video.commonview.zoomable.ZoomableDraweeView;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewAdapter extends PagerAdapter {
    private Context mContext;

    private List<FileInfoVo> mImages;

    public PhotoPreviewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the contents in place; data must be non-null, and the pager sees the change only
     * after notifyDataSetChanged.
     */
    public void updateData(List<FileInfoVo> data) {
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        mImages.clear();
        mImages.addAll(data);
    }

    @Override
    public int getCount() {
        // Zero until updateData is first called.
        return (mImages == null) ? 0 : mImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.video_item_photo_preview, container, false);
        ZoomableDraweeView mPhotoView = itemView.findViewById(R.id.item_photo_view);
        FileInfoVo fileInfoVo = mImages.get(position);
        String filePath = fileInfoVo != null ? fileInfoVo.filePath : null;
        // Paths that are not http or https URLs are treated as local files and given the file
        // scheme.
        if (StringUtils.notHttpOrHttpsUrl(filePath)) {
            filePath = "file://" + filePath;
        }

        // Long press is turned off, and double taps drive zoom through DoubleTapGestureListener.
        mPhotoView.setIsLongpressEnabled(false);
        DoubleTapGestureListener r = new DoubleTapGestureListener(mPhotoView);
        mPhotoView.setTapListener(r);

        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(filePath)).build();
        mPhotoView.setController(controller);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view.equals(object);
    }
}
