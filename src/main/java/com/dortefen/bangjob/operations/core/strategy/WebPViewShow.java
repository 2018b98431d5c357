/*
 * Shows an advertisement image in WebP form. It maps picUrl through FrescoUtils.getWebpPicUrl,
 * sets the result on holder.image, and then leaves the rest of the display to BaseViewShow.show.
 */
package com.dortefen.bangjob.operations.core.strategy;

import android.content.Context;
import android.net.Uri;

import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.utils.FrescoUtils;
import com.dortefen.bangjob.operations.view.OpViewHolder;

/**
 * Description:加载Webp的显示策略
 *
 */
public class WebPViewShow extends BaseViewShow {

    public WebPViewShow(Context mContext) {
        super(mContext);
    }

    @Override
    protected void loadImage(Advertisement ad, OpViewHolder holder) {
        holder.image.setImageURI(Uri.parse(FrescoUtils.getWebpPicUrl(ad.getPicUrl())));
        show(ad, holder);
    }
}
