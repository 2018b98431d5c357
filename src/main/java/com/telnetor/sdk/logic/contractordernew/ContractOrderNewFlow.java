package com.telnetor.sdk.logic.contractordernew;

import com.telnetor.sdk.logic.contractnew.ContractNewFlow;

/**
 * The contract order (sign and pay, or sign and recharge, as the intent's "type" says): the
 * contract flow with the same return checks.
 */
public class ContractOrderNewFlow extends ContractNewFlow {

    public ContractOrderNewFlow(ContractOrderNewSession session) {
        // Adds nothing: result 5 and the state work as in ContractNewFlow.
        super(session);
    }
}
