package com.dortefen.certify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.xxzl.common.Kolkie;

import java.net.URLEncoder;

/**
 * A certify step that runs as a page of the "certify" page engine, the route CertifyApp takes
 * for the items without a native screen: the page gets the item's authType and this screen's
 * "q" argument, and its result code becomes this step's result.
 */
abstract class PageFlowFragment extends BaseCertifyFragment {

    /**
     * Ties the page's answer to this screen in onActivityResult. Other request codes are ignored.
     */
    private static final int REQUEST_PAGE = 23001;

    /** The certify item whose page runs here. */
    protected abstract CertifyItem getItem();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the page is already running and its answer returns through
        // onActivityResult, so it is not started a second time.
        if (savedInstanceState != null || getActivity() == null) {
            return;
        }
        CertifyItem item = getItem();
        String q = getArguments() == null ? null : getArguments().getString("q");
        Intent intent = Kolkie.newBuilder(getActivity())
                .workspace("certify")
                .args("authType=" + (item == null ? "" : item.getId())
                        + "&q=" + URLEncoder.encode(TextUtils.isEmpty(q) ? "" : q))
                .bundle(getArguments())
                .build();
        startActivityForResult(intent, REQUEST_PAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAGE) {
            return;
        }
        // the page answers with an ErrorCode; a page closed without answer is a cancel
        deliverResult(resultCode == android.app.Activity.RESULT_CANCELED ? ErrorCode.CANCEL.getCode() : resultCode);
        // The step always ends with the page's answer, whatever its result.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
