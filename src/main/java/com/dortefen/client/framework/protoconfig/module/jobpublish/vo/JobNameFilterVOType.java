/*
 * Defines int codes 1 to 4 that tell apart the kinds of rows rendered in a job name filter list.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

public class JobNameFilterVOType {

    /**
     * 正常的预测候选,比如搜索的词
     */
    public static final int NORMAL = 1;

    /**
     * 预测候选中有一条进入编辑状态的条目,该条目带有操作符(文字、搜索图标、跳转图标)
     */
    public static final int INPUT = 2;

    /**
     * 只有标题前后的分割线引入的渲染
     */
    public static final int HISTORYT = 3;

    /**
     * 热门文字tag的渲染
     */
    public static final int HOT = 4;

}
