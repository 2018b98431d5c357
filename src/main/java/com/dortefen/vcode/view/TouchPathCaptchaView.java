/*
 * Shows a trace captcha: the user draws a path over a background image, and lifting the finger
 * sends the drawn track to the host. As in the other views, updateData resets the view and
 * replaces any running loader thread, which downloads the background and posts it to the main
 * thread. onResult always shows the message, whatever the outcome. reset hides it and clears the
 * drawn track.
 */
package com.dortefen.vcode.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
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

public class TouchPathCaptchaView extends CaptchaLayout {
    /**
     * Same pattern as the other loaders: a weak view reference, polling for interruption between
     * steps, and a post to the main thread.
     */
    private static class PathImageLoadThread extends Thread {

        private String url;
        private WeakReference<TouchPathCaptchaView> viewRef;

        private PathImageLoadThread(TouchPathCaptchaView view) {
            viewRef = new WeakReference<TouchPathCaptchaView>(view);
        }

        /**
         * Returns null for an empty URL, on interruption, for a non-200 response or on any
         * Throwable, which is printed.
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

        void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            // No Runnable target was given, so Thread.run is a no-op here.
            super.run();
            setName("LoadImageThread");
            final Bitmap bitmap = downloadBitmap(url);
            if (bitmap == null) {
                Logger2.logError("SlideView", "Error getBg");
                return;
            }
            // A loader replaced by a newer updateData stops here, so its image is not shown.
            if (isInterrupted()) {
                return;
            }
            final TouchPathCaptchaView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.pathImage.setImageBitmap(bitmap);
                }
            });
        }
    }

    private TouchPathImageView pathImage;
    private TextView msgText;

    private PathImageLoadThread loadThread;

    public TouchPathCaptchaView(CaptchaDialog dialog) {
        super(dialog);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.touch_path, this);

        pathImage = (TouchPathImageView) findViewById(R.id.image);
        pathImage.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift of the finger submits; each lift sends the whole track collected
                // so far.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifyHostMessage(String.format("{\"g\":\"%s\"}", pathImage.getTrack()));
                }
                // Returning false passes the event on to the image view's own touch handling,
                // which still records the path.
                return false;
            }
        });
        msgText = (TextView) findViewById(R.id.txt_msg);
        findViewById(R.id.btn_refresh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyHost();
            }
        });
    }

    /**
     * params must not be null, since optString is called on it directly.
     */
    @Override
    public void updateData(JSONObject params) {
        reset();
        if (loadThread != null) {
            loadThread.interrupt();
        }

        loadThread = new PathImageLoadThread(this);
        loadThread.setUrl(Captcha.imageHost + params.optString("bgImgUrl", ""));
        loadThread.start();
    }

    @Override
    public void onResult(boolean success, String msg) {
        // Shown for success and failure alike; reset hides it again.
        msgText.setVisibility(View.VISIBLE);
        msgText.setText(msg);
    }

    @Override
    public void reset() {
        msgText.setVisibility(View.GONE);
        // Clears the drawn path so the next stroke starts from an empty track.
        pathImage.clearTrack();
    }

    @Override
    public int getLevel() {
        return 310;
    }

}
