/*
 * Data of the agent-company list response: an id plus the list of companies that can be selected.
 */
package com.dortefen.client.module.number.publish.bean.agentCompany;

import java.io.Serializable;
import java.util.ArrayList;

public class AgentCompanyVo implements Serializable{

    public String id;
    public ArrayList<AgentCompanyItemVo> list;

}
