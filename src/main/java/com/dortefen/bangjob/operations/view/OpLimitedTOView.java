/*
 * Operation view for the type "festive_flash_sale". It inflates its layout, wraps the image in a
 * holder with no close button, and starts out hidden.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.operations.R;

public class OpLimitedTOView extends BaseOperationsView {

    public OpLimitedTOView(Context context) {
        super(context);
    }

    public OpLimitedTOView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpLimitedTOView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        LayoutInflater.from(context).inflate(R.layout.op_limit_to_view, this);
        SimpleDraweeView image = (SimpleDraweeView)findViewById(R.id.limit_to_image);
        // Stays GONE until opShow, which also notifies the listener.
        setVisibility(GONE);
        return new OpViewHolder(this, image, null);
    }

    @Override
    public String getType() {
        // This string is the key passed to OperationManager in start and reload.
        return "festive_flash_sale";
    }
}
