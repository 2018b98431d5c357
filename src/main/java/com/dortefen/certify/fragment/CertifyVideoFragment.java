/*
 * Records a short certification video, by default with the front camera, and hands the resulting
 * file to a registered listener. onResume opens the camera, choosing a preview size once through
 * configurePreview and chooseOptimalSize and computing display and encoder rotation. The
 * SurfaceHolder callbacks supply the surface that the preview needs. A start tap checks
 * permissions, starts MediaRecorder on the unlocked camera, plays a prompt chosen by the music
 * argument and starts the progress ring. The take ends when the ring finishes or the 20-second
 * limit is hit, and either path calls pauseRecording and then notifyRecordFinish; onPause,
 * onDestroyView, onDetach and surface destruction release the camera.
 */
package com.dortefen.certify.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.PermissionUtil;
import com.dortefen.certify.helper.WebUtils;
import com.dortefen.certify.widget.CircleProgressDrawable;
import com.dortefen.xxzl.common.utils.LogWritter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertifyVideoFragment extends BaseCertifyFragment implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Set by surfaceCreated and surfaceChanged and cleared by surfaceDestroyed; openCamera starts
     * the preview only while it is non-null.
     */
    private SurfaceHolder surfaceHolder;

    /**
     * Reused between takes: pauseRecording only resets it, while stopRecorder releases it and sets
     * it to null so that startRecording builds a new one.
     */
    private MediaRecorder recorder;
    /**
     * Always externalCache/videos/up.mp4 for the latest take; notifyRecordFinish passes it to the
     * listener.
     */
    private File outputFile;

    private VideoView playerView;
    private SurfaceView surfaceView;
    private ImageView startButton;
    private TextView messageView;
    private View cancelButton;

    private CircleProgressDrawable progressDrawable;//开始进度条
    /**
     * True from recorder.start until pauseRecording; while it is true, taps on the start button
     * are ignored.
     */
    private boolean recording = false;//功能状态

    private RecordFinishListener finishListener;//结果监听器

    //-------------------Camera--------------------
    private Camera camera = null;
    /**
     * Chosen on the first open and never reset, so a camera reopened after releaseCamera and the
     * recorder's video size reuse the same dimensions.
     */
    private PreviewSize previewSize = null;//最终预览尺寸
    /**
     * openCamera switches this to the back camera when the device reports only one camera.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;//摄像头
    /**
     * Stays -1 until setCameraDisplayOrientation runs; after that it holds the degrees passed to
     * Camera.setDisplayOrientation.
     */
    private int displayOrientation = -1;
    /**
     * Stays -1 until setCameraDisplayOrientation runs; after that it feeds both
     * Parameters.setRotation and MediaRecorder.setOrientationHint.
     */
    private int rotationHint = -1;


    /**
     * 按宽度比较预览尺寸
     */
    class SizeComparator implements Comparator {

        int targetWidth;
        int targetHeight;

        public SizeComparator(int width, int height) {
            this.targetWidth = width;
            this.targetHeight = height;
        }

        /**
         * Negative when c1 is narrower, so Collections.sort puts the narrowest size first; heights
         * do not affect the order.
         */
        public int compare(PreviewSize c1, PreviewSize c2) {
            // 升序排列
            return (c1.width - c2.width);

        }

        @Override
        public int compare(Object o, Object o1) {
            // Raw Comparator bridge: it casts each argument, so any element that is not a
            // PreviewSize throws ClassCastException.
            return this.compare((PreviewSize) o, (PreviewSize) o1);
        }
    }


    /**
     * 预览尺寸
     */
    public static class PreviewSize {
        private int width;
        private int height;

        public PreviewSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            // Gives the same WxH text that configurePreview builds as map keys.
            return String.format("%dx%d", width, height);
        }
    }

    /**
     * 设置摄像头分辨率
     *
     * @param camera       对应的摄像头，通过Camera.open(int)获取
     * @param cameraId     摄像头ID，当设备存在多个摄像头时
     * @param desireWidth  期望宽度
     * @param desireHeight 期望高度
     * @return 最适合的尺寸，如找不到返回期望尺寸
     */
    public PreviewSize configurePreview(Camera camera, int cameraId, int desireWidth, int desireHeight) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        String autoFocus = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        // The check is for CONTINUOUS_VIDEO and that same mode is what gets set; openCamera
        // later overrides the focus mode on its own Parameters object.
        if (focusModes.contains(autoFocus)) {
            parameters.setFocusMode(autoFocus);
        }


        List<int[]> _ranges = parameters.getSupportedPreviewFpsRange();


        // 优先选择视频尺寸
        List<Camera.Size> videoSize = parameters.getSupportedVideoSizes();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

        //过滤出满足的尺寸
        List<PreviewSize> availbleSizes = new ArrayList<>();
        // getSupportedVideoSizes returns null when the device has no separate video sizes, and
        // then every preview size is a candidate.
        if (videoSize == null) {
            //什么都不过滤
            for (Camera.Size size : sizes) {
                availbleSizes.add(new PreviewSize(size.width, size.height));
            }
        } else {
            //筛选预览尺寸
            Map<String, Camera.Size> maps = new HashMap<>();
            // Keys are "WxH" strings, so the second loop keeps only preview sizes that also appear
            // as video sizes; for example, preview 1280x720 stays only if 1280x720 is a supported
            // video size.
            for (Camera.Size size : videoSize) {
                maps.put(String.format("%dx%d", size.width, size.height), size);
            }

            for (Camera.Size size : sizes) {
                if (maps.get(String.format("%dx%d", size.width, size.height)) != null) {
                    availbleSizes.add(new PreviewSize(size.width, size.height));
                }
            }
        }

        // The result is null when no candidate is landscape and at least 640 wide; the requested
        // size (320x240 from openCamera) is then applied anyway and an error is logged.
        PreviewSize bestSize = chooseOptimalSize(availbleSizes, desireWidth, desireHeight);
        PreviewSize result = null;
        if (bestSize != null) {
            result = new PreviewSize(bestSize.width, bestSize.height);
        } else {
            result = new PreviewSize(desireWidth, desireHeight);
            Log.e("CameraManager", "设置预览失败");
        }
        parameters.setPreviewSize(result.width, result.height);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // Focus mode, preview size and NV21 format are applied in this one call; the returned size
        // is what openCamera keeps in previewSize.
        camera.setParameters(parameters);
        return result;
    }


    /**
     * 选择最合适的预览尺寸
     *
     * @param sizes        尺寸列表
     * @param desireWith   期望的宽度
     * @param desireheight 期望的高度
     * @return 最合适的尺寸，找不到时为null
     */
    private PreviewSize chooseOptimalSize(List<PreviewSize> sizes, int desireWith, int desireheight) {
        PreviewSize choiceSize = null;
        try {
            List<PreviewSize> sizeList = new ArrayList<>();
            for (PreviewSize size : sizes) {
                //筛选宽大于高的尺寸
                if (size.width > size.height && size.width >= 640) {
                    sizeList.add(size);
                }
            }
            // The smallest qualifying width wins: from 1280x720, 640x480, 480x320 and 720x1280,
            // only the first two pass the filter and 640x480 is chosen.
            Collections.sort(sizeList, new SizeComparator(desireWith, desireheight));
            // With no qualifying size, get(0) throws IndexOutOfBoundsException; the catch swallows
            // it and the method returns null.
            choiceSize = sizeList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (choiceSize != null) {
            Log.e("getOptimalPreviewSize", choiceSize.width + "x" + choiceSize.height);
        }
        return choiceSize;
    }

    /**
     * 设置展示的方向，保证图像正向
     *
     * @param cameraId Camera ID
     * @param camera   对应的摄像头
     */
    @SuppressLint("NewApi")
    private void setCameraDisplayOrientation(int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int rotation = getActivity().getWindowManager().getDefaultDisplay()
                .getRotation();
        int degrees = 0;
        DisplayMetrics dm = new DisplayMetrics();
        Camera.getCameraInfo(cameraId, info);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Turns the display rotation constant into degrees; any other value leaves degrees at 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front example: a sensor orientation of 270 at rotation 0 gives (270+0)%360=270, and
            // the next line turns that into (360-270)%360=90.
            displayOrientation = (info.orientation + degrees) % 360;
            displayOrientation = (360 - displayOrientation) % 360; // compensate
            // the
            // mirror
        } else { // back-facing
            // Back example: a sensor of 90 at rotation 90 gives (90-90+360)%360=0; adding 360
            // keeps the value non-negative before the modulo.
            displayOrientation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(displayOrientation);


        //codec视频帧的编码方向
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            int displayRotation = degrees;
            rotationHint = computeRotation(displayRotation);
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotationHint = (360 - displayOrientation) % 360;
        } else {
            rotationHint = displayOrientation;
        }

    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.certify_video_recorder, container, false);
        initViews(root);

        return root;
    }

    private void initViews(View root) {


        progressDrawable = new CircleProgressDrawable(Color.parseColor("#FF552E"),
                WebUtils.dpToPx(3.0F, getActivity()),
                WebUtils.dpToPx(14.0F, getActivity()));

        surfaceView = (SurfaceView) root.findViewById(R.id.surfaceview);
        startButton = (ImageView) root.findViewById(R.id.btnStartStop);
        playerView = (VideoView) root.findViewById(R.id.video_player);
        messageView = (TextView) root.findViewById(R.id.txt_msg);
        cancelButton = root.findViewById(R.id.btn_cancel);

        startButton.setOnClickListener(this);
        startButton.setImageDrawable(progressDrawable);
        // When the ring completes, the take ends the same way as at the MediaRecorder duration
        // limit: pauseRecording, then notifyRecordFinish.
        progressDrawable.setProgressFinishListener(new CircleProgressDrawable.ProgressFinishListener() {
            @Override
            public void onProgressFinish() {
                pauseRecording();
                notifyRecordFinish();
            }
        });
        cancelButton.setOnClickListener(this);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);
        // This fragment receives the holder callbacks, which keep surfaceHolder current for
        // openCamera, surfaceChanged and startRecording.
        surfaceHolder.addCallback(this);


        // The prompt text comes from the hosting activity's intent extra "q", not from the
        // fragment arguments.
        messageView.setText(getActivity().getIntent().getStringExtra("q"));
    }

    //计算旋转角度
    private int computeRotation(int displayOrientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // Rounds to the nearest multiple of 90: 100 becomes ((100+45)/90)*90=90 and 140 becomes
        // 180.
        int degrees = ((displayOrientation + 45) / 90) * 90;

        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Reads the cameraId field, which is the same id openCamera passes on. Front sensor
            // 270 at 90 degrees gives (270-90+360)%360=180; back sensor 90 at 90 degrees gives
            // (90+90)%360=180.
            result = (info.orientation - degrees + 360) % 360;
        } else {  // back-facing
            result = (info.orientation + degrees) % 360;
        }
        return result;
    }

    @SuppressLint("NewApi")
    private void openCamera() {
        // Returns early while a camera is held; releaseCamera clears the field so the next
        // onResume opens it again.
        if (camera != null) {
            return;
        }

        // With a single camera, the back-facing id is used instead of the default front id.
        if (Camera.getNumberOfCameras() == 1) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            LogWritter.d("Video", "single camera");
        }

        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        if (previewSize == null) {
            previewSize = configurePreview(camera, cameraId, 320, 240);
        }
        // Fills displayOrientation and rotationHint, which setRotation below and startRecording
        // both read.
        setCameraDisplayOrientation(cameraId, camera);
        List<String> focusModes = parameters.getSupportedFocusModes();

        String focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        // Prefers continuous-video focus and falls back to auto focus; if neither is supported,
        // the focus mode is left unchanged.
        if (focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        } else {
            focusMode = Camera.Parameters.FOCUS_MODE_AUTO;//自动获取焦点
            if (focusModes.contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
        }
        // This Parameters object was read before configurePreview applied its own set, so the
        // chosen preview size is written into it again before setParameters.
        parameters.setPreviewSize(previewSize.width, previewSize.height);

        parameters.setRotation(rotationHint);
        camera.setParameters(parameters);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        // Without a surface yet, the preview waits for surfaceChanged; if starting it fails, the
        // camera is released and interceptBack is called.
        if (surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                releaseCamera();
                interceptBack();
            }
        }
    }


    //释放摄像头
    private void releaseCamera() {
        try {

            if (camera != null) {
                // lock first takes the camera back from MediaRecorder before release; errors are
                // swallowed, and finally always clears the field.
                camera.lock();
                camera.release();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            camera = null;
        }
    }

    //初始化视频简单版
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void startRecording(int focusType) {

        // Returns while the permissions are not granted; the request uses code 12, and
        // onRequestPermissionsResult calls startRecording again once they are granted.
        if (!PermissionUtil.requestFragmentPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 12)) {
            return;
        }

        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        // reset puts a reused recorder back to its initial state so the configuration below can be
        // applied again.
        recorder.reset();
        try {
            if (camera != null) {
                // unlock hands the camera to MediaRecorder, which setCamera needs; pauseRecording
                // later takes it back with reconnect.
                camera.lock();
                camera.unlock();
                recorder.setCamera(camera);
            }


            String path = "";
            CamcorderProfile profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // sizes, then output file and prepare.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Two bits per pixel per second: 640x480 gives 640*2*480 = 614400 bits per second.
            recorder.setVideoEncodingBitRate(previewSize.width * 2 * previewSize.height);
            recorder.setAudioChannels(1);
            // Audio sample rate and bitrate are the low-quality profile's values divided by 8; for
            // example, a profile bitrate of 96000 becomes 12000.
            recorder.setAudioSamplingRate(profile.audioSampleRate / 8);
            recorder.setAudioEncodingBitRate(profile.audioBitRate / 8);
            recorder.setAudioEncoder(profile.audioCodec);
            recorder.setVideoSize(previewSize.width, previewSize.height);
            // At 20000 ms, MediaRecorder reports MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to the
            // info listener set below.
            recorder.setMaxDuration(20000);//时长
            recorder.setPreviewDisplay(surfaceHolder.getSurface());
            recorder.setOrientationHint(rotationHint);
            //录制视频存放位置
            path = getActivity().getExternalCacheDir().getPath();
            File f = new File(path + "/videos");
            if (!f.exists()) {
                f.mkdir();
            }
            // The path is fixed, so each take replaces the previous file, which is deleted first.
            String videoPath = f + "/up.mp4";
            outputFile = new File(videoPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            recorder.setOutputFile(videoPath);
            recorder.prepare();
            // Registered after prepare and before start; reaching the limit ends the take the same
            // way the progress ring does.
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        pauseRecording();//20秒后录制完成
                        notifyRecordFinish();
                    }
                }
            });

            recorder.start();
            recording = true;

            progressDrawable.start();

            // The music argument selects the spoken prompt; values outside 0 to 3 play nothing.
            int music = getArguments().getInt("music");

            playSoundForMode(music);

        } catch (Throwable t) {
            // Any failure in setup or start shows a dialog, and its button finishes the activity.
            t.printStackTrace();
            showDialog("很抱歉,录制视频失败,请重试；如多次失败请换部手机试试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });
        }
    }

    private void stopRecorder() {

        // stop can throw when no valid data was recorded, so its exception is ignored; the
        // recorder is still released and set to null.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
            }
            recorder.release();
            recorder = null;
        }
    }

    private void playSoundForMode(int music) {
        int src;
        switch (music) {
            case 0://点头
                src = R.raw.cer_head;
                break;
            case 1://朗读
                src = R.raw.cer_read;
                break;
            case 2://摇头
                src = R.raw.cer_shake;
                break;
            case 3://张嘴
                src = R.raw.cer_mouth;
                break;
            default:
                return;
        }
        playSound(src);
    }

    private void pauseRecording() {
        // Stops the ring first; stop then reset keep the recorder object for the next take, unlike
        // stopRecorder, which releases it.
        progressDrawable.stop();
        try {
            recorder.stop();
            recorder.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (camera != null) {
            try {
                // reconnect locks the camera back to this process after MediaRecorder used it, so
                // the preview and a later take can continue.
                camera.reconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Cleared even when stop failed, so the start button accepts taps again.
        recording = false;
    }

    private void playSound(int resId) {
        try {
            // MediaPlayer.create returns null when the resource cannot be played; the resulting
            // exception is caught and the take goes on without sound.
            MediaPlayer mp = MediaPlayer.create(getContext(), resId);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyRecordFinish() {
        // The listener is optional; with none set, the file is simply left in the cache directory.
        if (finishListener != null) {
            finishListener.onRecordFinish(outputFile);
        }
    }


    public void setRecordFinishListener(RecordFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void onDestroyView() {
        // onPause, onDestroyView and onDetach all release the camera; repeated calls are harmless
        // because releaseCamera checks for null.
        releaseCamera();

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseCamera();
    }


    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so nothing is started.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 12:
                if (grantResults.length == 0) {
                    return;
                }
                // Only grantResults[0], the RECORD_AUDIO entry, decides whether recording starts.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRecording(0);
                } else {
                    showDialog("请开启相机权限，和录音权限后重试", null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Reopens the camera that onPause released; any failure shows a dialog whose button
            // finishes the activity.
            openCamera();
        } catch (Exception e) {
            showDialog("无法打开相机", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });
        }


    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The holder is stored first so later code sees the latest surface even when no camera is
        // open yet.
        surfaceHolder = holder;

        if (camera == null) {
            return;
        }
        try {
            // Covers the case where onResume opened the camera before the surface existed.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            interceptBack();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops any take in progress and releases the camera; a later openCamera then waits for a
        // new surface before previewing.
        surfaceView = null;
        surfaceHolder = null;
        stopRecorder();
        releaseCamera();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnStartStop) {
            // Taps during a take are ignored; only an ended take can be restarted.
            if (recording) {
                return;
            }

        } else if (id == R.id.btn_cancel) {
            getActivity().finish();
            return;
        } else if (id == R.id.btn_recode) {
            // Logs the reshot action and stops playback of the previous take before recording
            // again.
            WubaAgent.getInstance().onAction("movie", "button", "reshot");
            playerView.stopPlayback();
        } else {
            return;
        }
        // Reached only for the start button while idle and for the reshot button.
        startRecording(0);

    }

    /**
     * Implemented by the host to receive the recorded file once a take ends.
     */
    public interface RecordFinishListener {
        void onRecordFinish(File file);
    }
}
