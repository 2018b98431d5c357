/*
 * Static helpers for the SDK's file work: deleting files and folders, appending to and reading
 * UTF-8 text files, reporting free space and folder sizes in MB, and turning Android Uris into
 * local paths or File objects. Image caching uses one folder, IMAGE_DIR under the app's internal
 * files directory, which getOrCreateDir makes on demand. copyFile writes into that folder,
 * clearImageCache empties it on a background task, and copyUriToFile fills it when a Uri cannot be
 * read as a path. getFileExtension chains uriToFile with a suffix lookup and, failing that, a
 * check of the file's header bytes. Many methods swallow exceptions and signal failure by
 * returning null, false, 0 or the unchanged source path.
 */
package com.dortefen.loginsdk.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.utils.bitmap.DefaultImageHeaderParser;
import com.dortefen.loginsdk.utils.bitmap.ImageHeaderParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件是操作类
 */
public class FileUtils {
    /**
     * Name of the image cache subfolder; getOrCreateDir joins it to the internal files path, so
     * the clearing code and the copying code both use the same folder.
     */
    public final static String IMAGE_DIR = "image";

    /**
     * 清除所有的图像缓存
     */
    public static void clearImageCache() {
        // Deletion is handed to TaskExecutor instead of running on the caller's thread.
        // getOrCreateDir recreates the folder just before the walk, and deleteRecursively then
        // removes the folder itself as well as its contents.
        DelayedTask loader = new DelayedTask("deleteImageFile") {
            @Override
            public void run() {
                File dirFile = getOrCreateDir(LoginSettings.appContext, IMAGE_DIR);
                deleteRecursively(dirFile);
            }
        };
        TaskExecutor.execute(loader);
    }


