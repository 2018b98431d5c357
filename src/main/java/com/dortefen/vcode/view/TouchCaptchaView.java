/*
 * Shows an ordered-tap captcha: a large background image to tap, and a small word image showing
 * what to tap. One worker thread downloads both images and shows them together. Taps are collected
 * on the image and only submitted when the OK button is pressed. On failure the message gets an
 * error icon. On success the OK button is hidden. reset brings the button back, clears the taps
 * and restores the grey prompt.
 */
package com.dortefen.vcode.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.xxzl.vcode.Captcha;
import com.dortefen.xxzl.vcode.CaptchaDialog;
import com.dortefen.xxzl.vcode.R;
import com.dortefen.xxzl.vcode.util.Logger2;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class TouchCaptchaView extends CaptchaLayout implements View.OnClickListener {

    /**
     * Downloads the background first and the word image second on the same thread; if either fails
     * nothing is shown, so the two images are only ever replaced as a pair.
     */
    private static class DualImageLoadThread extends Thread {

        private String bgUrl;
        private String thumbUrl;
        private WeakReference<TouchCaptchaView> viewRef;

        private DualImageLoadThread(TouchCaptchaView view) {
            viewRef = new WeakReference<TouchCaptchaView>(view);
        }

        /**
         * Returns null for an empty URL, on interruption before or after connecting, for a non-200
         * response or on any Throwable; otherwise it returns the decoded stream.
         */
        private Bitmap downloadBitmap(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            try {
                if (isInterrupted()) {
                    return null;
                }
                HttpURLConnection client = (HttpURLConnection) new URL(url)
                        .openConnection();
                client.setDoInput(true);
                client.connect();
                if (isInterrupted()) {
                    return null;
                }
                if (client.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = client.getInputStream();
                    Bitmap ret = BitmapFactory.decodeStream(in);
                    in.close();
                    return ret;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return null;
        }

        public void setBgUrl(String url) {
            bgUrl = url;
        }

        public void setThumbUrl(String url) {
            thumbUrl = url;
        }

        @Override
        public void run() {
            // No Runnable target was given, so Thread.run is a no-op here.
            super.run();
            setName("LoadImageThread");
            final Bitmap bgBitmap = downloadBitmap(bgUrl);
            if (bgBitmap == null) {
                Logger2.logError("SlideView", "Error getBg");
                return;
            }
            final Bitmap thumbBitmap = downloadBitmap(thumbUrl);
            if (thumbBitmap == null) {
                Logger2.logError("SlideView", "Error getThumb");
                return;
            }
            // Checked only after both downloads, so a replaced loader drops both images instead of
            // overwriting the newer ones.
            if (isInterrupted()) {
                return;
            }
            final TouchCaptchaView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Both bitmaps are set in one main-thread task, so the pair changes together.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.touchImage.setImageBitmap(bgBitmap);
                    view.wordImage.setImageBitmap(thumbBitmap);
                }
            });
        }
    }

    private TouchTagImageView touchImage;
    private ImageView wordImage;
    private TextView msgText;

    /**
     * Kept as a field because onResult hides it and reset shows it again.
     */
    private View okButton;

    private DualImageLoadThread loadThread;

    public TouchCaptchaView(CaptchaDialog dialog) {
        super(dialog);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.touch_captcha, this);
        findViewById(R.id.rl_success);
        msgText = findViewById(R.id.txt_msg);
        touchImage = findViewById(R.id.img_touch);
        wordImage = findViewById(R.id.img_word);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    @Override
    public void updateData(JSONObject params) {
        if (params == null) {
            Logger2.logError("SlideView", "Error params");
            return;
        }
        // Old images stay on screen until the new loader posts its pair; only the taps and the
        // message are cleared now.
        reset();
        if (loadThread != null) {
            loadThread.interrupt();
        }

        loadThread = new DualImageLoadThread(this);
        loadThread.setBgUrl(Captcha.imageHost + params.optString("bgImgUrl", ""));
        loadThread.setThumbUrl(Captcha.imageHost + params.optString("puzzleImgUrl", ""));
        loadThread.start();
    }

    @Override
    public void onResult(boolean success, String msg) {
        if (!success) {
            msgText.setText(msg);
            // Puts the error icon at the start of the text; reset removes it by passing nulls.
            msgText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.captcha_check_error, 0, 0, 0);
        } else okButton.setVisibility(INVISIBLE);
    }

    @Override
    public void reset() {
        // Makes OK visible again after a success hid it.
        okButton.setVisibility(View.VISIBLE);
        touchImage.clearTags();
        // Fixed prompt asking the user to tap the characters in the large image in order.
        msgText.setText("按顺序点击大图中的文字");
        msgText.setTextColor(Color.parseColor("#666666"));
        msgText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public int getLevel() {
        return 320;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_ok) {
            // Only the OK and refresh buttons have this listener, so the else branch is the
            // refresh request.
            notifyHostMessage(String.format("{\"r\":\"24\",\"p\":\"%s\"}", touchImage.getSelectPX()));
        } else notifyHost();
    }

}
