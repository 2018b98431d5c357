/*
 * Shows one poster template's name and its small preview image. The image is loaded by the Fresco
 * SimpleDraweeView from the URI string. The whole item is clickable through this holder. Selection
 * is shown by toggling the item view's selected state through setSelected, which onBind never
 * changes.
 */
package com.dortefen.bangjob.job.poster.holder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.poster.vo.PosterTemplateVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class PosterTemplateViewHolder extends BaseViewHolder<PosterTemplateVo> {

    private final SimpleDraweeView imgPoster;
    private final TextView txtPoseterName;

    public PosterTemplateViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);

        txtPoseterName = (TextView) findViewById(R.id.txt_poster_name);
        imgPoster=(SimpleDraweeView)findViewById(R.id.img_poster);
    }

    @Override
    public void onBind(PosterTemplateVo data, int position) {

        txtPoseterName.setText(data.name);
        // The string is handed straight to the drawee view, which loads the image from it.
        imgPoster.setImageURI(data.smallimageurl);
    }


    public void setSelected(boolean selected){
        itemView.setSelected(selected);
    }
}
