package com.dortefen.certify.fragment;

import com.dortefen.certify.CertifyItem;

/**
 * 营业执照认证: the business license upload and its audit, run as a page of the certify page engine.
 */
public class LicenseFragment extends PageFlowFragment {

    @Override
    protected CertifyItem getItem() {
        // Always the same item, whatever the arguments. Its id becomes the page's authType.
        return CertifyItem.LICENSE;
    }
}
