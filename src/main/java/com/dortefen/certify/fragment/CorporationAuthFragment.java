package com.dortefen.certify.fragment;

import com.dortefen.certify.CertifyItem;

/**
 * 营业执照法人认证: the legal person's face check of a business license, run as a page of the certify page engine.
 */
public class CorporationAuthFragment extends PageFlowFragment {

    @Override
    protected CertifyItem getItem() {
        // Always the same item, whatever the arguments. Its id goes to the page engine as
        // authType.
        return CertifyItem.LegalAuth;
    }
}
