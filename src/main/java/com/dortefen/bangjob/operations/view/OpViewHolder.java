/*
 * Groups the owning operation view with its image and an optional close button, which is null for
 * views without one.
 */
package com.dortefen.bangjob.operations.view;

import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class OpViewHolder {
    public IOperationsView parent;
    public SimpleDraweeView image;
    public ImageView close;

    public OpViewHolder(IOperationsView parent, SimpleDraweeView image, ImageView close) {
        this.parent = parent;
        this.image = image;
        this.close = close;
    }
}
