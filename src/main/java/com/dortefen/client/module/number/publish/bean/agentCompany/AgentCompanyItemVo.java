/*
 * Serializable entry for one agent company: id, name, and a selection flag that defaults to false.
 */
package com.dortefen.client.module.number.publish.bean.agentCompany;

import java.io.Serializable;

public class AgentCompanyItemVo  implements Serializable {
    public String id;
    public String name;
    public boolean selected = false;
}
