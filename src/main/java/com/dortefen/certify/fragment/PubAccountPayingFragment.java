/*
 * Inflates the paying layout, records a show action, sets the title and reports
 * ErrorCode.CERTIFING through deliverResult each time its view is created; the page has no
 * interactions of its own.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;

public class PubAccountPayingFragment extends BaseCertifyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certify_cbank_paying, container, false);
        WubaAgent.getInstance().onAction("pub", "result", "show");
        getActivity().setTitle("对公账号认证");
        deliverResult(ErrorCode.CERTIFING.getCode());
        return view;
    }
}
