/*
 * Holds one Activity instance's create, start and resume timestamps, each 0 until set, and
 * classifies and times that sequence for LifeEventHandler.
 */
package com.dortefen.zp.dataanalysis;

class Page {

    private String name;
    private String fullName;
    private int hashCode;
    private long createTime, startTime, resumeTime;

    {
        createTime = startTime = resumeTime = 0L;
    }

    public boolean isWarmStart() {
        // Warm needs a real create time and a strict order create < start < resume; two steps in
        // the same millisecond fail this check.
        return resumeTime > startTime && startTime > createTime && createTime > 0L;
    }

    //是否为热启动，若创建的时间戳==0或非启动界面时=0，则为热启动
    public boolean isHotStart() {
        // Hot means started and then resumed with no create time, as when a stopped Activity
        // restarts after its record was rebuilt.
        return resumeTime > startTime && startTime > 0L && createTime <= 0L;
    }

    /**
     * 获取某界面的 冷启动时长，
     * 通过：
     * @param appStartTime 获取当前启动界面的数据
     * @return -1 未拿到数据； -2 非冷启动、非热启动；-3 启动时间大于创建时间；其它暂时无
     */
    public long countTime(long appStartTime) {
        // With no resume time, or with neither a create nor a start time, there is nothing to
        // measure and -1 is returned.
        if (resumeTime <= 0L || (createTime <= 0L && startTime <= 0L))
            return -1L;
        // Any value up to -1 selects relative timing from the page's own steps. Otherwise the
        // duration runs from appStartTime to resume, so 800 to 1100 gives 300.
        if (appStartTime <= -1L) {
            if (isHotStart())
                return resumeTime - startTime;
            else if (isWarmStart()) {
                return resumeTime - createTime;
            }
            return -2L;
        }
        if (appStartTime > createTime)
            return -3L;
        return resumeTime - appStartTime;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setHashCode(int hashCode) {
        this.hashCode = hashCode;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public int getHashCode() {
        return hashCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getResumeTime() {
        return resumeTime;
    }

    @Override
    public String toString() {
        return "Page{" +
                "name='" + name + '\'' +
                ", hashCode=" + hashCode +
                ", createTime=" + createTime +
                ", startTime=" + startTime +
                ", resumeTime=" + resumeTime +
                '}';
    }
}
