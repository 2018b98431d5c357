/*
 * Two separate integer code sets for job state: JOB_* together with RECOMMENDS_*, and STATUS_* for
 * job management. Values overlap across the sets. For example, 1 is JOB_SHOWING, RECOMMENDS_YES
 * and STATUS_CLOSE, so a number only has meaning within the set it came from.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.vo;

public class JobManageStatus {

    /**
     * Negative, so it can never clash with the non-negative JOB_* state codes below.
     */
    public static final int JOB_ALL = -1;//全部
    public static final int JOB_CLOSE = 0;//停止招聘
    public static final int JOB_SHOWING = 1;//正在显示
    public static final int JOB_CHECKING = 3;//审核中
    public static final int JOB_NO_POST = 4;//草稿
    public static final int JOB_NO_GROUND = 5;//没有上岗证
    public static final int JOB_NO_AUTH = 6;//岗位制
    public static final int JOB_SYS_DEL = 7;//审核失败
    /**
     * A 1-or-0 recommendation flag, kept apart from the JOB_* state codes even though it reuses
     * their numbers.
     */
    public static final int RECOMMENDS_YES = 1;//推荐位招聘中
    public static final int RECOMMENDS_NO = 0;//非推荐位

    /**
     * 职位管理的状态
     */
    public static final int STATUS_CLOSE = 1;//停止招聘
    /**
     * STATUS_* codes start at 1, so 0 never stands for a management status here.
     */
    public static final int STATUS_CHECKING = 2;//审核中
    public static final int STATUS_NOT_PASS = 3;//审核未通过
    public static final int STATUS_PASS_NO_PUTAWAY = 4;//审核通过未上架--审核通过
    public static final int STATUS_PASS_PUTAWAYING = 5;//审核通过已上架--正在招聘
    public static final int STATUS_PASS_OTHER = 6;//审核通过,其它未上架
    public static final int STATUS_JINPING = 7;//已经到期
    public static final int STATUS_AUTH = 8;//权限过期

    /**
     * 全推--恢复
     */
    public static final int STATUS_SYS_DELETE = 9;//已招满

    /**
     * 关闭
     */
    public static final int STATUS_JOB_CLOSE = 10;//关闭

    /**
     * 发布
     */
    public static final int STATUS_JOB_PUBLISH = 11;
    /**
     * 下架
     */
    public static final int STATUS_JOB_OFF = 12;
    /**
     * 恢复
     */
    public static final int STATUS_JOB_RECOVER = 9;

}
