/*
 * Shows a slide puzzle: dragging a slider moves the puzzle piece across a background image, and
 * releasing it sends the final offset and the recorded drag track to the host dialog as a JSON
 * string. updateData builds both image URLs by prefixing Captcha.imageHost and then calls reset.
 * onResult marks the slider and shows the message. The refresh button asks the host for new data.
 * After each layout pass, the slider's thumb size is copied from the image view.
 */
package com.dortefen.vcode.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.CaptchaDialog;
import com.dortefen.xxzl.vcode.R;

import java.util.List;

import org.json.JSONObject;

/**
 * 滑动验证码View
 *
 */
public class SlideCaptchaView extends CaptchaLayout {

    private SlideButton slideButton;
    private SlideImageView slideImage;
    private TextView msgText;

    public SlideCaptchaView(CaptchaDialog dialog) {
        super(dialog);
        initView();
    }

    /**
     * Joins track points as "x,y,time" with "|" between points, scaling both coordinates by the
     * image's scale; x is cast to int after scaling while y is appended as the raw product, so x
     * 10 at scale 1.5 becomes 15. An empty list gives an empty string.
     */
    private String formatTrack(List<SlideButton.TrackPoint> points) {
        StringBuilder str = new StringBuilder();
        for (SlideButton.TrackPoint p : points) {
            if (str.length() > 0) {
                str.append("|");
            }
            str.append((int) (p.getX() * slideImage.getScale()));
            str.append(",");
            str.append(p.getY() * slideImage.getScale());
            str.append(",");
            str.append(p.getTime());
        }
        return str.toString();
    }

    private void initView() {
        inflate(getContext(), R.layout.slide_captcha, this);
        slideButton = (SlideButton) findViewById(R.id.slide);
        slideImage = (SlideImageView) findViewById(R.id.image);
        msgText = (TextView) findViewById(R.id.txt_msg);
        findViewById(R.id.btn_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyHost();
            }
        });
        slideButton.setOnSlideBarChangeListener(new SlideButton.OnSlideBarChangeListener() {

            @Override
            public void onStartTracking(SlideButton view) {
            }

            @Override
            public void onProgressChanged(SlideButton view, int progress, boolean fromUser) {
                // fromUser is not checked, so the piece follows every progress change, including
                // ones not made by the user.
                slideImage.setPosition(progress);
            }

            @Override
            public void onStopTracking(SlideButton view) {
                // Runs once per release, so each finished drag submits an answer: the image's
                // scroll position as x, plus the formatted track.
                notifyHostMessage(String.format("{\"x\":%s,\"track\":\"%s\"}", slideImage.getScrollPX(), formatTrack(view.getTrack())));
            }
        });

        // The listener is never removed, so the thumb size is copied again on every layout pass,
        // not only the first.
        slideImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                slideButton.setThumbSize(slideImage.getThumbSize());
            }
        });
    }

    @Override
    public void updateData(JSONObject params) {
        // A missing key yields an empty path, so the URL is the host prefix alone.
        slideImage.setUrls(Captcha.imageHost + params.optString("bgImgUrl", ""), Captcha.imageHost + params.optString("puzzleImgUrl", ""));
        reset();
    }

    @Override
    public void onResult(boolean success, String msg) {
        slideButton.setSuccess(success);
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(msg);
    }

    @Override
    public void reset() {
        // Hides any earlier result message and returns the slider to its start for a new attempt.
        msgText.setVisibility(View.GONE);
        slideButton.reset();
    }

    @Override
    public int getLevel() {
        return 310;
    }

}
