package com.dortefen.bangjob.job.authentication;

import java.util.ArrayList;

/**
 * The answer to a query of the certification list. Only one of the two callbacks runs for each
 * query.
 */
public interface JobAuthListener {

    /**
     * Each item carries authType and status in JobAuthItem's codes, not the SDK's.
     */
    void onGetList(ArrayList<JobAuthItem> list);

    void onError(int code, String msg);
}
