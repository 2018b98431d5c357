package com.dortefen.certify.fragment;

import com.dortefen.certify.CertifyItem;

/**
 * 网关核身认证: the carrier's check that the phone number belongs to the user, run as a page of the certify page engine.
 */
public class MobileAuthFragment extends PageFlowFragment {

    @Override
    protected CertifyItem getItem() {
        // Always the same item, whatever the arguments. Its id becomes the page's authType.
        return CertifyItem.MOBILE;
    }
}
