/*
 * Requests search hint words as a SearchHint, relying on the parent task for parameters and
 * parsing.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.SearchHint;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class InviteSearchHintTask extends AbsEncryptTask<SearchHint> {

    public InviteSearchHintTask(){
        super("https://list-api.example", "/zcm/near/searchWord");
    }

}
