/*
 * Holds the callback interface through which ContractView drives the presenter.
 */
package com.telnetor.sdk.logic.contract;

public class ContractCallbacks {

    interface ContractCallback {

        void finishFlow();//合约流程结束

        void markFailed();//标记合约失败

        void detach();
    }


}
