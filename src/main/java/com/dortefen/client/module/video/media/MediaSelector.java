/*
 * Reads video, image and audio entries from the device's shared media store through one shared
 * instance. init must run first to capture a content resolver; until then getFileInfoList logs and
 * returns an empty list. getFileInfoList picks one query method by type. Each method queries the
 * external content URI newest-modified first, with optional LIMIT/OFFSET paging, skips unreadable
 * or empty files, keeps only certain file-name extensions and turns each kept row into a
 * FileInfoVo. An exception ends the read, is logged, and the rows collected so far are returned.
 */
package com.dortefen.client.module.video.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.io.File;
import java.util.ArrayList;

public class MediaSelector {
    private static final String TAG = "Selector";
    /**
     * 选择器单例
     */
    private static MediaSelector instance = new MediaSelector();
    // 读取本地视频文件字段
    private String[] mediaVideoColumns = new String[] {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
    };
    // 视频数据查询条件
    private static final String SELECTION_VIDEO_SIZE = MediaStore.Video.Media.MIME_TYPE
            + "=? and "
            + MediaStore.Video.Media.DURATION
            + ">=?";
    // 1.图片最小尺寸查询条件
    private static final String SELECTION_IMAGE_SIZE = MediaStore.Images.Media.SIZE
            + " > ? or "
            + MediaStore.Images.Media.SIZE
            + " is null";
    // 2.图片视频类型查询条件
    private static final String SELECTION_IMAGE_TYPE = MediaStore.Images.Media.MIME_TYPE
            + "=? or "
            + MediaStore.Images.Media.MIME_TYPE
            + "=?";
    // 读取本地图片文件字段
    private String[] mediaImagesColumns = new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.SIZE
    };

    // 读取本地音频文件字段
    private String[] mediaAudioColumns = new String[] {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.SIZE
    };
    // 音频数据查询条件
    private static final String SELECTION_AUDIO_SIZE = MediaStore.Audio.Media.MIME_TYPE
            + "=? and "
            + MediaStore.Audio.Media.DURATION
            + ">=?";


    /**
     * 基于Application context的ContentResolver
     */
    private ContentResolver mContentResolver;

    /**
     * 获取MediaSelector单例
     */
    public static MediaSelector getInstance() {
        return instance;
    }

    /**
     * The private constructor leaves getInstance as the way in, so every caller shares the one
     * content resolver set by init.
     */
    private MediaSelector() {
    }

    /**
     * 初始化文件选择器
     *
     * @param context application context
     */
    public void init(Context context) {
        // The resolver comes from the application context rather than the caller's activity.
        // Calling init again replaces it.
        this.mContentResolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * 获取文件详细信息集合
     *
     * @return 文件详细信息集合
     */
    public ArrayList<FileInfoVo> getFileInfoList(SelectMediaPresenter.MediaSelectorParameter parameter) {
        // Every path returns a list and never null, so callers can pass the result straight to
        // addAll.
        ArrayList<FileInfoVo> fileInfoList = new ArrayList<>();
        if (parameter == null) {
            Logger.e(TAG, "传递参数为null");
            return fileInfoList;
        }
        if (mContentResolver == null) {
            Logger.e(TAG, "读取本地文件失败，ContentResolver为null");
            return fileInfoList;
        }
        int loadType = parameter.loadType;
        if (loadType == SelectMediaPresenter.MEDIA_SELECTOR_TYPE_VIDEO) {
            fileInfoList = getVideoFileInfoList(parameter);
        } else if (loadType == SelectMediaPresenter.MEDIA_SELECTOR_TYPE_IMAGE) {
            fileInfoList = getImageFileInfoList(parameter);
        } else if (loadType == SelectMediaPresenter.MEDIA_SELECTOR_TYPE_AUDIO) {
            fileInfoList = getAudioFileInfoList(parameter);
        }

        // MEDIA_SELECTOR_TYPE_MEDIA, or any unknown type, matches no branch and yields the empty
        // list. The presenter splits a mixed request into separate image and video calls before it
        // gets here.
        return fileInfoList;
    }

    private ArrayList<FileInfoVo> getAudioFileInfoList(SelectMediaPresenter.MediaSelectorParameter parameter) {
        ArrayList<FileInfoVo> fileInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int loadNumber = parameter.loadNumber;
            int loadOffset = parameter.loadOffset;
            // 查询条件
            String orderBy;
            // Paging rides on the sort clause. For example, loadNumber 20 with loadOffset 40 gives
            // "date_modified  desc LIMIT  20 OFFSET 40", which is rows 41 to 60, newest first. A
            // loadNumber of zero loads everything. The column name is shared by all media tables,
            // so the video constant works for audio. LIMIT applies before the file and extension
            // checks below, so a page can hold fewer than loadNumber entries.
            if (loadNumber > 0) {
                orderBy = MediaStore.Video.Media.DATE_MODIFIED + "  desc LIMIT  " + loadNumber + " OFFSET " + loadOffset;
            } else {
                orderBy = MediaStore.Video.Media.DATE_MODIFIED + "  desc";
            }
            // No selection is passed, so every audio row in the store is read and filtered only in
            // the loop.
            cursor = mContentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaAudioColumns, null, null, orderBy);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        FileInfoVo audioFileInfo = new FileInfoVo();
                        audioFileInfo.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                        File file = new File(audioFileInfo.filePath);
                        // 不可读或者空文件直接跳过
                        if (!file.canRead() || file.length() ==0) continue;
                        audioFileInfo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                        // 音频时长
                        long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                        // A negative stored duration is clamped to 0.
                        audioFileInfo.duration = (duration >= 0) ? duration : 0L;
                        audioFileInfo.type = parameter.loadType;
                        audioFileInfo.modifyDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
                        audioFileInfo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow((MediaStore.Audio.Media.SIZE)));
                        //仅限mp3 才能播放
                        if(!TextUtils.isEmpty(audioFileInfo.fileName) && audioFileInfo.fileName.endsWith(".mp3")) {
                            fileInfoList.add(audioFileInfo);
                        }
                        // This also logs rows that the extension check just dropped.
                        Logger.d(TAG, "audioFileInfo = " + audioFileInfo.toString());
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "读取音频文件失败：" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfoList;
    }

    /**
     * 读取Video视频文件工具方法
     *
     * @param parameter 传递参数包括开始读取位置以及读取条目数量
     * @return 视频文件详细信息集合
     */
    private ArrayList<FileInfoVo> getVideoFileInfoList(SelectMediaPresenter.MediaSelectorParameter parameter) {
        ArrayList<FileInfoVo> fileInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int loadNumber = parameter.loadNumber;
            int loadOffset = parameter.loadOffset;
            // 查询条件
            String orderBy;
            if (loadNumber > 0) {
                orderBy = MediaStore.Video.Media.DATE_MODIFIED + "  desc LIMIT  " + loadNumber + " OFFSET " + loadOffset;
            } else {
                orderBy = MediaStore.Video.Media.DATE_MODIFIED + "  desc";
            }
            // 视频数据查询参数
            String videoSize = "1000";
            String[] videoRegionSize = new String[] { "video/mp4", videoSize };
            cursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaVideoColumns, SELECTION_VIDEO_SIZE, videoRegionSize, orderBy);
            if (cursor != null) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                if (cursor.moveToFirst()) {
                    do {
                        FileInfoVo videoFileInfo = new FileInfoVo();
                        videoFileInfo.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File file = new File(videoFileInfo.filePath);
                        // 不可读或者空文件直接跳过
                        if (!file.canRead() || file.length() ==0) continue;
                        videoFileInfo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                        // 视频时长
                        long duration = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                        videoFileInfo.duration = (duration >= 0) ? duration : 0L;
                        videoFileInfo.type = parameter.loadType;
                        videoFileInfo.modifyDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));
                        videoFileInfo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow((MediaStore.Video.Media.SIZE)));
                        //宽、高
                        videoFileInfo.audioWidth = cursor.getInt(cursor.getColumnIndexOrThrow((MediaStore.Video.Media.WIDTH)));
                        videoFileInfo.audioHeight = cursor.getInt(cursor.getColumnIndexOrThrow((MediaStore.Video.Media.HEIGHT)));
                        // A lowercase .mp4 name is required on top of the video/mp4 MIME match.
                        if(!TextUtils.isEmpty(videoFileInfo.fileName) && videoFileInfo.fileName.endsWith(".mp4")) {
                            fileInfoList.add(videoFileInfo);
                        }
                    } while (cursor.moveToNext());
                }
                retriever.release();
            }
        } catch (Exception e) {
            Logger.e(TAG, "读取视频文件失败：" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfoList;
    }

    /**
     * 读取图片文件工具方法
     *
     * @param parameter 传递参数包括开始读取位置、读取条目数量以及最小文件尺寸
     * @return 图片文件详细信息集合
     */
    private ArrayList<FileInfoVo> getImageFileInfoList(SelectMediaPresenter.MediaSelectorParameter parameter) {
        ArrayList<FileInfoVo> fileInfoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int loadNumber = parameter.loadNumber;
            int loadOffset = parameter.loadOffset;
            int minSize = parameter.minSize;
            // 查询条件
            String orderBy;
            // The paging works the same way as in the audio query. The sort column name is the
            // same across media tables.
            if (loadNumber > 0) {
                orderBy = MediaStore.Audio.Media.DATE_MODIFIED + "  desc LIMIT  " + loadNumber + " OFFSET " + loadOffset;
            } else {
                orderBy = MediaStore.Audio.Media.DATE_MODIFIED + "  desc";
            }
            // 图片最小尺寸查询参数
            String imageSelection;
            String[] imageSizeAndTypeArray;
            // A positive minSize adds the size test to the type test. The parentheses keep each OR
            // inside its own group, because AND binds tighter than OR in SQL. For minSize 2048 the
            // selection is (mime_type=? or mime_type=?) and (_size > ? or _size is null), with
            // arguments image/jpeg, image/png and 2048. Rows with no recorded size still pass.
            if (minSize > 0) {
                imageSelection = "(" + SELECTION_IMAGE_TYPE + ") and (" + SELECTION_IMAGE_SIZE + ")";
                imageSizeAndTypeArray = new String[] {"image/jpeg", "image/png", String.valueOf(minSize) };
            } else {
                imageSelection = SELECTION_IMAGE_TYPE;
                imageSizeAndTypeArray = new String[] {"image/jpeg", "image/png" };
            }
            cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaImagesColumns, imageSelection, imageSizeAndTypeArray, orderBy);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        FileInfoVo imageFileInfo = new FileInfoVo();
                        imageFileInfo.filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        File file = new File(imageFileInfo.filePath);
                        // Unreadable or zero-length files are skipped. The cursor still advances
                        // through the do-while condition.
                        if (!file.canRead() || file.length() ==0) continue;
                        imageFileInfo.modifyDate = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
                        imageFileInfo.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow((MediaStore.Images.Media.SIZE)));
                        imageFileInfo.type = parameter.loadType;
                        imageFileInfo.fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                        // Only lowercase .jpg, .jpeg or .png names are kept. Image entries get no
                        // duration or dimensions.
                        if(!TextUtils.isEmpty(imageFileInfo.fileName)
                                && (imageFileInfo.fileName.endsWith(".jpg") || imageFileInfo.fileName.endsWith(".jpeg") || imageFileInfo.fileName.endsWith(".png"))) {
                            fileInfoList.add(imageFileInfo);
                        }
                        Logger.d(TAG, "imageFileInfo = " + imageFileInfo.toString());
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "读取图片文件失败：" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfoList;
    }

    /**
     * 获取视频时长
     *
     * @param retriever 媒体信息获取类
     * @param filePath  文件路径
     * @return 视频时长（毫秒）
     */
    private long getVideoDuration(MediaMetadataRetriever retriever, String filePath) {
        // Returns 0 for a null retriever or an empty path. It also returns 0 when reading the file
        // fails, including when no duration value is present and parseLong rejects it.
        long duration = 0;
        if (retriever == null || TextUtils.isEmpty(filePath)) {
            return duration;
        }
        try {
            // 视频时长
            retriever.setDataSource(filePath);
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            Logger.e(TAG, "读取视频时长错误: " + e.toString());
        }
        return duration;
    }
}
