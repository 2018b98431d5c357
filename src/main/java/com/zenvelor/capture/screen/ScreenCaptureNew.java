package com.zenvelor.capture.screen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenvelor.capture.IRendererListener;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;

/**
 * The client of {@link ScreenCaptureService}: asks the user for screen-capture permission, binds
 * the service, registers with it and sends the capture size, then starts it with the projection
 * result. The service's messages come back as listener calls: rendered frames and errors to the
 * render listener, capture opened and closed to the capture listener.
 */
public class ScreenCaptureNew {
    private static final String TAG = "ScreenCaptureNew";
    /**
     * onActivityResult ignores every other request code, so the host activity must not reuse this
     * one.
     */
    public static final int REQUEST_CODE_SCREEN_CAPTURE = 10086;

    /**
     * These codes travel between this class and ScreenCaptureService, so both sides must agree on
     * them.
     */
    private static final int MSG_REGIST = 1;
    private static final int MSG_SIZE = 2;
    private static final int MSG_STOP_CAPTURE = 3;
    private static final int MSG_RELEASE = 4;
    private static final int CALLBACK_ERROR = 1;
    private static final int CALLBACK_RENDER = 2;
    private static final int CALLBACK_CAPTURE_START = 3;
    private static final int CALLBACK_CAPTURE_STOP = 4;

    private final int width;
    private final int height;
    private final int dpi;
    private IRendererListener renderListener;
    private IScreenCaptureListener captureListener;
    private final Messenger clientMessenger;
    private Messenger serviceMessenger;
    private Context appContext;
    private boolean bound;
    private volatile boolean capturing;
    private Intent pendingStart;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            // Registration goes first, so the service has a reply messenger before the size or the
            // start arrives.
            Message regist = Message.obtain(null, MSG_REGIST);
            regist.replyTo = clientMessenger;
            send(regist);
            Message size = Message.obtain(null, MSG_SIZE);
            Bundle data = new Bundle();
            // The service receives the capture size under these keys.
            data.putInt("width", width);
            data.putInt("height", height);
            data.putInt("dpi", dpi);
            size.setData(data);
            send(size);
            // A start that arrived before binding finished is sent only now, after the size.
            if (pendingStart != null) {
                startService(pendingStart);
                pendingStart = null;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // send() does nothing until the service connects again. bound stays true, so release()
            // still unbinds.
            serviceMessenger = null;
            capturing = false;
        }
    };

    public ScreenCaptureNew(int width, int height, int dpi, IRendererListener renderListener,
                            IScreenCaptureListener captureListener) {
        this.width = width;
        this.height = height;
        this.dpi = dpi;
        this.renderListener = renderListener;
        this.captureListener = captureListener;
        // Replies are handled on the main looper, so every listener call runs on the main thread.
        clientMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onServiceMessage(msg);
            }
        });
    }

    /** Binds the service and asks the user for permission; the answer comes to onActivityResult. */
    public void requestScreenPermissions(Activity activity) {
        appContext = activity.getApplicationContext();
        // Binding happens once; repeated calls only ask for permission again.
        if (!bound) {
            bound = appContext.bindService(new Intent(appContext, ScreenCaptureService.class),
                    connection, Context.BIND_AUTO_CREATE);
        }
        if (captureListener != null) {
            captureListener.onScreenCapturePreOpen();
        }
        MediaProjectionManager manager = (MediaProjectionManager)
                activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE_SCREEN_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SCREEN_CAPTURE) {
            return;
        }
        // A null appContext means requestScreenPermissions never ran on this instance, and the
        // result is treated as a refusal.
        if (resultCode != Activity.RESULT_OK || data == null || appContext == null) {
            LogUtils.d(TAG, "screen capture refused");
            if (captureListener != null) {
                captureListener.onScreenCaptureRefused();
            }
            return;
        }
        Intent start = new Intent(appContext, ScreenCaptureService.class);
        // The result code and the data together are what MediaProjectionManager needs to create
        // the projection.
        start.putExtra("resultCode", resultCode);
        // The projection data travels under the key "date", and the receiving side must read the
        // same key.
        start.putExtra("date", data);
        // The service captures only after it has the size, which is sent once it is bound.
        if (serviceMessenger != null) {
            startService(start);
        } else {
            pendingStart = start;
        }
    }

    private void startService(Intent start) {
        // From Android O, a started service must be started as a foreground service and then call
        // startForeground promptly, or the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appContext.startForegroundService(start);
        } else {
            appContext.startService(start);
        }
    }

    void onServiceMessage(Message msg) {
        Bundle data = msg.getData();
        // Without this class loader, the TextureBundle parcelable in the bundle can't be read
        // back.
        data.setClassLoader(TextureBundle.class.getClassLoader());
        switch (msg.what) {
            case CALLBACK_ERROR:
                if (renderListener != null) {
                    renderListener.onError(data.getInt("errorCode"), data.getString("errorMessage"));
                }
                break;
            case CALLBACK_RENDER:
                if (renderListener != null) {
                    renderListener.onRendering(data.getInt("fbo"), (TextureBundle) data.getParcelable("textureBundle"));
                }
                break;
            case CALLBACK_CAPTURE_START:
                // capturing follows the service's start and stop messages, not the permission
                // result.
                capturing = true;
                if (captureListener != null) {
                    captureListener.onScreenCaptureOpened();
                }
                break;
            case CALLBACK_CAPTURE_STOP:
                capturing = false;
                if (captureListener != null) {
                    captureListener.onScreenCaptureClosed();
                }
                break;
            default:
                break;
        }
    }

    private void send(Message message) {
        // Before binding or after a disconnect, messages are dropped silently. For example,
        // stopScreenCapture then does nothing.
        if (serviceMessenger == null) {
            return;
        }
        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "send " + message.what + " failed " + e.getMessage());
        }
    }

    public boolean isScreenCapturing() {
        return capturing;
    }

    public void stopScreenCapture() {
        send(Message.obtain(null, MSG_STOP_CAPTURE));
    }

    public void release() {
        // Release is sent before unbinding, while the messenger is still set. Once the listeners
        // are cleared, late replies reach no one.
        send(Message.obtain(null, MSG_RELEASE));
        if (bound && appContext != null) {
            appContext.unbindService(connection);
            bound = false;
        }
        serviceMessenger = null;
        pendingStart = null;
        renderListener = null;
        captureListener = null;
    }
}
