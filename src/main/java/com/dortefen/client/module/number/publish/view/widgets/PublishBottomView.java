package com.dortefen.client.module.number.publish.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.client.module.number.publish.bean.flatform.PublishPlatform;
import com.dortefen.client.module.number.publish.databinding.CmNumberPublishBottomItemBinding;

/**
 * The bottom bar of the publish screens: the submit button and, when the platform answer says
 * so, the tips of where the post is shown.
 */
public class PublishBottomView extends LinearLayout {
    private final CmNumberPublishBottomItemBinding binding;

    public PublishBottomView(Context context) {
        this(context, null);
    }

    public PublishBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = CmNumberPublishBottomItemBinding.inflate(LayoutInflater.from(context), this, true);
        // The tips stay hidden until setTipsVisibility is called.
        binding.cmNumberPublishLayoutPlatform.setVisibility(GONE);
    }

    public void setBottomTv(String text) {
        binding.cmNumberPublishBottomTv.setText(text);
    }

    public void setBottomListener(View.OnClickListener listener) {
        binding.cmNumberPublishBottomTv.setOnClickListener(listener);
    }

    /**
     * isDisplay shows the tips of all platforms, else the tip of the main platform alone.
     */
    public void setTipsVisibility(PublishPlatform platform) {
        // A null platform counts as not isDisplay. Any call makes the tips area visible.
        boolean all = platform != null && platform.isDisplay;
        binding.cmNumberPublishLayoutPlatform.setVisibility(VISIBLE);
        binding.cmNumberPublishAllPlatform.setVisibility(all ? VISIBLE : GONE);
        binding.cmNumberPublish58Platform.setVisibility(all ? GONE : VISIBLE);
    }
}
