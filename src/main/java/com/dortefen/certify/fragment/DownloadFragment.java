/*
 * Checks that the face-recognition components are ready, downloads a model archive when one is
 * needed, and then launches face recognition. onCreate wires a ResourceDownloader whose progress
 * callbacks store the last value in progress and, while the fragment is resumed, pass it to
 * updateProgress. onViewCreated starts a background thread that queues the model task only for the
 * "tencent" face type and then starts the downloader. Reaching 100 either opens recognition at
 * once or, when the fragment is not resumed, sets downloadFinished so that onResume opens it
 * later; progress then becomes -1 and the next resume removes the fragment.
 */
package com.dortefen.certify.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.FileHasher;
import com.dortefen.certify.helper.ResourceDownloader;

import java.io.File;

public class DownloadFragment extends BaseCertifyFragment implements View.OnClickListener {
    private TextView statusText;
    /**
     * Face parameters read once in onCreate; their face type decides whether a downloaded model is
     * required.
     */
    private FaceAuthResult faceVerifyResult;

    private ProgressBar progressBar;// 下载进度条
    private ResourceDownloader downloader;

    private File cacheDir;//缓存文件夹
    private File libsDir;//SO文件夹
    private File faceModelDir;//人脸模型路径

    /**
     * 要更新的zip包下载路径
     */
    private String modelUrl = "https://cdn.certify.example/certify/assets20210115.zip";
    /**
     * 是否下载完毕
     */
    private boolean downloadFinished = false;