    /**
     * 删除所有文件和文件夹
     *
     * @param file 要删除的文件或文件夹
     */
    public static void deleteRecursively(File file) {
        // Null is ignored. An exception during the walk is printed and ends the walk, leaving
        // whatever was not yet deleted in place.
        if (file == null) {
            return;
        }
        try {
            if (file.exists()) {
                // The results of delete are not checked, so an entry that cannot be removed stays,
                // and its parent folder then stays too because it is not empty.
                File[] files = file.listFiles();
                // 删除所有文件
                for (File f : files) {
                    if (f.exists()) { // 判断是否存在
                        // 如果遍历的元素还是个文件夹,就递归删除里面的东西
                        if (f.isDirectory()) {
                            deleteRecursively(f);
                        } else {
                            // 因为删除文件夹,必须要先把里面的所有文件都删除掉,才能删除文件夹
                            f.delete();
                        }
                    }
                }
                // 删除文件夹
                file.delete();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 删除指定文件夹下的指定文件
     *
     * @param folderPath 文件目录
     * @param fileName   文件名字
     * @return boolean是否删除成功
     */
    public static boolean deleteFileInDir(String folderPath, String fileName) {
        // Only a regular file is removed. A folder or an absent path gives false without touching
        // anything; otherwise the result of File.delete is returned.
        File file = new File(folderPath, fileName);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 往文件中追加内容
     *
     * @param folderPath 文件目录
     * @param fileName   文件名字
     * @param content    追加的字符串
     * @return 成功时返回空字符串，失败时返回null
     */
    public static String appendToFile(String folderPath, String fileName, String content) throws IOException {
        // Null or empty content returns null before any folder or file is created.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Nothing is ever appended to this buffer, so a successful write returns the empty string,
        // while a write error is logged and null is returned.
        StringBuffer outString = new StringBuffer();
        File dirFile = new File(folderPath);
        // Missing parent folders and the file itself are created first. An IOException from
        // createNewFile goes to the caller, unlike write errors, which are caught below.
        if (!dirFile.exists())
            dirFile.mkdirs();
        File file = new File(folderPath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileWriter outputStream = null;
        try {
            // The true flag opens the writer in append mode, so existing text is kept and the new
            // content goes after it.
            outputStream = new FileWriter(file, true);
            outputStream.write(content);
            outputStream.flush();
            return outString.toString();
        } catch (Exception e) {
            LOGGER.e("FileUtils", e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        return null;
    }


    /**
     * 把文件转换成字符串
     *
     * @param folderPath 文件目录
     * @param fileName   文件名字
     * @return 把文件转换成字符串
     * @throws IOException Exception
     */
    public static String readFileToString(String folderPath, String fileName) throws IOException {
        StringBuffer outString = new StringBuffer();

        String line = null;
        // A missing file yields the empty string rather than null or an exception.
        if (!new File(folderPath, fileName).exists())
            return "";
        // The stream is opened outside the try, so a failure here is thrown to the caller as an
        // IOException instead of being logged.
        FileInputStream inputStream = new FileInputStream(new File(folderPath, fileName));
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "utf-8");
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(inputStreamReader);
            // readLine strips line terminators, so lines are joined with nothing between them: a
            // file with the lines "a" and "b" returns "ab".
            while ((line = bufferedReader.readLine()) != null) {
                outString.append(line);
            }
            return outString.toString();
        } catch (Exception e) {
            LOGGER.e("FileUtils", e.getMessage(), e);
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }
        return null;
    }

    /**
     * 保存对象到文件
     *
     * @param fos    FileOutputStream
     * @param result 保存的结果
     * @throws Exception
     */
    public static void save(OutputStream fos, String result) throws Exception {
        // getBytes uses the platform default charset. The stream is closed here, so callers must
        // not write to it afterwards.
        fos.write(result.getBytes());
        fos.close();
    }


    /**
     * 获得uri的文件路径
     *
     * @param context 上下文
     * @param uri     uri
     * @return uri的文件路径
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        // The query asks only for the MediaStore DATA column, which holds a file path for media
        // rows.
        String[] proj = {MediaStore.Images.Media.DATA};
        try {
            cursor = context.getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                // getColumnIndexOrThrow throws when the provider has no such column. That
                // exception is not caught here; only the cursor is closed.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // A cursor with no rows gives null.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                return cursor.getString(column_index);
            } else {
                String filePath = uri.toString();
                filePath = filePath.substring(filePath.lastIndexOf("file://") + 7, filePath.length());
                return filePath;
            }
        } finally {
            // The cursor is closed on every exit, including the early null return.
            IoUtils.closeCursor(cursor);
        }
    }

    /**
     * 计算文件可用存储空间:单位MB
     *
     * @param file 判断可用空间的文件夹路径
     * @return 返回值可用空间
     */
    public static long getAvailableSpaceMb(final File file) {
        // A null or missing path reports 0 MB instead of letting StatFs fail.
        if (file == null || !file.exists()) {
            return 0;
        }
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long totalBlocks = statFs.getBlockCount();
        // Long arithmetic with integer division rounds down: 4096-byte blocks times 262144 blocks
        // is 1073741824 bytes, which is 1024 MB.
        long mToalSizeMb = totalBlocks * blockSize / 1024 / 1024;
        LOGGER.d(file + "", "block大小:" + blockSize + ",block数目:"
                + totalBlocks + ",总大小:" + mToalSizeMb + "MB");
        // Only the available size is returned; the total computed above feeds the log line alone.
        long availableBlocks = statFs.getAvailableBlocks();
        long mAvailableMb = availableBlocks * blockSize / 1024 / 1024;
        LOGGER.d(file + "", "可用的block数目：:" + availableBlocks
                + ",可用大小:" + mAvailableMb + "MB");
        return mAvailableMb;
    }

    /**
     * 获取目录文件大小
     *
     * @param dir dir
     * @return 返回目录文件大小
     */
    public static double getDirectorySizeMb(File dir) {
        if (dir == null)
            return 0;
        // listFiles returns null for a plain file or an unreadable folder, and that case counts as
        // 0.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        double dirSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                // The result of the recursive call is in MB, so it is converted back to bytes
                // before being added to the byte count.
                dirSize = dirSize + getDirectorySizeMb(files[i]) * 1024 * 1024;
            } else {
                dirSize = dirSize + files[i].length();
            }
        }
        // Bytes are converted to MB once at the end. For example, 1048576 bytes of files plus a
        // 1.5 MB subfolder gives (1048576 + 1572864) / 1048576 = 2.5.
        return dirSize / 1024 / 1024;
    }

    /**
     * 根据文件夹名称获取应用内部存储下的文件夹，不存在时创建
     *
     * @param context 上下文
     * @param dir     文件目录名称
     * @return File
     */
    public static File getOrCreateDir(Context context, String dir) {
        // The mkdirs result is ignored here, so callers that need the folder check exists() again,
        // as copyImageFile and copyUriToFile do.
        String targetDir = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + dir;
        File targetDirFile = new File(targetDir);
        if (!targetDirFile.exists()) {
            targetDirFile.mkdirs();
        }
        return targetDirFile;
    }

    /**
     * 复制文件
     */
    public static String copyFile(String srcpath, String targetname, CACHE_TYPE cacheType) {
        // An empty source or target name, a cache type other than CACHE_TYPE_IMG, and any
        // exception all return srcpath. The result is therefore either the copy's absolute path or
        // the original path.
        if (TextUtils.isEmpty(srcpath)) {
            return srcpath;
        }
        if (TextUtils.isEmpty(targetname)) {
            return srcpath;
        }
        try {
            if (cacheType == CACHE_TYPE.CACHE_TYPE_IMG)
                return copyImageFile(srcpath, targetname);
        } catch (Exception e) {
            LOGGER.d("FileUtils", "copyFile:", e);
        }
        return srcpath;
    }

    /**
     * 复制图片文件
     *
     * @param srcpath 源文件路径
     */
    private static String copyImageFile(String srcpath, String targetname) {
        File file = new File(srcpath);
        // A missing source or a folder is not copied; the source path is returned so the caller
        // keeps using the original.
        if (!file.exists() || file.isDirectory()) {
            LOGGER.d("FileUtils", "copyFile:源文件不存在，或者是一个文件夹");
            return srcpath;
        }
        File targetFileDir = FileUtils.getOrCreateDir(LoginSettings.appContext,
                FileUtils.IMAGE_DIR);
        // 注意:提前创建目录、否者创建文件会失败
        if (!targetFileDir.exists()) {
            if (!targetFileDir.mkdirs())
                return srcpath;
        }
        // The copy is named targetname inside the image folder. FileOutputStream truncates any
        // file already there, so reusing a name overwrites the earlier copy.
        File targetFile = new File(targetFileDir, targetname);
        int byteread = 0; // 读取的字节数
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(srcpath); // 读入原文件
            fs = new FileOutputStream(targetFile);
            // Bytes move in 1024-byte chunks. read returns -1 at the end of the stream, and only
            // the count actually read is written each time.
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            fs.flush();
            // Success returns the new file's absolute path. An exception falls through to return
            // srcpath after both streams are closed.
            return targetFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inStream, fs);
        }

        return srcpath;
    }


    // 删除文件
    public static void deleteFile(String srcpath) {
        try {
            // Empty paths and folders are ignored and errors are only logged, so the caller is
            // never told whether anything was deleted.
            if (TextUtils.isEmpty(srcpath)) {
                return;
            }

            File file = new File(srcpath);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } catch (Exception e) {
            LOGGER.d("FileUtils", "deleteFile:", e);
        }
    }


    /**
     * 缓存类型
     */
    public static enum CACHE_TYPE {
        /**
         * copyFile checks for this value before copying; for any other input it returns the source
         * path.
         */
        CACHE_TYPE_IMG
        // 图片缓存
    }

    /**
     * 把一个Uri文件转化为File
     */
    public static File uriToFile(Context context, Uri uri) {
        // Resolution is tried in order: first the Uri's own path if that file exists, then the
        // MediaStore DATA column from the content resolver, then, only if that query throws, a
        // byte copy into the image folder.
        if (uri == null || context == null) {
            return null;
        }
        File file = null;
        String filePath = uri.getPath();
        // A Uri with no path gives null. Otherwise file is set here even though it may not exist.
        if (filePath != null) {
            file = new File(filePath);
        } else {
            return file;
        }
        if (!file.exists()) {
            try {
                ContentResolver resolver = context.getContentResolver();
                // 根据uri创建一个游标Cursor
                Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    // Column names are printed to standard output; this has no effect on the
                    // result.
                    for (String clName : cursor.getColumnNames()) {
                        System.out.println(clName);
                    }
                    if (cursor.moveToFirst()) {
                        // 游标移动到第一项
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        String url = cursor.getString(index);
                        if (url != null && url.length() > 0) {
                            file = new File(url);
                            // A DATA path that does not exist gives null. With no rows or an empty
                            // path, file keeps the non-existent File built from the Uri path.
                            if (!file.exists()) {
                                file = null;
                            }
                        }
                    }
                    // 在代码的最后关闭游标
                    cursor.close();
                    // Whenever a cursor is returned, the method ends here. A null cursor falls
                    // through and returns the non-existent File built from the Uri path.
                    return file;
                }
            } catch (Exception e) {
                LOGGER.d("FileUtils", "parseUriToFile:", e);
                // Only a thrown exception leads to copying the Uri's bytes into the image folder.
                return copyUriToFile(context, uri);
            }
        }
        return file;
    }

