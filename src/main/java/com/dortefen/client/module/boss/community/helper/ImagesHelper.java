/*
 * Fills a LinearLayout with Fresco image views for a list of URLs. A single URL gets one 215dp
 * square, and several URLs get rows of up to three equal squares. Tile size and gap are computed
 * once, from the global context's screen width, when the class loads. Every tile gets 3dp rounded
 * corners, a placeholder and a click that opens the image viewer route at that tile's index in the
 * full list. Each bind removes the layout's old children first, so the same layout can be reused
 * for a new list.
 */
package com.dortefen.client.module.boss.community.helper;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.boss.community.R;

import java.util.ArrayList;
import java.util.List;

public class ImagesHelper {

    private final static int MAX_SIZE_IN_LINE = 3;

    private static final int IMAGE_WIDTH;
    private static final int IMAGE_GAP;
    static {
        Application application = Docker.getGlobalContext();
        IMAGE_GAP = DensityUtil.dip2px(application, 3);
        IMAGE_WIDTH = (DensityUtil.gettDisplayWidth(application) - (DensityUtil.dip2px(application, 30) + IMAGE_GAP * 2)) / MAX_SIZE_IN_LINE;
    }



    /**
     * Draws at most one row, so with five URLs only the first three appear. An empty or null list
     * clears the layout and hides it.
     */
    public static void bindSingleLineImages(LinearLayout layout, List<String> imgList)
    {
        int imagCount = getImagCount(imgList);
        if(imagCount <= 0)
        {
            layout.removeAllViews();
            layout.setVisibility(View.GONE);
            return;
        }

        if(imagCount == 1)
        {
            bindSingleImage(layout, imgList);
        }
        else
        {
            bindImageInLine(layout, imgList, 0, MAX_SIZE_IN_LINE);
        }
    }

    /**
     * Unlike the single-line variant, an empty list here clears the layout but leaves its
     * visibility as it was.
     */
    public static void bindMulitLineImages(LinearLayout layout, List<String> imgList)
    {
        int imagCount = getImagCount(imgList);
        if(imagCount <= 0)
        {
            layout.removeAllViews();
            return;
        }

        if(imagCount == 1)
        {
            bindSingleImage(layout, imgList);
        }
        else if(imagCount <= MAX_SIZE_IN_LINE)
        {
            bindImageInLine(layout, imgList, 0, MAX_SIZE_IN_LINE);
        }
        else
        {
            layout.removeAllViews();
            layout.setOrientation(LinearLayout.VERTICAL);
            // Seven URLs give rows starting at 0, 3 and 6, holding 3, 3 and 1 images. Each row
            // gets an IMAGE_GAP bottom margin.
            for (int i = 0; i < imagCount; i += MAX_SIZE_IN_LINE)
            {
                LinearLayout newLine = new LinearLayout(layout.getContext());
                LinearLayout.LayoutParams newLineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                newLineParams.bottomMargin = IMAGE_GAP;
                layout.addView(newLine, newLineParams);
                bindImageInLine(newLine, imgList, i, MAX_SIZE_IN_LINE);
            }
        }
    }

    private static void bindImageInLine(LinearLayout line, List<String> imgList, int startIndex, int lineSize)
    {
        line.removeAllViews();

        line.setOrientation(LinearLayout.HORIZONTAL);
        // The count is clamped to what remains after startIndex, so the last row can be short.
        int size = Math.min(lineSize, getImagCount(imgList) - startIndex);
        for (int i = 0; i < size; i++)
        {
            SimpleDraweeView draweeView = new SimpleDraweeView(line.getContext());
            draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(IMAGE_WIDTH, IMAGE_WIDTH);
            layoutParams.rightMargin = IMAGE_GAP;
            line.addView(draweeView, layoutParams);
            setRoundCorner(draweeView, 3);

            // position is the index in the whole list, not in the row, so the viewer opens on the
            // image that was tapped.
            final int position = i + startIndex;

            draweeView.getHierarchy().setPlaceholderImage(R.drawable.community_default_picture);
            setImageURI(draweeView, imgList.get(position));
            addImageClickListener(draweeView, position, imgList);
        }
        line.setVisibility(View.VISIBLE);
    }

    private static void bindSingleImage(LinearLayout line, List<String> imgList) {
        line.removeAllViews();
        SimpleDraweeView draweeView = new SimpleDraweeView(line.getContext());
        draweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A lone image is fixed at 215dp square instead of IMAGE_WIDTH.
        line.addView(draweeView, new LinearLayout.LayoutParams(DensityUtil.dip2px(Docker.getGlobalContext(), 215), DensityUtil.dip2px(Docker.getGlobalContext(), 215)));
        setRoundCorner(draweeView, 3);


        draweeView.getHierarchy().setPlaceholderImage(R.drawable.community_default_picture);
        setImageURI(draweeView, imgList.get(0));
        addImageClickListener(draweeView, 0, imgList);
        line.setVisibility(View.VISIBLE);
    }

    private static int getImagCount(List<String> imgList)
    {
        return imgList == null ? 0 : imgList.size();
    }

    public static void setRoundCorner(SimpleDraweeView draweeView, float radius)
    {
        // radius is given in dp and converted to pixels against the global context.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(DensityUtil.dip2px(Docker.getGlobalContext(), radius));
        draweeView.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * images must be an ArrayList, because it is cast to one when the tile is clicked.
     */
    private static void addImageClickListener(ImageView imageView, int index, List<String> images)
    {
        imageView.setOnClickListener(v -> {
            ARouter.getInstance().build("/image_pager/viewer")
                    .withStringArrayList("images", (ArrayList<String>) images)
                    .withInt("position", index)
                    .navigation();
        });
    }

    public static void setImageURI(SimpleDraweeView simpleDraweeView, String imgUrl) {
        // An empty URL or a null view is skipped, which leaves the placeholder showing.
        if (!TextUtils.isEmpty(imgUrl) && simpleDraweeView != null) {
            simpleDraweeView.setImageURI(Uri.parse(imgUrl));
        }
    }
}
