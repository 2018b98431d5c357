/*
 * Banner operation view that inflates the banner layout into itself, collects the image and close
 * button into a holder, and reports the type "banner" for binding.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.operations.R;

public class OpBannerView extends BaseOperationsView {

    public OpBannerView(Context context) {
        super(context);
    }

    public OpBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this);
        SimpleDraweeView image = (SimpleDraweeView)findViewById(R.id.bannner_image);
        ImageView close = (ImageView)findViewById(R.id.bannner_close);
        // Hidden until opShow; the base constructor's start call runs right after this returns.
        setVisibility(GONE);
        return new OpViewHolder(this, image, close);
    }

    @Override
    public String getType() {
        return "banner";
    }
}
