package com.zenvelor.pusherwrapper.sessionlive.protocol;

import com.zenvelor.core.ICameraListener;
import com.zenvelor.pusherwrapper.sessionlive.renderer.IRenderer;

/**
 * Description: <推流角色的通用协议接口><br>
 */

public interface IProtocol {
    /**
     * 绑定绘制到窗口上的对象
     * @param renderer 渲染器
     */
    void bindRenderer(IRenderer renderer);

    /**
     * 获取摄像头回调接口
     * @return 摄像头回调
     */
    ICameraListener getCameraListener();

    /**
     * 初始化
     */
    void init();

    /**
     * 推流开始
     */
    void start();

    /**
     * 推流停止
     */
    void stop();

    /**
     * 释放
     */
    void release();
}
