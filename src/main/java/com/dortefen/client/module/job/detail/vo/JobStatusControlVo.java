/*
 * Turns a job's class flag and three raw state codes into one status number, checked in a fixed
 * priority order.
 */
package com.dortefen.client.module.job.detail.vo;

public class JobStatusControlVo {

    /**
     * 当前的职位各个状态
     */
    private int currentJobStatus;

    public JobStatusControlVo(boolean jobclass, int jobwubastate, int wbshelf, int gjshelf) {
        updateCurrentState(jobclass, jobwubastate, wbshelf, gjshelf);
    }

    public int getCurrentJobStatus() {
        return currentJobStatus;
    }

    /**
     * 判断当前工作的状态, 目前同城状态优先与赶集
     *
     * @param jobclass    职位是否是高级职位
     * @param jobwubastate 职位的同城状态
     * @param wbshelf
     * @param gjshelf      职位的赶集发布状态
     */
    public void updateCurrentState(boolean jobclass, int jobwubastate, int wbshelf, int gjshelf) {
        // The first match wins: a true jobclass gives 7 whatever the codes. For example, jobclass
        // false with jobwubastate 3 gives 2 regardless of both shelf values. jobwubastate 5 and
        // gjshelf 0 both map to 4.
        if (jobclass) {
            currentJobStatus = 7;
        } else if (jobwubastate == 3) {
            currentJobStatus = 2;
        } else if (jobwubastate == 0) {
            currentJobStatus = 1;
        } else if (jobwubastate == 5) {
            currentJobStatus = 4;
        } else if (wbshelf == 4 || wbshelf == 5) {
            currentJobStatus = 3;
        } else {
            // A gjshelf other than -1, 0 or 1 sets nothing, which leaves 0 after construction or
            // the previous status on a later call.
            switch (gjshelf) {
                case -1:
                    currentJobStatus = 6;
                    break;
                case 0:
                    currentJobStatus = 4;
                    break;
                case 1:
                    currentJobStatus = 5;
                    break;
            }
        }

    }
}
