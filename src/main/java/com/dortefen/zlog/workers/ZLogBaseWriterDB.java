/*
 * Database-backed writer base that always reports itself ready, so the runner never waits before
 * taking a message.
 */
package com.dortefen.zlog.workers;

/**
 * Description: 数据库存储类
 * isLogReadyWrite默认实现true
 */

public abstract class ZLogBaseWriterDB extends ZLogBaseWriter {


    @Override
    public boolean isLogReadyWrite() {
        return true;
    }
}
