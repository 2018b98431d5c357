package com.dortefen.certify.fragment;

import com.dortefen.certify.CertifyItem;

/**
 * 微信支付认证: a small WeChat payment from the user's own account, run as a page of the certify page engine.
 */
public class PayFragment extends PageFlowFragment {

    @Override
    protected CertifyItem getItem() {
        return CertifyItem.WX_PAY;
    }
}
