/*
 * Serializable record of one points task, holding its progress counts, reward values, labels,
 * countdown, routing target and button text. Callers classify a task by comparing type with the
 * TYPE_TASK_* ints and status with the STATUS_* strings. The class does no parsing or checking, so
 * every field is exactly what a setter or deserializer put there.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;
import java.util.List;

public class IntegralTaskData implements Serializable {
    /**
     * Values for the int type field: 1 new, 2 business, 3 normal; any other number matches none of
     * them.
     */
    public static final int TYPE_TASK_NEW = 1;
    public static final int TYPE_TASK_BUSINESS = 2;
    public static final int TYPE_TASK_NORMAL = 3;
    /**
     * Status codes are Strings, so compare them to status with equals, not ==; a null status
     * matches none of them.
     */
    public static final String STATUS_NOT_COMPLETE = "2";
    public static final String STATUS_COMPLETE = "1";
    public static final String STATUS_WAIT_CONFIRM = "3";

    /**
     * Label codes are also Strings; use equals when comparing them.
     */
    public static final String LABEL_HOT = "1";
    public static final String LABEL_DISCOUNT = "2";
    public static final String LABEL_DOUBLE = "3";

    /**
     * Fixed serial version; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4748930293507080124L;

    /**
     * id : 1
     * totalNum : 3
     * des : 1、看看积分怎么花
     * 2、自动兑换物品
     * status : 2
     * stepTarget : push.point
     * name : 在宝箱积分墙完成指定任务
     * availableNum : 0(可领取数量 单位)
     * completedNum : 2 (已完成次数 次)
     * bottomText : 可获得回报
     * worth : 50积分
     * labels :["5折专区","下次2倍"]
     * intWorth : 50
     * type(任务分类) : 1
     * completedPerson : 赶集网用户 等2200人已完成
     * countdown(倒计时，毫秒数): 58050
     * doubleWorth(翻倍积分) : 100
     * appRouter(app点击跳转路由): push.company.router.zhaopin?affairId=37&positionId=3&type=lasttask
     * buttonTitle(app按钮文案) : 去完成(app端的按钮文案，PC没有按钮)
     * taskTips : 您的任务是浏览简历并沟通2个本地求职者
     */

    private String id;
    private int totalNum;
    private String des;
    private String status;
    private String stepTarget;
    private String name;
    private int availableNum;
    private int completedNum;
    private String bottomText;
    /**
     * Display text of the reward; the numeric value sits separately in intWorth, and neither
     * setter updates the other.
     */
    private String worth;
    /**
     * Has no initializer, so it stays null when the source omits labels; check before iterating.
     */
    private List<String> labels;
    private int intWorth;
    private int type;
    private String completedPerson;
    /**
     * Kept as a long, so a countdown beyond Integer.MAX_VALUE milliseconds (about 24.8 days) still
     * fits.
     */
    private long countdown;
    /**
     * Stored independently of intWorth and not derived from it; e.g. intWorth 50 and doubleWorth
     * 100 are both kept exactly as given.
     */
    private int doubleWorth;
    private String appRouter;
    private String buttonTitle;
    private String taskTips;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }


    /**
     * Returns the raw status String, or null if it was never set.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getWorth() {
        return worth;
    }

    public int getIntWorth() {
        return intWorth;
    }

    public void setIntWorth(int intWorth) {
        this.intWorth = intWorth;
    }


    public void setWorth(String worth) {
        this.worth = worth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    public int getAvailableNum() {
        return availableNum;
    }

    public void setAvailableNum(int availableNum) {
        this.availableNum = availableNum;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getCompletedNum() {
        return completedNum;
    }

    public void setCompletedNum(int completedNum) {
        this.completedNum = completedNum;
    }

    public String getCompletedPerson() {
        return completedPerson;
    }

    public void setCompletedPerson(String completedPerson) {
        this.completedPerson = completedPerson;
    }

    /**
     * Returns the stored value unchanged; it does not decrease as time passes.
     */
    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getDoubleWorth() {
        return doubleWorth;
    }

    public void setDoubleWorth(int doubleWorth) {
        this.doubleWorth = doubleWorth;
    }

    public String getAppRouter() {
        return appRouter;
    }

    public void setAppRouter(String appRouter) {
        this.appRouter = appRouter;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getTaskTips() {
        return taskTips;
    }

    public void setTaskTips(String taskTips) {
        this.taskTips = taskTips;
    }

    @Override
    public String toString() {
        // Builds a debug string of every field in declaration order; a null String appears as
        // 'null' inside the quotes, e.g. id='null', and labels uses the List's own toString, such
        // as [a, b].
        return "IntegralTaskData{" +
                "id='" + id + '\'' +
                ", totalNum=" + totalNum +
                ", des='" + des + '\'' +
                ", status='" + status + '\'' +
                ", stepTarget='" + stepTarget + '\'' +
                ", name='" + name + '\'' +
                ", availableNum=" + availableNum +
                ", completedNum=" + completedNum +
                ", bottomText='" + bottomText + '\'' +
                ", worth='" + worth + '\'' +
                ", labels=" + labels +
                ", intWorth=" + intWorth +
                ", type=" + type +
                ", completedPerson='" + completedPerson + '\'' +
                ", countdown=" + countdown +
                ", doubleWorth=" + doubleWorth +
                ", appRouter='" + appRouter + '\'' +
                ", buttonTitle='" + buttonTitle + '\'' +
                ", taskTips='" + taskTips + '\'' +
                '}';
    }
}
