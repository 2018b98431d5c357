/*
 * Top-left corner operation view that also holds an unread marker image; callers can set the
 * marker's visibility separately from the main image.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.operations.R;

public class OpLeftTopView extends BaseOperationsView {
    /**
     * Assigned inside initHolder during the base constructor; giving this field an initializer
     * would reset it to null after that assignment.
     */
    private ImageView iconIV;

    public OpLeftTopView(Context context) {
        super(context);
    }

    public OpLeftTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OpLeftTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected OpViewHolder initHolder(Context context) {
        LayoutInflater.from(context).inflate(R.layout.topleft_view, this);
        SimpleDraweeView image = (SimpleDraweeView)findViewById(R.id.left_top_image);
        iconIV = (ImageView) findViewById(R.id.left_top_unread);
        setVisibility(GONE);
        return new OpViewHolder(this, image, null);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the null check covers a layout
     * that lacks the marker view.
     */
    public void setIconVisibility(int isVisible){
        if(iconIV != null) {
            iconIV.setVisibility(isVisible);
        }
    }

    @Override
    public String getType() {
        return "top_left";
    }
}
