package com.dortefen.wbpush.logger;

/**
 * Interface which expose a small subset of {@link android.util.Log} methods for logging.
 * 日志输出借口方法
 */
public interface ILogger {

  /**
   * Send a message to logger.
   */
  public void d(String TAG, final String message);

    /**
     * Send a message to logger.
     */
    public void e(String TAG, final String message);

}
