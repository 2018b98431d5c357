package com.dortefen.client.module.video.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.client.module.video.R;

/**
 * The AI video player's panel with the "suitable" and "not suitable" buttons.
 */
public class AIVideoSuitablePannelView extends LinearLayout {
    private final View suitButton;
    private final View unSuitButton;

    public AIVideoSuitablePannelView(Context context) {
        this(context, null);
    }

    public AIVideoSuitablePannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's buttons its children, so findViewById finds
        // them right after.
        LayoutInflater.from(context).inflate(R.layout.video_ai_suitable_pannel_view, this, true);
        suitButton = findViewById(R.id.ai_video_suitable_btn);
        unSuitButton = findViewById(R.id.ai_video_unsuitable_btn);
    }

    public void addSuitClickListener(OnClickListener listener) {
        // Each button keeps one listener, so a second call replaces the first.
        suitButton.setOnClickListener(listener);
    }

    public void addUnSuitClickListener(OnClickListener listener) {
        unSuitButton.setOnClickListener(listener);
    }
}