    /**
     * 保存最后一个进度状态
     * -1 已拉起过人脸识别
     */
    public int progress = 0;
    private boolean checking = false;
    /**
     * Captured in onActivityCreated so the face callback can finish the activity without calling
     * getActivity.
     */
    private Activity activity = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than the OK button acts as a back press.
        if (v.getId() != R.id.btn_ok) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Registered in onCreateView as FaceHelper's pending callback; whatever code recognition
     * returns, it only finishes the captured activity.
     */
    private FaceHelper.FaceCallback faceVerifyListener = new FaceHelper.FaceCallback() {

        @Override
        public void onFaceVerify(int code, FaceAuthResult result) {
            if (activity != null) {
                activity.finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        faceVerifyResult = FaceHelper.getInstance((Activity) null).getFaceParams();
        faceModelDir = new File(ResourceDownloader.getModelPath(getActivity()));//人脸库文件路径
        libsDir = getActivity().getDir("libsnew", Context.MODE_PRIVATE);
        downloader = new ResourceDownloader(getContext());//资源下载器
        downloader.setListener(new ResourceDownloader.DownloadListener() {

            @Override
            public void onProgress(int progress, String msg) {
                DownloadFragment.this.progress = progress;
                if (progress == 100) {//下载完成
                    // Becomes true only when the download ends while the fragment is not resumed,
                    // so onResume can start recognition; when resumed, updateProgress below
                    // handles 100 directly.
                    downloadFinished = !DownloadFragment.this.isResumed();//标记一下
                }
                // UI updates are skipped while not resumed, but the progress field still keeps the
                // last value.
                if (DownloadFragment.this.isResumed()) {
                    updateProgress(progress, msg);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FaceHelper.getInstance(getActivity()).setPendingCallback(faceVerifyListener);
        return inflater.inflate(R.layout.certify_fragment_download, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloader.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 10 is handled here.
        if (requestCode == 10) {
            // An empty result array means the permission request was interrupted, so nothing is
            // shown.
            if (grantResults.length == 0) {//用户中断
                return;
            }
            // A non-zero value means not granted, because PackageManager.PERMISSION_GRANTED is 0.
            if (grantResults[0] != 0) {//如果不为0，没有相机权限
                showStatus("相机权限未开启，无法完成人脸识别");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completion that arrived while paused: recognition is opened now, and progress is set to
        // -1 so the next resume knows it was already launched.
        if (downloadFinished) {
            FaceHelper.getInstance((Activity) null).openFace(getActivity());//直接打开照相功能
            downloadFinished = false;
            progress = -1;
        } else if (progress < 0) {//已拉起过人脸识别，移除本页
            // commitAllowingStateLoss keeps the removal from throwing if the activity state has
            // already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private boolean verifyChecksum(File file, String hash) {
        // Needs the file to exist and its MD5 to equal the expected hex string in either letter
        // case.
        return file.exists() && hash.equalsIgnoreCase(FileHasher.getFileMd5(file));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cacheDir = getActivity().getCacheDir();
        progressBar = (ProgressBar) view.findViewById(R.id.cer_prg);
        statusText = (TextView) view.findViewById(R.id.txt_msg);
        // Runs only on a fresh creation; after a state restore no new checking thread is started.
        if (savedInstanceState == null) {

            // Prevents a second checking thread while an earlier download is still running.
            if (downloader.isAlive()) {//如果下载流程线程还活着
                return;
            }
            statusText.setText("环境监测中");
            checking = false;
            Log.d("TAG", "start");
            // The checks sleep and may download, so they run off the main thread; every UI change
            // goes through showStatus or updateProgress, which post to the view.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sleepBriefly();
                    showStatus("检查权限");
                    while (isResumed() && checking) {//需要确认权限
                        sleepBriefly();
                    }
                    showStatus("正在检查组件");
                    if (faceVerifyResult.getFaceType().equals("tencent")) {
                        FileHasher.DownloadTask2 task = new FileHasher.DownloadTask2();//腾讯才需要下载模型

                        // The task is queued only when the model file is missing or fails its
                        // checksum; with a valid model the downloader starts with no task.
                        if (!isTencentModelValid()) {//无效的模型文件
                            task.url = modelUrl;
                            task.cacheDir = cacheDir;//缓存，
                            task.targetDir = faceModelDir;//模型保存到私有目录
                            task.md5 = "aa65f6bab24e5fe2ec64ce7f47cc0b24";//校验用的md5值
                            downloader.addTask(task);
                        }
                    } else {
                        // Non-tencent types need no download; reporting 100 here makes
                        // updateProgress open recognition straight away.
                        if (getActivity() != null) {
                            updateProgress(100, "已是最新版");
                            sleepBriefly();
                        } else {//无Activity时，等恢复后再拉起人脸识别
                            downloadFinished = true;
                        }
                    }
                    // Started in every branch, including when no task was queued.
                    downloader.start();
                }
            }).start();
        }
    }

    /**
     * A fixed 200 ms pause between check steps; an interrupt is only printed and the step carries
     * on.
     */
    private void sleepBriefly() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the checking thread and from the downloader callback, so the work is posted to
     * the status view's UI thread.
     */
    private void updateProgress(final int progress, final String msg) {
        statusText.post(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                statusText.setText(msg);
                // At 100, and only while still attached, the components are checked again: a
                // failure shows a dialog whose button finishes the activity, a success opens face
                // recognition.
                if (progress == 100 && getFragmentManager() != null) {
                    if (!isComponentReady()) {
                        showDialog("资源更新失败", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                        return;
                    }
                    FaceHelper.getInstance((Activity) null).openFace(getActivity());//直接打开照相功能
                }
            }
        });

    }

    /**
     * Posts the text to the UI thread because the background checking thread calls it.
     */
    private void showStatus(final String msg) {
        statusText.post(new Runnable() {

            @Override
            public void run() {
                statusText.setText(msg);
            }
        });
    }

    /**
     * Only the "tencent" type depends on a downloaded model; every other type counts as ready.
     */
    private boolean isComponentReady() {
        if (faceVerifyResult.getFaceType().equals("tencent")) {
            return isTencentModelValid();
        }
        return true;
    }

    /**
     * 检测模型文件夹下面的模型文件
     */
    private boolean isTencentModelValid() {
        if (!faceModelDir.exists()) {
            faceModelDir.getParentFile().delete();
            return false;
        }
        // The model counts as valid only when wb_PE.dat inside the model folder matches its
        // expected MD5.
        return verifyChecksum(new File(faceModelDir.getAbsolutePath() + "/wb_PE.dat"), "EC158C324B7E61C41ABB38FA54A00223");
    }
}
