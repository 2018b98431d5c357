/*
 * Singleton that appends timestamped lines to a log file on external storage. init closes any open
 * stream, makes sure the folder exists, creates a file named after the current time and opens a
 * stream to it. writeLog builds the timestamp and thread id on the caller's thread, then posts the
 * actual write to a background HandlerThread. close releases the stream. Every public path is
 * gated by isInputLog. When it is false, no write thread is created and init, close and writeLog
 * return at once.
 */
package com.dortefen.wrtccore;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.dortefen.bangjob.permission.LogProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogManager {

  private  static final  String TAG = LogManager.class.getSimpleName();

  /**
   * Created eagerly when the class loads, so getInstance needs no locking.
   */
  private  static LogManager mlogManager = new LogManager();
  /**
   * Bound to the looper of the write thread started in the constructor; null unless isInputLog was
   * true at construction.
   */
  private Handler mhandlerWrite;
  private  FileOutputStream mfileOutputStream;
  private  File mfile;

  /**
   * Used for both file names and line stamps; it has no slashes or colons, so its output is a
   * legal file name.
   */
  private  final String PATTERN = "yyyy-MM-dd-HH.mm.ss.SSS";

  private  boolean isInputLog = false;


  /**
   * The write thread is started only here. Turning isInputLog on later would leave mhandlerWrite
   * null for writeLog.
   */
  private LogManager() {
    if (isInputLog) {
      HandlerThread threadWrite = new HandlerThread(TAG);
      threadWrite.start();
      mhandlerWrite = new Handler(threadWrite.getLooper());
    }
  }

  static public LogManager getInstance() {
    return mlogManager;
  }

  public  void close() {
    if (!isInputLog) {
      return;
    }
    LogProxy.d(TAG, "close -> ");
    if (null != mfileOutputStream) {
      try {
        mfileOutputStream.close();
        // Cleared so that a second close, or a write still queued, skips the released stream.
        mfileOutputStream = null;
      } catch (IOException e) {
        LogProxy.d(TAG, "close -> e :" + e.toString());
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the file, creating the folder and an empty file as needed; an existing file is
   * returned as is. Returns null when the folder or file can't be made or any exception occurs.
   */
  public File createFile(String folderPath, String fileName) {
    try {
      File dirFile = new File(folderPath);
      if (!dirFile.exists()) {
        if (!createFileDir(dirFile)) {
          LogProxy.e(TAG, "createFile dirFile.mkdirs fail");
          return null;
        }
      } else if (!dirFile.isDirectory()) {
        // A plain file is sitting where the folder should be: delete it and retry, so the retry
        // takes the missing-folder branch.
        if (dirFile.delete()) {
          return createFile(folderPath, fileName);
        } else {
          LogProxy.e(TAG, "createFile dirFile !isDirectory and delete fail");
          return null;
        }
      }

      File myCaptureFile = new File(folderPath, fileName);
      if (!myCaptureFile.exists() && !myCaptureFile.createNewFile()) {
        LogProxy.e(TAG, "createFile createNewFile fail");
        return null;
      }
      return myCaptureFile;
    } catch (Exception e) {
      LogProxy.e(TAG, "createFile fail :" + e.getMessage());
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Returns true for null or any path that already exists; otherwise it creates missing ancestors
   * first through recursion. For example, with a/ missing, a/b is made by first creating a, then
   * calling again for a/b.
   */
  public boolean createFileDir(File file) {
    if (file == null) {
      return true;
    }

    if (!file.exists()) {
      File parentFile = file.getParentFile();
      if (parentFile == null || parentFile.exists()) {
        boolean isMk = file.mkdirs();
        // mkdirs can return false when another thread created the folder at the same moment, so
        // existence afterwards still counts as success.
        if (!isMk && !file.exists()) {
          isMk = false;
        } else {
          isMk = true;
        }

        if (!isMk) {
          LogProxy.e(TAG, "createFileDir fail " + file);
        }

        return isMk;
      } else {
        boolean isCreateParent = createFileDir(parentFile);
        return isCreateParent && createFileDir(file);
      }
    }



    return true;
  }

  public  void init() {
    LogProxy.d(TAG, "init -> ");
    if (!isInputLog) {
      return;
    }
    // Closes the previous stream first, so re-running init does not leave the old file open.
    close();
    String myDate = new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    mfile = createFile(Environment.getExternalStorageDirectory().getPath() + "/androidRTC/", myDate + ".txt");
    if (null != mfile) {
      try {
        // Opened without append mode, so any existing content of the file is truncated.
        mfileOutputStream = new FileOutputStream(mfile);
      } catch (FileNotFoundException e) {
        LogProxy.d(TAG, "init -> e : " + e.toString());
        e.printStackTrace();
      }
    }
  }

  public  boolean isInputLog() {
    return isInputLog;
  }

  /**
   * The TAG parameter shadows the class field, so both the line and the error log on failure carry
   * the caller's tag.
   */
  public void writeLog(final String TAG, final String msg) {
    if (!isInputLog) {
      return;
    }
    // Captured before posting because run executes on the write thread, whose id would be reported
    // instead.
    final long tId = Thread.currentThread().getId();
    final String myDate = new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date());
    mhandlerWrite.post(new Runnable() {
      @Override
      public void run() {
        // E.g. thread id 7, tag "Net" and msg "ok" give "[<time>][7][Net],ok" plus a newline.
        String str = ("[" + myDate + "]" +
            "[" + tId + "]" +
            "[" + TAG + "]" + "," + msg + "\n");
        try {
          if (null != mfileOutputStream) {
            // Lines posted before init, or after close, are dropped silently because the stream is
            // null. getBytes uses the platform default charset.
            mfileOutputStream.write(str.getBytes());
          }
        } catch (IOException e) {
          LogProxy.d(TAG, "writeLog -> e : " + e.toString());
          e.printStackTrace();
        }
      }
    });
  }

}
