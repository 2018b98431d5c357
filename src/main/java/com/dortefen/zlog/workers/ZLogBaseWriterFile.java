package com.dortefen.zlog.workers;

import com.dortefen.zlog.abs.IZLogFileWriter;

/**
 * Description: 文件存储类
 */

public abstract class ZLogBaseWriterFile extends ZLogBaseWriter implements IZLogFileWriter {

}
