package com.dortefen.bangjob.common.launch;

/**
 *
 * 启动进度值管理，放在这里统一管理
 *
 */
public interface LaunchProgress {

    /**
     * 进入maincontroller 之前们处理
     *【启动准备】0
     */
    int INIT = 0;

    /**
     * launchLogic 开启
     */
    int MANAGER_START = 1;


    /**
     * launchLogic 结束
     */
    int MANAGER_END = 2;


    /**
     * maincontroller doListStart 方法之前
     */
    int PRESENTER_START = 3;


    /**
     * maincontroller doListEnd 之后
     */
    int PRESENTER_END = 4;


    /**
     * 跳转登陆页面
     */
    int JUMP_LOGIN = 5;


    /**
     * 跳转首页
     */
    int JUMP_MIAN = 6;

    /**
     * 跳转end 即跳转下一个页面已经走了
     */
    int JUMP_END = 7;

}
