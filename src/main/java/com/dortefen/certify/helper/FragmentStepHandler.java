/*
 * Step handler for screens hosted as fragments. A back press closes the whole activity, goBack
 * pops one fragment off the back stack, and submit opens the complaint page using the fragment's
 * arguments.
 */
package com.dortefen.certify.helper;

import com.dortefen.certify.fragment.BaseCertifyFragment;

public class FragmentStepHandler extends StepHandler {

    @Override
    public boolean handleBack() {
        fragment.getActivity().finish();
        return true;
    }

    @Override
    public void goBack() {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void submit() {
        // The fragment must be a BaseCertifyFragment that has arguments. "1" is passed as a fixed
        // fifth value.
        BaseCertifyFragment fragment = (BaseCertifyFragment) this.fragment;
        fragment.showComplaintPage(
                fragment.getArguments().getString("name"),
                fragment.getArguments().getString("identityCard"),
                fragment.getArguments().getString("tuid"),
                fragment.getArguments().getString("authtype"),
                "1",
                fragment.getArguments().getString("cancelReason"));
    }

}
