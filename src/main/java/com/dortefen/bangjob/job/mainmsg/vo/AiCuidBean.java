package com.dortefen.bangjob.job.mainmsg.vo;

import java.util.List;

/**
 * Answer of /aiinter/cu/list: the candidate uids whose chats show the AI interview tip.
 */
public class AiCuidBean {

    private List<String> cuidlist;

    public List<String> getCuidlist() {
        return cuidlist;
    }

    public void setCuidlist(List<String> cuidlist) {
        this.cuidlist = cuidlist;
    }
}
