/*
 * Hosts a CWebView that loads the URL from the "q" argument. When the page reports a result code,
 * this fragment is replaced by a success or failure result page. A null argument bundle sends the
 * activity back instead of loading anything.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.certify.R;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ResultPageHandler;
import com.dortefen.certify.widget.CWebView;

public class CertifyWebFragment extends BaseCertifyFragment {


    private CWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        webView = (CWebView) inflater.inflate(R.layout.certify_fragment_web, container, false);

        webView.setFinishListener(new CWebView.FinishCallback() {
            @Override
            public void onResult(int code, String message) {
                onCertifyResult(code, message);
            }
        });
        return webView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A bundle without a non-empty "q" loads nothing but stays on this page.
        if(getArguments()!=null) {
            String url = getArguments().getString("q");
            if(!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }else{
            /**回退到初始页面去吧*/
            getActivity().onBackPressed();
        }

    }

    private void onCertifyResult(int code, final String message) {
        if (getActivity() == null) {
            return;
        }
        // Fragment transactions are posted to the UI thread; a result that arrives after detach is
        // dropped by the check above.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                BaseCertifyFragment fragment = null;
                try {
                    // Pops this web page off the back stack first; failures are ignored so that
                    // the result page is still shown.
                    getFragmentManager().popBackStack();
                }catch (Throwable t){

                }
                // Code 0 leads to the success page and any other code to the error page; both
                // receive the "page" argument, defaulting to an empty string.
                if (code == 0) {
                    fragment = ZhimaResultFragment.newInstance2("认证成功", "完成认证", "", R.drawable.certify_zhima_success,
                            ActivityStepHandler.class.getName(), "", getArguments().getString("page",""));

                } else {
                    fragment = ErrorResultFragment.newInstance3("认证未通过!", "重新认证", "", R.drawable.certify_lisence_error, ResultPageHandler.class.getName(), null, getArguments().getString("page",""));
                }
                // The expression always equals code; the result is delivered before the result
                // fragment is shown.
                deliverResult(code == 0 ? 0 : code);
                showFragment(fragment, "result");
            }
        });
    }
}
