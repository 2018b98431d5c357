/*
 * Coordinates media loading for a screen. The screen attaches itself, then onCreate requests
 * storage permissions and initialises the shared MediaSelector. loadFileList checks a request and
 * posts it to a background HandlerThread that the constructor starts. There, MediaSelector is
 * queried, with images and videos merged for the mixed type, and the list is posted back to the
 * main thread, where it is delivered only if a view is still attached. Call order matters:
 * attachView before onCreate, onCreate before loading so the selector has a resolver, and release
 * to stop the thread.
 */
package com.dortefen.client.module.video.media;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;
import java.util.List;

public class SelectMediaPresenter {
    private static final String TAG = "SelectorPresenter";
    // 获取视频文件
    public static final int MEDIA_SELECTOR_TYPE_VIDEO = 0;
    // 获取图片文件
    public static final int MEDIA_SELECTOR_TYPE_IMAGE = 1;
    // 获取音频文件
    public static final int MEDIA_SELECTOR_TYPE_AUDIO = 2;
    // 获取混合文件
    public static final int MEDIA_SELECTOR_TYPE_MEDIA = 3;

    /**
     * 获取文件异步获取msg根据文件类型
     */
    private Handler mFileSelectorHandler;

    /**
     * 参数错误
     */
    public static final int MEDIA_SELECTOR_ERROR_CODE_PARAM_ERROR = 1001;

    /**
     * 切回主线程回调结果
     */
    private Handler mMainHandler;

    /**
     * 获取文件后的回调
     */
    private ISelectorMediaView mSelectorMediaView;

    /**
     * 读取文件的后台线程
     */
    private HandlerThread mHandlerThread = new HandlerThread("FileSelector", Process.THREAD_PRIORITY_BACKGROUND);

