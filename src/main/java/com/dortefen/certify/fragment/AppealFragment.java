package com.dortefen.certify.fragment;

import com.dortefen.certify.CertifyItem;

/**
 * 申诉: certifying again after a failed or disputed check, with the name and ID number ("q") and
 * the certify type ("authtype") of the check that is appealed.
 */
public class AppealFragment extends PageFlowFragment {

    @Override
    protected CertifyItem getItem() {
        // Without arguments the item is null, and PageFlowFragment then sends an empty authType.
        return getArguments() == null ? null : CertifyItem.value(getArguments().getString("authtype"));
    }
}
