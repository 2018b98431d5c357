/*
 * Route path constants for the publish module; the company-create path sits under the
 * "/ganjipublish" prefix.
 */
package com.dortefen.client.framework.protoconfig.module.gjpublish.router;

public interface GanjiPublishRouterPath {

    /**
     * 招聘发布入口
     */
    String GANJI_PUBLISH = "/ganjipublish";

    /**
     * -------招聘发布------------
     *
     */
    String COMPANY_CREATE_FOR_PUBLISH = "/ganjipublish/company_create_for_publish";
}
