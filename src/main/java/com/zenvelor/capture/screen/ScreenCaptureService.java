/*
 * Runs screen capture as a foreground service that a bound client drives through Messenger
 * messages. The client first registers its reply Messenger, then sends width, height and dpi,
 * which release any earlier ScreenCaptureThread and start a new one; that thread builds an EGL
 * environment sharing the EGLShareContext context and runs its own Looper. A later onStartCommand
 * carrying the projection result starts a MediaProjection whose VirtualDisplay draws into the
 * renderer's SurfaceTexture. Each new frame posts a draw to the thread's Looper, and the
 * renderer's listener sends the output texture, FBO and errors back to the client, so the size
 * message must come before onStartCommand for capture to begin.
 */
package com.zenvelor.capture.screen;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;

import androidx.core.app.NotificationCompat;

import com.zenvelor.capture.IRendererListener;
import com.zenvelor.capture.R;
import com.zenvelor.core.preview.gl.EGL10SurfaceEnv;
import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.struct.TextureBundle;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class ScreenCaptureService extends Service {

    private static final String TAG = "ScreenCaptureService";

    private static final String CHANNEL_ID = "ScreenCaptureService";

    /**
     * Incoming codes (1 register, 2 size, 3 stop, 4 release) and outgoing callback codes reuse the
     * same numbers; only the direction gives the meaning, so 1 means register when received and
     * error when sent.
     */
    private static final int CLIENT_REGIST = 1;
    private static final int CLIENT_CALLBACK_ERROR = 1;
    private static final int CLIENT_CALLBACK_RENDER = 2;
    private static final int CLIENT_CALLBACK_CAPTURE_START = 3;
    private static final int CLIENT_CALLBACK_CAPTURE_STOP = 4;

    private static final int SERVICE_STOP_CAPTURE = 3;
    private static final int SERVICE_RELEASE = 4;

    /**
     * Both are taken from the start intent; the capture thread gets them as arguments rather than
     * reading these fields.
     */
    private int resultCode;
    private Intent projectionData;

    private Messenger serviceMessenger;
    private ScreenCaptureThread captureThread;
    private ScreenCaptureServiceHandler serviceHandler;
    /**
     * Set only by the register message; until then every callback is dropped by sendToClient.
     */
    private Messenger clientMessenger;

    /**
     * Written by the size message on the main looper, then read by the thread constructor, the
     * renderer size and the VirtualDisplay size.
     */
    private int screenWidth;
    private int screenHeight;
    private int screenDpi;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, the main thread for
     * a service, so every client message is handled there.
     */
    public ScreenCaptureService() {
        super();
        logMessage("create_ScreenCaptureService_success");
        serviceHandler = new ScreenCaptureServiceHandler();
        serviceMessenger = new Messenger(serviceHandler);
    }

    @Override
    public IBinder onBind(Intent intent) {
        logMessage("onBind");
        // Returning this binder routes the client's Messenger sends to serviceHandler.
        return serviceMessenger.getBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logMessage("onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        logMessage("onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        logMessage("onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        createNotificationChannel();
        // The clock's low 32 bits give the notification id, so each start posts under a new id.
        int id = (int) System.currentTimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                this, CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.screen);
        builder.setContentTitle("正在录屏中");
        // Below API N the title is replaced by the app name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContentTitle(getResources().getString(R.string.app_name));
        }
        Notification notification = builder.build();
        // Foreground starts before the intent is checked, so even a null intent puts the service
        // in the foreground.
        startForeground(id, notification);

        logMessage("onStartCommand");
        // A null intent (for example a restarted sticky service) carries no extras to read.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra yields 1; the projection data is read under the key "date" as the sender
        // writes it.
        resultCode = intent.getIntExtra("resultCode", 1);
        projectionData = intent.getParcelableExtra("date");
        // Capture starts only if a size message already created a thread; otherwise this start
        // command begins nothing.
        if (captureThread != null) {
            captureThread.startCapture(resultCode, projectionData);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * On API O and later the channel is created once; if it already exists its stored settings are
     * kept and these are not applied again.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = manager.getNotificationChannel(CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                manager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Drops the message when no client is registered; a RemoteException, such as one from a client
     * process that died, is printed and the call returns normally.
     */
    private void sendToClient(int what, Bundle data) {
        if (clientMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, what);
        if (data != null) {
            message.setData(data);
        }
        try {
            clientMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The client reads the code and text under the keys errorCode and errorMessage.
     */
    private void sendError(int errorCode, String errorMsg) {
        Bundle data = new Bundle();
        data.putInt("errorCode", errorCode);
        data.putString("errorMessage", errorMsg);
        sendToClient(CLIENT_CALLBACK_ERROR, data);
    }

    /**
     * Sent once per drawn frame, with the TextureBundle carried as a Parcelable.
     */
    private void sendRenderResult(int fbo, TextureBundle textureBundle) {
        Bundle data = new Bundle();
        data.putInt("fbo", fbo);
        data.putParcelable("textureBundle", textureBundle);
        sendToClient(CLIENT_CALLBACK_RENDER, data);
    }

    //消息处理
    class ScreenCaptureServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case CLIENT_REGIST:
                    logMessage("regist_client");
                    clientMessenger = msg.replyTo;
                    // Acknowledges registration with code 0 and no data.
                    sendToClient(0, null);
                    break;
                case 2: {
                    logMessage("接收录屏宽高");
                    Bundle data = msg.getData();
                    if (data != null) {
                        screenWidth = data.getInt("width");
                        screenHeight = data.getInt("height");
                        screenDpi = data.getInt("dpi");
                        logMessage("screen_width:" + screenWidth + "  screen_height:" + screenHeight + "  screen_dpi:" + screenDpi);

                        // Every size message releases the previous thread and starts a new one.
                        // The width, height and dpi have to be set first, because the thread
                        // constructor reads them.
                        if (captureThread != null) {
                            captureThread.release();
                        }
                        // The thread starts itself in its constructor, so no separate start call
                        // follows.
                        captureThread = new ScreenCaptureThread();
                    }
                }
                break;
                case SERVICE_STOP_CAPTURE:
                    if (captureThread != null) {
                        captureThread.stopScreenCapture();
                    }
                    // Capture stops and the notification is removed, but the thread and its Looper
                    // keep running, so a later onStartCommand can start capture again on the same
                    // thread.
                    stopForeground(true);
                    break;
                case SERVICE_RELEASE:
                    if (captureThread != null) {
                        // Quitting the thread's Looper lets run() finish its GL teardown; the
                        // field still refers to the ended thread.
                        captureThread.release();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Owns the projection, the virtual display and the EGL environment; GL calls run on this
     * thread's Looper, while startCapture, stopScreenCapture and release are called from the main
     * looper.
     */
    class ScreenCaptureThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {

        private Handler threadHandler;
        private MediaProjection mediaProjection;
        private VirtualDisplay virtualDisplay;

        private EGL10SurfaceEnv eglEnv;
        private ScreenEGLRender eglRender;
        private ServiceRenderListener renderListener;

        public ScreenCaptureThread() {
            renderListener = new ServiceRenderListener();
            // The renderer object is built on the calling thread, but its GL objects are created
            // later in run() on this thread.
            eglRender = new ScreenEGLRender(screenWidth, screenHeight);
            eglRender.setCaptureListener(renderListener);
            start();
        }

        @Override
        public void run() {

            Looper.prepare();
            threadHandler = new Handler(Looper.myLooper());

            EGLShareContext shareContext = com.zenvelor.core.preview.gl.EGLShareContext.getInstance();
            javax.microedition.khronos.egl.EGLContext sharedContext = shareContext.getEGLContext();
            // The occupy call is balanced by deoccupyResource once the Looper exits.
            shareContext.occupyResource();

            eglEnv = new EGL10SurfaceEnv(null, sharedContext, 2);

            GL10 gl = null;
            EGLContext eglContext = eglEnv.getEGLContext();
            if (eglContext != null) {
                gl = (GL10) eglContext.getGL();
            }

            if (eglRender != null) {
                // This runs before the Looper starts, so the SurfaceTexture exists before any
                // posted draw; if startCapture runs before this point, getSurface() is null and
                // the client receives an error instead of a start callback.
                eglRender.onSurfaceCreated(gl, eglEnv.getEglConfig());
            }

            // Blocks until release() quits the Looper; the teardown below then runs on this same
            // thread, which owns the GL objects.
            Looper.loop();

            if (eglRender != null) {
                eglRender.release();
            }
            eglEnv.release();
            shareContext.deoccupyResource();
            shareContext.release();
        }

        /**
         * Called on the main looper from onStartCommand; requireNonNull throws if the start intent
         * had no projection data.
         */
        private void startCapture(int resultCode, Intent data) {
            mediaProjection = ((MediaProjectionManager) getSystemService(
                    Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(
                    resultCode, Objects.requireNonNull(data));

            if (mediaProjection != null) {
                if (eglRender != null && eglRender.getSurface() != null) {
                    SurfaceTexture surface = eglRender.getSurface();
                    // The frame listener is set before the display exists, so the first frame
                    // produced already triggers a draw.
                    surface.setOnFrameAvailableListener(this);
                    Surface mSurface = new Surface(surface);
                    // The display uses the client's width, height and dpi, the same size the
                    // renderer gave the SurfaceTexture buffers.
                    virtualDisplay = mediaProjection.createVirtualDisplay("screen",
                            screenWidth, screenHeight, screenDpi,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                            mSurface, null, null);
                    sendToClient(CLIENT_CALLBACK_CAPTURE_START, null);
                } else {
                    sendError(525318, "ScreenEglRender is null");
                }
            } else {
                sendError(525317, "getMediaProjection is null");
            }
        }


        /**
         * The stop callback goes out only when a display existed, so a repeated stop sends no
         * second callback.
         */
        public void stopScreenCapture() {
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
                sendToClient(CLIENT_CALLBACK_CAPTURE_STOP, null);
            }
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
        }

        /**
         * Unlike stopScreenCapture, this sends no stop callback, and it also ends the thread by
         * quitting its Looper.
         */
        public void release() {
            if (mediaProjection != null) {
                mediaProjection.stop();
                mediaProjection = null;
            }
            if (virtualDisplay != null) {
                virtualDisplay.release();
                virtualDisplay = null;
            }

            if (renderListener != null) {
                renderListener = null;
            }
            if (threadHandler != null) {
                threadHandler.getLooper().quit();
            }
        }

        @Override
        public void onFrameAvailable(final SurfaceTexture surfaceTexture) {
            if (threadHandler != null && eglRender != null && eglEnv != null ) {
                threadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (eglRender != null && eglEnv != null) {
                            javax.microedition.khronos.egl.EGLContext eglContext = eglEnv.getEGLContext();
                            GL10 gl = null;
                            if (eglContext != null) gl = (GL10) eglContext.getGL();
                            eglRender.onDrawFrame(gl);
                        }
                    }
                });
            }
        }

        /**
         * Forwards each rendered frame and each render error to the client; a loaded JSON is not
         * reported.
         */
        class ServiceRenderListener implements IRendererListener {
            @Override
            public void onRendering(int fbo, TextureBundle textureBundle) {
                sendRenderResult(fbo, textureBundle);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                sendError(errorCode, errorMessage);
            }

            @Override
            public void onJsonLoaded(JSONObject json) {

            }
        }
    }

    /**
     * Every log line goes out at error level with a fixed prefix.
     */
    private void logMessage(String msg) {
        Log.e(TAG, "ComPubService:" + msg);
    }
}
