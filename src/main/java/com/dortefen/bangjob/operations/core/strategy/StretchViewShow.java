package com.dortefen.bangjob.operations.core.strategy;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.view.OpViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Description:横幅的显示策略: the picture fills the width, its height follows the picture's
 * proportions once it has loaded.
 */
public class StretchViewShow extends BaseViewShow {

    public StretchViewShow(Context mContext) {
        super(mContext);
    }

    @Override
    protected void loadImage(Advertisement ad, final OpViewHolder holder) {
        holder.image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(ad.getPicUrl()))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        // A picture with no size info or a height of 0 keeps the view's current
                        // ratio, so the division below never has a zero divisor.
                        if (info != null && info.getHeight() > 0) {
                            // Width over height: a 750 by 300 picture gives 2.5, so a view 1080
                            // pixels wide becomes 432 high.
                            holder.image.setAspectRatio((float) info.getWidth() / info.getHeight());
                        }
                    }
                })
                .build());
        // This runs as soon as the controller is set, before the picture has loaded. The ratio is
        // only adjusted later, in the listener.
        show(ad, holder);
    }
}