    /**
     * Copies the Uri's content into the image folder under the name from DeviceUtils.getUUID, or a
     * fixed fallback name when that is empty; calls that get the same name overwrite one another.
     */
    private static File copyUriToFile(Context context, Uri uri) {
        if (context == null || uri == null) {
            LOGGER.d("FileUtils", "context or uri is null");
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (resolver == null) {
            return null;
        }
        File targetFileDir = getOrCreateDir(context, IMAGE_DIR);
        if (!targetFileDir.exists() && !targetFileDir.mkdirs()) {
            return null;
        }
        String uuid = DeviceUtils.getUUID();
        if (TextUtils.isEmpty(uuid)) {
            uuid = "09939359649958";
        }
        File targetFile = new File(targetFileDir, uuid);
        InputStream is = null;
        OutputStream os = null;
        try {
            is = resolver.openInputStream(uri);
            os = new FileOutputStream(targetFile);
            int length = -1;
            byte[] buff = new byte[1024];
            // Bytes are copied in 1024-byte chunks until read returns -1.
            while ((length = is.read(buff)) != -1) {
                os.write(buff, 0, length);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is, os);
        }
        return targetFile;
    }

    /**
     * 获取选择图片的类型
     *
     * @param uri 图片的路径
     * @return 文件扩展名
     */
    public static String getFileExtension(Uri uri) {
        // uriToFile may return a File that does not exist, hence the exists check before it is
        // used.
        File file = uriToFile(LoginSettings.appContext, uri);
        if (file != null && file.exists()) {
            String absoultePath = file.getAbsolutePath();
            // The suffix after the last dot becomes the type, so "/x/a.png" gives "png". A name
            // without a dot, such as a copy named by getUUID, gives the empty string and triggers
            // the header check.
            String type = MimeTypeMap.getFileExtensionFromUrl(absoultePath);
            if (TextUtils.isEmpty(type)) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    DefaultImageHeaderParser parser = new DefaultImageHeaderParser();
                    ImageHeaderParser.ImageType imageType = parser.getType(fis);
                    // The image type read from the stream's first bytes is mapped to an extension;
                    // a parser error falls back to the empty type.
                    return imageTypeToExtension(imageType);
                } catch (Exception e) {
                    return type;
                } finally {
                    IoUtils.closeQuietly(fis);
                }
            }
            return type;
        }

        // Null means no existing file could be resolved from the Uri.
        return null;
    }

    /**
     * PNG and PNG_A both map to "png", and WEBP and WEBP_A both map to "webp". Any other type
     * gives the empty string, which callers see the same way as a missing suffix.
     */
    private static String imageTypeToExtension(ImageHeaderParser.ImageType imageType) {
        if (imageType == ImageHeaderParser.ImageType.GIF) {
            return "gif";
        } else if (imageType == ImageHeaderParser.ImageType.JPEG) {
            return "jpeg";
        } else if (imageType == ImageHeaderParser.ImageType.PNG || imageType == ImageHeaderParser.ImageType.PNG_A) {
            return "png";
        } else if (imageType == ImageHeaderParser.ImageType.WEBP || imageType == ImageHeaderParser.ImageType.WEBP_A) {
            return "webp";
        } else if (imageType == ImageHeaderParser.ImageType.RAW) {
            return "raw";
        } else {
            return "";
        }
    }

}
