/*
 * Route path strings for the job ranking screens; the second is a prefix of the first.
 */
package com.dortefen.client.framework.protoconfig.module.jobrankinglist.router;

public interface JobRankingListPath {
    String BJOB_RANKING_LIST_ACTIVITY = "/jobranking/job_ranking_list_activity";
    String BJOB_RANK_LIST = "/jobranking";
}
