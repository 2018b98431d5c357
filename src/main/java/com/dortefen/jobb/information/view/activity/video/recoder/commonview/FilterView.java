/*
 * A filter thumbnail item that inflates an image, a caption and a cover overlay into itself and
 * offers a setter for each. setSelected passes the selected state to every direct child, so their
 * selected-state drawables update together.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.jobb.information.R;

public class FilterView extends RelativeLayout {

    public TextView mTv;
    public ImageView mIv;
    public ImageView mCv;
    private View mBaseView;
    public int id_2;

    public FilterView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's views directly beneath it, which
        // is why findViewById works right after.
        mBaseView = LayoutInflater.from(context).inflate(R.layout.zpb_information_wbvideoapp_recorder_view_filter, this);
        mIv = (ImageView) findViewById(R.id.wbvideoapp_recorder_view_image_iv);
        mTv = (TextView) findViewById(R.id.wbvideoapp_recorder_view_text_tv);
        mCv = (ImageView) findViewById(R.id.wbvideoapp_recorder_view_image_iv_cover);
    }

    public void setName(String name) {
        mTv.setText(name);
    }

    public void setImage(int id) {
        mIv.setImageResource(id);
    }

    /**
     * True shows the cover overlay; false removes it from the layout with GONE.
     */
    public void setCoverImage(boolean visbility) {
        if (visbility) {
            mCv.setVisibility(View.VISIBLE);
        } else {
            mCv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a separate integer, not the View id set through setId.
     */
    public void setID(int i) {
        id_2 = i;
    }

    public int getID() {
        return id_2;
    }

    public void setImage(Bitmap bitmap) {
        mIv.setImageBitmap(bitmap);
    }

    public void setImageFilter(int color){
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        for (int i = 0, N = getChildCount(); i < N; i++) {
            getChildAt(i).setSelected(selected);
        }
    }

    public String getText() {
        return mTv.getText().toString();
    }

}
