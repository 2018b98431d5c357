/*
 * Shows a notice before video recording and, when the confirm button is tapped, posts the identity
 * fields from the fragment arguments to a check endpoint. A successful response carrying a
 * CaptureInfo opens CaptureFragment with the original arguments plus the info's string form under
 * "q"; one specific error code instead opens CertifyResultFragment. An argument "feedopt" of "2"
 * switches the wording of both the notice and the activity title. The arguments bundle must be set
 * before the view is created, because onCreateView, onResume and onClick all read it.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.CaptureInfo;
import com.dortefen.certify.helper.HttpRequest;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

public class VideoConfirmFragment extends BaseCertifyFragment implements View.OnClickListener {
    private TextView okButton;
    /**
     * Holds the check request built on the latest click; onDestroyView clears it.
     */
    private HttpRequest request;

    public void onClick(View view) {
        WubaAgent.getInstance().onAction("movie", "button", "know");
        // The time parameter is the current epoch milliseconds, and the other parameters come
        // straight from the arguments bundle, so getArguments() must be non-null here or this
        // throws NullPointerException.
        request = new HttpRequest.RequestBuilder2(getContext())
                    .url(HttpUrl.parse("https://authcenter.example/authcenter/feedback/check"))
                    .addParam("time", String.valueOf(System.currentTimeMillis()))
                    .addParam("name", getArguments().getString("name"))
                    .addParam("identityCard", getArguments().getString("identityCard"))
                    .addParam("authtype", getArguments().getString("authtype"))
                    .addParam("feedopt", getArguments().getString("feedopt"))
                    .addParam("tuid", getArguments().getString("tuid"))
                    .post()
                    .parser(new JsonResponseParser(new TypeToken<ApiResponse<CaptureInfo>>(){}))
                    .callback(new ApiCallback(getContext()) {
                        @Override
                        protected void onError(int code, String message) {
                            // Only this one code goes to the result screen; every other code falls
                            // through to the default ApiCallback handling.
                            if (code == ErrorCode.feedbak_ing.getCode()) {
                                showFragment(new CertifyResultFragment(), "vresult");
                            } else {
                                super.onError(code, message);
                            }
                        }
                        @Override
                        protected void onSuccess(ApiResponse<?> rsp) {
                            Fragment fragment = new CaptureFragment();
                            // The cast holds because the parser's TypeToken declares
                            // ApiResponse<CaptureInfo>.
                            CaptureInfo info = (CaptureInfo) rsp.getData(0);
                            Bundle bundle = new Bundle();
                            // Copying every incoming argument passes name, identityCard, feedopt
                            // and the rest to CaptureFragment unchanged, with "q" added on top.
                            bundle.putAll(VideoConfirmFragment.this.getArguments());
                            bundle.putString("q", info.toString());
                            fragment.setArguments(bundle);
                            showFragment(fragment, "capture");
                        }
                    })
                    .build();
            request.execute(CertifyApp.getInstance().getHttpClient());
        
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        String replace;
        String str = "点击“确认”按钮，您将会拍摄一段录像供您完成申诉。<br>为确保申诉成功，请您阅读以下提示：<br>1、请<font color=\"#c5663e\"><b>手持身份证</b></font>"
                + "  录制视频；<br>2、请在光线较好的情况下拍摄；<br>3、视频录制时间大约6秒，审核时间约1-7个工作日。";
        View inflate = layoutInflater.inflate(R.layout.certify_video_confirm, viewGroup, false);
        this.okButton = (TextView) inflate.findViewById(R.id.btn_ok);
        TextView textView = (TextView) inflate.findViewById(R.id.certify_txt_notice);
        // String.replace swaps every occurrence of the term, so both mentions in the notice change
        // together.
        if ("2".equals(getArguments().getString("feedopt"))) {
            replace = str.replace("申诉", "核身");
        } else {
            replace = str;
        }
        // Html.fromHtml turns the <br> tags into line breaks and renders the coloured bold span.
        textView.setText(Html.fromHtml(replace));
        this.okButton.setOnClickListener(this);
        return inflate;
    }

    public void onDestroyView() {
        super.onDestroyView();
        request = null;
    }

    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        String str = "视频申诉";
        // This repeats the feedopt check from onCreateView so the title wording matches the
        // notice.
        if ("2".equals(getArguments().getString("feedopt"))) {
            str = str.replace("申诉", "核身");
        }
        activity.setTitle(str);
    }
}
