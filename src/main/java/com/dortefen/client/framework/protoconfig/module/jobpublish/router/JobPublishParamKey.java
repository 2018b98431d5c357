/*
 * Defines an extra key for the publish success subtitle, plus a key and int values that record
 * where the add-company flow was entered from.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.router;

public interface JobPublishParamKey {
    /**
     * 发布成功页副标题所传内容
     */
    String SUB_CONTENT_TEXT = "SUB_CONTENT_TEXT";

    /**
     * 从职位管理添加公司
     */
    String PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM = "PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM";

    /**
     * Paired with the login value 2; these two ints are the only origins defined here.
     */
    int PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM_AUTH_LIST = 1;

    /**
     * 从登录添加公司
     */
    int PUBLISH_SELECT_ADD_COMPANY_WHERE_FROM_LOGIN = 2;

}