    /**
     * The thread starts at construction. getLooper blocks until that thread's looper exists, so
     * the handler is ready before the constructor returns.
     */
    public SelectMediaPresenter() {
        mHandlerThread.start();
        mFileSelectorHandler = new FileSelectorHandler(mHandlerThread.getLooper());
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void attachView(ISelectorMediaView iSelectorMediaView) {
        mSelectorMediaView = iSelectorMediaView;
    }

    /**
     * Results still in flight after this are dropped by the null check in the posted callback.
     */
    public void detachView() {
        mSelectorMediaView = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Fails fast, because initPermission and MediaSelector.init both need the attached view's
        // activity.
        if (mSelectorMediaView == null) {
            throw new RuntimeException(TAG + "请先调用attachView()方法！");
        }
        if (mSelectorMediaView.getActivity() == null) {
            throw new RuntimeException(TAG + "当前Activity为null,无法选择文件");
        }
        // 申请存储权限
        initPermission();
        // 初始化文件选择器
        MediaSelector.getInstance().init(mSelectorMediaView.getActivity().getApplicationContext());
    }

    /**
     * quit removes queued requests that haven't started. A load already running still finishes and
     * posts its result.
     */
    public void release() {
        if (mHandlerThread != null) {
            mHandlerThread.quit();
        }
    }

    /**
     * 获取文件管理存储权限
     */
    private void initPermission() {
        if (mSelectorMediaView != null) {
            List<String> permissionList = new ArrayList<>();
            // 外部存储读取权限
            if (mSelectorMediaView.getActivity()
                    .checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // 外部存储写入权限
            if (mSelectorMediaView.getActivity()
                    .checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Only the missing permissions are requested, with request code 1. Nothing is
            // requested when both are already granted.
            if (permissionList.size() > 0) {
                String[] array = permissionList.toArray(new String[permissionList.size()]);
                ActivityCompat.requestPermissions(mSelectorMediaView.getActivity(), array, 1);
            }
        }
    }

    /**
     * 根据参数获取图片、视频、音频文件信息
     */
    public void loadFileList(MediaSelectorParameter parameter) {
        if (mFileSelectorHandler == null) {
            Logger.e(TAG, "获取文件失败");
            return;
        }
        if (mSelectorMediaView == null) {
            Logger.e(TAG, "请先初始化MediaSelector");
            return;
        }
        if (parameter == null) {
            mSelectorMediaView.onError(MEDIA_SELECTOR_ERROR_CODE_PARAM_ERROR, "参数不能为null");
            return;
        }
        // A loadNumber of 0 passes this check. MediaSelector then adds no LIMIT and loads every
        // matching file.
        if (parameter.loadNumber < 0) {
            mSelectorMediaView.onError(MEDIA_SELECTOR_ERROR_CODE_PARAM_ERROR, "获取文件数量必须大于0");
            return;
        }
        if (parameter.loadOffset < 0) {
            mSelectorMediaView.onError(MEDIA_SELECTOR_ERROR_CODE_PARAM_ERROR, "获取文件偏移量不能为负数");
            return;
        }
        // 获取视频或图片文件
        Message msg = Message.obtain();
        // The handler reads only msg.obj; the type in what is not consulted there.
        msg.what = parameter.loadType;
        msg.obj = parameter;
        mFileSelectorHandler.sendMessage(msg);
    }

    /**
     * 获取文件的参数类，包括是视频还是图片文件，开始加载位置以及加载条目个数
     */
    public static class MediaSelectorParameter {
        /**
         * 加载数据类别（MEDIA_SELECTOR_TYPE_VIDEO MEDIA_SELECTOR_TYPE_IMAGE MEDIA_SELECTOR_TYPE_AUDIO MEDIA_SELECTOR_TYPE_MEDIA）
         */
        public int loadType;
        /**
         * 加载条目数量
         */
        public int loadNumber;
        /**
         * 加载数据偏移量（加载数据从第几条开始）
         */
        public int loadOffset;
        /**
         * 最小文件尺寸
         */
        public int minSize;

        public MediaSelectorParameter(int type, int number, int offset, int size) {
            loadType = type;
            loadNumber = number;
            loadOffset = offset;
            minSize = size;
        }
    }

    /**
     * 获取视频、图片文件子线程Hander
     */
    private class FileSelectorHandler extends Handler {
        public FileSelectorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Runs on the background thread, so the media store queries below never block the main
            // thread.
            MediaSelectorParameter reqParameter = (MediaSelectorParameter) msg.obj;
            loadFileInfoList(reqParameter);
        }

        /**
         * 子线程中加载视频、图片、音频文件
         *
         *@param parameter 加载视频或图片文件参数
         */
        private void loadFileInfoList(MediaSelectorParameter parameter) {
            ArrayList<FileInfoVo> tmpList = new ArrayList<>();
            // The mixed type ignores the caller's number, offset and minSize. It always takes the
            // newest 25 images and 25 videos from offset 0, so at most 50 items.
            if (parameter.loadType == SelectMediaPresenter.MEDIA_SELECTOR_TYPE_MEDIA) {
                // 获取图片文件
                ArrayList<FileInfoVo> tmpImageFileList = MediaSelector.getInstance().getFileInfoList(new MediaSelectorParameter(MEDIA_SELECTOR_TYPE_IMAGE, 25, 0, 0));
                // 获取视频文件
                ArrayList<FileInfoVo> tmpVideoFileList = MediaSelector.getInstance().getFileInfoList(new MediaSelectorParameter(MEDIA_SELECTOR_TYPE_VIDEO, 25, 0, 0));
                tmpList.addAll(tmpImageFileList);
                tmpList.addAll(tmpVideoFileList);
                // 对视频图片列表进行排序，根据最后修改日期进行排序
                sortMediaList(tmpList);
            } else {
                tmpList.addAll(MediaSelector.getInstance().getFileInfoList(parameter));
            }
            // 切换主线程去更新界面UI
            mMainHandler.post(() -> {
                if (mSelectorMediaView != null) {
                    mSelectorMediaView.onLoadedFileList(tmpList);
                }
            });
        }

        /**
         * 按照最后修改时间降序排列
         */
        private void sortMediaList(ArrayList<FileInfoVo> Files) {
            // A bubble sort that puts the newest modifyDate first and swaps only on a strict
            // less-than, so equal dates keep images ahead of videos. Example: dates 5, 9, 7. At
            // j=0, 5 < 9 swaps to 9, 5, 7. At j=1, 5 < 7 swaps to 9, 7, 5. The later passes change
            // nothing.
            if (Files == null) {
                return;
            }
            int arraySize = Files.size();
            if (arraySize <= 1) {
                return;
            }
            for (int i = 0; i < arraySize; i++) {
                for (int j = 0; j < arraySize - i - 1; j++) {
                    if (Files.get(j).modifyDate < Files.get(j + 1).modifyDate) {
                        FileInfoVo tmpFile = Files.get(j);
                        Files.set(j, Files.get(j + 1));
                        Files.set(j + 1, tmpFile);
                    }
                }
            }
        }
    }
}
