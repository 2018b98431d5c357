/*
 * Paged address-list request whose result is AddressParse.Result; callers set the address id and
 * page before the request builds its parameters.
 */
package com.dortefen.client.module.number.publish.net.task;

import android.text.TextUtils;

import com.dortefen.client.module.number.publish.bean.address.AddressParse;
import com.dortefen.client.module.number.publish.net.base.ZpPublishBaseTask;

import java.util.Map;

/**
 * 地址列表请求
 */
public class ZpAddressListTask extends ZpPublishBaseTask<AddressParse.Result> {

    private Map<String, Object> mParam;
    /**
     * Sent as pagesize with every request.
     */
    public static final int PAGE_SIZE = 20;

    private String addressId;
    /**
     * Zero by default, and a zero page is left out of the request.
     */
    private int page;

    public ZpAddressListTask(String url, Map<String, Object> params) {
        mParam = params;
        this.setUrl(url);
    }

    public void setAddressId(String id) {
        this.addressId = id;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    protected void processParams() {
        if (mParam != null) {
            addParams(mParam);
        }
        addParam("pagesize", PAGE_SIZE);
        // A null or empty id omits addressid.
        if (!TextUtils.isEmpty(addressId)) {
            addParam("addressid", addressId);
        }
        // Example: setPage(3) gives pagesize=20 and page=3, while setPage(0) sends pagesize=20
        // alone.
        if (page != 0) addParam("page", page);

    }

}
