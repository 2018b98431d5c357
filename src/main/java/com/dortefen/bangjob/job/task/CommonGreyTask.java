/*
 * Queries the gray-release list for the given types. The constructor joins them with commas into
 * target, so a and b become a,b.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.List;

public class CommonGreyTask extends AbsEncryptTask<String> {

    public CommonGreyTask(List<String> types) {
        super("https://jllist.58.com", "/zcm/listGray");
        addParams("target",StringUtils.join(types,","));
    }
}
