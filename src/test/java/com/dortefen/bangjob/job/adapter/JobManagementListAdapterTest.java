package com.dortefen.bangjob.job.adapter;

import static org.junit.Assert.assertEquals;

import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

import org.junit.Test;

/**
 * Job 23: the state a job shows in management and on its detail page (which buttons it gets)
 * follows from its class, its job state, its review state and its shelf state, in that order.
 */
public class JobManagementListAdapterTest {

    /**
     * updateCurrentState writes the state into the same object it reads the four fields from
     */
    private static int stateOf(int jobClass, int jobState, int infoState, int shelves) {
        JobJobManagerListVo job = new JobJobManagerListVo();
        job.setJobClass(jobClass);
        job.setJobState(jobState);
        job.setInfoState(infoState);
        job.setShelvesstate(shelves);
        JobManagementListAdapter.updateCurrentState(job);
        return job.getCurrentState();
    }

    /**
     * down to review state 5 each row changes one field from the one above; the last three differ
     * only in shelf state
     */
    @Test
    public void eachJobGetsTheStateItsFieldsCallFor() {
        assertEquals(7, stateOf(11, 3, 4, 1));  // class 11 wins over all the rest
        assertEquals(2, stateOf(1, 3, 4, 1));   // job state 3
        assertEquals(1, stateOf(1, 0, 4, 1));   // closed
        assertEquals(3, stateOf(1, 1, 4, 1));   // review state 4
        assertEquals(3, stateOf(1, 1, 5, 1));   // review state 5
        assertEquals(6, stateOf(1, 1, 1, -1));  // by shelf state
        assertEquals(4, stateOf(1, 1, 1, 0));
        assertEquals(5, stateOf(1, 1, 1, 1));
    }
}
