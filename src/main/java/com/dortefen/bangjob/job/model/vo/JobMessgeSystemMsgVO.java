package com.dortefen.bangjob.job.model.vo;

import com.dortefen.bangjob.common.model.orm.Conversation;

/**
 * The newest system message of the workbench; data holds its conversation row. The type code
 * is 0, as for the other assistant entries.
 */
public class JobMessgeSystemMsgVO extends JobMessageVO {
    private Conversation data;

    public Conversation getData() {
        return data;
    }

    public void setData(Conversation data) {
        this.data = data;
    }

    /**
     * Returns 0 whatever data holds, even when it is null.
     */
    @Override
    public int getType() {
        return 0;
    }
}
