/*
 * Tile for one filter, inflated from a layout with a preview image, a name label and a cover image
 * that can be shown or hidden. The tile also holds an int id chosen by the caller. Selection is
 * pushed down to the child views so their own selected-state styling follows the tile.
 */
package com.dortefen.client.module.video.recorder.commonview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.client.module.video.R;

public class FilterView extends RelativeLayout {

    private View mBaseView;
    public ImageView mIv;
    public TextView mTv;
    /**
     * Public, and the same value that setID and getID read and write.
     */
    public int id;
    public ImageView mCv;

    public FilterView(Context context) {
        super(context);
        // Inflated with this view as the root, so the layout's views become its children and the
        // findViewById calls below find them.
        mBaseView = LayoutInflater.from(context).inflate(R.layout.wbvideoapp_recorder_view_filter, this);
        mIv = findViewById(R.id.wbvideoapp_recorder_view_image_iv);
        mTv = findViewById(R.id.wbvideoapp_recorder_view_text_tv);
        mCv = findViewById(R.id.wbvideoapp_recorder_view_image_iv_cover);
    }

    public void setName(String name) {
        mTv.setText(name);
    }

    public void setImage(Bitmap image) {
        mIv.setImageBitmap(image);
    }

    public void setImageFilter(int id) {
    }

    public void setCoverImage(boolean flag) {
        if (flag) {
            mCv.setVisibility(View.VISIBLE);
        } else {
            mCv.setVisibility(View.GONE);
        }

    }

    public void setID(int id) {
        this.id = id;
    }

    public int getID() {
        return this.id;
    }

    public void setImage(int res) {
        mIv.setImageResource(res);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int count = getChildCount();
        // Applies the tile's state to each direct child, so their selector drawables and colours
        // follow it.
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.setSelected(selected);
        }
    }

    public String getText() {
        return mTv.getText().toString();
    }
}
