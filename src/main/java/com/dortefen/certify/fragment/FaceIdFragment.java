/*
 * Runs face verification for the name and ID card number passed in the arguments, then asks the
 * server for the final verdict and opens a result page. A click posts an auth request. On success,
 * FaceHelper.start3 launches the face check with the returned FaceAuthResult and reports back to
 * faceVerifyListener, which delivers the outcome and calls queryAuthState. That second request
 * decides between the success and failure pages built in showResult. Both requests are held in
 * authRequest, which is cleared when the view is destroyed, and several callbacks return early
 * once getView is null.
 */
package com.dortefen.certify.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ActivityStepHandler;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.FaceHelper;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.ResultPageHandler;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import okhttp3.HttpUrl;

public class FaceIdFragment extends BaseCertifyFragment implements View.OnClickListener {

    private TextView submitButton;

    /**
     * Holds whichever of the two requests was started last; each request reassigns it, and only
     * onDestroyView clears it.
     */
    private HttpRequest authRequest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = inflater.inflate(R.layout.certify_face_id, container, false);

        submitButton = rv.findViewById(R.id.authorize_button);
        submitButton.setOnClickListener(this);
        return rv;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("人脸认证");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        authRequest = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WubaAgent.getInstance().onAction("bodyface", "show", "fillin");
    }

    @Override
    public void onClick(View v) {
        WubaAgent.getInstance().onAction("bodyface", "button", "fillinsubmit");

        final String name = getArguments().getString("name");
        // The ID card number is read from the "IdCard" argument; showResult later copies it to the
        // result page under "identityCard".
        final String identityCard = getArguments().getString("IdCard");

        final HttpRequest.RequestBuilder2 requestBuilder2 = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://auth-service.example/authcenter/" + CertifyItem.ZHIMA.getPath() + "/auth"))
                .addParam("name", name)
                .addParam("identityCard", identityCard)
                .addParam("orderId", getArguments().getString("orderId", ""))
                .addParam("faceAuthType", String.valueOf(1));
        // FaceHelper gets to add to the builder before the request is switched to POST, given its
        // parsers and callback, and built.
        FaceHelper.getInstance(getActivity()).withContext(requestBuilder2, getContext());
        requestBuilder2.post().addParser(new JsonResponseParser(new TypeToken<ApiResponse<FaceAuthResult>>() {}))
                .addParser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onError(int status, String msg) {
                        showDialog(msg);
                        deliverResult(status);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> apiResponse) {

                        // Only the first data element is used, and its values drive the face check
                        // started by start3.
                        FaceAuthResult faceAuthResult = (FaceAuthResult) apiResponse.getData(0);
                        FaceHelper.getInstance(getActivity()).start3(FaceIdFragment.this, faceAuthResult, faceVerifyListener);
                    }

                    @Override
                    public void onResponse(HttpRequest request, HttpRequest.HttpResponse response) {
                        // Once the view is gone, the response is dropped entirely, including the
                        // superclass's default handling.
                        if (getView() == null) {
                            return;
                        }
                        if (response.code == 200) {
                            ApiResponse<FaceAuthResult> apiResponse = (ApiResponse<FaceAuthResult>) response.body;
                            // An HTTP 200 whose body carries the idcard_more_error status is
                            // answered here with a confirmation dialog and never reaches the
                            // superclass; every other response is passed to the superclass.
                            if (apiResponse.getStatus() == ErrorCode.idcard_more_error.getCode()) {
                                FaceAuthResult faceAuthResult = apiResponse.getData(0);
                                showConfirmDialog(apiResponse.getMsg(), name, identityCard, faceAuthResult.getShen(),
                                        faceAuthResult.getTUID(), CertifyItem.ZHIMA.getId(), "0");
                                return;
                            }
                        }
                        super.onResponse(request, response);
                    }
                });
        authRequest = requestBuilder2.build();
        authRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    private FaceHelper.FaceCallback faceVerifyListener = new FaceHelper.FaceCallback() {
        @Override
        public void onFaceVerify(int code, FaceAuthResult faceAuthResult) {
            // A cancelled face check reports nothing and queries nothing, so the user stays on
            // this page.
            if (code == ErrorCode.CANCEL.getCode()) {
                return;
            }
            // SUCCESS is reported as 0 and any other code is passed on unchanged. A failure code
            // is delivered here, the server is still queried, and showResult then delivers the
            // server's verdict as well.
            deliverResult((code == ErrorCode.SUCCESS.getCode()) ? 0 : code);
            queryAuthState(faceAuthResult);
        }
    };

    private void queryAuthState(final FaceAuthResult faceAuthResult) {
        HttpRequest.RequestBuilder2 builder2 = new HttpRequest.RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://auth-service.example/authcenter/" + CertifyItem.ZHIMA.getPath() + "/getAuthState"));

        builder2.addParam("aliyunOrderNo", faceAuthResult.getAliyunOrderNo())
                .addParam("orderId", getArguments().getString("orderId", ""))
                .addParser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {}))
                .addParser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onSuccess(ApiResponse<?> data) {
                        if (getView() == null) {
                            return;
                        }
                        AuthStatus status = (AuthStatus) data.getData(0);
                        // Only status 1 counts as success. A null status or any other value leads
                        // to the failure page, and that page shows its third button only when
                        // doubt() is 1.
                        if (status != null && status.getStatus() == 1) {
                            showResult(ErrorCode.SUCCESS.getCode(), false);
                        } else {
                            boolean doubt = status != null && status.doubt() == 1;
                            showResult(ErrorCode.faceauth_error.getCode(), doubt);
                        }

                    }

                    @Override
                    protected void onError(int status, String msg) {
                        if (getView() == null) {
                            return;
                        }
                        // A failed status query is shown as a plain failure, without the extra
                        // button that doubt would add.
                        showResult(ErrorCode.faceauth_error.getCode(), false);
                    }
                });
        FaceHelper.getInstance(getActivity()).addFaceParams(builder2, faceAuthResult);
        authRequest = builder2.build();
        authRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    private void showResult(int code, boolean doubt) {
        // The final code is delivered before the result page is shown.
        deliverResult(code);

        String name = getArguments().getString("name");
        String idCard = getArguments().getString("IdCard");
        Fragment f;
        if (code == ErrorCode.SUCCESS.getCode()) {
            // Success passes ActivityStepHandler's class name and failure passes
            // ResultPageHandler's; ErrorResultFragment turns that name into its StepHandler in
            // bindCallback.
            f = ZhimaResultFragment.newInstance2("认证成功", "完成认证",
                    "", R.drawable.certify_zhima_success, ActivityStepHandler.class.getName(),
                    "", "bodyface");
        } else {
            f = ErrorResultFragment.newInstance3("认证未通过!", "重新认证",
                    doubt ? "无法认证" : "",
                    R.drawable.certify_lisence_error, ResultPageHandler.class.getName(),
                    null, "bodyface");
        }
        // The factory's bundle is extended in place, so either result page also receives name,
        // feedopt "1" and identityCard.
        Bundle bundle = f.getArguments();
        bundle.putString("name", name);
        bundle.putString("feedopt", "1");
        bundle.putString("identityCard", idCard);
        showFragment(f, "result");
    }
}
