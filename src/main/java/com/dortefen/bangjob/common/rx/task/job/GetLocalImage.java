/*
 * Produces a Bitmap from local storage in one of two modes, chosen by which constructor ran. A
 * full path is decoded through CompressUtils at a 768 by 454 target size. A directory and file
 * name are decoded whole and rotated to match the EXIF orientation tag. Decoding runs inside map
 * on the io scheduler, and the Bitmap is delivered on the Android main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads a local image as a Bitmap. A single path is reduced in size for display; a directory and
 * file name are loaded through getLocalImage.
 */
public class GetLocalImage extends RetrofitTask<Bitmap> {
    private String fileDir;
    private String fileName;
    private String filePath;
    /**
     * Target dimensions passed to CompressUtils.getCompressedBitmap, used only in the single-path
     * mode.
     */
    public static final int SAMPLE_WIDTH = 768;
    public static final int SAMPLE_HEIGHT = 454;

    /**
     * Sets only fileDir and fileName, so exeForObservable loads the file through getLocalImage.
     */
    public GetLocalImage(String fileDir, String fileName) {
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public GetLocalImage(String filePath){
        this.filePath = filePath;
    }


    @Override
    public Observable<Bitmap> exeForObservable() {
        // A non-null filePath means the single-path constructor ran; otherwise the directory and
        // name pair is used. The existence checks in getLocalImage run here on the calling thread,
        // since only the work inside map moves to io.
        Observable<Bitmap> source = filePath != null ? getCompressedImage(filePath) : getLocalImage(fileDir, fileName);
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private Observable<Bitmap> getCompressedImage(String imagePath){
        return Observable.just(imagePath).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String imagePath) {
                return CompressUtils.getCompressedBitmap(imagePath, SAMPLE_WIDTH, SAMPLE_HEIGHT);
            }
        });
    }
    private Observable<Bitmap> getLocalImage(String fileDir, String fileName) {
        File dir = new File(fileDir);
        if (!dir.exists()) {
            // A missing directory or file gives an Observable that completes without emitting, so
            // subscribers get neither a Bitmap nor an error.
            return Observable.empty();
        } else {
            File file = new File(dir, fileName);
            if (!file.exists()) {
                return Observable.empty();
            } else {
                return Observable.just(file).map(new Func1<File, Bitmap>() {
                    @Override
                    public Bitmap call(File file) {
                        return getBitmapFromFile(file);
                    }
                });
            }
        }
    }


    /**
     * Returns null when the file cannot be opened or read, because the IOException is caught and
     * dropped. The stream is closed whenever it was opened.
     */
    private Bitmap getBitmapFromFile(File file) {
        Bitmap bitmap = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            bitmap = BitmapFactory.decodeStream(
                    bufferedInputStream);
            // Orientation is read from the EXIF data of the same file that was just decoded.
            bitmap = correctImageOrientation(bitmap, file.getPath());
        } catch (IOException e) {

        } finally {
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Maps the EXIF orientation to a rotation: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
     * and 270 degrees. Every other value leaves the bitmap as decoded, including the flip
     * orientations and a failed EXIF read. For example, a 4000 by 3000 image tagged ROTATE_90
     * comes back as 3000 by 4000.
     */
    private Bitmap correctImageOrientation(Bitmap bitmap, String imagePath) {
        Logger.td("localimage01","localimage01>>>>>"+imagePath);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int ori = ExifInterface.ORIENTATION_NORMAL;
        int degree = 0;
        if (exif != null) {
            // 读取图片中相机方向信息
            ori = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Logger.td("localimage01","localimage01>>>>>>>>>>>exif ori="+ori);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        }

        Logger.td("localimage01","localimage01>>>>>"+degree);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The filter flag is true, so rotated pixels are smoothed. Width and height swap for
            // 90 and 270 degrees.
            Bitmap tempBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // createBitmap can return the same instance, so the source is recycled only when a new
            // bitmap replaced it.
            if (tempBitmap != bitmap) {
                bitmap.recycle();
                bitmap = tempBitmap;
            }
        }
        return bitmap;
    }

}
