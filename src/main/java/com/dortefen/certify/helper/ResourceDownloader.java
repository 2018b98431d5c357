package com.dortefen.certify.helper;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the face model files on its own thread: each task is downloaded into its cache
 * directory, checked against its md5 and unpacked into its target directory. Progress goes to
 * the listener; 100 means everything is in place.
 */
public class ResourceDownloader extends Thread {

    public interface DownloadListener {
        void onProgress(int progress, String msg);
    }

    private static final String MODEL_DIR = "face_model";

    private final List<FileHasher.DownloadTask2> tasks = new ArrayList<FileHasher.DownloadTask2>();
    private final OkHttpClient client = HttpClientFactory.create();
    private volatile DownloadListener listener;
    private volatile boolean destroyed;

    public ResourceDownloader(Context context) {
        super("certify-resource-downloader");
    }

    public static String getModelPath(Context context) {
        return context.getDir(MODEL_DIR, Context.MODE_PRIVATE).getAbsolutePath();
    }

    /** Where the face SDK finds its model files. */
    public static String getModelLocation(Context context) {
        return getModelPath(context);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public synchronized void addTask(FileHasher.DownloadTask2 task) {
        tasks.add(task);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    @Override
    public void run() {
        List<FileHasher.DownloadTask2> todo;
        synchronized (this) {
            todo = new ArrayList<FileHasher.DownloadTask2>(tasks);
        }
        for (int i = 0; i < todo.size() && !destroyed; i++) {
            FileHasher.DownloadTask2 task = todo.get(i);
            report(i * 100 / todo.size(), "下载中");
            try {
                File file = download(task);
                if (task.md5 != null && !task.md5.equalsIgnoreCase(FileHasher.getFileMd5(file))) {
                    file.delete();
                    report(0, "文件校验失败");
                    return;
                }
                unpack(file, task.targetDir);
                file.delete();
            } catch (Exception e) {
                report(0, "下载失败");
                return;
            }
        }
        report(100, "已是最新版");
    }

    private void report(int progress, String msg) {
        DownloadListener l = listener;
        if (l != null && !destroyed) {
            l.onProgress(progress, msg);
        }
    }

    private File download(FileHasher.DownloadTask2 task) throws Exception {
        File file = new File(task.cacheDir, "download_" + System.currentTimeMillis());
        Response response = client.newCall(new Request.Builder().url(task.url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            copy(response.body().byteStream(), new FileOutputStream(file));
        } finally {
            response.close();
        }
        return file;
    }

    /** A zip is unpacked into the directory; any other file is copied there. */
    private static void unpack(File file, File targetDir) throws Exception {
        targetDir.mkdirs();
        ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
        try {
            ZipEntry entry = zip.getNextEntry();
            if (entry == null) {
                copy(new FileInputStream(file), new FileOutputStream(new File(targetDir, file.getName())));
                return;
            }
            for (; entry != null; entry = zip.getNextEntry()) {
                File out = new File(targetDir, entry.getName());
                String base = targetDir.getCanonicalPath();
                String path = out.getCanonicalPath();
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IllegalStateException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                    os.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws Exception {
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
