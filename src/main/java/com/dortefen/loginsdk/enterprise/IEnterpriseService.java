/*
 * Declares enterprise-account operations: upgrading an account, creating a sub-account or its
 * binding token, removing a member, and leaving an enterprise. Each operation reports its outcome
 * as a PassportCommonBean through the ILoginCallback it is given.
 */
package com.dortefen.loginsdk.enterprise;

import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.model.PassportCommonBean;

public interface IEnterpriseService {
    /**
     * 升级为企业主账号
     *
     * @param loginType 触发登录的方式
     * @param callback  回调
     */
    void upgradeAccount(int loginType, ILoginCallback<PassportCommonBean> callback);

    /**
     * 创建子账号绑定的创建子账号invitationToken
     */
    void createSubBindToken(String enterpriseId, ILoginCallback<PassportCommonBean> callback);

    /**
     * 为企业创建子账号
     *
     * @param id        要加入的企业client
     * @param callback  结果回调
     */
    void createSubAccount(int id, ILoginCallback<PassportCommonBean> callback);

    void removeMember(String eid, String uid, ILoginCallback<PassportCommonBean> callback);

    void quitEnterprise(String eid, ILoginCallback<PassportCommonBean> callback);
}
