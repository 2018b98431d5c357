/*
 * Shows a tap captcha with one background image and a question line. updateData stores the
 * question, resets the view and replaces any running loader thread with a new one that downloads
 * the background. Each tap on the image immediately sends the currently selected points to the
 * host. reset clears the taps and shows the question in black. onResult only acts on failure,
 * showing the message in red.
 */
package com.dortefen.vcode.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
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

public class Touch3dCaptchaView extends CaptchaLayout implements View.OnClickListener {

    /**
     * Loader thread holding the view weakly, so a pending download does not keep the view alive;
     * the bitmap is handed over with post because views may only be changed on the main thread.
     */
    private static class TouchImageLoadThread extends Thread {

        private WeakReference<Touch3dCaptchaView> viewRef;
        private String url;

        private TouchImageLoadThread(Touch3dCaptchaView view) {
            viewRef = new WeakReference<Touch3dCaptchaView>(view);
        }

        /**
         * Returns null for an empty URL, when interrupted before or after connecting, for a
         * non-200 response or on any Throwable (printed); otherwise it returns whatever
         * BitmapFactory decodes from the stream.
         */
        private Bitmap downloadBitmap(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            try {
                // Interruption is only polled at these points, between the steps of the download.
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

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // The thread was built without a Runnable, so Thread.run does nothing here.
            super.run();
            setName("LoadImageThread");
            final Bitmap bitmap = downloadBitmap(url);
            if (bitmap == null) {
                Logger2.logError("SlideView", "Error getBg");
                return;
            }
            // A loader that updateData has replaced is interrupted, so it stops here instead of
            // showing an outdated image.
            if (isInterrupted()) {
                return;
            }
            // The view may already have been collected, in which case the bitmap is dropped.
            final Touch3dCaptchaView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.touchImage.setImageBitmap(bitmap);
                }
            });
        }
    }

    private TouchTagImageView touchImage;
    private TextView msgText;

    private TouchImageLoadThread loadThread;
    /**
     * Starts empty, so reset shows an empty prompt until updateData supplies a question.
     */
    private String question = "";
    public Touch3dCaptchaView(CaptchaDialog dialog) {
        super(dialog);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.touch_3d_captcha, this);
        findViewById(R.id.rl_success);
        msgText = (TextView) findViewById(R.id.txt_msg);
        touchImage = (TouchTagImageView) findViewById(R.id.img_touch);
        findViewById(R.id.btn_refresh).setOnClickListener(this);
        touchImage.setOnClickListener(this);
    }

    @Override
    public void updateData(JSONObject params) {
        if (params == null) {
            Logger2.logError("SlideView", "Error params");
            return;
        }
        
        // Stored before reset so that reset shows the new question.
        question =params.optString("question","");
        reset();
        if (loadThread != null) {
            loadThread.interrupt();
        }

        loadThread = new TouchImageLoadThread(this);
        loadThread.setUrl(Captcha.imageHost + params.optString("bgImgUrl", ""));
        loadThread.start();
    }

    @Override
    public void onResult(boolean success, String msg) {
        // On success nothing changes here.
        if (!success) {
            msgText.setText(msg);
            // Fully opaque red, in ARGB hex; reset switches the text back to black.
            msgText.setTextColor(Color.parseColor("#FFFC002D"));
        }
    }

    @Override
    public void reset() {
        touchImage.clearTags();
        msgText.setText(question);
        msgText.setTextColor(Color.BLACK);
    }

    @Override
    public int getLevel() {
        return 340;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.img_touch) {
            // The image itself is the submit control: every tap sends the current selection. The
            // only other registered source is the refresh button.
            notifyHostMessage(String.format("{\"r\":\"24\",\"p\":\"%s\"}", touchImage.getSelectPX()));
        } else {
            notifyHost();
        }
    }

}
