/*
 * Orders job messages newest first by comparing their times in reverse, and treats any pair with a
 * null side as equal.
 */
package com.dortefen.bangjob.job.mainmsg.talklistpage;

import com.dortefen.bangjob.job.model.vo.JobMessageVO;

import java.util.Comparator;

public class JobMessageVoComparator implements Comparator<JobMessageVO> {
    public JobMessageVoComparator() {
    }

    @Override
    public int compare(JobMessageVO m1, JobMessageVO m2) {
        if(m1==null||m2==null){
            return 0;
        }
        long t1 = m1.getTime();
        long t2 = m2.getTime();
        return Long.compare(t2, t1);
    }
}
